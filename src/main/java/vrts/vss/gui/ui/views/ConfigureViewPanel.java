/*
 * Builds a VssPanel whose only content is a fixed label reading "Configure Panel".
 */
package vrts.vss.gui.ui.views;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class ConfigureViewPanel extends VssPanel{

    private JTabbedPane  m_tabbedPane;

    public ConfigureViewPanel(){

        super();
        add(new JLabel("Configure Panel"));

    }

}
