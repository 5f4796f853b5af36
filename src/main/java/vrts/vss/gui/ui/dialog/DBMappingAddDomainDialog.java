/*
 * Builds a modal form for a broker host, a digits-only port that defaults to 2821, a domain name,
 * a domain type chosen from six localized captions, and a global flag. The Add button, and Enter
 * on a field or on the Add button, all go through addMapping. addMapping checks that the three
 * text fields are non-empty, closes the dialog and only then runs the add-broker command. Close,
 * Escape on a listened component, and Enter on any other button dispose the dialog without adding.
 * A TableLayout places the widgets using a layout string that names each cell.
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Modal dialog that collects a broker host, port, domain name, domain type and a global flag, then
 * hands them to the add-broker command. It shows itself from the constructor, so creating an
 * instance blocks until the dialog is disposed.
 */
public class DBMappingAddDomainDialog extends JDialog {

	private javax.swing.JLabel lblBrokerName;
	private javax.swing.JLabel lblDomainName;
	private javax.swing.JLabel lblDomainType;
	/**
	 * Holds the six localized domain-type captions. The selected caption itself, not its index, is
	 * what addMapping sends to the command.
	 */
	private javax.swing.JComboBox cboDomainType;
	private javax.swing.JTextField txtBrokerName;
	private javax.swing.JLabel lblBrokerPort;
	private javax.swing.JTextField txtPortNumber;
	private javax.swing.JTextField domainName;
	/**
	 * Its selected state becomes the Boolean in the fifth position of the add command's arguments.
	 */
	private javax.swing.JCheckBox chk_registryType;

	private javax.swing.JButton m_addButton;
	private javax.swing.JButton m_closeButton;
	private javax.swing.JButton helpButton;

	IVxHelp helpviewer;
	/**
	 * One instance of each key listener is shared by every component it is registered on. Neither
	 * listener keeps state; each decides from the event's key and source.
	 */
	EscapeKeyListener escListener;
	EnterKeyListener enterListener;

	public DBMappingAddDomainDialog() {
		super(GUIManager.getFrameContext(), true);
		init();
	}

