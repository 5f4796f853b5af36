/*
 * Builds a Swing panel that shows the credential store location and the system trust directory in
 * read-only text fields, placed by a TableLayout driven by a spec string. The edit button opens a
 * directory chooser. After the user confirms, the chosen path is written into the store field and
 * a set-credential-store command runs with it. A second listener picks between the set and get
 * commands by matching an event's action command against localized save and revert labels. Both
 * listeners read the store field, so it is the shared state between them.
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

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.utils.ResourceUtility;

public class GeneralSettingsPanel
   extends JPanel
{
	private JLabel lblRootABLocation;

	/**
	 * Holds the credential store path; the chooser writes it and both inner listeners read it as
	 * the command argument.
	 */
	private JTextField txt_rootABLocation; 
	private JTextField txt_SystemTrustDirectory;
	private JButton btnBrowseRootAB;

	private JButton btnSave;
	private JButton btnRevert;

	private GeneralSettingsActionListener m_generalSettings;
	private FileChooser m_fileChooser;

	public GeneralSettingsPanel(CredManagerPanel parent)
	{
		JPanel pane = new JPanel();
		JPanel systemtrustdirPanel = new JPanel();	

		m_generalSettings = new GeneralSettingsActionListener();

		m_fileChooser = new FileChooser();

		txt_rootABLocation = new JTextField(40);
		// Not editable, so the path changes only through the chooser; the white background keeps
		// it looking like an input field.
		txt_rootABLocation.setEditable(false);
		txt_rootABLocation.setBackground(Color.white); 

		// Registers the field with the parent under a fixed id string.
		parent.setComponentId("CREDENTIAL_MANAGER_CREDSTORE",txt_rootABLocation);

		btnBrowseRootAB = new JButton(ResourceUtility.getLocalizedString("BTN.EDIT"));

		btnBrowseRootAB.addActionListener(m_fileChooser);

		lblRootABLocation = new JLabel("Location To Store Credentials");

		txt_SystemTrustDirectory = new JTextField(40);
		txt_SystemTrustDirectory.setEditable(false);
		txt_SystemTrustDirectory.setBackground(Color.white);
		parent.setComponentId("CREDENTIAL_MANAGER_SYSTEMTRUSTDIR",txt_SystemTrustDirectory);

		pane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(),
														ResourceUtility.getLocalizedString("GENERAL.SETTINGS.LABEL")));

 		// The names panel1 and panel2 in this spec must match the constraint strings passed to add
 		// below, or the panes are not placed.
 		this.setLayout(new TableLayout(getUpperPanelString()));
		pane.add(txt_rootABLocation);
		pane.add(btnBrowseRootAB);

		systemtrustdirPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(),
									       ResourceUtility.getLocalizedString("CREDENTIALS.SYSTEMTRUSTDIR")));

		systemtrustdirPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		systemtrustdirPanel.add(txt_SystemTrustDirectory);

		this.add(pane,"panel1");
		this.add(systemtrustdirPanel,"panel2");
	}

 	/**
 	 * Each tr/td pair puts one named component, left aligned, in its own row of a 15 by 15 grid
 	 * with a 5-pixel vertical gap.
 	 */
 	private String getUpperPanelString()
	{
		StringBuffer str = new StringBuffer();
		str.append("<table rows=15 cols=15 vgap=5 hgap=0>");
	      
		str.append("<tr>");
		str.append("<td horz=LEFT  component=dummy>");

		str.append("<tr>");
		str.append("<td horz=LEFT  component=panel1>");

		str.append("<tr>");
		str.append("<td horz=LEFT  component=panel2>");

		str.append("<tr>");
		str.append("<td horz=LEFT  component=panel3>");

		str.append("</table>");

		return str.toString();
	}

	private class FileChooser implements ActionListener
	{

		//selector for the rootAB
		public void actionPerformed(ActionEvent event)
		{
			// A new chooser is made on each click, so only the starting directory carries over
			// from the field.
			JFileChooser fc = new JFileChooser();
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			File cur = new File(txt_rootABLocation.getText()); 
			// If the field's text names no existing path, for example when it is empty, the
			// chooser opens at its default directory.
			if(cur.exists())
				fc.setCurrentDirectory(cur);
			int retVal = fc.showDialog(GeneralSettingsPanel.this,ResourceUtility.getLocalizedString("CONFIGURE.FILE_CHOOSER_TITLE"));
			// Any result other than approve, such as cancel, ends the handler with nothing
			// changed.
			if (retVal == JFileChooser.APPROVE_OPTION) 
			{
				//
				// Get our messages from the resource file.
				// CREDSTORE.CHANGE.CONFIRM, CREDSTORE.CHANGE.TITLE.
				//
				String msg = ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.CONFIRM");
				String title = ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.TITLE");
				int result = JOptionPane.showConfirmDialog(
						GUIManager.getFrameContext(),
						msg, title, JOptionPane.OK_CANCEL_OPTION);
				// Cancel or closing the dialog leaves the field and the store unchanged.
				if(result == JOptionPane.OK_OPTION)
				{
					// The field is set first and the argument is read back from it, so the command
					// receives the absolute path of the chosen directory.
					txt_rootABLocation.setText(fc.getSelectedFile().getAbsolutePath());   
					ArrayList arg = new ArrayList();
					arg.add(txt_rootABLocation.getText());
					CommandFactory.getCommandFactory();
					// The set command gets a one-element list holding that path.
					CommandFactory.getCommandProcessor(CommandFactory.CMD_SET_CREDENTIALSTORE_SETTINGS).execute(arg);
				}

			}
		}
	}
	
	private class GeneralSettingsActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// Matching is case-insensitive against the localized label, so the action command must
			// equal the label text in the current locale.
			if(event.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.SAVE")))
			{
				ArrayList arg = new ArrayList();
				arg.add(txt_rootABLocation.getText());
				CommandFactory.getCommandFactory();
				CommandFactory.getCommandProcessor(CommandFactory.CMD_SET_CREDENTIALSTORE_SETTINGS).execute(arg);
  			}
			else if(event.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.REVERT")))
			{
				CommandFactory.getCommandFactory();
				// Revert runs the get command with a null argument; nothing here writes the result
				// back into the field.
				CommandFactory.getCommandProcessor(CommandFactory.CMD_GET_CREDENTIALSTORE_SETTINGS).execute(null);
			}
  		}
	}
}
