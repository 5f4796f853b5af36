/*
 * Builds a modal form for broker host, port, security level and trust type. OK, and Enter on a
 * field or on the OK button, route through establishTrust. establishTrust validates, sends a
 * four-element list to the trust command and then closes. The trust type is held in m_trustType,
 * which RadioButtonListener keeps in step with the radio group. The other values are read from the
 * widgets only at submit time. The port field's document drops every non-digit character as it is
 * inserted, and Escape on the fields, buttons or window disposes the dialog without submitting.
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
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Modal dialog that collects a broker, port, security level and trust type, then passes them to
 * the trust command processor. Like the mapping dialog, it blocks inside its constructor.
 */
public class EstablishTrustDialog extends JDialog {

	private JLabel lbl_brokerName;
	private JLabel lbl_portNumber;
	private JLabel lbl_securityType;
	private JComboBox cbo_securityType;
	private JTextField txt_portNumber;
	private JTextField txt_brokerName;
	private JTextField txt_rootHash;
	private JRadioButton rdo_forcedType;
	private JRadioButton rdo_normalType;
	private JButton m_okBtn;
	private JButton m_cancelBtn;
	private JButton helpButton;
	/**
	 * Updates m_trustType whenever a radio button's state changes.
	 */
	private RadioButtonListener m_radioButtonListener;
	/**
	 * Starts as NORMAL_TRUST to match rdo_normalType, which is created selected.
	 * RadioButtonListener overwrites it with NORMAL_TRUST or FORCED_TRUST, and establishTrust
	 * sends it as the fourth argument.
	 */
	private String m_trustType = "NORMAL_TRUST";
	EscapeKeyListener escListener;
	EnterKeyListener enterListener;
	IVxHelp helpviewer;

	public EstablishTrustDialog() {
		super(GUIManager.getFrameContext(), true);
		init();
	}

	public void init() {
		setTitle(ResourceUtility
				.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"));

		JPanel rdoPanel = new JPanel();
		rdoPanel.setLayout(new FlowLayout());
		m_radioButtonListener = new RadioButtonListener();
		rdo_forcedType = new JRadioButton(ResourceUtility
				.getLocalizedString("TRUSTTYPE.FORCED"));
		// A ChangeListener fires on hover and press as well as on selection; the listener acts
		// only for the button that is selected.
		rdo_forcedType.addChangeListener(m_radioButtonListener);
		rdo_normalType = new JRadioButton(ResourceUtility
				.getLocalizedString("TRUSTTYPE.NORMAL"), true);
		rdo_normalType.addChangeListener(m_radioButtonListener);

		// The group makes the two buttons exclusive, so selecting one deselects the other, and
		// each such switch fires RadioButtonListener for both buttons.
		ButtonGroup trustTypeGrp = new ButtonGroup();
		trustTypeGrp.add(rdo_normalType);
		trustTypeGrp.add(rdo_forcedType);

		rdoPanel.add(rdo_forcedType);
		rdoPanel.add(rdo_normalType);
		rdoPanel.setBorder(BorderFactory.createTitledBorder(ResourceUtility
				.getLocalizedString("TRUST.TYPE")));

		JPanel upperPanel = new JPanel();
		upperPanel.setBorder(BorderFactory.createEmptyBorder(20, 40, 30, 10));

		//Panel for the buttons
		JPanel lowerPanel = new JPanel();
		// The cells come from getUpperPanelLayout, and the names passed to upperPanel.add below
		// are the component names used there.
		upperPanel.setLayout(new TableLayout(getUpperPanelLayout()));

		//panel for root hash
		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.X_AXIS));
		middlePanel.setBorder(BorderFactory.createEmptyBorder(10, 40, 30, 10));

		JLabel lbl_rootHash = new JLabel("Key In Root Hash Value : ");
		txt_rootHash = new JTextField(25);
		txt_rootHash.setMinimumSize(new Dimension(50, 20));