	private void init() {
		Vector domainTypes = new Vector(); // Storing the available Domain Types
		domainTypes.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.NT"));
		domainTypes.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.UNIXPWD"));
		domainTypes.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.NIS"));
		domainTypes.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.NISPLUS"));
		domainTypes.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.PRIVATE"));
		domainTypes.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.LDAP"));

		setTitle(ResourceUtility.getLocalizedString("TITLE.DMN_BROKER"));

		ButtonListener buttonListener = new ButtonListener();
		DomainBrokerMap domBrokerMap = DomainBrokerMap.getDomainBrokerMap();

		domBrokerMap.getAllBrokers();

		escListener = new EscapeKeyListener();
		enterListener = new EnterKeyListener();

		// Create the Buttons
		m_addButton = new JButton(
				ResourceUtility.getLocalizedString("BTN.ADD"));
		// Add and Close share one ButtonListener, which tells them apart by action command; for a
		// JButton the action command defaults to its caption.
		m_addButton.addActionListener(buttonListener);

		m_closeButton = new JButton(ResourceUtility
				.getLocalizedString("BTN.CLOSE"));
		m_closeButton.addActionListener(buttonListener);

		// When isJava3Ver is true, the help button is disabled and is left out of the button row
		// below. It still receives both key listeners.
		helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
		// Add the Listener for Enabling the HELP
		if (GUIManager.isJava3Ver())
			helpButton.setEnabled(false);
		else
			GUIManager
					.getGUIManagerInstance()
					.getHelpViewer()
					.registerComponent(helpButton,
							"CHAPTER_Management_Through_GUI15_html_1037449");

		// Escape on any button closes the dialog without adding.
		m_addButton.addKeyListener(escListener);
		m_closeButton.addKeyListener(escListener);
		helpButton.addKeyListener(escListener);

		// Enter on Add adds the mapping. Enter on Close or Help disposes the dialog, because
		// EnterKeyListener adds only for a button whose caption equals the localized Add text.
		m_addButton.addKeyListener(enterListener);
		m_closeButton.addKeyListener(enterListener);
		helpButton.addKeyListener(enterListener);

		this.lblBrokerName = new JLabel(
				ResourceUtility.getLocalizedString("BROKER.NAME"));
		this.lblDomainName = new JLabel(
				ResourceUtility.getLocalizedString("DMN.NAME"));
		this.lblDomainType = new JLabel(
				ResourceUtility.getLocalizedString("DMN.TYPE"));
		this.chk_registryType = new JCheckBox(
				ResourceUtility.getLocalizedString("ADD.GLOBAL"));

		this.txtBrokerName = new JTextField(25);
		this.txtBrokerName.setMinimumSize(new Dimension(150, 25));

		this.lblBrokerPort = new JLabel(
				ResourceUtility.getLocalizedString("PORT.NAME"));
		this.txtPortNumber = new JTextField(10);
		// The document is replaced before the default is set, because setDocument discards any
		// text already in the field. The 2821 default therefore has to be written after the filter
		// is in place.
		this.txtPortNumber.setDocument(new NumberFilterDocument());
		this.txtPortNumber.setText(Integer.toString(2821));
		this.txtPortNumber.setMinimumSize(new Dimension(50, 25));

		// adding the values to the ComboBox Domain Type
		this.cboDomainType = new JComboBox(domainTypes);
		this.cboDomainType.setMinimumSize(new Dimension(150, 25));

		this.domainName = new JTextField(20);
		this.domainName.setMinimumSize(new Dimension(150, 25));

		JPanel centerPanel = new JPanel();
		centerPanel
				.setBorder(BorderFactory.createEmptyBorder(20, 40, 30, 10));
		// The constraint strings passed to add below are the component names used in the cells of
		// getLayoutString.
		centerPanel.setLayout(new TableLayout(getLayoutString()));

		centerPanel.add(lblBrokerName, "cboBrokerLabel");
		centerPanel.add(txtBrokerName, "cboBroker");
		centerPanel.add(lblBrokerPort, "cboPortLabel");
		centerPanel.add(txtPortNumber, "cboPort");
		centerPanel.add(lblDomainName, "dmnNameLabel");
		centerPanel.add(domainName, "dmnName");
		centerPanel.add(lblDomainType, "dmnTypeLabel");
		centerPanel.add(cboDomainType, "dmnType");
		centerPanel.add(chk_registryType, "chkRegistry");

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		southPanel.add(m_addButton);
		southPanel.add(m_closeButton);
		// The help button joins the row only when isJava3Ver is false, which matches the enabled
		// state set above.
		if (GUIManager.isJava3Ver() == false)
			southPanel.add(helpButton);

		this.txtBrokerName.addKeyListener(escListener);
		this.domainName.addKeyListener(escListener);
		this.chk_registryType.addKeyListener(escListener);
		this.cboDomainType.addKeyListener(escListener);

		// Enter on these fields reaches EnterKeyListener, which adds the mapping as Add does.
		this.txtBrokerName.addKeyListener(enterListener);
		this.cboDomainType.addKeyListener(enterListener);
		this.domainName.addKeyListener(enterListener);
		this.chk_registryType.addKeyListener(enterListener);

		// Registering on the dialog itself catches Escape when the window, rather than a child
		// component, holds focus.
		this.addKeyListener(escListener);

		// Add Everything, finally
		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);

