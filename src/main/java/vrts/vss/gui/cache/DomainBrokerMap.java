/*
 * Holds the domain-to-broker mapping in a lazily created single instance, as a vector of two
 * vectors of AtDomainBrokerInfo: global entries at index 0 and local ones at index 1.
 * setDomainBrokerMap replaces the whole list and marks the cache filled. The lookup methods read
 * both halves, global first, and match names ignoring case. isGlobalRegistryRecord,
 * getBrokersForDomain and getAllBrokers index 0 and 1 directly, so a list of at least two vectors
 * must be set before they are called.
 */
package vrts.vss.gui.cache;

import java.util.Vector;

import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;

/**
 * For UI Caching.
 * Class stores the GLOBAL and LOCAL(DOMAIN-Specific) brokers
 */
public class DomainBrokerMap
{
    private static DomainBrokerMap m_dmnbrokerMap;
    private Vector domainBrokerList;
    /**
     * Stays false until setDomainBrokerMap is first called; nothing in this class sets it back to
     * false.
     */
    private boolean cacheFull;
    
    private DomainBrokerMap()
    {
        cacheFull = false;
        domainBrokerList = new Vector();
    }

    public static DomainBrokerMap getDomainBrokerMap()
    {
        if (m_dmnbrokerMap == null)
            m_dmnbrokerMap = new DomainBrokerMap();
        return m_dmnbrokerMap;
    }    
    
    public boolean dataInCache()
    {
    	return cacheFull;
    }
    
    public void setDomainBrokerMap(Vector dms)
    {
    	// The caller's vector reference is stored as is, so later changes the caller makes to it
    	// show through this cache.
    	domainBrokerList = dms;
    	cacheFull = true;
    }
    
    public Vector getDomainBrokerMapping()
    {
    	if (domainBrokerList != null)
    		return domainBrokerList;
    	else
    		return null;
    }
    
    /**
     * Returns true only when the name is found among the global entries. A match only in the local
     * half and no match at all both give false.
     */
    public boolean isGlobalRegistryRecord(String domainName)
    {
    	Vector global = (Vector)domainBrokerList.elementAt(0);
    	Vector local = (Vector)domainBrokerList.elementAt(1);
    	
    	for (int i=0;i<global.size(); i++)
    	{
    		AtDomainBrokerInfo domain_Info = (AtDomainBrokerInfo)global.elementAt(i);
    		AtDomainInfo dInfo = domain_Info.getDomainInfo();
    		if (domainName.equalsIgnoreCase(dInfo.getDomainName()))
    			return true;
    	}
    	
    	for (int i=0;i<local.size(); i++)
    	{
    		AtDomainBrokerInfo domain_Info = (AtDomainBrokerInfo)local.elementAt(i);
    		AtDomainInfo dInfo = domain_Info.getDomainInfo();
    		if (domainName.equalsIgnoreCase(dInfo.getDomainName()))
    			return false;
    	}
    	return false;	
    }

    /**
     * For a given broker, return all domains that the broker can authenticate to.
     */
    public Vector getDomainsForBroker(String brokerName)
    {
    	Vector dmns = new Vector();
    	AtDomainBrokerInfo domainBrokerInfo = null;
    	
    	// Reads the two nested global and local vectors, global domains first.
    	for (int l=0;l<domainBrokerList.size(); l++)
    	{
    		Vector list = (Vector)domainBrokerList.elementAt(l);
    		for (int i=0;i<list.size(); i++)
    		{
    			domainBrokerInfo = (AtDomainBrokerInfo)list.elementAt(i);
    			AtBrokerInfo brokerInfo = domainBrokerInfo.getBrokerInfo();
    			if (brokerInfo.getBrokerName().equalsIgnoreCase(brokerName))
    			{
    				AtDomainInfo domainInfo = domainBrokerInfo.getDomainInfo();
    				dmns.add(domainInfo);
    			}
    		}
    	}
    	
    	return dmns;
    }

    /**
     * For a given domain, return all the brokers for the domain.
     */
    public Vector getBrokersForDomain(String domainName)
    {
    	Vector brokers = new Vector();
    	Vector global = null;
    	Vector local = null;
    	AtDomainBrokerInfo domainBrokerInfo = null;
    	
    	global = (Vector)domainBrokerList.elementAt(0);
    	local = (Vector)domainBrokerList.elementAt(1);
    	// Brokers from global entries come before local ones. A broker listed for the domain in
    	// both halves is added twice.
    	for (int i=0;i<global.size(); i++)
    	{
    		domainBrokerInfo = (AtDomainBrokerInfo) global.elementAt(i);
    		AtDomainInfo dmnInfo = domainBrokerInfo.getDomainInfo();
    		if (dmnInfo.getDomainName().equalsIgnoreCase(domainName))
    			brokers.add(domainBrokerInfo.getBrokerInfo());
    	}

    	for (int i=0;i<local.size(); i++)
    	{
    		domainBrokerInfo = (AtDomainBrokerInfo) local.elementAt(i);
    		AtDomainInfo dmnInfo = domainBrokerInfo.getDomainInfo();
    		if (dmnInfo.getDomainName().equalsIgnoreCase(domainName))
    			brokers.add(domainBrokerInfo.getBrokerInfo());
    	}
    	
    	
    	return brokers;
    }

    public Vector getAllBrokers()
    {
    	String brokerName;
    	Vector global = null;
    	Vector local = null;
    	
    	Vector brokerNames = new Vector();
    	global = (Vector)domainBrokerList.elementAt(0);
    	local = (Vector)domainBrokerList.elementAt(1);
    	
    	for (int i = 0; i < global.size(); ++i)
    	{
    		AtDomainBrokerInfo domainBrokerInfo = (AtDomainBrokerInfo)global.elementAt(i);
    		brokerName = domainBrokerInfo.getBrokerInfo().getBrokerName();
    		// contains compares with equals, so names that differ only in case are both kept,
    		// unlike the case-insensitive lookups above. For example, 'b1' in the global half and
    		// 'B1' in the local half give two names.
    		if (!brokerNames.contains(brokerName))
    			brokerNames.add(brokerName);
    	}
    	
    	for (int i = 0; i < local.size(); ++i)
    	{
    		AtDomainBrokerInfo domainBrokerInfo = (AtDomainBrokerInfo)local.elementAt(i);
    		brokerName = domainBrokerInfo.getBrokerInfo().getBrokerName();
    		if (!brokerNames.contains(brokerName))
    			brokerNames.add(brokerName);
    	}
    	
    	return brokerNames;
    	
    }
    
    
    
}