		this.lbl_brokerName = new JLabel(ResourceUtility
				.getLocalizedString("BROKER.NAME"));
		this.lbl_portNumber = new JLabel(ResourceUtility
				.getLocalizedString("PORT.NUMBER"));
		this.lbl_securityType = new JLabel(ResourceUtility
				.getLocalizedString("SECURITY.TYPE"));

		this.txt_brokerName = new JTextField(25);
		this.txt_brokerName.setMinimumSize(new Dimension(150, 22));

		this.txt_portNumber = new JTextField(25);
		this.txt_portNumber.setMinimumSize(new Dimension(50, 22));
		// BrokerPortFilter is installed before setText because setDocument drops existing text.
		// The default 2821 is then inserted through the filter and kept, since it is all digits.
		this.txt_portNumber.setDocument(new BrokerPortFilter(this));
		this.txt_portNumber.setText(Integer.toString(2821));

		//adding the elements to the security type
		this.cbo_securityType = new JComboBox();
		this.cbo_securityType.addItem(ResourceUtility
				.getLocalizedString("SECURITY.LOW"));
		this.cbo_securityType.addItem(ResourceUtility
				.getLocalizedString("SECURITY.MEDIUM"));
		this.cbo_securityType.addItem(ResourceUtility
				.getLocalizedString("SECURITY.HIGH"));
		// Index 2 is the third item added, so the security level starts at the SECURITY.HIGH
		// caption.
		cbo_securityType.setSelectedIndex(2);
		this.cbo_securityType.setMinimumSize(new Dimension(150, 25));

		escListener = new EscapeKeyListener();
		enterListener = new EnterKeyListener();

		// Escape on any of these components closes the dialog without establishing trust.
		this.txt_brokerName.addKeyListener(escListener);
		this.txt_portNumber.addKeyListener(escListener);
		this.rdo_forcedType.addKeyListener(escListener);
		this.rdo_normalType.addKeyListener(escListener);
		this.cbo_securityType.addKeyListener(escListener);

		// The text fields, combo box and radio buttons also send Enter to EnterKeyListener, which
		// establishes the trust from them as OK does.
		this.txt_brokerName.addKeyListener(enterListener);
		this.txt_portNumber.addKeyListener(enterListener);
		this.cbo_securityType.addKeyListener(enterListener);
		this.rdo_forcedType.addKeyListener(enterListener);
		this.rdo_normalType.addKeyListener(enterListener);

		//add the elements to the upperPanel
		upperPanel.add(lbl_brokerName, "lblBrokerName");
		upperPanel.add(txt_brokerName, "BrokerName");
		upperPanel.add(lbl_portNumber, "lblBrokerPort");
		upperPanel.add(txt_portNumber, "BrokerPort");
		upperPanel.add(lbl_securityType, "lblSecurityType");
		upperPanel.add(cbo_securityType, "SecurityType");
		upperPanel.add(rdoPanel, "TrustType");

		lowerPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// OK and Cancel each get their own ButtonListener. The listener holds no state, so
		// separate instances behave the same as a shared one.
		this.m_okBtn = new JButton(ResourceUtility
				.getLocalizedString("BTN.OK"));
		this.m_okBtn.addActionListener(new ButtonListener());

		this.m_cancelBtn = new JButton(ResourceUtility
				.getLocalizedString("BTN.CANCEL"));
		this.m_cancelBtn.addActionListener(new ButtonListener());

		// When isJava3Ver is true, the help button is disabled and kept out of lowerPanel. It
		// still gets both key listeners below.
		this.helpButton = new JButton(ResourceUtility
				.getLocalizedString("BTN.HELP"));
		//Add the Listener for Enabling the HELP
		if (GUIManager.isJava3Ver())
			this.helpButton.setEnabled(false);
		else
			GUIManager
					.getGUIManagerInstance()
					.getHelpViewer()
					.registerComponent(
							this.helpButton,
							"CHAPTER_Management_Through_GUI15_html_1037449");
		lowerPanel.add(m_okBtn);
		lowerPanel.add(m_cancelBtn);
		if (GUIManager.isJava3Ver() == false)
			lowerPanel.add(helpButton);

