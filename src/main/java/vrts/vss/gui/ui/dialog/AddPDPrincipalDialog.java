/*
 * Collects the data for a new principal in a fixed domain through a modal dialog and submits it as
 * one add-principal command. The constructor builds labelled controls for name, password, type,
 * expiry interval and two proxy flags, and places them with a TableLayout whose string spec comes
 * from getUpperPanelLayout. It then wires key and button listeners and ends with setVisible(true),
 * which for a modal dialog returns only once the dialog is hidden or disposed. The Add button, or
 * Enter while it has focus, runs addPrincipal: that checks the expiry field, packs seven values in
 * a fixed order and executes the processor registered under CommandFactory.CMD_ADD_PRINCIPAL
 * before closing. Cancel, or Escape in the dialog or any control, disposes it without submitting.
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;

public class AddPDPrincipalDialog extends JDialog
{

public AddPDPrincipalDialog(String domainName)
{
  // Passing true makes the dialog modal over the frame that GUIManager supplies.
  super(GUIManager.getFrameContext(), true);
  setTitle(ResourceUtility.getLocalizedString("PRPL.ADD.TITLE"));
  // The domain is fixed by the caller, shown only as a label, and sent as the first command
  // argument.
  m_dmnName = domainName;
	JPanel uPanel = new JPanel();
  uPanel.setBorder(BorderFactory.createEmptyBorder(20, 60, 30, 10));
	JPanel sPanel = new JPanel();
	uPanel.setLayout(new TableLayout(getUpperPanelLayout()));
	lbl_dmnName = new JLabel(ResourceUtility.getLocalizedString("DMN.NAME"));
	lbl_prplName = new JLabel(ResourceUtility.getLocalizedString("PRPL.NAME"));
	lbl_prplPasswd = new JLabel(ResourceUtility.getLocalizedString("PRPL.PASSWD"));
	lbl_prplType = new JLabel(ResourceUtility.getLocalizedString("PRPL.TYPE"));
	lbl_ExpiryPolicy = new JLabel(ResourceUtility.getLocalizedString("EXPIRY.INTERVAL"));
	m_canProxy = new JCheckBox(ResourceUtility.getLocalizedString("CAN.PROXY"));
	m_canAcceptProxy = new JCheckBox(ResourceUtility.getLocalizedString("CAN.ACCEPT.PROXY"));
	txt_dmnName = new JLabel(m_dmnName);
  txt_dmnName.setMinimumSize(new Dimension(150, 25));
	txt_prplName = new JTextField(25);
  txt_prplName.setMinimumSize(new Dimension(150, 25));
	txt_expiryPolicy = new JTextField(25);
  // formatDoc is set up as a field initializer, so it exists before this line runs. The text is
  // set after the document is installed so that the initial 0 goes into the filtering document and
  // is not lost when a document is swapped in.
  txt_expiryPolicy.setDocument(formatDoc);
  txt_expiryPolicy.setText(Integer.toString(0));
  txt_expiryPolicy.setMinimumSize(new Dimension(150, 25));
	pwd_Passwd = new JPasswordField(25);
  pwd_Passwd.setMinimumSize(new Dimension(150, 25));
	cbo_prplType = new JComboBox(getPrincipalTypes());
  cbo_prplType.setMinimumSize(new Dimension(150, 25));

  m_addPrincipalBtn = new JButton(ResourceUtility.getLocalizedString("ADD.PRPL"));
  m_addPrincipalBtn.addActionListener(new ButtonListener());
  m_cancelBtn = new JButton(ResourceUtility.getLocalizedString("BTN.CANCEL"));
  m_cancelBtn.addActionListener(new ButtonListener());
  helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));


    // When isJava3Ver is true the help button is disabled and left out of the button row;
    // otherwise it is registered with the help viewer under a topic id and placed after Cancel.
    if( vrts.vss.gui.ui.GUIManager.isJava3Ver()) {
   	helpButton.setEnabled(false);
	}
	else {
   GUIManager.getGUIManagerInstance().getHelpViewer()
     .registerComponent(helpButton,"CHAPTER_Management_Through_GUI15_html_1037449");
	}

  sPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
  sPanel.add(m_addPrincipalBtn);
  sPanel.add(m_cancelBtn);

  if( !vrts.vss.gui.ui.GUIManager.isJava3Ver())
  sPanel.add(helpButton);

  // Each second argument matches a component= entry in the spec from getUpperPanelLayout, so
  // renaming one means renaming both.
  uPanel.add(lbl_dmnName, "lblDomainName");
  uPanel.add(txt_dmnName, "DomainName");
  uPanel.add(lbl_prplName, "lblPrplName");
  uPanel.add(txt_prplName, "PrplName");
  uPanel.add(lbl_prplPasswd, "lblPassword");
  uPanel.add(pwd_Passwd, "PrplPassword");
	uPanel.add(lbl_prplType, "lblPrincipalType");
  // The type combo is registered as ConfirmNewPass, the name its layout cell uses.
  uPanel.add(cbo_prplType, "ConfirmNewPass");
  uPanel.add(lbl_ExpiryPolicy, "expiryPolicyLabel");
  uPanel.add(txt_expiryPolicy, "expiryPolicy");
  uPanel.add(m_canProxy, "canProxyCheckBox");
  uPanel.add(m_canAcceptProxy, "canAcceptProxyCheckBox");
  // Now get ready to add key listener.
  escListener = new EscapeKeyListener();
  enterListener = new EnterKeyListener();
  addKeyListener(escListener);
  txt_prplName.addKeyListener(escListener);
  pwd_Passwd.addKeyListener(escListener);
  txt_expiryPolicy.addKeyListener(escListener);
  cbo_prplType.addKeyListener(escListener);
  m_canProxy.addKeyListener(escListener);
  m_canAcceptProxy.addKeyListener(escListener);
  helpButton.addKeyListener(escListener);
  m_cancelBtn.addKeyListener(escListener);
  m_addPrincipalBtn.addKeyListener(escListener);
  txt_prplName.addKeyListener(enterListener);
  pwd_Passwd.addKeyListener(enterListener);
  txt_expiryPolicy.addKeyListener(enterListener);
  m_canProxy.addKeyListener(enterListener);
  m_canAcceptProxy.addKeyListener(enterListener);
  helpButton.addKeyListener(enterListener);
  m_cancelBtn.addKeyListener(enterListener);
  m_addPrincipalBtn.addKeyListener(enterListener);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(uPanel, BorderLayout.CENTER);
	getContentPane().add(sPanel, BorderLayout.SOUTH);
	setSize(new Dimension(420, 300));
	setLocationRelativeTo(GUIManager.getFrameContext());
	setVisible(true);
}

/**
 * Builds a TableLayout spec of 6 rows by 2 columns with a vertical gap of 5 and a horizontal gap
 * of 15. Each tr holds a left-aligned label cell and then its control cell, except the last, which
 * holds the two proxy check boxes. Adding a row means raising r as well as appending another tr
 * block.
 */
