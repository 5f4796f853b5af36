/*
 * Hosts the configuration tabs in a scrolling tabbed pane and keeps a registry of their widgets
 * keyed by string id. Each tab receives this panel in its constructor and registers its fields
 * through setComponentId. setResult later picks a branch by the result header and copies values,
 * keyed by the same id strings, into the registered fields. Which tabs exist depends on
 * ConfigSettings flags read once in init.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.utils.ResourceUtility;

public class ConfigurePanel extends VssPanel{

    private JTabbedPane  m_tabbedPane;

    private ConfigAuthBrokerPanel m_authBrokerPane;
    private ConfigRootAuthBrokerPanel m_rootAuthBrokerPane;
    private ConfigAuthorizationPanel m_authorizationPane;

    /**
     * Shared by all tabs; registering an id again replaces the earlier component, and looking up
     * an unknown id yields null.
     */
    private HashMap compMap = new HashMap();

    // Initializes the object.
    public ConfigurePanel(){

        super();
        init();

    }

    private void init(){

        setLayout( new BorderLayout() );
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        m_tabbedPane = new JTabbedPane();

        // A tab is built only when its flag is set. Otherwise the ids its panel would register
        // stay missing, and setResult throws on them. With no flag set, the pane has no tabs.
        if( ConfigSettings.IS_AUTH_SERVICE ) {
            m_authBrokerPane = new ConfigAuthBrokerPanel( this );
            m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CONFIGURE.AUTH") , m_authBrokerPane );
        }

        if( ConfigSettings.IS_AUTH_ROOT ){
	        m_rootAuthBrokerPane = new ConfigRootAuthBrokerPanel( this );
        	m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CONFIGURE.AUTH.ROOT") , m_rootAuthBrokerPane );
        }

        if( ConfigSettings.getIsAuthoService() ) {
            m_authorizationPane = new ConfigAuthorizationPanel( this );
            m_tabbedPane.addTab( ResourceUtility.getLocalizedString("CONFIGURE.AUTHO") , m_authorizationPane );
        }
        

        add(new JScrollPane( m_tabbedPane ) , BorderLayout.CENTER );

    }
    
    public void setComponentId( String compId , Object comp ){

        compMap.put( compId , comp );

    }

    private Object getMappedComponent( String compId ){

        return compMap.get( compId );

    }

    /**
     * The id must map to a JButton: an unmapped id throws NullPointerException, and a component of
     * another type throws ClassCastException.
     */
    public void setActionListener( String compId , ActionListener lsnr ){

        JButton but = (JButton) getMappedComponent(compId );
        but.addActionListener(lsnr);

    }

    /**
     * Returns null when the pane has no tabs; the selected tab must be a JPanel.
     */
    public JPanel getActiveView( ){

        return (JPanel) m_tabbedPane.getSelectedComponent();

    }

    /**
     * A text field gives its text and a list gives its selected value. That value must be a String
     * and is null when nothing is selected. Unmapped ids and other component types give an empty
     * string.
     */
    public String getCurrentValue( String compid ){

        String retval = "";

        Object component = getMappedComponent(compid);

        if( component instanceof JTextField )
        	retval = ((JTextField) component).getText();
        else if( component instanceof JList )
        	retval = (String) ((JList) component).getSelectedValue();
        
        return retval;

    }

    public Vector getCurrentValues(String id){

        return null;

    }

    /**
     * The header must be non-null, and headers other than the two handled here are ignored. For
     * QAP_CONFIGURE_AUTH_ROOT, the location, name and hash values are each copied into the
     * component registered under the same id.
     */
    public void setResult( ResultSet result ){

        String header = (String) result.getHeader();
        
        if( header.equals( "QAP_CONFIGURE_AUTH" )){

            JTextField txtFld = (JTextField)getMappedComponent("CONFIGURE_AT_AB_TXT_LOCATION");
            JLabel lblFld = (JLabel) this.getMappedComponent("CONFIGURE_AT_AB_NAME");

            String locationStr = (String) result.getValue( "CONFIGURE_AT_AB_TXT_LOCATION" );
            String brokerNameStr = (String) result.getValue( "CONFIGURE_AT_AB_NAME");

            txtFld.setText(locationStr);
            lblFld.setText(brokerNameStr);

        }
        else if( header.equals( "QAP_CONFIGURE_AUTH_ROOT" )){

            JTextField txtFld = (JTextField)getMappedComponent("CONFIGURE_ROOT_AT_AB_TXT_LOCATION");
            JLabel lblFld = (JLabel) this.getMappedComponent("CONFIGURE_ROOT_AT_AB_NAME");

            String locationStr = (String) result.getValue( "CONFIGURE_ROOT_AT_AB_TXT_LOCATION" );
            String brokerNameStr = (String) result.getValue( "CONFIGURE_ROOT_AT_AB_NAME");
            String brokerHash = (String) result.getValue( "CONFIGURE_ROOT_AT_AB_HASH");
            JTextField hashTxtFld = (JTextField) this.getMappedComponent("CONFIGURE_ROOT_AT_AB_HASH");

            txtFld.setText(locationStr);
            lblFld.setText(brokerNameStr);
            hashTxtFld.setText(brokerHash);

        }

    }

    /**
     * Returns the tabbed pane itself, not the scroll pane that wraps it.
     */
    public Component getChildComponent(){

        return m_tabbedPane;

    }

}
