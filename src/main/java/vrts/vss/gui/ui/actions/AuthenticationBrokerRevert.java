/*
 * Action listener that keeps the VssPanel it was constructed with in a field; its handler takes no
 * steps when an event arrives.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.vss.gui.ui.views.VssPanel;

public class AuthenticationBrokerRevert implements ActionListener {
  private VssPanel m_parent = null;

  public AuthenticationBrokerRevert( VssPanel parent ) {
    m_parent = parent;
  }

  public void actionPerformed( ActionEvent e ) {
  }
}