private String getUpperPanelLayout()
{
	StringBuffer upperLayout = new StringBuffer();
	int r = 6;
	int c = 2;

	upperLayout.append("<table rows=");
	upperLayout.append(r);
	upperLayout.append(" cols=");
	upperLayout.append(c);
	upperLayout.append(" vgap=");
	upperLayout.append(5);
	upperLayout.append(" hgap=");
	upperLayout.append(15);
	upperLayout.append(">");
	upperLayout.append("<tr>");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("lblDomainName");
	upperLayout.append(">");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("DomainName");
	upperLayout.append(">");
	upperLayout.append("<tr>");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("lblPrplName");
	upperLayout.append(">");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("PrplName");
	upperLayout.append(">");
	upperLayout.append("<tr>");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("lblPassword");
	upperLayout.append(">");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("PrplPassword");
	upperLayout.append(">");
	upperLayout.append("<tr>");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("lblPrincipalType");
	upperLayout.append(">");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("ConfirmNewPass");
	upperLayout.append(">");
	upperLayout.append("<tr>");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("expiryPolicyLabel");
	upperLayout.append(">");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("expiryPolicy");
	upperLayout.append(">");
	upperLayout.append("<tr>");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("canProxyCheckBox");
	upperLayout.append(">");
	upperLayout.append("<td horz=");
	upperLayout.append("LEFT");
	upperLayout.append(" component=");
	upperLayout.append("canAcceptProxyCheckBox");
	upperLayout.append(">");
	upperLayout.append("</table>");
	return upperLayout.toString();
}

/**
 * The combo shows these three localized labels in this order, and addPrincipal passes the selected
 * label text itself as the type argument.
 */
private Vector getPrincipalTypes()
{
  Vector ptypes = new Vector();
  ptypes.add(ResourceUtility.getLocalizedString("PRPL.DEFAULT"));
  ptypes.add(ResourceUtility.getLocalizedString("PRPL.USER"));
  ptypes.add(ResourceUtility.getLocalizedString("PRPL.SERVICE"));
  return ptypes;
}

/**
 * The result is false only when the expiry text is empty, and an error dialog is shown first in
 * that case.
 */
