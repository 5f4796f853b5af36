/*
 * Shows a modal dialog for one plug-in name, where the user picks one of four expiry types and
 * enters an interval, then sends them to the set-plug-in-attributes command processor. The
 * constructor stores the name before init, which builds the widgets and ends with
 * setVisible(true), so the constructor returns only once the dialog closes. The change button, and
 * Enter in the combo box, the interval field or the change button, call changeExpiry. The Cancel
 * button, Escape, and Enter on other buttons close the dialog. changeExpiry validates the
 * interval, closes the dialog and then runs the command with a three-element list.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * This class is used to change the expiry interval
 */
public class ChangeExpiryDialog extends JDialog {
	/**
	 * Modal dialog that changes a plug-in's expiry interval through the plug-in attribute command.
	 */
	private JLabel txtPluginName;
	private JLabel lblPluginName;
	private JLabel lblExpiryType;
	private JLabel lblExpiryInterval;

	private JTextField txtExpiryInterval;
	private JComboBox cboExpiryType;
	/**
	 * The constructor replaces this value before init runs. It becomes the first command argument
	 * and the text of the name label.
	 */
	private String m_pluginName = "";

	// Controls
	private JButton m_changeExpiryBtn;
	private JButton m_cancelBtn;
	private JButton helpButton;
	EscapeKeyListener escListener;
	EnterKeyListener enterListener;
	IVxHelp helpviewer;

	public ChangeExpiryDialog(String pluginName) {
		super(GUIManager.getFrameContext(), true);
		setTitle(ResourceUtility.getLocalizedString("EXPIRY.INTERVAL"));
		// Stored before init because init copies it into the name label.
		m_pluginName = pluginName;
		init();
	}

