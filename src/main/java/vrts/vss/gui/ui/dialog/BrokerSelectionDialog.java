/*
 * Shows a modal dialog with broker name and port fields, in one of two modes. With no argument it
 * is a renew prompt: the port starts at 2821, Renew with both fields filled clears the disposed
 * flag, and the caller reads the fields afterwards through the getters. With a
 * LifeCycleManagementPanel it is a selection prompt prefilled from that panel, and OK writes the
 * trimmed name and the parsed port back into it. Both constructors call setVisible(true) last, so
 * they return only once the dialog is closed. BrokerSelectionListener picks its branch by
 * comparing the action command with localized labels.
 */
package vrts.vss.gui.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.ui.views.LifeCycleManagementPanel;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Dialog to choose the broker
 * 
 */
public class BrokerSelectionDialog extends JDialog {
	private JLabel lbl_brokerName;
	private JLabel lbl_brokerPort;

	private JTextField txt_brokerName;
	private JTextField txt_brokerPort;

	/**
	 * Set only by the panel constructor and used only by the listener's last branch.
	 */
	private LifeCycleManagementPanel m_parent;
	/**
	 * The flag is false only after Renew, which lets the caller of the no-argument constructor
	 * tell a confirm apart from Cancel or closing the window.
	 */
	private boolean disposed = false;

	// Controls
	private JButton m_select;
	private JButton m_cancel;

