/*
 * A modal dialog for editing a principal. The domain and principal name are shown read-only, while
 * the type, expiry interval and two proxy flags can be changed. Save, Cancel, Enter and Escape
 * each lead either to updatePrincipal or to dispose. updatePrincipal packs the six values into a
 * positional ArrayList, runs the set-attributes command processor from CommandFactory, and then
 * closes the dialog. Components are placed by a TableLayout whose spec string names each cell, so
 * those names must match the constraint strings passed to add.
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
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Creates the update principal dialog. Performs the required update of the
 * principal when requested.
 */
public class UpdatePrincipalDialog extends JDialog 
{
    /**
     * Constructor.
     * @param dmnName String, The string representing the domain name of the principal.
     * @param prplName String, The string representing the principal name to be updated.
     * @param prplType String, The string representing the principal type.
     * @param expiryInterval int, The expiry interval of the principal.
     * @param canProxyFlag int, 1 if the principal can declare proxy capability.
     * @param canAcceptProxyFlag int, 1 if the principal can accept any proxy.
     */
    public UpdatePrincipalDialog(String dmnName, String prplName,
                                 String prplType, int expiryInterval,
                                 int canProxyFlag, int canAcceptProxyFlag)
    {
        // Makes the dialog modal and owned by the main frame. Field initializers such as formatDoc
        // and the zero defaults run after this call and before the assignments below, so the
        // passed values are not overwritten.
        super(GUIManager.getFrameContext(), true);
        m_dmnName = dmnName;
        m_prplName = prplName;
        m_prplType = prplType;
        m_expiryInterval = expiryInterval;
        m_canProxyFlag = canProxyFlag;
        m_canAcceptProxyFlag = canAcceptProxyFlag;
        // Must come after the assignments, because init reads the flags, interval, names and type
        // to fill the controls.
        init();
    }

    /**
     * Initializes the dialog.
     */
    private void init()
    {
        setTitle(ResourceUtility.getLocalizedString("TOOLTIP.PRPL"));
        JPanel mainPanel = new JPanel(); 
        // Empty insets in pixels: 20 top, 60 left, 30 bottom, 10 right.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 60, 30, 10));

        JPanel lowerPanel = new JPanel();
        // The spec names cells such as "lblDomainName". Each component added later with that same
        // string as its constraint lands in that cell.
        mainPanel.setLayout(new TableLayout(getUpperPanelLayout()));

        lbl_dmnName = 
                new JLabel(ResourceUtility.getLocalizedString("DMN.NAME"));
        lbl_prplName = 
                new JLabel(ResourceUtility.getLocalizedString("PRPL.NAME"));
        lbl_prplPasswd = 
                new JLabel(ResourceUtility.getLocalizedString("PRPL.PASSWD"));
        lbl_prplType = 
                new JLabel(ResourceUtility.getLocalizedString("PRPL.TYPE"));
        lbl_ExpiryPolicy = 
                new JLabel(ResourceUtility.getLocalizedString("EXPIRY.INTERVAL"));
        m_canProxy = 
                new JCheckBox(ResourceUtility.getLocalizedString("CAN.PROXY"));
        m_canAcceptProxy = 
                new JCheckBox(ResourceUtility.getLocalizedString("CAN.ACCEPT.PROXY"));
        // Only the value 1 checks the box; 0 or any other number leaves it clear.
        if(m_canProxyFlag == 1)
			m_canProxy.setSelected(true);
        if(m_canAcceptProxyFlag == 1)
			m_canAcceptProxy.setSelected(true);

        // Labels rather than text fields, so these values can't be edited; updatePrincipal reads
        // them back with getText as the first two arguments.
        txt_dmnName = new JLabel(m_dmnName);
        txt_dmnName.setMinimumSize(new Dimension(150, 25));

        txt_prplName = new JLabel(m_prplName);
        txt_prplName.setMinimumSize(new Dimension(150, 25));

        txt_expiryPolicy = new JTextField(25);
        // The document is installed before setText, so the initial interval is inserted through
        // formatDoc the same way typed text is.
        txt_expiryPolicy.setDocument(formatDoc);
        txt_expiryPolicy.setText(Integer.toString(m_expiryInterval));
        txt_expiryPolicy.setMinimumSize(new Dimension(150, 25));

        cbo_prplType = new JComboBox(getPrincipalTypes());
        cbo_prplType.setMinimumSize(new Dimension(150, 25));
        // On this non-editable combo, a type string that matches none of the three localized
        // entries leaves the first entry, the default type, selected.
        cbo_prplType.setSelectedItem(m_prplType);

        m_saveBtn =
               	new JButton(ResourceUtility.getLocalizedString("BTN.SAVE"));
        // Save and Cancel each get their own ButtonListener; the listener decides which button
        // fired by comparing the action command with the localized Cancel label.
        m_saveBtn.addActionListener(new ButtonListener());
 
		m_cancelBtn = 
               	new JButton(ResourceUtility.getLocalizedString("BTN.CANCEL"));
        m_cancelBtn.addActionListener(new ButtonListener());

		helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
		// When this check is true, the help button is disabled and is also left out of the button
		// row below.
		if(GUIManager.isJava3Ver()){
			helpButton.setEnabled(false);
		}
		else {
        		GUIManager.getGUIManagerInstance().getHelpViewer().registerComponent(helpButton, 
								"CHAPTER_Management_Through_GUI15_html_1037449");
		}


        escListener = new EscapeKeyListener();
        enterListener = new EnterKeyListener();

	
        // Key events go to the focused component, so every focusable control gets both the Escape
        // and the Enter listener.
        m_saveBtn.addKeyListener(escListener);
        m_cancelBtn.addKeyListener(escListener);
	helpButton.addKeyListener(escListener);


	// Enter on a focused control is routed to EnterKeyListener.
	m_saveBtn.addKeyListener(enterListener);
    m_cancelBtn.addKeyListener(enterListener);
	helpButton.addKeyListener(enterListener);

        txt_expiryPolicy.addKeyListener(escListener);
	cbo_prplType.addKeyListener(escListener);
	m_canProxy.addKeyListener(escListener);
	m_canAcceptProxy.addKeyListener(escListener);


	cbo_prplType.addKeyListener(enterListener);
	txt_expiryPolicy.addKeyListener(enterListener);
	m_canProxy.addKeyListener(enterListener);
	m_canAcceptProxy.addKeyListener(enterListener);

        lowerPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        lowerPanel.add(m_saveBtn);
        lowerPanel.add(m_cancelBtn);
		if(!GUIManager.isJava3Ver())
			lowerPanel.add(helpButton);
		
        mainPanel.add(lbl_dmnName, "lblDomainName");
        mainPanel.add(txt_dmnName, "DomainName");
        mainPanel.add(lbl_prplName, "lblPrplName");
        mainPanel.add(txt_prplName, "PrplName");
        mainPanel.add(lbl_prplType, "lblPrincipalType");
        // "ConfirmNewPass" is the cell name the spec uses for the third row's value column, so the
        // type combo must keep this constraint unless the spec changes with it.
        mainPanel.add(cbo_prplType, "ConfirmNewPass");
        mainPanel.add(lbl_ExpiryPolicy, "expiryPolicyLabel");
        mainPanel.add(txt_expiryPolicy, "expiryPolicy");

		
		mainPanel.add(m_canProxy, "canProxyCheckBox");
		mainPanel.add(m_canAcceptProxy, "canAcceptProxyCheckBox");

		// Catches Escape when the dialog itself, not one of its controls, has focus.
		this.addKeyListener(escListener);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(lowerPanel, BorderLayout.SOUTH);
        // Fixed size of 420 by 300 pixels, centred over the main frame.
        setSize(new Dimension(420, 300));
        setLocationRelativeTo(GUIManager.getFrameContext());
    }

