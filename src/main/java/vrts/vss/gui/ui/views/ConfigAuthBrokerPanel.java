/*
 * Lays out the authentication broker settings: a "localhost" label with a broker icon and a
 * read-only private domain repository location field with an Edit button. Edit opens a file
 * chooser, and approving an existing file writes its path into the field. It then runs the
 * CMD_SET_PDR_LOCATION command from CommandFactory with that path and Integer 0. A second listener
 * matches Save and Cancel by localized button text: Save runs the same command, and Cancel
 * restores the path saved before the last approved choice.
 */
package vrts.vss.gui.ui.views;

import java.awt.Color;
import java.awt.FlowLayout;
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

/**
 * Panel for doing the Authentication Broker settings
 */
public class ConfigAuthBrokerPanel extends JPanel
{
	private JLabel lbl_brokerName;
	private JLabel lbl_location;
	private JLabel txt_brokerName;
	private JTextField txt_location;
	private JPanel brokerInfoPanel;
	private JPanel privateDomainPanel;
	private JPanel buttonPanel;
	private JButton btn_browse;
	private JButton btn_save;
	private JButton btn_cancel;
	/**
	 * The parent must be non-null, because init registers components with it through
	 * setComponentId.
	 */
	private ConfigurePanel m_parent;
    private GeneralSettingsActionListener actionlistener;
    private FileChooser m_fileChooser;
    /**
     * Written by the file chooser with the field's previous path, and read back by Cancel.
     */
    private String oldPath;
 
	public ConfigAuthBrokerPanel( ConfigurePanel parent )
	{
		m_parent = parent; //passing the Parent
		init();
	}

	private void init()
	{
         // Both listeners are created before any button refers to them.
         m_fileChooser = new FileChooser();
         actionlistener  = new GeneralSettingsActionListener();
                  	
	     JLabel ab_label = new JLabel("View/Edit Authentication Broker Settings");
	     JPanel      secondPanel = new JPanel();
	     secondPanel.setLayout( new FlowLayout(FlowLayout.RIGHT));	
	     txt_brokerName  = new JLabel( "localhost" );
		 txt_brokerName.setIcon( ImageFetcher.getImageIcon( this.getClass(), "VSS_broker_16.gif" ) );  
 
		 m_parent.setComponentId( "CONFIGURE_AT_AB_NAME", txt_brokerName);
		 
		 lbl_location    = new JLabel( ResourceUtility.getLocalizedString("CONFIGURE.PD_LOCATION"));

		 txt_location    = new JTextField(35);
		 // Read-only, so the location only changes through the chooser or Cancel.
		 txt_location.setEditable(false);
		 txt_location.setBackground(Color.white);

		 btn_browse      = new JButton(ResourceUtility.getLocalizedString("BTN.EDIT" ));
		 btn_browse.addActionListener(m_fileChooser);

		 m_parent.setComponentId( "CONFIGURE_AT_AB_TXT_LOCATION", txt_location);
		   
		 // TableLayout parses the markup string, and components are placed by the names given in
		 // its component= attributes.
		 this.setLayout( new TableLayout(getUpperPanelLayoutString()) );
		 JPanel nameEntryPanel = new JPanel();
		 JPanel headingPanel = new JPanel();
		 JPanel locationPanel = new JPanel();
		 locationPanel = new JPanel();

		 headingPanel.add( ab_label);
		 headingPanel.setBackground(Color.yellow);

		 nameEntryPanel.add(txt_brokerName);

		 locationPanel.add( txt_location);
		 locationPanel.add( btn_browse);
		 locationPanel.setBorder( BorderFactory.createTitledBorder
				(  BorderFactory.createEmptyBorder(),  
					ResourceUtility.getLocalizedString("CONFIGURE.PD_LOCATION")
				 ) );
		 // These constraint names must match the component= names in getUpperPanelLayoutString.
		 this.add( nameEntryPanel, "panel1" );
		 this.add( locationPanel, "panel2" );
		 
	}
	private String getUpperPanelLayoutString()
	{	
		StringBuffer buf = new StringBuffer();	
	    // This gives a 15 by 15 grid with 5 pixels between rows and no gap between columns.
	    buf.append( "<table rows=15 cols=15 vgap=5 hgap=0>" );
	    
	    /*
	     * add an empty row
	     */
	     buf.append( "<tr>" );
	     buf.append( "<td horz=LEFT  component=dummy>" );
	    
		buf.append( "<tr>" );
	    buf.append( "<td horz=LEFT  component=panel1>"  );
	    
	    buf.append( "<tr>" );

	    buf.append( "<td horz=LEFT  component=panel2>"  );
	   
	    buf.append( "<tr>" );
	    buf.append( "<td horz=RIGHT  component=panel3>" );
	        
	    buf.append( "</table>" );
	    return buf.toString();
	}

