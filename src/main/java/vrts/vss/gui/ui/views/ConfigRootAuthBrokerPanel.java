/*
 * Builds the root authentication broker settings tab. The tab stacks three rows in a TableLayout:
 * a broker name label, a read-only repository location field with an edit button, and a read-only
 * hash field. Each displayed field is registered with the parent ConfigurePanel under a fixed id,
 * and the parent's setResult fills those fields later by the same ids. Choosing an existing file
 * through the edit button writes its path into the location field and at once runs the
 * set-location command with that path.
 */
package vrts.vss.gui.ui.views;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.vss.gui.commands.Cmd_SetPDRLocation;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class ConfigRootAuthBrokerPanel extends JPanel {

    private JLabel txt_brokerName;
    private JLabel lbl_brokerName;
    private JLabel lbl_location;
    private JLabel lblRootHash;
    private JLabel lblRootHashContents;
    private JTextField txt_location;
    private JTextField txtRootHashContents;

    private JPanel brokerInfoPanel;
    private JPanel privateDomainPanel;

    private JButton btn_browse;
    private JButton btn_save;
    private JButton btn_cancel;

    /**
     * Receives every setComponentId call made in init, so it must be non-null by the time init
     * runs.
     */
    private ConfigurePanel m_parent;
    private GeneralSettingsActionListener actionlistener;
    /**
     * Listener for the edit button; it reads and writes txt_location, so it works only after init
     * has built that field.
     */
    private FileChooser m_fileChooser;
    /**
     * Set on each approved dialog to the location text shown when the dialog opened, even when the
     * chosen file is then rejected.
     */
    private String oldPath;
   

    public ConfigRootAuthBrokerPanel( ConfigurePanel m_parent )
    {
        super();
        this.m_parent = m_parent;
        // init calls m_parent.setComponentId, so the parent must be stored before init runs.
        this.init();
       
    }

    private void init(){

        // Created before the edit button so that the listener is non-null when it is registered on
        // the button.
        m_fileChooser = new FileChooser();
        actionlistener = new GeneralSettingsActionListener();

        JLabel heading = new JLabel("View/Edit Root Authentication Broker Settings") ;

        // Starts as "localhost"; ConfigurePanel.setResult replaces this text with the
        // CONFIGURE_ROOT_AT_AB_NAME result value.
        txt_brokerName = new JLabel("localhost");
        txt_brokerName.setIcon( ImageFetcher.getImageIcon( getClass(), "VSS_broker_16.gif"));
        // The id strings registered here must match the keys ConfigurePanel.setResult looks up for
        // the QAP_CONFIGURE_AUTH_ROOT header; otherwise that method gets null back and throws
        // NullPointerException on it.
        m_parent.setComponentId( "CONFIGURE_ROOT_AT_AB_NAME" , txt_brokerName );

        lbl_location = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.PD_LOCATION"));
        txt_location = new JTextField(35);
        // Not editable, so the location changes only through the chooser dialog or the parent's
        // setResult.
        txt_location.setEditable(false);
        txt_location.setBackground(Color.white);
        btn_browse = new JButton(ResourceUtility.getLocalizedString( "BTN.EDIT"));
        btn_browse.addActionListener(m_fileChooser);
        m_parent.setComponentId( "CONFIGURE_ROOT_AT_AB_TXT_LOCATION" , txt_location );

        // The names passed as constraints to add below refer to the component= cells in this
        // layout string.
        this.setLayout(new TableLayout( this.getUpperPanelLayoutString()));

        JPanel namePanel = new JPanel();
        JPanel headingPanel = new JPanel();
        JPanel locationPanel = new JPanel();
        JPanel hashPanel = new JPanel();
        JPanel emptyPanel = new JPanel();

        headingPanel.add(heading);
        headingPanel.setBackground(Color.yellow);
        namePanel.add(txt_brokerName);
        locationPanel.add(txt_location);
        locationPanel.add(btn_browse);
        
        hashPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        txtRootHashContents = new JTextField(35);
        txtRootHashContents.setEditable(false);
        txtRootHashContents.setBackground(new Panel().getBackground());

        hashPanel.add(txtRootHashContents);
        m_parent.setComponentId( "CONFIGURE_ROOT_AT_AB_HASH" , this.txtRootHashContents );

        // namePanel goes into the cell named panel1, so headingPanel is never added.
        this.add(namePanel, "panel1" );
        this.add(locationPanel, "panel2" );
        this.add(hashPanel, "panel3" );
        // An empty titled border gives each row a caption with no border line drawn.
        locationPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), ResourceUtility.getLocalizedString("CONFIGURE.PD_LOCATION") ));
        hashPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), ResourceUtility.getLocalizedString("CONFIGURE.HASH") ));

    }

    private String getBrokerLayoutString(){

        StringBuffer sBuf = new StringBuffer();
        sBuf.append("<table rows=2 cols=4 vgap=5 hgap=5>");

        sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT" + " component=brokerNameLbl>");
        sBuf.append("<td horz=LEFT" + " component=brokerName>");

        sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT" + " component=brokerHashLbl>");
        sBuf.append("<td horz=LEFT" + " component=brokerHash>");

        sBuf.append("</table>");

        return sBuf.toString();

    }

    /**
     * Builds a spec with five rows of one cell each: a dummy row, then panel1 to panel4. init adds
     * components only to panel1 to panel3, so the dummy and panel4 rows hold no component.
     */
    private String getUpperPanelLayoutString(){

        StringBuffer sBuf = new StringBuffer();
        sBuf.append("<table rows=15 cols=15 vgap=5 hgap=0>");

         sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT " + " component=dummy>");

        sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT " + " component=panel1>");

        sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT " + " component=panel2>");

        sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT " + " component=panel3>");

        sBuf.append("<tr>");
        sBuf.append("<td horz=LEFT " + " component=panel4>");


        sBuf.append("</table>");

        return sBuf.toString();

    }

    /**
     * Runs the set-location command when the action command equals the localized Save label,
     * compared ignoring case.
     */
    private class GeneralSettingsActionListener implements ActionListener{
        public void actionPerformed( ActionEvent evt ){

            if( evt.getActionCommand().equalsIgnoreCase( ResourceUtility.getLocalizedString("BTN.SAVE") ) ) {
            	
            		int psType = 0;
            		
                // The command's arguments are positional: the current location text at index 0 and
                // the fixed Integer 1 at index 1.
                String authNode = txt_location.getText();
                CommandFactory cFactory = CommandFactory.getCommandFactory();
                Command cmd_set = cFactory.getCommandProcessor( CommandFactory.CMD_SET_PDR_LOCATION );
                ArrayList argslist = new ArrayList();
                argslist.add( 0 , authNode );
                argslist.add( 1 , new Integer(1));
                // The cast below needs the factory to return a Cmd_SetPDRLocation for
                // CMD_SET_PDR_LOCATION; any other Command type throws ClassCastException there.
                cmd_set.execute( argslist );
                ((Cmd_SetPDRLocation) cmd_set).getResult();

            }
            else if( evt.getActionCommand().equalsIgnoreCase( ResourceUtility.getLocalizedString("BTN.CANCEL") ) ) {
            }

        }

    }


    /**
     * Opens a file dialog from the edit button. When an existing file is approved, it shows that
     * file's absolute path and saves it through the same set-location command as the Save handler.
     */
    private class FileChooser implements ActionListener
        {
        public void actionPerformed(ActionEvent e)
        {
        	JFileChooser f = new JFileChooser();
            // When the current location names an existing file or folder, the dialog starts there;
            // JFileChooser uses the parent folder when it is given a file.
            File defaultFile = new File( txt_location.getText() );
         	if (defaultFile.exists() )
         	    f.setCurrentDirectory(defaultFile);
         	
            String title = ResourceUtility.getLocalizedString("CONFIGURE.FILE_CHOOSER_TITLE");
           
            // The localized title string is passed as the approve-button text. Cancelling or
            // closing the dialog leaves the field unchanged and runs no command.
            int returnVal = f.showDialog(ConfigRootAuthBrokerPanel.this, title);
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                oldPath = defaultFile.getPath();
                // A selection that does not exist, such as a name typed into the dialog, shows an
                // error and returns before the field or the command is touched.
                if( !f.getSelectedFile().exists() ){
                    JOptionPane.showMessageDialog( GUIManager.getFrameContext(), "File does not exist, specify an existing filename" , "Private Domain Repository Location", JOptionPane.ERROR_MESSAGE );
                    return;
                }
                // The absolute path is written to the field first and then read back as the
                // command argument, so the field and the command use the same path.
                txt_location.setText( f.getSelectedFile().getAbsolutePath() );
                String authNode = txt_location.getText();
                CommandFactory cFactory = CommandFactory.getCommandFactory();
                Command cmd_set = cFactory.getCommandProcessor( CommandFactory.CMD_SET_PDR_LOCATION );
                ArrayList argslist = new ArrayList();
                argslist.add( 0 , authNode );
                argslist.add( 1 , new Integer(1));
                cmd_set.execute( argslist );
                ((Cmd_SetPDRLocation) cmd_set).getResult();
            }

        }//end actionPerformed

        }//end of FileChooser
        

}