    /**
     * Returns a vector of principal types.
     */
    private Vector getPrincipalTypes()
    {
        // Order is default, user, service. The selected localized string itself is passed to the
        // command as argument 2.
        Vector v = new Vector();
        v.add(ResourceUtility.getLocalizedString("PRPL.DEFAULT"));
        v.add(ResourceUtility.getLocalizedString("PRPL.USER"));
        v.add(ResourceUtility.getLocalizedString("PRPL.SERVICE"));
        return v;
    }

    /**
     * Returns the upper panel string to be used to set the layout.
     */
    private String getUpperPanelLayout()
    {
        // Five rows of two cells each: a label on the left and its value on the right. The last
        // row puts the two checkboxes side by side.
        StringBuffer buf = new StringBuffer();
        buf.append("<table rows=5 cols=2 vgap=5 hgap=15>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=lblDomainName>");
        buf.append("<td horz=LEFT component=DomainName>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=lblPrplName>");
        buf.append("<td horz=LEFT component=PrplName>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=lblPrincipalType>");
        buf.append("<td horz=LEFT component=ConfirmNewPass>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=expiryPolicyLabel>");
        buf.append("<td horz=LEFT component=expiryPolicy>");
		buf.append("<tr>");
        buf.append("<td horz=LEFT component=canProxyCheckBox>");
        buf.append("<td horz=LEFT component=canAcceptProxyCheckBox>");
		buf.append("</table>");
        return buf.toString();
    }

