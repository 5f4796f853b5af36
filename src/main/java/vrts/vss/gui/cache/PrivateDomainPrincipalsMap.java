package vrts.vss.gui.cache;

import java.util.HashMap;
import java.util.Vector;

/** This clss maintains the UI Cache for CREDENTIALS===>Private Domain-Prinicipal Mapping.
 *  If the client this command reptedly, client must be 
 *  re-directed to this cache. This class acts like Container or Holder class 
 */
public class PrivateDomainPrincipalsMap
{

    private static PrivateDomainPrincipalsMap m_pd_prplMap;
    /**
     * Static but created in the private constructor; the singleton getter guards against
     * reinitialising it.
     */
    private static HashMap prpl_Map;	// Key is the name of the Domains, Values are Vector of Prinicipals
    
    private PrivateDomainPrincipalsMap()
    {
        prpl_Map = new HashMap();    
    }

    public static PrivateDomainPrincipalsMap getPrivateDomainPrincipalsMap()
    {
        if (m_pd_prplMap == null)
            m_pd_prplMap = new PrivateDomainPrincipalsMap();
        return m_pd_prplMap;
    }
    
    public void setPrincipals(String domain,Vector principalsList)
    {
    	// A later call for the same domain replaces its principal list; get returns null for a
    	// domain never set.
    	prpl_Map.put(domain,principalsList);
    }
    
    public Vector getPrincipals(String domainName)
    {
    	return (Vector)prpl_Map.get(domainName);
    }

}
