/*
 * Shows private and public domain data in two tabs and refreshes it from cached maps when a result
 * arrives. Child panels register their tables and list model here by string id through
 * setComponentId, and every later lookup uses getMappedComponent with the same ids. Registration
 * must therefore happen before any result or row selection is handled. setResult picks the private
 * or public branch from the result header, and for private results it also picks the update from
 * the operation id. It reads domains, principals and plugin expiries through static cache
 * accessors, and fireTableRowSelection fills the detail view for a selected row from the same
 * caches.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import vrts.vss.gui.cache.PluginExpiryMap;
import vrts.vss.gui.cache.PrivateDomainPrincipalsMap;
import vrts.vss.gui.cache.PrivateDomainsMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.gui.ui.comp.PrivateDomainDetailsTable;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.comp.PublicDomainTable;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPluginAttributes;

public class DomainManagerPanel extends VssPanel
{
    private JTabbedPane m_tabbedPane;
    private PrivateDomainPanel m_privateDomain;
    private PublicDomainPanel m_publicDomain;
    /**
     * Holds components by string id; putting the same id twice keeps only the later object.
     */
    private HashMap compMap;
    private ResultSet m_resultSet = null;

    public DomainManagerPanel()
    {
        compMap = new HashMap();
        init();
    }

    private void init()
    {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        m_tabbedPane = new JTabbedPane();
        m_privateDomain = new PrivateDomainPanel( this );
        m_publicDomain = new PublicDomainPanel( this );

        m_tabbedPane.addTab(ResourceUtility.getLocalizedString("DMN.PRIVATE"), 
							m_privateDomain);
        m_tabbedPane.addTab(ResourceUtility.getLocalizedString("DMN.PUBLIC"), 
							m_publicDomain);

        // The tabbed pane sits inside a scroll pane, yet getChildComponent returns the tabbed pane
        // itself.
        this.add(new JScrollPane(m_tabbedPane), BorderLayout.CENTER);
    }

    /**
     * Returns null for every key, as getCurrentValues below does.
     */
    public String getCurrentValue(int key)
    {
        return null;
    }

    public Vector getCurrentValues(int key)
    {
        return null;
    }

    public Component getChildComponent()
    {
        return m_tabbedPane;
    }

    // Map component's id to the object value
    public void setComponentId(String id, Object obj)
    {
        compMap.put(id, obj);
    }

    // Get mapped component
    public Object getMappedComponent(String id)
    {
        return compMap.get(id);
    }

    /**
     * For the private branch, rowNum must be a valid index into the cached domain list under key
     * 1, so the table rows must follow that list's order; a row of -1 throws at elementAt.
     */
    public void fireTableRowSelection(int rowNum, String operationName)
    {
        if (operationName.equals("QAP_DOMAIN_MANAGER_PRIVATE"))
        {
        	PrivateDomainDetailsTable pdTable = (PrivateDomainDetailsTable) getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
        	PrivateDomainTable domainTable = (PrivateDomainTable) getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
			AtPDDomainAttributes domain = (AtPDDomainAttributes) PrivateDomainsMap.getPrivateDomainsMap().getDomains(new Integer(1)).elementAt(rowNum);
			Vector principals = PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap().getPrincipals(domain.getDomainName());
			// The principals table is cleared before the new rows go in, so picking another domain
			// replaces its rows rather than adding to them.
			pdTable.clearTable();
			pdTable.addRowVector(principals);
        }
        else if (operationName.equals("QAP_DOMAIN_MANAGER_PUBLIC"))
        {
			String name = "";
			// The plugin name comes from column 0 of the chosen row of the plugin table.
			name = (String)((PublicDomainTable)getMappedComponent("DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE")).getValueAt(rowNum,0);
			Vector expiryVector = PluginExpiryMap.getPluginExpiryMap().getExpiryMap();
			DefaultListModel domainList = (DefaultListModel) getMappedComponent("DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST");
			domainList.clear();
	
			// Every plugin with that name adds its domains, so two entries sharing a name would
			// both be listed. A single plugin with domains a and b leaves the list as a, b.
			for (int i =0 ; i < expiryVector.size() ; i++)
			{
				AtPluginAttributes plugin = (AtPluginAttributes) expiryVector.elementAt(i);
				if (plugin.getPluginName().equals(name))
				{
					AtDomainInfo[] domain = plugin.getDomainObjects();
					for (int j = 0 ; j < domain.length ; j++)
						domainList.addElement(domain[j].getDomainName());
				}
			}
        }
    }


    public void setResult(ResultSet result)
    {
		m_resultSet = result;
		// Private results are dispatched on this operation id; public results ignore it and always
		// rebuild the whole public view.
		int operation = result.getOperationId();

		String operationName = (String)result.getHeader();
		if (operationName.equals("QAP_DOMAIN_MANAGER_PRIVATE"))
		{
			Vector vec = null;
			// Reload the domain table and the principals of the first domain
			if (operation == OperationConstants.PRIVATE_DOMAIN_FETCH)
			{
				// The domain table is cleared and refilled from the cache, and its first row is
				// selected when there is one.
				vec = PrivateDomainsMap.getPrivateDomainsMap().getDomains(new Integer(1));
				PrivateDomainTable table= (PrivateDomainTable) getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
        		table.clearTable();
				table.addRowVector(vec);
				if (table.getRowCount() > 0 )
					table.setRowSelectionInterval(0,0);

				// With no domain under key 1 the method returns before the principals table is
				// touched.
				Vector pvtVector = PrivateDomainsMap.getPrivateDomainsMap().getDomains(new Integer(1));

				PrivateDomainDetailsTable pdTable = (PrivateDomainDetailsTable) getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
				AtPDDomainAttributes domain = null;
				if (!vec.isEmpty())
					domain = (AtPDDomainAttributes)vec.elementAt(0);
				else
					if (pvtVector.isEmpty())
						return;
					else
						domain= (AtPDDomainAttributes)pvtVector.elementAt(0);
			  
				Vector principals = PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap().getPrincipals(domain.getDomainName());

				pdTable.clearTable();
				pdTable.addRowVector(principals);
				if (pdTable.getRowCount() > 0 )
               		pdTable.setRowSelectionInterval(0,0); 
			}
			// Add a domain row
			else if (operation == OperationConstants.PRIVATE_DOMAIN_ADD)
			{
				PrivateDomainTable table = (PrivateDomainTable)getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				// An add result carries the new domain as one row vector under the private table's
				// id, and it is appended as the last row.
				vec = (Vector)m_resultSet.getValue("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				table.addRow(vec);
			}
			// Remove a domain row
			else if (operation == OperationConstants.PRIVATE_DOMAIN_DELETE)
			{
				PrivateDomainTable table = (PrivateDomainTable)getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				// A delete result carries only the domain name under the same id, and that name is
				// matched against the table rows and then the cache.
				String dname = (String)m_resultSet.getValue("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				table.deleteRow(dname);
				// The cached list must lose the domain too, since rows index it.
				Vector domains = PrivateDomainsMap.getPrivateDomainsMap().getDomains(new Integer(1));
				// Walking backwards keeps the indexes still to be visited stable while entries are
				// removed. The match ignores case, so an entry that differs only in letter case
				// goes as well.
				for (int i = domains.size() - 1; i >= 0; i--)
					if (((AtPDDomainAttributes)domains.elementAt(i)).getDomainName().equalsIgnoreCase(dname))
						domains.remove(i);

				PrivateDomainDetailsTable pdTable = (PrivateDomainDetailsTable) getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
				// The principals view is emptied because its domain is gone. updateComponentTreeUI
				// then reinstalls the table's look-and-feel delegates, which also redraws it.
				pdTable.clearTable();
				if ( pdTable.getRowCount() > 0 )
					pdTable.setRowSelectionInterval(0,0);
				SwingUtilities.updateComponentTreeUI(pdTable);
			}

			// Add a principal to a domain
			else if (operation == OperationConstants.PRIVATE_DOMAIN_PRPL_ADD)
			{
				String dName = (String)m_resultSet.getValue("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				AtPDPrincipalAttributes principal = (AtPDPrincipalAttributes)m_resultSet.getValue("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
				// The domain's cached principal vector gets the new principal and is stored back
				// under the same name.
				Vector pVector = PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap().getPrincipals(dName);
				pVector.add(principal);
				PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap().setPrincipals(dName,pVector);

				PrivateDomainTable table = (PrivateDomainTable)getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				// The principal's domain is selected and its principals are shown again.
				for (int i = 0; i < table.getRowCount(); i++)
					if (dName.equals(table.getValueAt(i, 0)))
						table.setRowSelectionInterval(i, i);
				// dName must name a row of the domain table, since the selected row index is what
				// reaches fireTableRowSelection. When several rows match, the last one stays
				// selected.
				fireTableRowSelection(table.getSelectedRow(),"QAP_DOMAIN_MANAGER_PRIVATE");	
			}
			// Remove a principal from a domain
			else if (operation == OperationConstants.PRIVATE_DOMAIN_PRPL_DELETE)
			{
				String dName = (String)m_resultSet.getValue("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				AtPDPrincipalAttributes principal = (AtPDPrincipalAttributes)m_resultSet.getValue("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
				Vector pVector = PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap().getPrincipals(dName);
				// Removing at i shifts the next element into slot i, so i is looked at again.
				for(int i = 0; i < pVector.size(); i++)
				{
					// Names are compared exactly, unlike the case-blind domain delete above, and
					// every principal with that name is dropped, not just the first.
					if (principal.getPrincipalName().equals(((AtPDPrincipalAttributes)pVector.elementAt(i)).getPrincipalName()))
						pVector.remove(i--);
				}
				PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap().setPrincipals(dName,pVector);

				PrivateDomainTable dTable  = (PrivateDomainTable)getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
				PrivateDomainDetailsTable pdTable = (PrivateDomainDetailsTable) getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
				// The principal's table row is removed by name, and the first remaining row is
				// then selected.
				pdTable.deleteRowVector(principal.getPrincipalName());

				if (pdTable.getRowCount() > 0)
					pdTable.setRowSelectionInterval(0,0);
			}
		}
		else if (operationName.equals("QAP_DOMAIN_MANAGER_PUBLIC"))
		{
			// Each plugin becomes one row of five values in this order: the name, then the
			// credential, user, service and web expiry as Long. The plugin table's columns must
			// follow that order.
			Vector vec = new Vector();
			Vector plugins = PluginExpiryMap.getPluginExpiryMap().getExpiryMap();
			for (int i =0 ; i < plugins.size() ; i++)
			{
				Vector pluginValues = new Vector();
				AtPluginAttributes plugin = (AtPluginAttributes)plugins.elementAt(i);
				pluginValues.add(plugin.getPluginName());
				pluginValues.add(new Long(plugin.getCredentialExpiry()));
				pluginValues.add(new Long(plugin.getUserExpiry()));
				pluginValues.add(new Long(plugin.getServiceExpiry()));
				pluginValues.add(new Long(plugin.getWebExpiry()));
				vec.add(pluginValues);
			}
			// Only the first plugin's domains are listed; with no plugin the list stays empty.
			AtPluginAttributes plugin = plugins.isEmpty() ? null : (AtPluginAttributes)plugins.elementAt(0);
			AtDomainInfo[] domain = plugin == null ? new AtDomainInfo[0] : plugin.getDomainObjects();

			PublicDomainTable pdt = (PublicDomainTable)getMappedComponent("DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE");
			// Clearing first makes each public result replace the plugin rows rather than append
			// to them.
			pdt.clearTable();
			pdt.addRowVector(vec);

			DefaultListModel domainList = (DefaultListModel)getMappedComponent("DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST");
			domainList.clear();
			for (int i = 0; i < domain.length; i++)
			{
				domainList.addElement(domain[i].getDomainName());
			}

		}
	}
}
