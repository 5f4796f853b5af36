package vrts.vss.gui.cache;

import java.util.Vector;

import vrts.vss.sdk.at.comm.struct.AtPluginAttributes;

/** This calss maintains the UI Cache for DOMAIN-BROKER-TREE POPUP MENU ==> "Registered nodes" CHILD PANEL.
 *  If the client sends "PLugin Indormation" command repeadly, client must be 
 *  re-directed to this cache. This class acts like Container or Holder class*/
public class PluginExpiryMap
{

    private static PluginExpiryMap m_pluginExpMap;   
    /**
     * Static list built by the private constructor, which the singleton getter runs only once.
     */
    private static Vector plugin_ExpiryMap;

    private PluginExpiryMap()
    {
    	plugin_ExpiryMap = new Vector();
    }
    
    public static PluginExpiryMap getPluginExpiryMap()
    {
        if (m_pluginExpMap == null)
            m_pluginExpMap = new PluginExpiryMap();
        return m_pluginExpMap;
    }
    
    public void addPluginAttribs(AtPluginAttributes attribs)
    {
    	// Entries are only ever appended; the same attributes added twice appear twice.
    	plugin_ExpiryMap.add(attribs);
    }
    
    public Vector getExpiryMap()
    {
    	return plugin_ExpiryMap;
    }
}
