package vrts.vss.gui.commands;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.cache.PluginExpiryMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtPluginAttributes;
import vrts.vss.sdk.at.comm.struct.AtPluginInfosHandle;
import vrts.vss.sdk.at.comm.struct.AtPluginsAttributes;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * Refreshes the shared plugin expiry map from the library, then sends a header-only event for
 * listeners to read that map.
 */
public class Cmd_GetPublicDomainInformation extends vrts.vss.gui.commands.Command 
{
    private Vector m_listenerStore;
    /**
     * These fields live on the command instance and keep their values between executions.
     * dmnObjects and plginNameAndState are therefore cleared explicitly on each run.
     */
    Vector dmnObjects = new Vector();
	AtDomainInfo dmnInfoObjects[];
	Vector plginNameAndState = new Vector();
	Vector plginLocation = new Vector();
	ResultSet params = new ResultSet();
	Authenticator auth = Authenticator.getAuthenticator();
	long libHandle = -1;
	AtPluginInfosHandle plginInfos = null;
	AtPluginAttributes pluginAttribs = null;
	AtPluginsAttributes pluginsAttributes = null;
	PluginExpiryMap m_pluginExpiry =  null;
	Time defCredExpiryPolicy;
	Time defUserExpiryPolicy;
	Time defServicesExpiryPolicy;
   
    /**
     * Constructor.
     */
    public Cmd_GetPublicDomainInformation()
    {
	    m_listenerStore = new Vector();
	}
  
    /**
     * Returns Identifier which accepts public data.
     */
    public int getId()
    {
        return CommandFactory.CMD_GET_PUBLIC_DOMAIN_INFORMATION;
    }
    
    /**
    * Method defined in Command Class which will contain the logic to be performed to respond
    * to the GUI.  On completion an event is sent with the result set.
    */
    public void execute( ArrayList vParams ) {
        Vector privateDomains = new Vector();
       
	    try
	    {
	        //Initialize the DLL.
	        libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
								
			plginInfos = auth.vrtsAtGetPluginInfosHandle(libHandle); 	
			dmnObjects.removeAllElements(); 
			plginNameAndState.removeAllElements();
		    
		    //We collect and clear the pluginExpirymap here as it is collected from the system.
		    m_pluginExpiry = PluginExpiryMap.getPluginExpiryMap();
			// The expiry map is cleared before it is refilled. If a failure interrupts the loop,
			// the map holds only the plugins added before that point.
			m_pluginExpiry.getExpiryMap().clear();
		
			for(int i = 0; i < plginInfos.getCount(); ++i)
			{
				//gather all plugins.
				try
				{
					// A failure on any one plugin aborts the command with no event, rather than
					// skipping that plugin.
					pluginAttribs = auth.vrtsAtGetPluginAttributes(plginInfos.getHandle(),i);
				}
				catch(VRTSAtException vatException)
				{
                    CommandFactory.printAtCommandError(vatException, null);
					return;
				}
				//carry plugins forward
				if(pluginAttribs != null)
				{	
				    //add to a hashmap which is used to update the expiry panes.
				    m_pluginExpiry.addPluginAttribs(pluginAttribs);
				}
		    }
	    }
	    catch(VRTSAtException vatException1)
	    {
            CommandFactory.printAtCommandError(vatException1,null);
            return;
        }
        
        // The event carries no properties. Listeners must read the plugin expiry map filled above.
        params.setHeader("QAP_DOMAIN_MANAGER_PUBLIC");
	    params.setOperationId(OperationConstants.PUBLIC_DOMAIN_FETCH);
	    //the details are not accumulated here, that is left to the listeners of this event.
	    CommandFactory.getCommandFactory().sendEvent(getId(), params);
    }
}
