/*
 * Shows a modal form for adding a domain-to-broker mapping, with a broker name field, a domain
 * name field, a domain type choice and a global checkbox. The constructor delegates to init, which
 * builds, lays out and shows the dialog. Because the dialog is modal, init does not return until
 * the dialog is disposed. The Add button, Enter in any input, or Enter on the Add button calls
 * addMapping, which closes the dialog and then sends five positional values to the
 * add-domain-broker command processor. Close, Enter on another button, or Escape only dispose.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Modal dialog that collects a broker name, domain name, domain type and a global flag, then
 * passes them to the add-domain-broker command processor.
 */
public class DBMappingAddBrokerDialog extends JDialog {
    private JLabel lblBrokerName;
    private JLabel lblDomainName;
    private JLabel lblDomainType;

    private JComboBox  cboBrokerName;
    private JComboBox  cboDomainType;

    private JTextField txtBrokerName;

    private JTextField domainName;
    /**
     * The checkbox state becomes the Boolean global flag at position 4 of the command parameters.
     */
    private JCheckBox  chk_registryType;

    private JButton m_addButton;
    private JButton m_closeButton;
    private JButton helpButton;

    IVxHelp  helpviewer;
    EscapeKeyListener escListener;
    EnterKeyListener enterListener;

    public DBMappingAddBrokerDialog () {
        super(GUIManager.getFrameContext(), true);

        init();
    }

    private void init() {
        // The combo shows these six localized type names in this order. addMapping passes on the
        // selected display string itself, not an index or code.
        Vector types = new Vector();

        types.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.NT"));
        types.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.UNIXPWD"));
        types.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.NIS"));
        types.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.NISPLUS"));
        types.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.PRIVATE"));
        types.add(ResourceUtility.getLocalizedString("DOMAIN.TYPE.LDAP"));
        
        setTitle(ResourceUtility.getLocalizedString("ADD.DMN.BROKER"));

        ButtonListener bl = new ButtonListener();

        DomainBrokerMap.getDomainBrokerMap().getAllBrokers();

        escListener = new EscapeKeyListener();
        enterListener = new EnterKeyListener();

        m_addButton = new JButton(ResourceUtility.getLocalizedString("BTN.ADD"));
        m_addButton.addActionListener(bl);
        m_closeButton =  new JButton(ResourceUtility.getLocalizedString("BTN.CLOSE"));
        m_closeButton.addActionListener(bl);
        helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
		
        // On the Java-3 path the help button is disabled and kept out of the button panel.
        // Otherwise it is registered with the help viewer under a fixed topic id.
        if(GUIManager.isJava3Ver() ) {
            helpButton.setEnabled(false);
        } else {
            GUIManager.getGUIManagerInstance().getHelpViewer()
                    .registerComponent(helpButton, "CHAPTER_Management_Through_GUI15_html_1037449");
        }

        m_addButton.addKeyListener(escListener);
        m_closeButton.addKeyListener(escListener);
        helpButton.addKeyListener(escListener);
	
        m_addButton.addKeyListener(enterListener);
        m_closeButton.addKeyListener(enterListener);
        helpButton.addKeyListener(enterListener);

        lblBrokerName = new JLabel(ResourceUtility.getLocalizedString("BROKER.NAME"));
        lblDomainName = new JLabel(ResourceUtility.getLocalizedString("DMN.NAME"));
        lblDomainType = new JLabel(ResourceUtility.getLocalizedString("DMN.TYPE"));
        chk_registryType = new JCheckBox(ResourceUtility.getLocalizedString("ADD.GLOBAL"));
        
        txtBrokerName = new JTextField();
        cboDomainType = new JComboBox(types);

        domainName = new JTextField(20);
	domainName.setMinimumSize(new Dimension(150, 25));

        JPanel main = new JPanel();
	    main.setBorder(BorderFactory.createEmptyBorder(10,40,30,10));
        // The names given to add below must match the component= names in the layout string for
        // each control to be placed.
        main.setLayout(new TableLayout(getLayoutString()));

        // name label
        main.add(lblBrokerName, "cboBrokerLabel");
        // The broker name is a free text field, registered under the constraint name cboBroker.
        main.add(txtBrokerName, "cboBroker");

        main.add(lblDomainName, "dmnNameLabel");
        main.add(domainName, "dmnName");

        main.add(lblDomainType, "dmnTypeLabel");
        main.add(cboDomainType, "dmnType");

        // The checkbox takes a row of its own, spanning both columns per the layout string.
        main.add(chk_registryType, "chkRegistry");


        // Buttons
        JPanel pnlButton = new JPanel();
        pnlButton.setLayout(new FlowLayout(FlowLayout.RIGHT));
        pnlButton.add(m_addButton);
        pnlButton.add(m_closeButton);
        if(!GUIManager.isJava3Ver() ) {
            pnlButton.add(helpButton);
        }
        txtBrokerName.addKeyListener(escListener);
        domainName.addKeyListener(escListener);
        chk_registryType.addKeyListener(escListener);
        cboDomainType.addKeyListener(escListener);

        txtBrokerName.addKeyListener(enterListener);
        // Enter is hooked on every input, including the combo box and checkbox, so Enter there
        // adds the mapping just as the Add button does.
        cboDomainType.addKeyListener(enterListener);
        domainName.addKeyListener(enterListener);
        chk_registryType.addKeyListener(enterListener);

        this.addKeyListener(escListener);

        // Setup the panel
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(main, BorderLayout.CENTER);
        getContentPane().add(pnlButton, BorderLayout.SOUTH);
        this.setSize(320,210);

        //Center the Panel
        this.setLocationRelativeTo(GUIManager.getFrameContext());
        // Showing the modal dialog blocks until it is disposed, so all listeners must be attached
        // before this line.
        setVisible(true);
    }

