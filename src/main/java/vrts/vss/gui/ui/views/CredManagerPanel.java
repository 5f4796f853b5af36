/*
 * Shows credential manager settings in five fixed tabs and fills their widgets from command
 * results. Each tab panel receives this panel, and its widgets are looked up by string id in
 * compMap. setResult chooses its work by the result header and, for some headers, by the operation
 * id. Table rows come from the shared caches DomainBrokerMap, PersonalCredentialMap and
 * BrokerCredentialMap rather than from the result, while the text fields and broker combos take
 * their values from the result. getSeperatedString shortens subject names for display.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import vrts.vss.gui.cache.BrokerCredentialMap;
import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.cache.PersonalCredentialMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.gui.ui.comp.DomainBrokerTable;
import vrts.vss.gui.ui.comp.PersonalCredentialsTable;
import vrts.vss.gui.ui.comp.TrustRelationShipTable;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;

public class CredManagerPanel extends VssPanel{

    private JTabbedPane  m_tabbedPane;

    private GeneralSettingsPanel m_generalPanel;
    private TrustRelationShipPanel m_trustPanel;
    private LifeCycleManagementPanel m_lifeCycleSettings;
    private DomainBrokerPanel m_domianBrokerPanel;
    private PersonalCredentialsPanel m_personalCredentialsPanel;
    
    /**
     * Id-to-widget registry read by setResult; it is created in the constructor before the tab
     * panels, which receive this, are built.
     */
    private HashMap compMap;

    public CredManagerPanel(){

        super();
        add(new JLabel("Credential Panel"));
        compMap = new HashMap();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        setLayout( new BorderLayout() );
        
        m_tabbedPane = new JTabbedPane();
        m_generalPanel = new GeneralSettingsPanel( this );
        m_trustPanel = new TrustRelationShipPanel( this );
        m_lifeCycleSettings = new LifeCycleManagementPanel( this );
        m_domianBrokerPanel = new DomainBrokerPanel( this );
        m_personalCredentialsPanel = new PersonalCredentialsPanel( this );
        
        m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CREDMGR.GENERAL") , m_generalPanel );
        m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CREDMGR.TRUST") , m_trustPanel );
        m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CREDMGR.LIFECYCLE") , m_lifeCycleSettings );
        m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER") , m_domianBrokerPanel );
        m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CREDMGR.PERSONAL") , m_personalCredentialsPanel );

        add(new JScrollPane( m_tabbedPane ) , BorderLayout.CENTER );
        
    }
    
    public void setResult( ResultSet rSet ){
    	
    	int operId = rSet.getOperationId();
        String header = (String) rSet.getHeader();
        // The header above must be non-null. This single Vector is cleared and refilled for every
        // table row in the branches below.
        Vector rowVector = new Vector();

        if( header.equals("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING") ){

            DomainBrokerTable tblComp = (DomainBrokerTable)getMappedComponent("CREDENTIAL_MANAGER_DMNBROKER_TABLE");
            Vector domainBrokerVect = DomainBrokerMap.getDomainBrokerMap().getDomainBrokerMapping();       
            tblComp.clearTable();
            
            // The mapping vector must hold at least two vectors of AtDomainBrokerInfo: rows from
            // element 0 are added with true, and rows from element 1 with false.
            Vector vect = (Vector)domainBrokerVect.get(0);
            for( int i = 0 ; i < vect.size() ; i++ )
            {
                AtDomainBrokerInfo dbInfo = (AtDomainBrokerInfo)vect.elementAt(i);
                tblComp.addRowVector( dbInfo.getDomainInfo() , dbInfo.getBrokerInfo() , true);
            }
            
             vect = (Vector)domainBrokerVect.get(1);
            for( int i = 0 ; i < vect.size() ; i++ )
            {
                AtDomainBrokerInfo dbInfo = (AtDomainBrokerInfo)vect.elementAt(i);
                tblComp.addRowVector( dbInfo.getDomainInfo() , dbInfo.getBrokerInfo() , false );
            }
            
            // Selects the first row when any rows exist, then resets the frame cursor to the
            // default.
            if( tblComp.getRowCount() > 0 ) tblComp.setRowSelectionInterval(0,0);
            GUIManager.getFrameContext().setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        }
        
        
        if( header.equals("QAP_CREDENTIAL_MANAGER_GENERAL")){
            JTextField txtFld = (JTextField)getMappedComponent("CREDENTIAL_MANAGER_SYSTEMTRUSTDIR");
			txtFld.setText( (String) rSet.getValue("CREDENTIAL_MANAGER_SYSTEMTRUSTDIR"));
			// Setting the caret to 0 keeps the start of a long path in view.
			txtFld.setCaretPosition( 0 );            
            txtFld = (JTextField)getMappedComponent("CREDENTIAL_MANAGER_CREDSTORE");
            txtFld.setText( (String) rSet.getValue("CREDENTIAL_MANAGER_CREDSTORE"));
            txtFld.setCaretPosition( 0 );           
        }
        
        if( header.equals("QAP_CREDENTIAL_MANAGER_PERSONAL") ){
        	// Personal credentials refresh only for the get-personal-credentials operation; other
        	// operations with this header do nothing.
        	if( operId == OperationConstants.CREDMGR_GET_PERSONAL_CREDENTIALS )
        	{
				PersonalCredentialMap pCredMap = PersonalCredentialMap.getPersonalCredentialMap(); 
				PersonalCredentialsTable tblComp = (PersonalCredentialsTable)getMappedComponent("CREDENTIAL_MANAGER_PERSONAL_TABLE");
				Vector creds = pCredMap.getCredentialStore();
				
				tblComp.clearTable();
				for( int i = 0 ; i < creds.size(); i++ )
				{
					AtCredential cred = ( AtCredential)creds.elementAt( i );
					rowVector.removeAllElements();
					String subject = cred.getIssuedTo( );
					// The server slice runs from just after the first @ to the last /, so a
					// subject with no / after its @ throws StringIndexOutOfBoundsException. For
					// example, "user@srv/x" gives begin 5 and end 8, which yields "srv".
					String server = subject.substring( subject.indexOf("@") + 1  , subject.lastIndexOf("/"));
					// Columns are the formatted issued-to name, the formatted issued-by name, the
					// expiry, and the literal <None>.
					rowVector.add( getSeperatedString(cred.getIssuedTo( ) ));
					rowVector.add( getSeperatedString(cred.getIssuedBy( ) ));
					rowVector.add( cred.getExpireTime( ) );
					rowVector.add( "<None>" );
					tblComp.addRowVector( rowVector );
				}					
				if( tblComp.getRowCount() > 0 ) tblComp.setRowSelectionInterval(0,0);        		
        	}
        	
        }

        // Both blocks below run only for this exact header string and are then split by the
        // operation id.
        if( header.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLEQAP_CREDENTIAL_MANAGER_TRUST") ){
        	if( operId == OperationConstants.CREDMGR_REMOVE_TRUSTED_BROKER_INFO )
        	{
                BrokerCredentialMap brCredMap = BrokerCredentialMap.getBrokerCredentialMap();
				
				TrustRelationShipTable tblComp = (TrustRelationShipTable)getMappedComponent("CREDENTIAL_MANAGER_TRUST_TABLE");
				Vector brokersList = brCredMap.getBrokersList();
				HashMap creds = brCredMap.getCredentialMap();
				
				tblComp.clearTable();
				System.out.println(brokersList.size());
				for( int i = 0 ; i < brokersList.size(); i++ )
				{
					System.out.println("In For Loop");
					// Each broker key must have a credential in the map; a missing entry gives
					// null, and reading its subject throws NullPointerException.
					AtCredential cred = ( AtCredential) creds.get( brokersList.elementAt( i ) );
					rowVector.removeAllElements();
					String subject = cred.getIssuedTo( );
					String server = subject.substring( subject.indexOf("@") + 1  , subject.lastIndexOf("/"));
					// Columns here are the formatted broker key, the formatted subject, the
					// expiry, and <None>.
					rowVector.add( getSeperatedString((String)brokersList.elementAt(i)));
					rowVector.add( getSeperatedString(subject));
					rowVector.add( cred.getExpireTime( ) );
					rowVector.add( "<None>" );
					tblComp.addRowVector( rowVector );
				}					
				if( tblComp.getRowCount() > 0 ) tblComp.setRowSelectionInterval(0,0);        		
        	}
        	
        	
        	
			// Operation 9 refills the broker combo boxes, trust store and trust table; the combos
			// get one item per broker entry.
			if( operId == OperationConstants.CREDMGR_GET_TRUSTED_BROKER_INFO )
			{
				// The result value must be a Vector of Strings; each entry is added to both broker
				// combos in the same order.
				Vector brInfo = (Vector)rSet.getValue("CREDENTIAL_MANAGER_BROKER_INFO");

				JComboBox cbxBroker = (JComboBox) getMappedComponent("CREDENTIAL_MANAGER_BROKER_INFO");
				JComboBox cbxBrokerD = (JComboBox) getMappedComponent("CREDENTIAL_MANAGER_BROKER_INFO_D");
				cbxBroker.removeAllItems();
				cbxBrokerD.removeAllItems();
				for( int i = 0 ; i < brInfo.size(); i++ )
				{
					String bInfo = (String)brInfo.elementAt( i );
					cbxBroker.addItem( bInfo );
					cbxBrokerD.addItem( bInfo );
				}
				JTextField txtFld = (JTextField) getMappedComponent("CREDENTIAL_MANAGER_CREDSTORE");
				JComboBox cbxTrustStore = (JComboBox) getMappedComponent("CREDENTIAL_MANAGER_TRUSTSTORE");
				cbxTrustStore.removeAllItems();
				// The trust store choice is the credential store text plus a backslash and
				// "trusted"; for example, C:\store becomes C:\store\trusted.
				cbxTrustStore.addItem( txtFld.getText() + "\\trusted" );
                BrokerCredentialMap brCredMap = BrokerCredentialMap.getBrokerCredentialMap();
				
				TrustRelationShipTable tblComp = (TrustRelationShipTable)getMappedComponent("CREDENTIAL_MANAGER_TRUST_TABLE");
				Vector brokersList = brCredMap.getBrokersList();
				HashMap creds = brCredMap.getCredentialMap();
				
				tblComp.clearTable();
				for( int i = 0 ; i < brokersList.size(); i++ )
				{
					// As in the remove branch, every broker key needs a credential entry, or the
					// subject read below throws.
					AtCredential cred = ( AtCredential) creds.get( brokersList.elementAt( i ) );
					rowVector.removeAllElements();
					String subject = cred.getIssuedTo( );
					String server = subject.substring( subject.indexOf("@") + 1  , subject.lastIndexOf("/"));
					// The column order differs from the remove branch: formatted subject, raw
					// broker key, expiry, then the credential's friendly name.
					rowVector.add( getSeperatedString(subject));
					rowVector.add( (String)brokersList.elementAt( i ));
					rowVector.add( cred.getExpireTime( ) );
					rowVector.add( cred.getFriendlyName( ) );
					tblComp.addRowVector( rowVector );
				}					
				if( tblComp.getRowCount() > 0 ) tblComp.setRowSelectionInterval(0,0);
			}
        }
    }
       
    /**
     * Returns the tabbed pane, not the scroll pane that wraps it.
     */
    public Component getChildComponent(){

        return m_tabbedPane;

    }

	public void setComponentId( String compId , Object comp )
	{
        compMap.put( compId , comp );

    }

    /**
     * Returns null for an id that no tab has registered.
     */
    public Object getMappedComponent( String compId )
    {
        return compMap.get( compId );

    }
    
    public String getCurrentValue( int row ) {
    	
        return null;
        
    }
    
    public Vector getCurrentValues( int index )
    {
    	
        return null;
        
    }    
    
    // Turns a "/CN=.../OU=.../O=..." subject into "CN [O:OU]"; other input is returned unchanged.
    private String getSeperatedString( String inputStr )
    {
        String retVal = null;
        // Worked example: "/CN=user/OU=dev/O=org" has /OU= at 8, /O= at 15 and length 21. That
        // gives CN "user", OU "dev" and O "org", so the result is "user [org:dev]".
        int indexOfOU = inputStr.indexOf( "/OU=");
        int strLen = inputStr.length();
        int indexOfO =  inputStr.lastIndexOf( "/O=");
        String CN = null , O = null , OU = null , T = null;

        // CN always starts at index 4, which assumes a four-character "/CN=" prefix, and it needs
        // "/OU=" to appear after that point.
        if( indexOfOU < strLen - 1 && 4 < indexOfOU )
            CN = inputStr.substring( 4, indexOfOU );
        // O needs at least two characters after "/O=". A one-character value such as a trailing
        // "/O=x" leaves O null, so the input is returned unchanged.
        if( (indexOfO + 3 ) < strLen - 1 )
            O =  inputStr.substring( (indexOfO + 3) , strLen );
        if( (indexOfOU + 4 ) < indexOfO && indexOfO < strLen - 1 )
            OU =  inputStr.substring( indexOfOU + 4 , indexOfO );
        

        if( CN != null && O != null && OU != null  )
        {
			retVal = CN + " [" + O + ":" + OU + "]";
        }
        else
        	retVal = inputStr;
        return retVal;
    }
    
}