	public BrokerSelectionDialog() {
		super(GUIManager.getFrameContext(), true);
		setTitle(ResourceUtility.getLocalizedString("RENEW.CRED.TITLE"));
		getContentPane().setLayout(new BorderLayout());
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new TableLayout(getUpperPanelLayout()));
		upperPanel.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 10));
		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		lbl_brokerName = new JLabel(ResourceUtility.getLocalizedString("BROKER.NAME"));
		lbl_brokerPort = new JLabel(ResourceUtility.getLocalizedString("PORT.NUMBER"));

		txt_brokerName = new JTextField(25);
		txt_brokerName.setMinimumSize(new Dimension(150, 25));
		txt_brokerPort = new JTextField(25);
		txt_brokerPort.setDocument(new NumberFilterDocument());
		txt_brokerPort.setText("2821");
		txt_brokerPort.setMinimumSize(new Dimension(150, 25));

		// The Renew label is what routes this button to the listener's Renew branch, while the
		// panel constructor uses an OK label that falls through to the last branch.
		m_select = new JButton(ResourceUtility.getLocalizedString("BTN.RENEW"));
		m_cancel = new JButton(ResourceUtility.getLocalizedString("BTN.CANCEL"));

		upperPanel.add(lbl_brokerName, "lblBrokerName");
		upperPanel.add(txt_brokerName, "BrokerName");
		upperPanel.add(lbl_brokerPort, "lblBrokerPort");
		upperPanel.add(txt_brokerPort, "BrokerPort");

		BrokerSelectionListener listener = new BrokerSelectionListener();
		m_select.addActionListener(listener);
		m_cancel.addActionListener(listener);

		lowerPanel.add(m_select);
		lowerPanel.add(m_cancel);

		getContentPane().add(upperPanel, BorderLayout.CENTER);
		getContentPane().add(lowerPanel, BorderLayout.SOUTH);

		// Set to true before setVisible blocks, so closing the window through its frame also
		// reports true.
		disposed = true;
		this.setSize(320, 180);
		setLocationRelativeTo(GUIManager.getFrameContext());
		this.setVisible(true);
	}

	public BrokerSelectionDialog(LifeCycleManagementPanel parent) {
		super(GUIManager.getFrameContext(), true);
		setTitle(ResourceUtility.getLocalizedString("BROKER.SELECTION"));
		m_parent = parent;
		getContentPane().setLayout(new BorderLayout());
		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new TableLayout(getUpperPanelLayout()));
		upperPanel.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 10));
		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// Set the text, labels ...
		lbl_brokerName = new JLabel(ResourceUtility.getLocalizedString("BROKER.NAME"));
		lbl_brokerPort = new JLabel(ResourceUtility.getLocalizedString("PORT.NUMBER"));

		// Add the text fields ...
		txt_brokerName = new JTextField(25);
		txt_brokerName.setMinimumSize(new Dimension(150, 25));
		txt_brokerPort = new JTextField(25);
		txt_brokerPort.setDocument(new NumberFilterDocument());
		txt_brokerPort.setMinimumSize(new Dimension(150, 25));

		m_select = new JButton(ResourceUtility.getLocalizedString("BTN.OK"));
		m_cancel = new JButton(ResourceUtility.getLocalizedString("BTN.CANCEL"));

		// A null name from the panel is shown as "localhost", while the port is shown as whatever
		// int the panel returns.
		String brokerName = m_parent.getBrokerName();

		if (brokerName == null) {
			brokerName = "localhost";
		}

		int brokerPort = m_parent.getBrokerPort();

		txt_brokerPort.setText(Integer.toString(brokerPort));

		txt_brokerName.setText(brokerName);

		upperPanel.add(lbl_brokerName, "lblBrokerName");
		upperPanel.add(txt_brokerName, "BrokerName");
		upperPanel.add(lbl_brokerPort, "lblBrokerPort");
		upperPanel.add(txt_brokerPort, "BrokerPort");

		BrokerSelectionListener listener = new BrokerSelectionListener();
		m_select.addActionListener(listener);
		m_cancel.addActionListener(listener);

		lowerPanel.add(m_select);
		lowerPanel.add(m_cancel);

		// Add to the container ...
		getContentPane().add(upperPanel, BorderLayout.CENTER);
		getContentPane().add(lowerPanel, BorderLayout.SOUTH);
		this.setSize(320, 180);
		setLocationRelativeTo(GUIManager.getFrameContext());
		this.setVisible(true);

	}

	private String getUpperPanelLayout() {
		StringBuffer retVal = new StringBuffer();
		// Two rows, each a label cell followed by a field cell, named to match the constraint
		// strings that both constructors pass to upperPanel.add.
		retVal.append("<table rows=2 cols=2 vgap=0 hgap=5>");
		retVal.append("<tr>");
		retVal.append("<td horz=LEFT component=lblBrokerName>");
		retVal.append("<td horz=LEFT component=BrokerName>");
		retVal.append("<tr>");
		retVal.append("<td horz=LEFT component=lblBrokerPort>");
		retVal.append("<td horz=LEFT component=BrokerPort>");
		retVal.append("</table>");
		return retVal.toString();
	}

	/**
	 * Returns the field text as typed, without trimming; the no-argument caller reads it this way
	 * after the constructor has returned.
	 */
	public String getBrokerName() {
		return txt_brokerName.getText();
	}

	/**
	 * Returned as a String; it is non-empty whenever the dialog was closed through Renew.
	 */
	public String getBrokerPort() {
		return txt_brokerPort.getText();
	}

	/**
	 * In panel mode the flag starts false and only Cancel sets it, so OK and closing the window
	 * both return false.
	 */
	public boolean isDialogDisposed() {
		return disposed;
	}

	/**
	 * Listener for the buttons in the dialog
	 * 
	 */
	private class BrokerSelectionListener implements ActionListener {

		public void actionPerformed(ActionEvent evt) {
			// Labels are compared ignoring case, and Cancel is checked first.
			if (evt.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.CANCEL"))) {
				disposed = true;
				BrokerSelectionDialog.this.dispose();
			}

			else if (evt.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.RENEW"))) {
				// A blank name or port makes Renew do nothing and keeps the dialog open. Lengths
				// are checked without trimming, so spaces count as input.
				if (txt_brokerPort.getText().length() <= 0 || txt_brokerName.getText().length() <= 0)
					return;
				disposed = false;
				BrokerSelectionDialog.this.dispose();
			}

			else {
				// Any other label, meaning OK in panel mode, lands here. For example, name " host1
				// " and port " 2900 " set "host1" and 2900 on the panel, and a blank port sets
				// 2821.
				m_parent.setBrokerName(txt_brokerName.getText().trim());
				if (txt_brokerPort.getText().trim().length() != 0)
					m_parent.setBrokerPort(Integer.parseInt(txt_brokerPort.getText().trim()));
				else
					m_parent.setBrokerPort(Integer.parseInt("2821"));
				BrokerSelectionDialog.this.dispose();
			}
		}
	}

}