	/* action Listener for the Save and Cancel button
	 *
	 * @see Cmd_SetPDRLocation
	 * @see ActionListener
	 */ 
	private class GeneralSettingsActionListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e) 
		{

				
			// The action command is compared case-insensitively with the localized Save text, so
			// the match depends on the button's action command equalling its label.
			if ((e.getActionCommand()).equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.SAVE" )))
			{
				int i = 0;
				String filename = txt_location.getText();

				CommandFactory cf = CommandFactory.getCommandFactory();
				Command cmd = cf.getCommandProcessor(CommandFactory.CMD_SET_PDR_LOCATION);
				ArrayList cmdargs = new ArrayList();
				// The post-increment places the path at index 0 and Integer 0 at index 1, the same
				// layout the chooser uses.
				cmdargs.add(i++, filename);
				cmdargs.add(i++,new Integer(0));
				cmd.execute(cmdargs);

				
				// The cast throws ClassCastException if the factory returns another Command type
				// for this id.
				Cmd_SetPDRLocation cmdOp = (Cmd_SetPDRLocation)cmd;
				cmdOp.getResult();
			}
			else if ((e.getActionCommand()).equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.CANCEL" )))
			{
					// If no file was ever approved, oldPath is null and JTextField.setText(null)
					// clears the field.
					txt_location.setText(oldPath);
			}
        }
    }
    private class FileChooser implements ActionListener
    {
       public void actionPerformed(ActionEvent e)
       {
            JFileChooser chooser = new JFileChooser();
            // The current field text is used as the starting directory only when it exists.
            File f = new File(txt_location.getText());
			if(f.exists() == true)
				chooser.setCurrentDirectory(f);
				// Despite the indentation, the dialog opens whether or not the previous path
				// exists.
				if ( chooser.showDialog( ConfigAuthBrokerPanel.this,ResourceUtility.getLocalizedString("CONFIGURE.FILE_CHOOSER_TITLE"))   == JFileChooser.APPROVE_OPTION)
				{					
					// This records the old path before the field changes, so Cancel can restore
					// it.
					oldPath = f.getPath();
					File fi = chooser.getSelectedFile();
					// A nonexistent chosen file shows an error and leaves the field unchanged.
					if(fi.exists() == false)
					{
							//display error message
						JOptionPane.showMessageDialog(GUIManager.getFrameContext(),"File does not exist, specify an existing filename", "Private Domain Repository Location", JOptionPane.ERROR_MESSAGE);
							return;
					}		
					txt_location.setText(chooser.getSelectedFile().getAbsolutePath());

					String filename = txt_location.getText();

					CommandFactory cf = CommandFactory.getCommandFactory();
					Command cmd = cf.getCommandProcessor(CommandFactory.CMD_SET_PDR_LOCATION);
					ArrayList cmdargs = new ArrayList();
					cmdargs.add(0,filename);
					cmdargs.add(1, new Integer(0));
					cmd.execute(cmdargs);

				
					Cmd_SetPDRLocation cmdOp = (Cmd_SetPDRLocation)cmd;
					cmdOp.getResult();
				}

        }
  	}
  	
}