    private String getLayoutString() {
        StringBuffer sb = new StringBuffer();

        // Describes a five-row, two-column table. Each component= value names a constraint string
        // passed to add in init, and the last row spans both columns for the checkbox.
        sb.append("<table rows=5 cols=2 vgap=15 hgap=5>");

        sb.append("<tr>");
        sb.append("<td horz=LEFT component=cboBrokerLabel>");
        sb.append("<td horz=LEFT component=cboBroker>");

        sb.append("<tr>");
        sb.append("<td horz=LEFT component=cboPortLabel>");
        sb.append("<td horz=LEFT component=cboPort>");

        sb.append("<tr>");
        sb.append("<td horz=LEFT component=dmnNameLabel>");
        sb.append("<td horz=LEFT component=dmnName>");

        sb.append("<tr>");
        sb.append("<td horz=LEFT component=dmnTypeLabel>");
        sb.append("<td horz=LEFT component=dmnType>");

        sb.append("<tr>");
        sb.append("<td horz=LEFT colspan=2 component=chkRegistry>");

        sb.append("</table>");

        return sb.toString();
    }

    //	keyboard listeners
	private class EscapeKeyListener implements KeyListener{
	    public void keyPressed(KeyEvent ke){
	    }
	    public void keyReleased(KeyEvent ke){
		char keypress=ke.getKeyChar();
		// Compares the key character with the VK_ESCAPE code, which equals the Escape character.
		// The release and typed events both test it.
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
	 * On Enter, a field adds the mapping, as does the button whose text is the Add button's; any
	 * other button closes the dialog.
	 */
	private class EnterKeyListener implements KeyListener{
	    public void keyPressed(KeyEvent ke){
		char keypress=ke.getKeyChar();
		if(keypress==KeyEvent.VK_ENTER){
		    // A non-button source always adds. A button adds only when its text equals the
		    // localized Add label, so Enter on Close or Help disposes instead.
		    if(!(ke.getSource() instanceof JButton) || ((JButton)ke.getSource()).getText().equals(ResourceUtility.getLocalizedString("BTN.ADD")))
			addMapping();
		    else
			dispose();
		}
	    } 
	    public void keyReleased(KeyEvent ke){
	    }
	    public void keyTyped(KeyEvent ke){
		char keypress=ke.getKeyChar();
		// The empty statement leaves Enter's typed event with no effect; the action fires only
		// from keyPressed.
		if(keypress==KeyEvent.VK_ENTER){;}
	    } 
	}

    /**
    ** ActionListener
    */
    private class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
	    String action = ae.getActionCommand();

            // The match against the localized Close text is case-sensitive. The only other button
            // wired to this listener is Add, which runs addMapping.
            if (action.equals(ResourceUtility.getLocalizedString("BTN.CLOSE"))) {
                dispose();
            } else {
                addMapping();
            }
        }
    }

    private void addMapping() {
        // The dialog is disposed before the parameters are read. Swing components keep their text
        // and selection after dispose, so the reads below still see what the user entered.
        dispose();

        ArrayList params = new ArrayList();
        // Parameter positions are fixed. 0 is the broker name, 1 the port, 2 the domain name, 3 the
        // localized domain type, and 4 the global flag as a Boolean. The text values are passed
        // unvalidated and may be empty.
        params.add(0, txtBrokerName.getText());	// get broker text
        params.add(1, Integer.toString(2821));	// no port field: the broker's default port
        params.add(2, domainName.getText());	// get domain name
        params.add(3, (String)cboDomainType.getSelectedItem());	// get domain type
        params.add(4, new Boolean(chk_registryType.isSelected()));

        // get the processor and run
        CommandFactory cf = CommandFactory.getCommandFactory();
        // The factory maps the add-domain-broker command constant to its processor, which receives
        // the five-entry list.
        cf.getCommandProcessor(CommandFactory.CMD_ADD_DOMAIN_BROKER).execute(params);
    }
}
