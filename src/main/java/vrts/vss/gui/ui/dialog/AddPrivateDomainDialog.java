/*
 * Builds and shows a modal dialog that asks for a broker type, a domain name and an expiry
 * interval, then passes them to the add-private-domain command processor from CommandFactory. init
 * lays out the widgets and calls setVisible(true) as its last step, so the constructor returns
 * only once the dialog is disposed. The Add button, and Enter on the domain name field or the Add
 * button, lead to addDomain. The Close button, Escape, and Enter on any other button dispose the
 * dialog. addDomain checks the name, fills a blank interval with "0", runs the command and then
 * closes the dialog.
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
import java.util.Vector;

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
 * Add private domain dialog
 * 
 */

public class AddPrivateDomainDialog extends JDialog {
	/**
	 * Modal dialog that collects a broker type, domain name and expiry interval, then hands them
	 * to the add-private-domain command processor as a three-element list.
	 */
	private JLabel lblBrokerType;
	private JLabel lblDomainName;
	private JLabel lblExpiryPolicy;

	private JComboBox cboBrokerType;
	private JTextField domainName;
	private JTextField expiryPolicy;

	private JButton m_addButton;
	private JButton m_closeButton;
	private JButton helpButton;

	IVxHelp helpviewer;
	/**
	 * Each listener is created once in init and attached to several widgets, and both act on the
	 * enclosing dialog.
	 */
	EscapeKeyListener escListener;
	EnterKeyListener enterListener;

	public AddPrivateDomainDialog() {
		// parent frame and modality flag
		super(GUIManager.getFrameContext(), true);
		// init ends with setVisible(true) on this modal dialog, so the constructor returns only
		// after the dialog is closed.
		init();
	}

