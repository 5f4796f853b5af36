package vrts.vss.gui.cache;

import java.util.HashMap;
import java.util.Vector;

/** This clss maintains the UI Cache for CREDENTIALS===>Private Domain Mapping.
 *  If the client this command reptedly, client must be 
 *  re-directed to this cache. This class acts like Container or Holder class 
 */
public class PrivateDomainsMap
{

    private static PrivateDomainsMap m_pdMap;
    private static HashMap pdr_domainsMap;	// Key is the PDR Handle, Values are Vector of Domains
    
    private PrivateDomainsMap()
    {
    	pdr_domainsMap = new HashMap();    
    }

    public static PrivateDomainsMap getPrivateDomainsMap()
    {
        if (m_pdMap == null)
            m_pdMap = new PrivateDomainsMap();
        return m_pdMap;
    }
    
    public void setDomains(Integer pdrHandle, Vector domainsList)
    {
    	// Keyed by Integer handle; a second set for the same handle overwrites, and an unknown
    	// handle reads back null.
    	pdr_domainsMap.put(pdrHandle,domainsList);
    }    
    
    public Vector getDomains(Integer pdrHandle)
    {
    	return (Vector)pdr_domainsMap.get(pdrHandle);
    }
    
}