		this.m_okBtn.addKeyListener(escListener);
		this.m_cancelBtn.addKeyListener(escListener);
		this.helpButton.addKeyListener(escListener);

		this.m_okBtn.addKeyListener(enterListener);
		this.m_cancelBtn.addKeyListener(enterListener);
		this.helpButton.addKeyListener(enterListener);

		// Catches Escape while the window itself, not a child component, has focus.
		this.addKeyListener(escListener);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(upperPanel, BorderLayout.NORTH);
		// middlePanel occupies the CENTER region between the form and the button row, with the
		// empty border set on it above.
		getContentPane().add(middlePanel, BorderLayout.CENTER);

		getContentPane().add(lowerPanel, BorderLayout.SOUTH);
		setSize(new Dimension(420, 315));
		setLocationRelativeTo(GUIManager.getFrameContext());
		setVisible(true);

	}

	/**
	 * Describes a single row of four cells named lblRootHash, txtRootHash, AddButton and
	 * RootHashList, with 15-pixel gaps.
	 */
	private String getMiddlePanelLayout() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("<table rows=1 cols=4 vgap=15 hgap=15>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=lblRootHash>");
		strBuff.append("<td horz=LEFT component=txtRootHash>");
		strBuff.append("<td horz=LEFT component=AddButton>");
		strBuff.append("<td horz=LEFT component=RootHashList>");
		strBuff.append("</table>");
		return (strBuff.toString());
	}

	/**
	 * Four rows of two columns, where broker, port and security level each have a label and an
	 * input. The trust-type radio panel spans both columns in the last row, and rows are 20 pixels
	 * apart.
	 */
	private String getUpperPanelLayout() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("<table rows=4 cols=2 vgap=20 hgap=15>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=lblBrokerName>");
		strBuff.append("<td horz=LEFT component=BrokerName>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=lblBrokerPort>");
		strBuff.append("<td horz=LEFT component=BrokerPort>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=lblSecurityType>");
		strBuff.append("<td horz=LEFT component=SecurityType>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT colspan=2 component=TrustType>");
		strBuff.append("</table>");
		return (strBuff.toString());
	}

	/**
	 * Trims each value before testing it, so a broker name made only of spaces fails. The first
	 * empty field gets an error box and false; true means both fields have text. Security level
	 * and trust type need no check, because the combo box starts with a selection and m_trustType
	 * starts set.
	 */
	private boolean validateArguments() {
		String text;

		text = this.txt_brokerName.getText().trim();
		if (text.length() < 1) {
			JOptionPane
					.showMessageDialog(

					GUIManager.getFrameContext(),
							ResourceUtility
									.getLocalizedString("BROKERNAME.ERROR"),
							ResourceUtility
									.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"),
							JOptionPane.ERROR_MESSAGE);
			return (false);
		}
		text = this.txt_portNumber.getText().trim();
		if (text.length() < 1) {
			JOptionPane
					.showMessageDialog(

					GUIManager.getFrameContext(),
							ResourceUtility
									.getLocalizedString("PORTNUMBER.ERROR"),
							ResourceUtility
									.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"),
							JOptionPane.ERROR_MESSAGE);
			return (false);
		}
		return (true);
	}

	/**
	 * Disposes the dialog, without establishing trust, when the key character is the escape
	 * character, on either typed or released events.
	 */
	private class EscapeKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {

		}

		public void keyReleased(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				EstablishTrustDialog.this.dispose();
			}

		}

		public void keyTyped(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				EstablishTrustDialog.this.dispose();
			}

		}
	}

	private class EnterKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ENTER) {

				// Enter on the OK button or a field runs establishTrust. Enter on any other button
				// closes the dialog, and the help button counts as one of those.
				if (!(e.getSource() instanceof JButton) || ((JButton) e.getSource()).getText().equals(
						ResourceUtility.getLocalizedString("BTN.OK"))) {
					establishTrust();
				} else {
					EstablishTrustDialog.this.dispose();
				}
			}

		}

		public void keyReleased(KeyEvent e) {

		}

		public void keyTyped(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ENTER) {

			}

		}
	}

	/**
	 * Compares the action command, which is the button caption by default, to localized captions
	 * while ignoring case. Cancel disposes and OK goes through establishTrust. The command Add
	 * Root Hash opens a RootHashDialog owned by this dialog, and a command that matches none of
	 * them does nothing.
	 */
	private class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equalsIgnoreCase(
					ResourceUtility.getLocalizedString("BTN.CANCEL"))) {
				EstablishTrustDialog.this.dispose();
			} else if (e.getActionCommand().equalsIgnoreCase(
					ResourceUtility.getLocalizedString("BTN.OK"))) {
				establishTrust();
			} else if (e.getActionCommand().equalsIgnoreCase("Add Root Hash")) {
				RootHashDialog rootHashDlg = new RootHashDialog(
						EstablishTrustDialog.this);
			}
		}
	}

	// Port Number Filter
	private static class BrokerPortFilter extends PlainDocument {

		private final EstablishTrustDialog owner;

		private BrokerPortFilter(EstablishTrustDialog owner) {
			super();
			this.owner = owner;
		}

		/**
		 * Keeps only the digit characters of each insertion and inserts them at the requested
		 * offset. For example, typing or pasting 28a2-1 inserts 2821, and a string with no digits
		 * inserts nothing.
		 */
		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {
			char[] orignalText = str.toCharArray();
			char[] filteredText = new char[orignalText.length];
			int k = 0;
			for (int i = 0; i < filteredText.length; i++) {
				if (Character.isDigit(orignalText[i])) {
					filteredText[k++] = orignalText[i];
				}
			}
			// k counts the digits copied, so only the filled front of filteredText becomes the
			// string.
			String filteredString = new String(filteredText, 0, k);
			super.insertString(offset, filteredString, attr);
		}
	}

	public void addRootHash(String rootHash) {
	}

	private class RadioButtonListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			if (!((JRadioButton) e.getSource()).isSelected())
				return;
			// Compares the caption, ignoring case, with the localized forced-trust text; any other
			// selected button sets NORMAL_TRUST. For example, clicking the forced button selects
			// it and sets FORCED_TRUST, while the normal button's deselection event returns early
			// above.
			if (((JRadioButton) e.getSource()).getText().equalsIgnoreCase(
					ResourceUtility.getLocalizedString("TRUSTTYPE.FORCED"))) {
				m_trustType = "FORCED_TRUST";
			} else {
				m_trustType = "NORMAL_TRUST";
			}
		}

	}

	/**
	 * Sends broker, port, security level and trust type, in that order, to the trust command. The
	 * dialog is disposed only after the command returns, and it stays open if validation fails.
	 * The values sent are untrimmed, even though validation trimmed them.
	 */
	private void establishTrust() {
		if (!validateArguments()) {
			return;
		}
		ArrayList args = new ArrayList();
		args.add(this.txt_brokerName.getText());
		args.add(this.txt_portNumber.getText());
		// The security level is sent as its localized caption, not as an index; with the default
		// selection that is the SECURITY.HIGH text.
		args.add((String)this.cbo_securityType.getSelectedItem());
		args.add(m_trustType);
		CommandFactory.getCommandFactory();
		CommandFactory.getCommandProcessor(CommandFactory.CMD_ESTABLISH_TRUST).execute(args);
		EstablishTrustDialog.this.dispose();
	}

}
