package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.views.VssPanel;

public class AuthenticationBrokerSave implements ActionListener {
  private VssPanel m_parent  = null;

  public AuthenticationBrokerSave (  VssPanel m_parent) {
    this.m_parent = m_parent;
  }

  public void actionPerformed( ActionEvent e ) {
    // get the current values from the panel
    ArrayList arglist = new ArrayList();
    // Both values are read by their panel keys, and the processor expects them at index 0 and 1 in
    // this order.
    String text = m_parent.getCurrentValue( "CONFIGURE_AT_AB_TXT_LOCATION" );
    String readInt = m_parent.getCurrentValue( "CONFIGURE_AT_AB_TXT_READ_INT" );

    // add these current values to the arglist
    arglist.add( 0, text );
    arglist.add( 1, readInt );

    // get the command processor and execute it with the arglist
    CommandFactory.getCommandFactory();
    // The processor executes the save with the location first and the read interval second.
    CommandFactory.getCommandProcessor( CommandFactory.CMD_SET_AT_BROKER_SETTING ).execute( arglist );
  }
}
