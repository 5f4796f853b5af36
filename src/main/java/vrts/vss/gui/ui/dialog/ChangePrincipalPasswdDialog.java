/*
 * Shows a modal change-password form for one principal and, on confirmation, sends the domain
 * name, the principal name and the three password entries to the reset-password command processor
 * as a positional list. The constructor builds and shows the whole dialog. Because the dialog is
 * modal, the constructor call does not return until the dialog is disposed. Buttons share one kind
 * of action listener, while Escape and Enter key listeners on the fields and buttons give keyboard
 * paths to the same two outcomes: changePassword, which always ends by disposing, or a plain
 * dispose.
 */
package vrts.vss.gui.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Modal dialog that shows one principal's name and collects its old password, new password and
 * confirmation, then hands all five values to the reset-password command processor.
 */
public class ChangePrincipalPasswdDialog extends JDialog
{
	//////////////////////////////////////////////////////
	// MEMBERS
	//////////////////////////////////////////////////////

	private String m_dmnName;
	/**
	 * Not shown to the user in editable form; this name and the domain name become the first two
	 * entries of the command parameter list.
	 */
	private String m_prplName;

	// labels
	private JLabel lbl_prplName;
	private JLabel lbl_prplOldPasswd;
	private JLabel lbl_prplNewPasswd;
	private JLabel lbl_prplConfirmNew;

	//text boxes
	private JLabel txt_prplName;
	private JPasswordField pwd_oldPass;
	private JPasswordField pwd_newPass;
	private JPasswordField pwd_ConfirmNew;

	//buttons
	private JButton m_resetPassBtn;
	private JButton m_cancelBtn;
	private JButton helpButton;
	IVxHelp  helpviewer;
	EscapeKeyListener escListener;
	EnterKeyListener enterListener;

	//////////////////////////////////////////////////////
	// METHODS
	//////////////////////////////////////////////////////

	public ChangePrincipalPasswdDialog(String dmnName, String prplName)
	{
		// The owner is the application frame, and true makes the dialog modal, so the frame takes
		// no input while the dialog is open.
		super(GUIManager.getFrameContext(),  true);
		setTitle(ResourceUtility.getLocalizedString("CHANGE.PASSWORD.TITLE"));

		m_dmnName = dmnName;
		m_prplName = prplName;

		// make upper panel to hold all our textboxes and labels.
		JPanel upperPanel = new JPanel();
		upperPanel.setBorder(BorderFactory.createEmptyBorder(10,40,30,10));


		//make lower panel so we can have our buttons
		JPanel lowerPanel = new JPanel();

		// lay out the upper panel as a table
		upperPanel.setLayout(new TableLayout(getUpperPanelLayout()));

		// lets make some labels.
		lbl_prplName = new JLabel(ResourceUtility.getLocalizedString("PRPL.NAME"));
		lbl_prplOldPasswd = new JLabel(ResourceUtility.getLocalizedString("PRPL.PASSWD"));
		lbl_prplNewPasswd = new JLabel(ResourceUtility.getLocalizedString("PRPL.NEW.PASSWD"));
		lbl_prplConfirmNew = new JLabel(ResourceUtility.getLocalizedString("PRPL.NEW.RETYPE"));

		// the text fields to accompany them
		txt_prplName = new JLabel(m_prplName);	// display only
		txt_prplName.setMinimumSize(new Dimension(150, 25));

		pwd_oldPass = new JPasswordField(25);
		pwd_oldPass.setMinimumSize(new Dimension(150, 25));

		pwd_newPass = new JPasswordField(25);
		pwd_newPass.setMinimumSize(new Dimension(150, 25));

		pwd_ConfirmNew = new JPasswordField(25);
		pwd_ConfirmNew.setMinimumSize(new Dimension(150, 25));

		// lets make some buttons
		m_resetPassBtn = new JButton(ResourceUtility.getLocalizedString("CHANGE.PASSWORD.TITLE"));
		// Each button gets its own ButtonListener instance, but the listener holds no state. It
		// tells buttons apart only by action command, which defaults to the button text.
		m_resetPassBtn.addActionListener(new ButtonListener());


		m_cancelBtn = new JButton(ResourceUtility.getLocalizedString("BTN.CANCEL"));
		m_cancelBtn.addActionListener(new ButtonListener());

		helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));

		// On the Java-3 path the help button is disabled and also left out of the button panel
		// below, though key listeners are still attached to it. Otherwise it is registered with
		// the help viewer under a fixed topic id.
		if(GUIManager.isJava3Ver()) {
			helpButton.setEnabled(false);
		} else {
			GUIManager.getGUIManagerInstance().getHelpViewer()
				.registerComponent(helpButton, "CHAPTER_Management_Through_GUI15_html_1037449");
		}

		lowerPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		lowerPanel.add(m_resetPassBtn);
		lowerPanel.add(m_cancelBtn);
		if(!GUIManager.isJava3Ver())
			lowerPanel.add(helpButton);

		escListener = new EscapeKeyListener();
		enterListener = new EnterKeyListener();

		pwd_oldPass.addKeyListener(escListener);
		pwd_newPass.addKeyListener(escListener);
		pwd_ConfirmNew.addKeyListener(escListener);

		// Enter is hooked only on the old-password and confirm fields, so Enter in the
		// new-password field does nothing through these listeners.
		pwd_oldPass.addKeyListener(enterListener);
		pwd_ConfirmNew.addKeyListener(enterListener);

		helpButton.addKeyListener(enterListener);
		m_resetPassBtn.addKeyListener(enterListener);
		m_cancelBtn.addKeyListener(enterListener);
		helpButton.addKeyListener(escListener);
		m_resetPassBtn.addKeyListener(escListener);
		m_cancelBtn.addKeyListener(escListener);
		// Escape is caught on the dialog itself as well as on every password field and button.
		this.addKeyListener(escListener);

		// add stuff to the upper panel
		upperPanel.add(lbl_prplName, "lblPrincipalName");
		upperPanel.add(txt_prplName, "PrincipalName");
		
		upperPanel.add(lbl_prplOldPasswd, "lblOldPass");
		upperPanel.add(pwd_oldPass, "OldPass");

		upperPanel.add(lbl_prplNewPasswd, "lblNewPass");
		upperPanel.add(pwd_newPass, "NewPass");

		upperPanel.add(lbl_prplConfirmNew, "lblConfirmNewPass");
		upperPanel.add(pwd_ConfirmNew, "ConfirmNewPass");		

		// set our layouts up.
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(upperPanel, BorderLayout.CENTER);
		this.getContentPane().add(lowerPanel, BorderLayout.SOUTH);
		setSize(320,220);
		//Center the Panel
		this.setLocationRelativeTo(GUIManager.getFrameContext());
		// Showing a modal dialog blocks here until it is disposed, so every control must be wired
		// before this call.
		this.setVisible(true);
        }

	/**
	 * Builds the table layout description for the upper panel.
	 */
	private String getUpperPanelLayout()
	{
		// Describes a four-row, two-column table, one row per label and field pair, in the same
		// order the constructor adds them.
		StringBuffer sb = new StringBuffer();
		sb.append("<table rows=4 cols=2 vgap=5 hgap=15>");

		sb.append("<tr>");
		sb.append("<td horz=LEFT component=lblPrincipalName>");
		sb.append("<td horz=LEFT component=PrincipalName>");

		sb.append("<tr>");
		sb.append("<td horz=LEFT component=lblOldPass>");
		sb.append("<td horz=LEFT component=OldPass>");

		sb.append("<tr>");
		sb.append("<td horz=LEFT component=lblNewPass>");
		sb.append("<td horz=LEFT component=NewPass>");

		sb.append("<tr>");
		sb.append("<td horz=LEFT component=lblConfirmNewPass>");
		sb.append("<td horz=LEFT component=ConfirmNewPass>");

		sb.append("</table>");

		return sb.toString();
        }