	private void init() {
		setTitle(ResourceUtility.getLocalizedString("TOOLTIP.ADDPD"));

		ButtonListener buttonListener = new ButtonListener();
		// The order of these entries matters, because addDomain maps index 0 to the broker type
		// "ab" and any other index to "cluster", so reordering them swaps the values that are
		// sent.
		Vector cmbVector = new Vector();
		cmbVector.add(ResourceUtility.getLocalizedString("AUTHENTICATION.BROKER"));
		cmbVector.add(ResourceUtility.getLocalizedString("CLUSTER"));

		// The Add button's label comes from the same resource as the title, and EnterKeyListener
		// compares a button's label with this resource to decide whether Enter adds or closes.
		m_addButton = new JButton(ResourceUtility.getLocalizedString("TOOLTIP.ADDPD"));
		m_addButton.addActionListener(buttonListener);

		m_closeButton = new JButton(ResourceUtility.getLocalizedString("BTN.CLOSE"));
		m_closeButton.addActionListener(buttonListener);

		escListener = new EscapeKeyListener();
		enterListener = new EnterKeyListener();
		m_closeButton.addKeyListener(escListener);
		m_closeButton.addKeyListener(enterListener);
		m_addButton.addKeyListener(escListener);
		m_addButton.addKeyListener(enterListener);
		helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
		// When isJava3Ver is true, the help button is disabled and is also left out of the button
		// row below; otherwise the help viewer binds it to a help topic.
		if (GUIManager.isJava3Ver()) {
			helpButton.setEnabled(false);
		} else {
			GUIManager.getGUIManagerInstance().getHelpViewer()
					.registerComponent(helpButton, "CHAPTER_Management_Through_GUI15_html_1037449");
		}

		helpButton.addKeyListener(escListener);
		helpButton.addKeyListener(enterListener);

		lblBrokerType = new JLabel(ResourceUtility.getLocalizedString("ACTION.ADD_PD_BROKER_LABEL"));
		lblDomainName = new JLabel(ResourceUtility.getLocalizedString("DMN.NAME"));
		lblExpiryPolicy = new JLabel(ResourceUtility.getLocalizedString("EXPIRY.INTERVAL"));
		cboBrokerType = new JComboBox(cmbVector);
		domainName = new JTextField(20);
		domainName.setMinimumSize(new Dimension(150, 25));
		domainName.addKeyListener(escListener);
		domainName.addKeyListener(enterListener);
		expiryPolicy = new JTextField(20);
		// The expiry field gets the escape listener but not the enter listener, so pressing Enter
		// here does not call addDomain.
		expiryPolicy.setDocument(new NumberFilterDocument());
		expiryPolicy.setMinimumSize(new Dimension(150, 25));
		expiryPolicy.addKeyListener(escListener);

		// bottom panel for button
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(m_addButton);
		buttonPanel.add(m_closeButton);
		if (!GUIManager.isJava3Ver())
			buttonPanel.add(helpButton);

		JPanel brokerTypePanel = new JPanel();
		brokerTypePanel.add(lblBrokerType);
		brokerTypePanel.add(cboBrokerType);
		JPanel domainNamePanel = new JPanel();
		domainNamePanel.add(lblDomainName);
		domainNamePanel.add(domainName);
		JPanel dialogPanel = new JPanel();
		// The constraint strings in the add calls below are the component= names in
		// getLayoutString, which is how each widget is tied to its cell.
		dialogPanel.setLayout(new TableLayout(getLayoutString()));
		dialogPanel.add(lblDomainName, "dmnNameLabel");
		dialogPanel.add(domainName, "dmnName");
		dialogPanel.add(lblExpiryPolicy, "expiryPolicyLabel");
		dialogPanel.add(expiryPolicy, "expiryPolicy");
		dialogPanel.add(lblBrokerType, "dmnTypeLabel");
		dialogPanel.add(cboBrokerType, "dmnType");
		dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 40, 30, 10));
		this.addKeyListener(escListener);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(dialogPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Showing the dialog is the last step, after every listener and the layout are in place,
		// because setVisible on a modal dialog blocks until it is disposed.
		this.setSize(320, 200);
		setLocationRelativeTo(GUIManager.getFrameContext());
		this.setVisible(true);
	}

	private String getLayoutString() {

		StringBuffer layoutDesc = new StringBuffer();

		// There are three rows of label-then-field cells, in the order domain name, expiry
		// interval, broker type.
		layoutDesc.append("<table rows=3 cols=3 vgap=5 hgap=15>");

		// first row
		layoutDesc.append("<tr>");
		layoutDesc.append("<td horz=LEFT component=dmnNameLabel>");

		layoutDesc.append("<td horz=LEFT component=dmnName>");

		// Second row
		layoutDesc.append("<tr>");
		layoutDesc.append("<td horz=LEFT component=expiryPolicyLabel>");
		layoutDesc.append("<td horz=LEFT component=expiryPolicy>");

		layoutDesc.append("<tr>");
		layoutDesc.append("<td horz=LEFT component=dmnTypeLabel>");
		layoutDesc.append("<td horz=LEFT component=dmnType>");
		layoutDesc.append("</table>");
		return layoutDesc.toString();
	}

	private class EscapeKeyListener implements KeyListener {
		public void keyTyped(KeyEvent e) {
			// Both keyTyped and keyReleased compare the character with the Escape code, and either
			// one disposes the dialog without sending anything.
			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				AddPrivateDomainDialog.this.dispose();
			}
		}

		public void keyReleased(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				AddPrivateDomainDialog.this.dispose();
			}
		}

		public void keyPressed(KeyEvent e) {
		}
	}

	/**
	 * Enter on the domain name field adds the domain, as the Add button does.
	 */
	private class EnterKeyListener implements KeyListener {
		public void keyTyped(KeyEvent e) {
			if (e.getKeyChar() == KeyEvent.VK_ENTER) {
			}
		}

		public void keyReleased(KeyEvent e) {

		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyChar() == KeyEvent.VK_ENTER) {
				// On a button, the Enter key picks its action by comparing the button label with the
				// localized Add text, so renaming that resource changes which action runs.
				if (!(e.getSource() instanceof JButton) || ((JButton) e.getSource()).getText().equals(ResourceUtility.getLocalizedString("TOOLTIP.ADDPD"))) {
					addDomain();
				} else
					AddPrivateDomainDialog.this.dispose();
			}

		}
	}

	/***************************************************************************
	 * Event handler for the Add Private domain dialog box.
	 */
	private class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// A JButton's action command defaults to its label, so only the Close label disposes
			// the dialog; any other command, here the Add button, adds the domain.
			if (event.getActionCommand().equals(ResourceUtility.getLocalizedString("BTN.CLOSE")))
				AddPrivateDomainDialog.this.dispose();
			else
				addDomain();
		}
	}

	private void addDomain() {
		ArrayList arrayList = new ArrayList();
		// The broker type goes into slot 0 before validation, so a rejected name simply discards
		// this list. For example, index 1 with the name "sales" and a blank interval builds
		// ["cluster", "sales", "0"].
		if (cboBrokerType.getSelectedIndex() == 0) {
			arrayList.add(0, "ab");
		} else {
			arrayList.add(0, "cluster");
		}
		// An empty name shows an error box and returns without running the command, leaving the
		// dialog open for another try.
		if (domainName.getText().length() < 1) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					ResourceUtility.getLocalizedString("DOMAIN.NAME.INVALID"),
					ResourceUtility.getLocalizedString("DOMAIN.NAME.INVALID.TITLE"), JOptionPane.ERROR_MESSAGE);

			return;
		}

		// An empty expiry field is written back as "0" before it is read, so the command always gets
		// a digit string.
		if (expiryPolicy.getText().length() < 1) {
			expiryPolicy.setText("0");
		}

		// Slots 1 and 2 are filled only after slot 0 and after validation, so the command always
		// receives three elements in the order type, name, interval.
		arrayList.add(1, domainName.getText());
		arrayList.add(2, expiryPolicy.getText());

		CommandFactory commandFactory = CommandFactory.getCommandFactory();
		Command command = commandFactory.getCommandProcessor(CommandFactory.CMD_ADD_PRIVATE_DOMAIN);
		// The command runs before dispose, so it executes while this modal dialog is still
		// showing.
		command.execute(arrayList);
		this.dispose();
	}
}