	private void init() {
		JPanel dialogPanel = new JPanel();
		JPanel buttonPanel = new JPanel();

		dialogPanel.setLayout(new TableLayout(getLayoutString()));

		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		lblPluginName = new JLabel(ResourceUtility.getLocalizedString("PDT.PLUGIN.NAME"));
		lblExpiryInterval = new JLabel(ResourceUtility.getLocalizedString("PDDT.EXP_INTERVAL"));
		txtPluginName = new JLabel();

		ButtonListener listener = new ButtonListener();
		m_changeExpiryBtn = new JButton(ResourceUtility.getLocalizedString("ACTION.CHANGE_EXPIRY"));
		m_cancelBtn = new JButton(ResourceUtility.getLocalizedString("BTN.CANCEL"));
		m_cancelBtn.addActionListener(listener);
		m_changeExpiryBtn.addActionListener(listener);

		escListener = new EscapeKeyListener();
		enterListener = new EnterKeyListener();
		m_cancelBtn.addKeyListener(escListener);
		// The change button gets only the enter listener and the Cancel button only the escape
		// listener, while the help button gets both.
		m_changeExpiryBtn.addKeyListener(enterListener);

		helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
		if (GUIManager.isJava3Ver()) {
			helpButton.setEnabled(false);
		} else {
			GUIManager.getGUIManagerInstance().getHelpViewer()
					.registerComponent(helpButton, "CHAPTER_Management_Through_GUI15_html_1037449");
		}

		helpButton.addKeyListener(escListener);
		helpButton.addKeyListener(enterListener);

		txtPluginName.setText(m_pluginName);
		lblExpiryType = new JLabel(ResourceUtility.getLocalizedString("PDT.EXPIRY.TYPE"));

		txtExpiryInterval = new JTextField(25);
		txtExpiryInterval.setMinimumSize(new Dimension(150, 25));
		txtExpiryInterval.setDocument(new NumberFilterDocument());

		// Item order is the contract with the command, because changeExpiry sends the selected
		// index, so default, user, service and web expiry map to 0, 1, 2 and 3.
		cboExpiryType = new JComboBox();
		cboExpiryType.addItem(ResourceUtility.getLocalizedString("PDT.DEFAULT_EXPIRY"));
		cboExpiryType.addItem(ResourceUtility.getLocalizedString("PDT.USER_EXPIRY"));
		cboExpiryType.addItem(ResourceUtility.getLocalizedString("PDT.SERVICE_EXPIRY"));
		cboExpiryType.addItem(ResourceUtility.getLocalizedString("PDT.WEB_EXPIRY"));

		dialogPanel.add(lblPluginName, "lblPluginName");
		dialogPanel.add(txtPluginName, "PluginNameLabel");
		dialogPanel.add(lblExpiryType, "lblExpiryType");
		dialogPanel.add(cboExpiryType, "ExpiryTypeCombo");
		dialogPanel.add(lblExpiryInterval, "lblExpiryInterval");
		dialogPanel.add(txtExpiryInterval, "ExpiryIntervalText");

		buttonPanel.add(m_changeExpiryBtn);
		buttonPanel.add(m_cancelBtn);
		if (!GUIManager.isJava3Ver())
			buttonPanel.add(helpButton);

		// Enter in the combo box or text field changes the expiry, as the change button does.
		cboExpiryType.addKeyListener(escListener);
		cboExpiryType.addKeyListener(enterListener);
		txtExpiryInterval.addKeyListener(escListener);
		txtExpiryInterval.addKeyListener(enterListener);
		dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 40, 30, 10));
		this.addKeyListener(escListener);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(dialogPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		this.setSize(320, 210);
		setLocationRelativeTo(GUIManager.getFrameContext());
		this.setVisible(true);
	}

	private String getLayoutString() {

		StringBuffer layoutDesc = new StringBuffer();

		// Three rows, each pairing a label with its widget, for plug-in name, expiry type and
		// interval; the component= names match the constraint strings used in init.
		layoutDesc.append("<table rows=3 cols=3 vgap=5 hgap=15>");

		// first row
		layoutDesc.append("<tr>");
		layoutDesc.append("<td horz=LEFT component=lblPluginName>");
		layoutDesc.append("<td horz=LEFT component=PluginNameLabel>");

		// Second row
		layoutDesc.append("<tr>");
		layoutDesc.append("<td horz=LEFT component=lblExpiryType>");
		layoutDesc.append("<td horz=LEFT component=ExpiryTypeCombo>");

		layoutDesc.append("<tr>");
		layoutDesc.append("<td horz=LEFT component=lblExpiryInterval>");
		layoutDesc.append("<td horz=LEFT component=ExpiryIntervalText>");
		layoutDesc.append("</table>");
		return layoutDesc.toString();
	}

	private class EscapeKeyListener implements KeyListener {
		public void keyTyped(KeyEvent e) {
			// Escape on either the typed or the released event disposes the dialog, so nothing is
			// sent.
			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				ChangeExpiryDialog.this.dispose();
			}
		}

		public void keyReleased(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				ChangeExpiryDialog.this.dispose();
			}
		}

		public void keyPressed(KeyEvent e) {
		}
	}

	private class EnterKeyListener implements KeyListener {
		public void keyTyped(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {

		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyChar() == KeyEvent.VK_ENTER) {
				// Enter runs changeExpiry from a field or when the source button's label equals the
				// localized change-expiry text, and otherwise it closes the dialog.
				if (!(e.getSource() instanceof JButton) || ((JButton) e.getSource()).getText()
						.equals(ResourceUtility.getLocalizedString("ACTION.CHANGE_EXPIRY"))) {
					changeExpiry();
				} else
					ChangeExpiryDialog.this.dispose();
			}
		}
	}

	/**
	 * Handles the change expiry and cancel buttons
	 */
	private class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent evt) {
			// Compares the source button's own text, not the action command. Only the Cancel label
			// closes the dialog, and any other button with this listener runs changeExpiry.
			if (((JButton) evt.getSource()).getText().equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.CANCEL"))) {
				ChangeExpiryDialog.this.dispose();
			} else {
				changeExpiry();
			}

		}

	}

	/**
	 * Change the expiry interval
	 */
	private void changeExpiry() {
		ArrayList params = new ArrayList();
		// 0 plg name
		// 1 expiry Type;
		// 2 expiry interal
		params.add(0, m_pluginName);
		// The type is the combo index boxed as an Integer, so selecting user expiry gives 1.
		params.add(1, new Integer(cboExpiryType.getSelectedIndex()));

		// The empty check comes after slots 0 and 1 are filled, so a rejected interval just drops
		// the list and leaves the dialog open.
		if (txtExpiryInterval.getText().length() == 0) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					ResourceUtility.getLocalizedString("EXPIRY.INTERVAL.ERROR"));
			return;
		}

		// Digits alone can still exceed the Long range; such an interval is refused as an empty one.
		try {
			// For example, "3600" becomes the Long 3600, and with user expiry selected the list is
			// [name, 1, 3600].
			params.add(2, new Long(txtExpiryInterval.getText()));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					ResourceUtility.getLocalizedString("EXPIRY.INTERVAL.ERROR"));
			return;
		}

		// Execute the command
		CommandFactory cFactory = CommandFactory.getCommandFactory();
		Command command = cFactory.getCommandProcessor(CommandFactory.CMD_SET_PLUGIN_ATTRIBS);
		// Unlike AddPrivateDomainDialog, this dialog is disposed before the command executes, so
		// the command runs after this window has closed.
		ChangeExpiryDialog.this.dispose();
		command.execute(params);
	}
}
