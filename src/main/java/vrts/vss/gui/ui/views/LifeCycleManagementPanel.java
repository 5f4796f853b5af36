/*
 * Builds a Swing panel with three collapsible sections on an ExpandablePanel: a form to request a
 * credential, a form to delete credentials, and a button to delete expired credentials. Each
 * button listener reads the form fields into an ArrayList in a fixed positional order and passes
 * it to a command processor obtained from CommandFactory by command constant. Broker name and port
 * for the request come from text fields through getBrokerName and getBrokerPort, which fall back
 * to "localhost" and 2821. The parent CredManagerPanel must be set before the sections are built,
 * because building registers combo boxes with it by id.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.dialog.BrokerSelectionDialog;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;

// panel for manual credential requests and for deleting credentials
public class LifeCycleManagementPanel extends JPanel {
	
	private ExpandablePanel	expPanel;
	private String              m_dmnName;
	private String		    m_prplName;
	private JButton             m_submitBtn;
	private JButton             m_resetBtn;
	private JButton             m_advanced;
	/**
	 * Owning panel; its setComponentId is called while the request and delete sections are built,
	 * so it must not be null when init runs.
	 */
	private CredManagerPanel    m_parent;
	private BrokerSelectionListener     brokerChangeListener;
	/**
	 * Cached broker name; getBrokerName overwrites it from txt_brokerName on every call, so a
	 * value given to setBrokerName survives only while that field does not exist.
	 */
	private String m_brokerName = null;
	/**
	 * Fallback port; getBrokerPort returns it when the port field is empty or absent, and
	 * otherwise overwrites it with the parsed field value.
	 */
	private int m_port = 2821; 
	
	//ui thingies
	private JCheckBox           chk_deleteOnExitD;
	private JButton             btn_deleteOnExitD;
	private JComboBox	    cbo_brokerList;
	private JComboBox	    cbo_brokerListD;
	private JLabel              lbl_brokerList;
	private JLabel              lbl_dmnName;
	private JLabel              lbl_userName;
	private JLabel              lbl_userPasswd;
	private JLabel              lbl_domainType;
	private JLabel              lbl_brokerListD;
	private JLabel              lbl_dmnNameD;
	private JLabel              lbl_userNameD;
	private JLabel              lbl_domainTypeD;
	private JLabel		    lblBrokerPort;
	private JTextField	    txt_dmnName;
	private JTextField          txt_userName;
	private JTextField          txt_dmnNameD;
	private JTextField          txt_userNameD;
	private JTextField	    txtBrokerPort;
	private JTextField          txtBrokerName;
	private JComboBox	    cbo_domainType;
	private JComboBox	    cbo_domainTypeD;
	private JPasswordField      pwd_Passwd;
	private JRadioButton	    rdo_allBrokers;
	private JRadioButton	    rdo_brokerName;
	JTextField	    txt_brokerName;	
	JTextField	    txt_brokerPort;

	public LifeCycleManagementPanel( CredManagerPanel parent) 
	{
		super();
		// The parent is stored before init, since the section builders called from init use it.
		this.m_parent = parent;
		setLayout( new FlowLayout( FlowLayout.LEFT ));
		init();
	}

	private void   init()
	{
		expPanel = new ExpandablePanel( 0 );
		// Created before getDestroyCredentialsPanel runs, because that method registers this
		// listener on both broker radio buttons.
		brokerChangeListener = new BrokerSelectionListener();
		JLabel requestCaption = new JLabel(ResourceUtility.getLocalizedString("CERT.REQUEST"));
		JLabel deleteCaption = new JLabel(ResourceUtility.getLocalizedString("CERT.DELETE"));
		JLabel expiredCaption = new JLabel(ResourceUtility.getLocalizedString("CERT.DELETEEXPIRED"));
		JPanel requestPanel = new JPanel();
		requestPanel.setBorder(BorderFactory.createEmptyBorder( 10, 30, 10, 10));
		// With one row and one child, GridLayout computes cols = (1 + 1 - 1) / 1 = 1, so the
		// single section fills the full width and the 30 pixel gap has no effect.
		requestPanel.setLayout(new GridLayout(1, 2,30,0));
		requestPanel.add( getManualRequestPanel());

		expPanel.addPanel(requestCaption, requestPanel);

		JPanel deletePanel = new JPanel();
		deletePanel.setBorder(BorderFactory.createEmptyBorder( 10, 30, 10, 10));
		deletePanel.setLayout(new GridLayout(1, 2,30,0));
		deletePanel.add( getDestroyCredentialsPanel());
		expPanel.addPanel(deleteCaption, deletePanel);  

		// The expired-credentials section is added directly, without the bordered grid wrapper
		// used by the other two sections.
		expPanel.addPanel(expiredCaption, getDestroyExpiredCredentialsPanel());  
		expPanel.arrangePanels();
		add(expPanel);
	}

	/**
	 * no checks are made yet; every input is accepted
	 */
	private boolean validateArguments()
	{	
		return true;
	}    

	/**
	 * return panel for deleting credentials
	 */
        private JPanel getDestroyCredentialsPanel()
	{

		JPanel addPanel = new JPanel();
		JPanel brokerPanel = new JPanel();

		brokerPanel.setBorder(BorderFactory.createTitledBorder(ResourceUtility.getLocalizedString("ISSUED.BY")));
		// The string constraints passed to brokerPanel.add below must match the component names in
		// getBrokerPanelLayout, for example "chkAllBrokers" and "cboBrokerList".
		brokerPanel.setLayout(new TableLayout(this.getBrokerPanelLayout()));

		ButtonGroup BrokerSelectionRButtonGrp = new ButtonGroup(); 

		lblBrokerPort = new JLabel("Broker Port");
		txtBrokerPort = new JTextField( 10);

		rdo_allBrokers = new JRadioButton( ResourceUtility.getLocalizedString("BROKER.ALL"));
		// The name option starts selected, so the broker name and port fields begin enabled; the
		// ButtonGroup keeps the two options mutually exclusive.
		rdo_brokerName = new JRadioButton( ResourceUtility.getLocalizedString("BROKER.NAME"), true);
		rdo_allBrokers.addChangeListener(brokerChangeListener);
		rdo_brokerName.addChangeListener(brokerChangeListener);

		BrokerSelectionRButtonGrp.add(rdo_allBrokers);
		BrokerSelectionRButtonGrp.add(rdo_brokerName);
		cbo_brokerListD = new JComboBox();        

		txtBrokerName = new JTextField();
		NumberFilterDocument bPortText = new NumberFilterDocument();
		// This replaces the JTextField created above, so the field labelled by lblBrokerPort
		// is never added. Only this numeric-filtered field, preset to "2821", is placed on the
		// panel.
		txtBrokerPort = new JTextField(bPortText,"2821",4);


		txtBrokerName.setPreferredSize(new Dimension(80, 20));
		txtBrokerPort.setPreferredSize(new Dimension( 50, 20 ) );

		m_parent.setComponentId( "CREDENTIAL_MANAGER_BROKER_INFO_D", cbo_brokerListD );
		cbo_brokerListD.addItem( new String( "Dummy Item Name " ) );
		cbo_brokerListD.setPreferredSize( new Dimension( 150, 20 ) );
        
		// The empty JPanel fills the two-column span next to the all-brokers option, so both rows
		// of the 2 by 3 table have all their cells filled.
		brokerPanel.add( rdo_allBrokers, "chkAllBrokers");
		brokerPanel.add( new JPanel(), "dummyAllBrokers");
		brokerPanel.add( rdo_brokerName, "chkBrokerName");
		brokerPanel.add( txtBrokerName, "cboBrokerList");
		brokerPanel.add( txtBrokerPort, "cboBrokerPort");

		addPanel.setBorder(BorderFactory.createEmptyBorder( 10, 0, 0, 0));
		JPanel fieldsPanel = new JPanel();

		lbl_brokerListD = new JLabel( ResourceUtility.getLocalizedString( "BROKER.NAME" ));
		Vector  brokers = new Vector(  );
		brokers.add( "localhost");

		cbo_brokerListD.setPreferredSize(new Dimension( 200, 20 ));
		m_parent.setComponentId( "CREDENTIAL_MANAGER_BROKER_INFO", cbo_brokerList );

		lbl_dmnNameD = new JLabel( ResourceUtility.getLocalizedString( "DMN.NAME" ));
		lbl_userNameD = new JLabel( ResourceUtility.getLocalizedString( "CONFIGURE.AUTH.BROKER_NAME" ));
		lbl_domainTypeD = new JLabel( ResourceUtility.getLocalizedString( "DMN.TYPE" ));

		txt_dmnNameD = new JTextField( 20 );
		txt_dmnNameD.setPreferredSize(new Dimension( 150, 20 ));

		txt_userNameD = new JTextField( 20 );
		txt_userNameD.setPreferredSize( new Dimension( 150, 20 ) );

		// Same seven domain types, in the same order, as the request form; the first added item,
		// "nt", is the initial selection.
		cbo_domainTypeD = new JComboBox();
		cbo_domainTypeD.setPreferredSize( new Dimension( 150, 20 ) );
		cbo_domainTypeD.addItem( "nt" );
		cbo_domainTypeD.addItem( "unixpwd" );
		cbo_domainTypeD.addItem( "nis" );
		cbo_domainTypeD.addItem( "nisplus" );
		cbo_domainTypeD.addItem( "vx" );
		cbo_domainTypeD.addItem( "ldap" );
		cbo_domainTypeD.addItem( "gssapi" );
	

		// The button's action command defaults to its label, which DeleteCredentialsListener
		// compares against the same localized string.
		btn_deleteOnExitD  = new JButton( ResourceUtility.getLocalizedString( "BTN.DELETENOW"));

		btn_deleteOnExitD.addActionListener( new DeleteCredentialsListener() );

		fieldsPanel.setLayout(new TableLayout(this.getDestroyCredentialsPanelLayout()));

		fieldsPanel.add( lbl_userNameD, "lblUserName");
		fieldsPanel.add( txt_userNameD, "UserName");

		fieldsPanel.add( lbl_dmnNameD, "lblDomainName");
		fieldsPanel.add( txt_dmnNameD, "DomainName");

		fieldsPanel.add( lbl_domainTypeD, "lblDomainType");
		fieldsPanel.add( cbo_domainTypeD, "DomainType");

		// The broker subpanel goes in the last table row and spans both columns.
		fieldsPanel.add( brokerPanel, "brokerDetailsPanel");

		JPanel btnPanel = new JPanel();
		JPanel innerBtnPanel = new JPanel();

		innerBtnPanel.add(btn_deleteOnExitD);

		btnPanel.setLayout( new FlowLayout( FlowLayout.RIGHT));
		btnPanel.add( innerBtnPanel);

		// BorderLayout places the fields at the top and the right-aligned delete button beneath
		// them.
		addPanel.setLayout( new BorderLayout() );
		addPanel.add( fieldsPanel, "North" );
		addPanel.add( btnPanel , "South" );

		return addPanel;
	}
	/**
	 * return panel for destroying expired credentials
	 */
	private JPanel getDestroyExpiredCredentialsPanel()
	{
		JPanel addPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JButton btn_deleteOnExit  = new JButton( ResourceUtility.getLocalizedString( "BTN.DELETENOW"));
		JLabel textLbl = new JLabel();

		JPanel textPanel = new JPanel();

		textLbl.setText( ResourceUtility.getLocalizedString( "EXPIRED.CRED.TEXT") );

		buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT));
		// The button is created locally and never stored, so this listener is its only hook.
		btn_deleteOnExit.addActionListener( new DeleteExpiredCredentialsListener() );
		buttonPanel.add( btn_deleteOnExit);

		addPanel.setLayout( new BorderLayout() );
		textPanel.add( textLbl );

		addPanel.add( textPanel, "North" );
		addPanel.add( buttonPanel, "South" );
		addPanel.setBorder(BorderFactory.createEmptyBorder( 10, 10, 0, 0));

		return addPanel;
	}    
	/**
	 * return panel containing manual credentials
	 */
	private JPanel getManualRequestPanel()
	{
		JPanel addPanel = new JPanel();
		addPanel.setBorder(BorderFactory.createEmptyBorder( 10, 0, 0, 0));
		JPanel fieldsPanel = new JPanel();

		lbl_brokerList = new JLabel( ResourceUtility.getLocalizedString( "BROKER.NAME" ));
		Vector  brokers = new Vector(  );
		brokers.add( "localhost");

		// The combo starts with the single entry "localhost" from the Vector.
		cbo_brokerList = new JComboBox( brokers );
		cbo_brokerList.setPreferredSize( new Dimension( 200, 20 ));
		m_parent.setComponentId( "CREDENTIAL_MANAGER_BROKER_INFO", cbo_brokerList );

		lbl_dmnName = new JLabel( ResourceUtility.getLocalizedString( "DMN.NAME" ));
		lbl_userName = new JLabel( ResourceUtility.getLocalizedString( "CONFIGURE.AUTH.BROKER_NAME" ));
		lbl_userPasswd = new JLabel( ResourceUtility.getLocalizedString( "PRPL.PASSWD" ));
		lbl_domainType = new JLabel( ResourceUtility.getLocalizedString( "DMN.TYPE" ));

		txt_dmnName = new JTextField( 20 );
		txt_dmnName.setPreferredSize(new Dimension( 150, 20 ));

		txt_userName = new JTextField( 20 );
		txt_userName.setPreferredSize(new Dimension( 150, 20 ));

		pwd_Passwd = new JPasswordField( 20 );
		pwd_Passwd.setPreferredSize( new Dimension( 150, 20 ) );

		// The first added item, "nt", is selected initially; the listener below reacts only to
		// later selection changes.
		cbo_domainType = new JComboBox();
		cbo_domainType.setPreferredSize( new Dimension( 150, 20 ) );
		cbo_domainType.addItem( "nt" );
		cbo_domainType.addItem( "unixpwd" );
		cbo_domainType.addItem( "nis" );
		cbo_domainType.addItem( "nisplus" );
		cbo_domainType.addItem( "vx" );
		cbo_domainType.addItem( "ldap" );
		cbo_domainType.addItem( "gssapi" );
		// Choosing "gssapi" clears and disables the password and domain name fields; choosing any
		// other type re-enables them but does not restore earlier text.
		cbo_domainType.addItemListener( 
			   new ItemListener() {
				   public void itemStateChanged(ItemEvent e) {
					   // Swing fires both DESELECTED and SELECTED events on a change; filtering on
					   // SELECTED handles each switch once, using the newly chosen item.
					   if (e.getStateChange() == ItemEvent.SELECTED) {
						   String selectedItem = (String) e.getItem();
						   if (
								selectedItem.equalsIgnoreCase("gssapi")){
							 // After setText(null) the fields are empty, so getAuthArrayList then
							 // sends an empty password and an empty domain name for gssapi.
							 pwd_Passwd.setText(null);
							 txt_dmnName.setText(null);
							 pwd_Passwd.setEnabled(false);
							 txt_dmnName.setEnabled(false);
						    } else {
							 pwd_Passwd.setEnabled(true);
							 txt_dmnName.setEnabled(true);
						    }
					     }
				   }
			   }
		       );
		m_submitBtn = new JButton( ResourceUtility.getLocalizedString( "BTN.SUBMIT"));
		m_advanced = new JButton( ResourceUtility.getLocalizedString( "BTN.ADVANCED"));
	
	
		// Only the submit button gets this listener, and its default action command is its
		// localized label.
		m_submitBtn.addActionListener( new ManualPanelButtonListener() );
		
		JPanel innerPanel = new JPanel();
		innerPanel.setLayout( new FlowLayout( FlowLayout.TRAILING));
		innerPanel.add( m_submitBtn );
		
		// The constraint names given to fieldsPanel.add here and below must match the component
		// names in getManualPanelLayout.
		fieldsPanel.setLayout(new TableLayout(this.getManualPanelLayout()));

		fieldsPanel.add( lbl_userName, "lblUserName");
		fieldsPanel.add( txt_userName, "UserName");

		fieldsPanel.add( lbl_userPasswd, "lblPassword");
		fieldsPanel.add( pwd_Passwd, "Password");

		fieldsPanel.add( lbl_dmnName, "lblDomainName");
		fieldsPanel.add( txt_dmnName, "DomainName");

		fieldsPanel.add( lbl_domainType, "lblDomainType");
		fieldsPanel.add( cbo_domainType, "DomainType");
	
		JLabel lblBrokerName = new JLabel(ResourceUtility.getLocalizedString("BROKER.NAME"));
		JLabel lblBrokerPort = new JLabel(ResourceUtility.getLocalizedString("PORT.NUMBER"));
	
		// txt_brokerName is still null at this point, so getBrokerName sets m_brokerName to null
		// and returns "localhost", which becomes the field's initial text.
		String defaultBrokerName = getBrokerName();

		if(defaultBrokerName == null)
			defaultBrokerName = "localhost";

		txt_brokerName = new JTextField(20);
		txt_brokerName.setMinimumSize(new Dimension(150,20));
		txt_brokerName.setText(defaultBrokerName);

		txt_brokerPort = new JTextField(20);
		NumberFilterDocument bPortText = new NumberFilterDocument();
		// The document is installed before setText, because replacing a field's document replaces
		// its content; in this order "2821" is inserted through the number filter and kept.
		txt_brokerPort.setDocument(bPortText);
		txt_brokerPort.setText("2821");
		txt_brokerPort.setMinimumSize(new Dimension(150,20));

		fieldsPanel.add( lblBrokerName, "lblBrokerName");
		fieldsPanel.add( txt_brokerName, "BrokerName");
		fieldsPanel.add( lblBrokerPort, "lblBrokerPort");
		fieldsPanel.add( txt_brokerPort, "BrokerPort");
		// Two empty panels fill the seventh row that getManualPanelLayout declares.
		fieldsPanel.add( new JPanel(), "dummy1");
		fieldsPanel.add( new JPanel(), "dummy2");

		addPanel.setLayout( new BorderLayout() );
		addPanel.add( fieldsPanel, "North" );
		addPanel.add( innerPanel, "South" );

		return addPanel;
	}
	/**
	 * Builds the TableLayout description for the delete form: three label and field rows, then a
	 * fourth row in which the broker subpanel spans both columns, matching rows=4 cols=2.
	 */
	private String getDestroyCredentialsPanelLayout()
	{
		StringBuffer panelLayout = new StringBuffer();
        
		panelLayout.append( "<table rows=4 cols=2 vgap=10 hgap=10>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblUserName>" );
		panelLayout.append( "<td horz=LEFT component=UserName>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblDomainName>" );
		panelLayout.append( "<td horz=LEFT component=DomainName>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblDomainType>" );
		panelLayout.append( "<td horz=LEFT component=DomainType>" );

		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT colspan=2 component=brokerDetailsPanel>" );

		panelLayout.append( "</table>" );
		return panelLayout.toString();
	}

	/**
	 * Builds the 2 by 3 layout for the broker subpanel: the all-brokers option plus a two-column
	 * spacer, then the name option, the name field and the port field.
	 */
	private String getBrokerPanelLayout()
	{
		StringBuffer panelLayout = new StringBuffer();
        
		panelLayout.append( "<table rows=2 cols=3 vgap=15 hgap=10>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=chkAllBrokers>" );
		panelLayout.append( "<td horz=LEFT colspan = 2 component=dummyAllBrokers>" );

		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=chkBrokerName>" );
		panelLayout.append( "<td horz=LEFT component=cboBrokerList>" );
		panelLayout.append( "<td horz=LEFT component=cboBrokerPort>" );

		panelLayout.append( "</table>" );
		return panelLayout.toString();
	}

	/**
	 * Builds the 7 by 2 layout for the request form; each row pairs a label with its field, and
	 * the seventh row holds the two spacer panels.
	 */
	private String getManualPanelLayout()
	{
		StringBuffer panelLayout = new StringBuffer();
        
		panelLayout.append( "<table rows=7 cols=2 vgap=10 hgap=10>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblUserName>" );
		panelLayout.append( "<td horz=LEFT component=UserName>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblPassword>" );
		panelLayout.append( "<td horz=LEFT component=Password>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblDomainName>" );
		panelLayout.append( "<td horz=LEFT component=DomainName>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblDomainType>" );
		panelLayout.append( "<td horz=LEFT component=DomainType>" );

		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblBrokerName>" );
		panelLayout.append( "<td horz=LEFT component=BrokerName>" );

		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblBrokerPort>" );
		panelLayout.append( "<td horz=LEFT component=BrokerPort>" );

		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=dummy1>" );
		panelLayout.append( "<td horz=LEFT component=dummy2>" );

		panelLayout.append( "</table>" );
		return panelLayout.toString();
	}
	private String getCenterPanelLayout()
        {
		StringBuffer panelLayout = new StringBuffer();
        
		panelLayout.append( "<table rows=2 cols=4 vgap=15 hgap=25>" );
	
		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblUserNameBrokerName>" );
		panelLayout.append( "<td horz=LEFT component=BrokerName>" );

		panelLayout.append( "<tr>" );
		panelLayout.append( "<td horz=LEFT component=lblUserName>" );
		panelLayout.append( "<td horz=LEFT component=UserName>" );

		panelLayout.append( "</table>" );
		return panelLayout.toString();
        }


	private class ManualPanelButtonListener implements ActionListener {
		
		/**
		 * Chooses the action by comparing the event's action command, which is the clicked
		 * button's label, against localized button texts, ignoring case.
		 */
		public void actionPerformed(ActionEvent e){

			if( e.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString( "BTN.ADVANCED"))){
				DomainBrokerMap domainBrokerMap = DomainBrokerMap.getDomainBrokerMap();

				if (domainBrokerMap.dataInCache())
				{
					Vector brokerInfo = domainBrokerMap.getBrokersForDomain(txt_dmnName.getText());
		
					for (int j = 0; j < brokerInfo.size(); j++)
					{
						AtBrokerInfo brkInfo = (AtBrokerInfo)brokerInfo.elementAt(j);
						m_brokerName = brkInfo.getBrokerName();
					}
				}
				else
				{
					CommandFactory.getCommandFactory();

					Object brokerCommand = null;

					// fill the broker cache before reading it
					CommandFactory.getCommandProcessor(CommandFactory.CMD_GET_DOMAINBROKER_MAPPING).execute(null);

					Vector brokerInfo = domainBrokerMap.getBrokersForDomain(txt_dmnName.getText());
		
					for (int j = 0; j < brokerInfo.size(); j++)
					{
						AtBrokerInfo brkInfo = (AtBrokerInfo)brokerInfo.elementAt(j);
						m_brokerName = brkInfo.getBrokerName();
					}

				}

				BrokerSelectionDialog brokerDialog = new BrokerSelectionDialog(LifeCycleManagementPanel.this);
			}else if ( e.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString( "BTN.SUBMIT"))){

				// The request is queued with invokeLater, so the cursor goes back to default at the
				// end of this handler before the request runs. The wait cursor is visible only while
				// this handler runs, not during the request.
				GUIManager.getFrameContext().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

				if (  validateArguments() )
					SwingUtilities.invokeLater( new FireCertificateRequest() );
				else
					JOptionPane.showMessageDialog( GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("FAILED.CREDENTIAL") );
		
				GUIManager.getFrameContext().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
                
			}
		} 

	}// end of ManualPanelButtonListener

	private class DeleteExpiredCredentialsListener implements ActionListener {
		
		public void actionPerformed(ActionEvent e){
			// Deleting expired credentials takes no form input, so the processor gets an empty
			// list.
			ArrayList allAuthInfo = new ArrayList();

			// destroy expired credentials command
			CommandFactory.getCommandProcessor(CommandFactory.CMD_DELETE_EXPIRED_CREDENTIALS).execute(allAuthInfo);
		}

	}// end of DeleteExpiredCredentialsListener

	
	/**
	 * getAuthArrayList runs inside run, so the form is read when the queued task executes on the
	 * event thread, not at the moment of the click.
	 */
	private class FireCertificateRequest implements Runnable {
		public void run() {
			CommandFactory.getCommandFactory();
			CommandFactory.getCommandProcessor(CommandFactory.CMD_GET_CREDENTIAL).execute( getAuthArrayList());
		}
	}// end of FireCertificateRequest
    	

	/**
	 * Reads the name from the request form and returns "localhost" when the field does not exist
	 * yet or holds the empty string; other text is returned untrimmed, so "  " comes back as two
	 * spaces.
	 */
	public String getBrokerName() {
		if (txt_brokerName != null ) m_brokerName = txt_brokerName.getText(); 
		else m_brokerName = null;
	
		if ( m_brokerName != null)
		{		
			if (m_brokerName.equals(""))
				return "localhost";
			else
				return m_brokerName;
		}
		else return "localhost";
	
	}
    
	/**
	 * Returns 2821 for an empty field and Integer.parseInt of the text otherwise; for example,
	 * after setBrokerPort(1234) a field holding "2821" still yields 2821, and m_port becomes 2821.
	 */
	public int getBrokerPort()
	{
		// parseInt throws NumberFormatException for text it cannot parse, such as a number beyond
		// int range, and nothing here catches it.
		if( txt_brokerPort != null ) 
		{
			if(txt_brokerPort.getText() == null || txt_brokerPort.getText().equals(""))
				m_port = 2821;
			else
				m_port = Integer.parseInt(txt_brokerPort.getText());
	    	}   
	    	return m_port;      
	}

	/**
	 * A null name is stored as "localhost", so m_brokerName is not null after this call.
	 */
	public void setBrokerName( String brkName)
	{
		if (brkName != null) m_brokerName = brkName; 
		else m_brokerName = "localhost";
	}
	
	/**
	 * Takes effect in getBrokerPort only while txt_brokerPort is null; once the field exists, its
	 * text replaces the value.
	 */
	public void setBrokerPort( int prtNum) {m_port = prtNum; }
	
	/**
	 * Positional argument list for the credential request: broker name, port as an Integer, user
	 * name, password as a String, domain type, domain name. For example: ["localhost", 2821, user,
	 * password, "nt", domain].
	 */
	private ArrayList getAuthArrayList()
	{
		ArrayList authArrayList = new ArrayList();
		authArrayList.add(getBrokerName());
		authArrayList.add(new Integer(getBrokerPort()));
		authArrayList.add(txt_userName.getText());
		authArrayList.add(new String(pwd_Passwd.getPassword()));
		authArrayList.add((String)cbo_domainType.getSelectedItem());
		authArrayList.add(txt_dmnName.getText());

		return authArrayList;
	}

	/**
	 * enables/disables fields on the broker selection type radiobuttons
	 */
	private class BrokerSelectionListener implements javax.swing.event.ChangeListener{
		/**
		 * Button ChangeListeners also fire on arm, press and rollover changes, so only the button
		 * that is now selected acts.
		 */
		public void stateChanged(ChangeEvent e) {
			
			String sourceText;
			if(((JRadioButton)(e.getSource())).isSelected()){
				sourceText = ((JRadioButton)(e.getSource())).getText();
				// Compares the button label with the localized all-brokers text; a match disables
				// the name and port fields, and any other selected button enables both.
				if(sourceText.equalsIgnoreCase(ResourceUtility.getLocalizedString("BROKER.ALL"))){
					txtBrokerName.setEnabled(false);
					txtBrokerPort.setEnabled(false);
				}else{
					txtBrokerPort.setEnabled(true);
					txtBrokerName.setEnabled(true);
				}
			}
		}
	
	}

	private class DeleteCredentialsListener implements ActionListener {

		public void actionPerformed(ActionEvent e){
	
			// Runs only when the action command, the clicked button's label, equals the localized
			// delete text, ignoring case.
			if( e.getActionCommand().equalsIgnoreCase(ResourceUtility.getLocalizedString( "BTN.DELETENOW"))){
				ArrayList allAuthInfo = new ArrayList();
				String userName = txt_userNameD.getText();
				String domainName = txt_dmnNameD.getText();
				String domainType = (String)cbo_domainTypeD.getSelectedItem();
		
				// The list starts with user name, domain name and domain type in that order,
				// before the two broker entries added below.
				allAuthInfo.add(userName);
				allAuthInfo.add(domainName);
				allAuthInfo.add(domainType);
		
				String brokerName = null;
				String brokerPort = "2821";
		
		
				// The broker entries depend on the radio choice: with the name option the list
				// ends with the trimmed name and the raw port text; with all brokers it ends with
				// "" and "2821".
				if(rdo_brokerName.isSelected()){
					String brkName;
					String brkPort;
					
					brkName = txtBrokerName.getText().trim();
					// The port goes in as text, not as an Integer as in the request list, and is
					// passed without trimming.
					brkPort = txtBrokerPort.getText();

					allAuthInfo.add( brkName);
					allAuthInfo.add(brkPort);
				}
				else{
					// empty broker name stands for all brokers
					allAuthInfo.add("");
					allAuthInfo.add(brokerPort);
				}

				String brokerString = "";
				String portNumber = "2821";
		
				// executing the destroy credentials command now
				CommandFactory.getCommandProcessor(CommandFactory.CMD_DELETE_CREDENTIALS).execute( allAuthInfo );	
			}
		
		}


	}// end of DeleteCredentialsListener


}