//	keyboard listeners
	private class EscapeKeyListener implements KeyListener{

		public void keyPressed(KeyEvent ke){}

		public void keyReleased(KeyEvent ke){
			// getKeyChar is compared with the VK_ESCAPE code, which equals the Escape character.
			// Both the release and the typed event test it.
			char keypress=ke.getKeyChar();
			if(keypress==KeyEvent.VK_ESCAPE){
				dispose();
			}
		}

		public void keyTyped(KeyEvent ke){
			char keypress=ke.getKeyChar();
				if(keypress==KeyEvent.VK_ESCAPE){
				dispose();
			}
		}
	}
	/**
	 * On Enter, a password field or the change-password button triggers the change, and any
	 * other button closes the dialog.
	 */
	private class EnterKeyListener implements KeyListener{

		public void keyPressed(KeyEvent ke){
			char keypress=ke.getKeyChar();
			if(keypress==KeyEvent.VK_ENTER){
				// A non-button source (a password field) always triggers the change. A button
				// triggers it only if its text equals the localized change-password title, which
				// is exactly the reset button's label. For example, Enter on Cancel or Help fails
				// that test and just disposes.
				if(!(ke.getSource() instanceof JButton) || ((JButton)ke.getSource()).getText().equals(ResourceUtility.getLocalizedString("CHANGE.PASSWORD.TITLE")))
					changePassword();
				else
					dispose();
			}
		}

		public void keyReleased(KeyEvent ke){
		}

		public void keyTyped(KeyEvent ke){
			char keypress=ke.getKeyChar();
				// The empty statement leaves Enter's typed event with no effect; the action fires
				// only from keyPressed.
				if(keypress==KeyEvent.VK_ENTER){;}
		}
	}
	/**
	 * ActionListener for our button, or anything else in this panel
	 */
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			String action = ae.getActionCommand();

			// The match against the localized Cancel text ignores case. Every other action command
			// reaching this listener, here only the reset button's, runs changePassword.
			if (action.equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.CANCEL")))
			{
				dispose();
			}
			else
			{
				changePassword();
			}
		}
	}

/**
 * this is called if the user chooses to hit the change password button
 */
	private void changePassword()
	{
		// Positions are fixed: 0 domain, 1 principal, 2 old, 3 new, 4 confirmation. The char
		// arrays from getPassword are turned into Strings, and no emptiness or match check is made
		// here before handing them on.
		ArrayList params = new ArrayList();
		
		params.add(0, m_dmnName);
		params.add(1, m_prplName);
		params.add(2, new String(pwd_oldPass.getPassword()));
		params.add(3, new String(pwd_newPass.getPassword()));
		params.add(4, new String(pwd_ConfirmNew.getPassword()));


		CommandFactory cf = CommandFactory.getCommandFactory();
		cf.getCommandProcessor(CommandFactory.CMD_RESET_PASSWORD).execute(params);

		// The dialog closes right after execute returns, whatever the command did with the values.
		dispose();
	}


}
