/*
 * Modal dialog that shows a domain name and an editable expiry interval, and runs the
 * update-private-domain command with those two values. The constructor stores the initial values,
 * and init builds, sizes and shows the dialog, blocking until it is disposed. The Update button,
 * or Enter on the expiry field or the Update button, leads to updateDomain. updateDomain checks
 * that the field is non-empty, executes the command and closes. Close, Escape, and Enter on Close
 * or Help close the dialog without updating.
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
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;

public class UpdateDomainDialog extends JDialog { 

    private JLabel lblBrokerName;
    private JLabel lblDomainName;
    private JLabel lblExpiryPolicy;
    private JComboBox cboBrokerType;
    private JTextField expiryPolicy;
    private JLabel domainName;
    private JButton m_updateButton;
    private JButton m_closeButton;
    private String m_dmnName;
    private String m_expInterval;
    private JButton helpButton;
    IVxHelp helpviewer;
    EscapeKeyListener escListener;
    EnterKeyListener      enterListener;
    
    /**
     * dmn is displayed read-only in a label, and interval seeds the expiry text field.
     */
    public UpdateDomainDialog( String dmn, String interval ) {
        super(GUIManager.getFrameContext(), true);
        m_dmnName = dmn;
        m_expInterval = interval;
        init();
    }

    private void init() {        
        this.setTitle( ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE")); 

        // One listener serves both Update and Close, and tells them apart by their labels.
        ButtonListener buttonListener = new ButtonListener();
        Vector brokerList = new Vector();
        brokerList.add( ResourceUtility.getLocalizedString("ROOT.BROKER") );
        brokerList.add( ResourceUtility.getLocalizedString("AUTHENTICATION.BROKER"));
        m_updateButton = new JButton(ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE"));
        m_updateButton.addActionListener( buttonListener );
        m_closeButton = new JButton(ResourceUtility.getLocalizedString("BTN.CLOSE"));
        m_closeButton.addActionListener( buttonListener ); 
        helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
        // On the isJava3Ver path the help button is disabled and, further down, left off the
        // panel. Otherwise it is registered with the help viewer under a topic id.
        if(GUIManager.isJava3Ver())
	     helpButton.setEnabled(false);
 	else
        	GUIManager.getGUIManagerInstance().getHelpViewer().registerComponent( helpButton, "CHAPTER_Management_Through_GUI15_html_1037449" );
      	// Both listeners go on every button and on the expiry field, so Escape and Enter work
      	// wherever the focus is.
      	escListener = new EscapeKeyListener();
	enterListener = new EnterKeyListener();

	m_updateButton.addKeyListener(escListener);
	m_closeButton.addKeyListener(escListener);
	helpButton.addKeyListener(escListener);
	m_updateButton.addKeyListener(enterListener);
	m_closeButton.addKeyListener(enterListener);
	helpButton.addKeyListener(enterListener);

        this.lblBrokerName = new JLabel( ResourceUtility.getLocalizedString("BROKER.NAME"));
        this.lblDomainName = new JLabel( ResourceUtility.getLocalizedString("DMN.NAME"));
        this.lblExpiryPolicy = new JLabel( ResourceUtility.getLocalizedString("EXPIRY.INTERVAL"));
        this.domainName = new JLabel( m_dmnName );
        this.domainName.setMinimumSize( new Dimension(150,25));
        this.expiryPolicy = new JTextField( 20 );
	// The document is set before setText, so the initial interval also passes through
	// NumberFilterDocument.
	expiryPolicy.setDocument(new NumberFilterDocument());
        this.expiryPolicy.setText( m_expInterval );
        this.expiryPolicy.setMinimumSize( new Dimension( 150, 25 ));
        JPanel buttonpanel = new JPanel();
        buttonpanel.setLayout( new FlowLayout(FlowLayout.RIGHT));
        buttonpanel.add( m_updateButton );
        buttonpanel.add( m_closeButton);
	if(!GUIManager.isJava3Ver())
		buttonpanel.add( helpButton);

	expiryPolicy.addKeyListener(escListener);
	expiryPolicy.addKeyListener(enterListener);

        JPanel brokerPanel = new JPanel();
       brokerPanel.add(lblBrokerName); 
        JPanel domainNamePanel = new JPanel();
       domainNamePanel.add( lblDomainName );
       domainNamePanel.add( domainName );
       JPanel dialogPanel = new JPanel();
       // The constraint names passed to add below are the component= names in getLayoutString, so
       // both places must change together.
       dialogPanel.setLayout( new TableLayout( getLayoutString() ));
       dialogPanel.add( lblDomainName, "dmnNameLabel" );
       dialogPanel.add( domainName, "dmnName" );
       dialogPanel.add( lblExpiryPolicy, "expiryPolicyLabel" );
       dialogPanel.add( expiryPolicy, "expiryPolicy" );
       dialogPanel.setBorder( BorderFactory.createEmptyBorder(10,40,30,10));

	// The dialog itself gets only the Escape listener.
	this.addKeyListener(escListener);

       this.getContentPane().setLayout( new BorderLayout());
       this.getContentPane().add( dialogPanel, BorderLayout.CENTER );
       this.getContentPane().add( buttonpanel,BorderLayout.SOUTH );
    
       // The size is fixed before showing. Being modal, setVisible blocks init, and so the
       // constructor, until dispose.
       this.setSize( 320, 200 );
       this.setLocationRelativeTo( GUIManager.getFrameContext());   
       this.setVisible( true );
    }

    /**
     * Builds the TableLayout spec: a table of 2 rows and 3 columns with 5 px vertical and 15 px
     * horizontal gaps, and two left-aligned cells per row. With these values it begins "<table
     * rows=2 cols=3 vgap=5 hgap=15><tr><td horz=LEFT component=dmnNameLabel>".
     */
    private String getLayoutString() {
        //Grid basis
        int rows = 2, columns =3, vgap = 5, hgap = 15;

        StringBuffer s = new StringBuffer();
    
        //Specify table
        s.append("<table rows=" + rows +
                  " cols=" + columns +
                  " vgap=" + vgap +
                  " hgap=" + hgap + ">");

        //Row 1
        s.append("<tr>");
        s.append("<td horz=LEFT component=dmnNameLabel>");
        s.append("<td horz=LEFT component=dmnName>");
        //Row 2
        s.append("<tr>");
        s.append("<td horz=LEFT component=expiryPolicyLabel>");
        s.append("<td horz=LEFT component=expiryPolicy>");

        s.append("</table>");

    return s.toString();
}

	private class EscapeKeyListener implements KeyListener{
		public void keyPressed(KeyEvent e)
		{
		}

		/**
		 * Compares the key character with the Escape key code, which is the same value as the
		 * Escape character.
		 */
		public void keyReleased(KeyEvent e)
		{
			// Both the release and the typed event can dispose, and a second dispose does nothing
			// further.
			if(e.getKeyChar()==KeyEvent.VK_ESCAPE)
				UpdateDomainDialog.this.dispose();
		}

		public void keyTyped(KeyEvent e)
		{
			if(e.getKeyChar()==KeyEvent.VK_ESCAPE)
				UpdateDomainDialog.this.dispose();
		}
	}

	private class EnterKeyListener implements KeyListener{
		public void keyPressed(KeyEvent e)
		{
			// This listener is also on the expiry field.
			if(e.getKeyChar()==KeyEvent.VK_ENTER)
			{
				// Enter on the expiry field or the update button runs the update; Enter on Close or
				// Help only closes the dialog.
				if( !(e.getSource() instanceof JButton) || ((JButton)e.getSource()).getText().equals(ResourceUtility.getLocalizedString( "UPDATE.DMN.TITLE")))
					UpdateDomainDialog.this.updateDomain();
				else
					UpdateDomainDialog.this.dispose();
			}
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyTyped(KeyEvent e)
		{
			if(e.getKeyChar()==KeyEvent.VK_ENTER)
			{

			}
		}
	}

    /**
     * Registered only on the Update and Close buttons, so any command other than the Close label
     * comes from Update.
     */
    private class ButtonListener implements ActionListener {
        ButtonListener() {
        }

        public void actionPerformed( ActionEvent e ) {
            if ( (e.getActionCommand()).equals(ResourceUtility.getLocalizedString("BTN.CLOSE")) ) {
                UpdateDomainDialog.this.dispose();
            } else {
                updateDomain();
            }
          
        }
    }

    /**
     * An empty field shows an error and leaves the dialog open for correction; only non-empty text
     * reaches the command.
     */
    private void updateDomain() {
        if( expiryPolicy.getText().length()== 0 ) { 
            JOptionPane.showMessageDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("EXPIRY.INTERVAL.ERROR"));
            return;
        }
        // The arguments are positional: index 0 is the domain name from the label, and index 1 is
        // the expiry text as entered, not parsed into a number here.
        ArrayList argList = new ArrayList();
        argList.add( 0, domainName.getText());
        argList.add( 1, expiryPolicy.getText());
        CommandFactory commandFactory = CommandFactory.getCommandFactory();
        // The command is looked up in the command factory; the dialog closes right after execute
        // returns.
        commandFactory.getCommandProcessor( CommandFactory.CMD_UPDATE_PRIVATE_DOMAIN ).execute( argList ); 
        this.dispose();
    }

}
