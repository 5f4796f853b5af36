package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.views.VssPanel;

/**
 * Collects the location and read-interval values from the parent panel and hands them, in that
 * order, to the command processor CMD_SET_AT_BROKER_SETTING.
 */
public class RootAuthenticationBrokerSave implements ActionListener
{

    private VssPanel m_parent;

    /**
     * constructor
     *
     * @param panel  parent panel
     */

    public RootAuthenticationBrokerSave( VssPanel panel )
    {
        this.m_parent = panel;
    }

    public void actionPerformed( ActionEvent actionevent )
    {
        String cmdRead ;
        String cmdLocation ;
        ArrayList cmdList = new ArrayList() ;
        int index = 0 ;
        cmdLocation   = m_parent.getCurrentValue("CONFIGURE_ROOT_AT_AB_TXT_LOCATION");
        cmdRead  = m_parent.getCurrentValue("CONFIGURE_ROOT_AT_AB_TXT_READ_INT");
        // List order is the contract with the processor: index 0 is the location, index 1 the read
        // interval.
        cmdList.add(index++, cmdLocation);
        cmdList.add(index, cmdRead);

        // Called before getCommandProcessor so the factory singleton exists first.
        CommandFactory.getCommandFactory();
        CommandFactory.getCommandProcessor(CommandFactory.CMD_SET_AT_BROKER_SETTING).execute(cmdList);

    }

}//end RootAuthenticationBrokerSave