private boolean validateArguments()
{
	boolean isValidData = true;
	char[] passwd = pwd_Passwd.getPassword();
	if((passwd.length > 5))
  {
		isValidData = true;
  }
  String expiryDate = txt_expiryPolicy.getText();
  if(expiryDate.length() > 0)
  {
    isValidData = true;
  }
  else
  {
    JOptionPane.showMessageDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("PRPL.EXPIRY.ERROR"), ResourceUtility.getLocalizedString("PRPL.CREATE.INVALID.ARG"), JOptionPane.ERROR_MESSAGE);
    isValidData = false;
  }

	return isValidData;
}

/*
 * We must process the escape key and escape out of this
 * dialog
 */
private class EscapeKeyListener implements KeyListener
{
  public void keyPressed(KeyEvent k) {}
  /**
   * getKeyChar is compared with VK_ESCAPE, whose value equals the escape character, so the typed
   * event or the released event can close the dialog.
   */
  public void keyReleased(KeyEvent k)
  {
     if(k.getKeyChar() == KeyEvent.VK_ESCAPE)
       dispose();
  }

  public void keyTyped(KeyEvent k)
  {
    if(k.getKeyChar() == KeyEvent.VK_ESCAPE)
      dispose();
  }
}

/*
 * We must process the Enter key and correspondingly
 * serve the respective method call
 */
private class EnterKeyListener implements KeyListener
{
  /**
   * Only key presses on a button act. The button is identified by comparing its text with the
   * localized Add and Cancel labels, so the Help button falls through with no effect, and these
   * strings must stay in step with the button labels.
   */
  public void keyPressed(KeyEvent k)
  {
     if(k.getKeyChar() == KeyEvent.VK_ENTER && k.getSource() instanceof JButton)
     {
        JButton button = (JButton)k.getSource();
        String curName = button.getText();
        if(curName.equals(ResourceUtility.getLocalizedString("ADD.PRPL")))
          addPrincipal();
        else if(curName.equals(ResourceUtility.getLocalizedString("BTN.CANCEL")))
          dispose();
     }
  }
  public void keyReleased(KeyEvent k) {}

  public void keyTyped(KeyEvent k) { if(k.getKeyChar() == KeyEvent.VK_ENTER) { } }
}

private class ButtonListener implements ActionListener
{

	/**
	 * A JButton's action command defaults to its text. Anything that does not match the Cancel
	 * label, ignoring case, is treated as Add, and only the Add and Cancel buttons carry this
	 * listener.
	 */
	public void actionPerformed(ActionEvent evt)
  {
  	if(evt.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString("BTN.CANCEL")))
	{
		dispose();
	}
	else
	{
		addPrincipal();
	}
  }
}

/**
 * If the check fails nothing is sent and the dialog stays open for correction.
 */
private void addPrincipal()
{
	if(validateArguments())
  {
	  // the values in the list follow the same sequence
	  // as the fields are filled by the user
	  ArrayList prp_args = new ArrayList();
	  // Positions are fixed by index: 0 domain, 1 principal name, 2 password as a String, 3 type
	  // label, 4 expiry text, and 5 and 6 the two proxy flags as Boolean objects.
	  prp_args.add(0, m_dmnName);
	  prp_args.add(1, new String(txt_prplName.getText()));
	  prp_args.add(2, new String(pwd_Passwd.getPassword()));
	  prp_args.add(3, (String)cbo_prplType.getSelectedItem());
	  prp_args.add(4, txt_expiryPolicy.getText());
	  Boolean can_proxy = new Boolean(m_canProxy.isSelected());
	  prp_args.add(5, can_proxy);
	  Boolean can_accept_proxy = new Boolean(m_canAcceptProxy.isSelected());
	  prp_args.add(6, can_accept_proxy);

	  // getCommandFactory is called before the static lookup, and its return value is not kept.
	  CommandFactory.getCommandFactory();
	  // The add-principal command is looked up by its processor id.
	  CommandFactory.getCommandProcessor(CommandFactory.CMD_ADD_PRINCIPAL).execute(prp_args);
	    // Disposal follows execute, so the dialog closes only after the command call returns.
	    dispose();


    }
 }

private JTextField txt_prplName,txt_expiryPolicy;
private JLabel txt_dmnName, lbl_prplName, lbl_prplPasswd,
	       	 lbl_prplType, lbl_dmnName,lbl_ExpiryPolicy ;
private JPasswordField pwd_Passwd, pwd_ConfirmNew;
private String m_prplName, m_dmnName;
private JComboBox cbo_prplType;
private NumberFilterDocument formatDoc = new NumberFilterDocument();
EscapeKeyListener escListener;
EnterKeyListener enterListener;
private JButton m_addPrincipalBtn, m_cancelBtn;
private JCheckBox m_canProxy, m_canAcceptProxy;
private JButton helpButton;
IVxHelp helpviewer;


}
