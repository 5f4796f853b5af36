/*
 * Caches one credential per broker name in a lazily created single instance, and keeps the broker
 * names in insertion order in a vector beside the map. setCredential adds a broker only the first
 * time, so a later credential for the same name is ignored until removeBroker clears that name
 * from both collections. The getters hand out the live collections rather than copies.
 */
package vrts.vss.gui.cache;

import java.util.HashMap;
import java.util.Vector;

import vrts.vss.sdk.at.comm.struct.AtCredential;

/**
 * For UI Caching.
 */
public class BrokerCredentialMap
{

    private static BrokerCredentialMap m_brokerCredential;
    private static HashMap credential_Map;	// Key is the name of the Broker, Values are AtCredentials
    private Vector brokersList;
    
    private BrokerCredentialMap()
    {
        credential_Map = new HashMap();
        brokersList = new Vector();
    }

    public static BrokerCredentialMap getBrokerCredentialMap()
    {
        if (m_brokerCredential == null)
            m_brokerCredential = new BrokerCredentialMap();
        return m_brokerCredential;
    }
    
    public void setCredential(String broker,AtCredential vrts_cred)
    {
    	if (!credential_Map.containsKey(broker))
    	{
    		brokersList.add(broker);
	    	credential_Map.put(broker,vrts_cred);
    	}
    }

    public void removeBroker(String broker)
    {
        credential_Map.remove(broker);
    	brokersList.remove(broker);
    }
    
    public AtCredential getCredential(String broker)
    {
    	return (AtCredential)credential_Map.get(broker);
    }
    
    public HashMap getCredentialMap()
    {
    	return credential_Map;
    }
    
    public Vector getBrokersList()
    {
    	return brokersList;
    }
    
}
