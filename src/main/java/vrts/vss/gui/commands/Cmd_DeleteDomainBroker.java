/*
 * Deletes one domain-to-broker mapping through the authentication library, then mirrors the
 * deletion in the cached mapping kept by DomainBrokerMap. Whether the domain is a global registry
 * record picks both the scope sent to the library and which cached list is edited. A zero return
 * removes the first cached entry with the same domain and broker names, shows a confirmation and
 * reruns the get-mapping command so the view reloads. Any other return shows a failure dialog, and
 * a library exception is reported through CommandFactory.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_DeleteDomainBroker extends Command
{
	String dmnName = "";
	String brokerName = "";
	String domainName = "";
	String domainType = "";
	boolean isGlobal = false;

	public void execute(ArrayList params)
	{
		long libHandle = -1;
		int retVal = 0;
		AtDomainBrokerInfo atDomBrokInfo;
	
		// Parameters are read in the order broker name, domain name, domain type, each trimmed;
		// these calls sit outside the try, so a missing or non-String entry throws straight out of
		// execute.
		brokerName = ((String)params.get(0)).trim();
		domainName = ((String)params.get(1)).trim();
		domainType = ((String)params.get(2)).trim();
		
		DomainBrokerMap dmnBrokerMap = DomainBrokerMap.getDomainBrokerMap();
		// This one lookup decides both the scope sent to the library and which cached list is
		// edited on success, so the two always agree.
		boolean isGlobalRegRec = dmnBrokerMap.isGlobalRegistryRecord(domainName);
		
		Authenticator authenticator = Authenticator.getAuthenticator();
	
		try
		{
			// Scope is 1 for a global registry record and 0 otherwise.
			int scope = 0;
			if(isGlobalRegRec)
				scope = 1;

			libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();

			AtDomainInfo atDomainInfo = new AtDomainInfo(domainName, domainType);
			int port = 2148;
			// The broker is always addressed on the fixed port 2148, whatever port the mapping was
			// created with.
			AtBrokerInfo atBrokerInfo = new AtBrokerInfo(brokerName, port);

			atDomBrokInfo = new AtDomainBrokerInfo(atDomainInfo, atBrokerInfo);
			// A return of 0 means success; any other value only shows the failure dialog and
			// leaves the cache untouched.
			retVal = authenticator.vrtsAtDeleteDomainInfoEntry(libHandle, atDomBrokInfo, scope);

			if(retVal == 0)
			{
				// index 0 holds the global registry records, index 1 the local ones
				Vector domainBrokerMapping = dmnBrokerMap.getDomainBrokerMapping();
				if(isGlobalRegRec)
				{
					Vector globalMapping = (Vector) domainBrokerMapping.elementAt(0);
					for(int x=0; x<globalMapping.size(); x++)
					{
						AtDomainBrokerInfo domBroker = (AtDomainBrokerInfo)globalMapping.elementAt(x);
						AtDomainInfo dInfo = domBroker.getDomainInfo();
						AtBrokerInfo bInfo = domBroker.getBrokerInfo();
						// Entries match on domain name and broker name alone; domain type and port
						// are not compared.
						if(dInfo.getDomainName().equals(domainName) && bInfo.getBrokerName().equals(brokerName))
						{
							// The break right after removal means only the first match is removed,
							// and it keeps the loop from going on over the shifted indices.
							globalMapping.removeElementAt(x);
						    break;
						}
					}
				}
				else
				{
					Vector localMapping = (Vector) domainBrokerMapping.elementAt(1);
					for(int x=0; x<localMapping.size(); x++)
					{
						AtDomainBrokerInfo domBroker = (AtDomainBrokerInfo)localMapping.elementAt(x);
						AtDomainInfo dInfo = domBroker.getDomainInfo();
						AtBrokerInfo bInfo = domBroker.getBrokerInfo();
					    if(dInfo.getDomainName().equals(domainName) && bInfo.getBrokerName().equals(brokerName))
					    {
							localMapping.removeElementAt(x);
					    	break;
					    }
					}
				}
							
		    	JOptionPane.showMessageDialog(GUIManager.getFrameContext(), "Deleted Domain From Broker list", "Domain - Broker Mapping", JOptionPane.INFORMATION_MESSAGE);
		    	// The get-mapping command runs only on success, after the cache has been edited.
		    	CommandFactory.getCommandProcessor(CommandFactory.CMD_GET_DOMAINBROKER_MAPPING).execute(null);
			}
			else
			{
				JOptionPane.showMessageDialog(GUIManager.getFrameContext(), "Failed to Delete Domain To Broker list", "Domain - Broker Mapping", JOptionPane.ERROR_MESSAGE);
			}
		}
		catch (Exception excp)
		{
			// Exceptions that are not VRTSAtException are caught and produce no message.
			if (excp instanceof VRTSAtException)
			{
				CommandFactory.printAtCommandError((VRTSAtException)excp, null);
			}
		}
	}


	public int getId()
	{
		return CommandFactory.CMD_DELETE_DOMAIN_BROKER;
	}
}