    /**
     * Returns the layout string.
     */
    private String getLayoutString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<table rows=3 cols=3 vgap=5 hgap=15>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=cboBrokerLabel>");
        buf.append("<td horz=LEFT component=cboBroker>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=dmnNameLabel>");
        buf.append("<td horz=LEFT component=dmnName>");
        buf.append("<tr>");
        buf.append("<td horz=LEFT component=expiryPolicyLabel>");
        buf.append("<td horz=LEFT component=expiryPolicy>");
        buf.append("</table>");
        return buf.toString();
    }

    /**
     * Updates the principal with the values obtained from the user.
     */
    private void updatePrincipal()
    {
	// Empty text shows a message and returns, leaving the dialog open so the user can enter a
	// value.
	if(txt_expiryPolicy.getText().length() == 0)
	{
		JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
				ResourceUtility.getLocalizedString("EXPIRY.INTERVAL.ERROR"));
		return;
	}	
		// Argument positions: 0 domain, 1 principal name, 2 type string, 3 expiry as Integer, 4
		// can-proxy flag, 5 can-accept-proxy flag.
		ArrayList argList = new ArrayList();
		argList.add(0,txt_dmnName.getText());
		argList.add(1,txt_prplName.getText());
		argList.add(2,
				(String)cbo_prplType.getSelectedItem());
		// new Integer parses the text as a decimal int; text that doesn't parse throws
		// NumberFormatException here, before the command runs.
		argList.add(3,new Integer(txt_expiryPolicy.getText()));

        // Uses the same encoding as the constructor flags: 1 when checked, 0 otherwise.
        int flag = 0;
        if(m_canProxy.isSelected())
                flag = 1;
        argList.add(4, new Integer(flag));

        flag = 0;
        if(m_canAcceptProxy.isSelected())
                flag = 1;
        argList.add(5, new Integer(flag));		

		CommandFactory.getCommandFactory();
		// the update-principal command processor
		CommandFactory.getCommandProcessor(CommandFactory.CMD_SET_PRPL_ATTRIBS).execute(argList);

        // Reached only after execute returns, so the dialog closes once the command has been
        // handed its arguments.
        this.dispose();
    }

    /** Class which closes the dialog on the escape key. */
    private class EscapeKeyListener implements KeyListener
    {
        public void keyPressed(KeyEvent ev){}
        public void keyReleased(KeyEvent ev)
        {
             // VK_ESCAPE has the same value as the Escape character, so comparing the key char
             // works. Release and typed events both close the dialog.
             if(ev.getKeyChar() == KeyEvent.VK_ESCAPE)
                 dispose();
        }
        public void keyTyped(KeyEvent ev)
        {
            if(ev.getKeyChar() == KeyEvent.VK_ESCAPE)
                dispose();
        }
    }

	/** class to handle enter key events */
	private class EnterKeyListener implements KeyListener {
		/**
		 * Only keyPressed acts. For example, Enter on the Cancel or Help button disposes the
		 * dialog without saving.
		 */
		public void keyPressed (KeyEvent ev){
		if(ev.getKeyChar() == KeyEvent.VK_ENTER )
		{
                	// Save is told apart from the other buttons by comparing the localized label,
                	// so both sides must use the same resource key; Enter on a field saves too.
                	if(!(ev.getSource() instanceof JButton) || ((JButton)ev.getSource()).getText().equals(ResourceUtility.getLocalizedString("BTN.SAVE"))){
                        	updatePrincipal();
			}	
                	else {
                       		dispose();
			}		
		
		}
		
		}
                public void keyReleased(KeyEvent ev)
                {

                }
                public void keyTyped(KeyEvent ev)
                {
                        if(ev.getKeyChar() == KeyEvent.VK_ENTER)
				;
                }

	}
    /** Private class which handle the button events. */
    private class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent ev)
        {
            // A button's action command defaults to its text, so only the Cancel label closes the
            // dialog; any other source, here Save, runs updatePrincipal.
            if(ev.getActionCommand().equals(ResourceUtility.getLocalizedString("BTN.CANCEL")))
                dispose();
            else
                updatePrincipal();
        }
    }

    /**
     * Each dialog gets its own document instance, created before init installs it in the expiry
     * field.
     */
    private NumberFilterDocument formatDoc = new NumberFilterDocument();

    private String m_dmnName;
    private String m_prplName;
    private String m_prplType;
    private JLabel lbl_dmnName;
    private JLabel lbl_prplName;
    private JLabel lbl_prplPasswd;
    private JLabel lbl_prplType;
    private JLabel lbl_ExpiryPolicy;
    private JLabel txt_dmnName;
    private JLabel txt_prplName;
    private JComboBox cbo_prplType;
    private JTextField txt_expiryPolicy;
    private JButton m_saveBtn;
    private JButton m_cancelBtn;

    private JCheckBox m_canProxy;
    private JCheckBox m_canAcceptProxy;
    /**
     * Defaults that the constructor replaces before init reads them.
     */
    private int m_expiryInterval = 0;
    private int m_canAcceptProxyFlag = 0;
    private int m_canProxyFlag = 0;
	private JButton helpButton;
	IVxHelp helpviewer;
	EscapeKeyListener escListener;
	EnterKeyListener enterListener;
}