		setSize(350, 260);
		setLocationRelativeTo(GUIManager.getFrameContext());
		setVisible(true);

	}

	/**
	 * Builds the TableLayout spec as five rows of two columns, with the label on the left and the
	 * input on the right. The global checkbox sits alone on the last row and spans both columns.
	 */
	private String getLayoutString() {
		StringBuffer strBuff = new StringBuffer();

		strBuff.append("<table rows=5 cols=2 vgap=15 hgap=15>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=cboBrokerLabel>");
		strBuff.append("<td horz=LEFT component=cboBroker>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=cboPortLabel>");
		strBuff.append("<td horz=LEFT component=cboPort>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=dmnNameLabel>");
		strBuff.append("<td horz=LEFT component=dmnName>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT component=dmnTypeLabel>");
		strBuff.append("<td horz=LEFT component=dmnType>");
		strBuff.append("<tr>");
		strBuff.append("<td horz=LEFT colspan=2 component=chkRegistry>");
		strBuff.append("</table>");
		return (strBuff.toString());
	}

	/**
	 * Returns 0 when broker, port and domain all have text, and -1 otherwise, after showing an
	 * information box for the first empty field in that order. Only length is tested, so a value
	 * of spaces passes. Which characters the port field can hold depends on its document.
	 */
	private int validateArguments() {
		if (txtBrokerName.getText().length() == 0) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					ResourceUtility
							.getLocalizedString("CREDMGR.DMNBROKER.BROKER.INVALID"),
					ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER.TITLE"),
					JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
		if (txtPortNumber.getText().length() == 0) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					ResourceUtility
							.getLocalizedString("CREDMGR.DMNBROKER.PORT.INVALID"),
					ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER.TITLE"),
					JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
		if (domainName.getText().length() == 0) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					ResourceUtility
							.getLocalizedString("CREDMGR.DMNBROKER.DOMAIN.INVALID"),
					ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER.TITLE"),
					JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
		return 0;
	}

	/**
	 * Disposes the dialog when the key character equals VK_ESCAPE, whose value 27 is the escape
	 * character. Both typed and released events are checked; keyPressed does nothing.
	 */
	private class EscapeKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {

		}

		public void keyReleased(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				DBMappingAddDomainDialog.this.dispose();
			}

		}

		public void keyTyped(KeyEvent e) {

			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				DBMappingAddDomainDialog.this.dispose();
			}

		}
	}

	private class EnterKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {

			// Buttons are told apart by their localized caption, so this works only while the
			// caption and the resource string match; a field adds the mapping.
			if (e.getKeyChar() == KeyEvent.VK_ENTER) {

				if (!(e.getSource() instanceof JButton) || ((JButton) e.getSource()).getText().equals(
						ResourceUtility.getLocalizedString("BTN.ADD"))) {
					addMapping();
				} else {
					DBMappingAddDomainDialog.this.dispose();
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
	 * Dispatches on the action command: the localized Close caption disposes, and anything else
	 * adds. Only Add and Close register this listener, so the else branch is reached from the Add
	 * button.
	 */
	private class ButtonListener implements ActionListener {

		/**
		 * Method to link action listeners with proper operations to happen on
		 * their activation.
		 * 
		 * @param ev
		 *            the event on the basis of which required parsing has
		 *            to be done
		 */
		public void actionPerformed(ActionEvent ev) {

			if (ev.getActionCommand().equals(
					ResourceUtility.getLocalizedString("BTN.CLOSE"))) {

				DBMappingAddDomainDialog.this.dispose();
			} else {
				addMapping();
			}
		}
	}

	/**
	 * Packs the inputs by position as broker, port, domain, type and a Boolean for the global
	 * checkbox, then runs the add command. If validation fails, the dialog stays open.
	 */
	private void addMapping() {
		// Created before validation but filled only when validation returns 0.
		ArrayList args = new ArrayList();
		int ret = validateArguments();
		if (ret == 0) {

			// Closing comes first, so the window is gone before the command runs. The text fields
			// keep their documents after dispose, so the reads below still return the input.
			DBMappingAddDomainDialog.this.dispose();
			// Inserting at indices 0 to 4 in order on an empty list puts each value at the end.
			// The position alone identifies each value to the command.
			args.add(0, txtBrokerName.getText());
			args.add(1, txtPortNumber.getText());
			args.add(2, domainName.getText());
			args.add(3, (String) cboDomainType.getSelectedItem());
			args.add(4, new Boolean(chk_registryType.isSelected()));
			CommandFactory commandFactory = CommandFactory.getCommandFactory();
			// The processor is looked up by its command constant on each submit and receives the
			// five-element list.
			CommandFactory.getCommandProcessor(CommandFactory.CMD_ADD_DOMAIN_BROKER).execute(args);

		}
	}
}
