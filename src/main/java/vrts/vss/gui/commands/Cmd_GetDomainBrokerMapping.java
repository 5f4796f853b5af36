/*
 * Publishes the domain-to-broker mapping to listeners, loading it from the authentication library
 * only when the DomainBrokerMap cache reports no data. The cached value is a two-element Vector
 * built from two vrtsAtGetDomainBrokerEntries calls. The event always takes its table from the
 * cache through getDomainBrokerMapping, whether the cache was filled now or on an earlier run.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetDomainBrokerMapping extends vrts.vss.gui.commands.Command 
{
    long libHandle = -1;
    ResultSet params = new ResultSet();
    
    public Cmd_GetDomainBrokerMapping()
    {
    }
    
    public int getId()
    {
        return CommandFactory.CMD_GET_DOMAINBROKER_MAPPING;
    }

    public void execute( ArrayList vParams ) 
    {
        Vector domainBrokerLists = new Vector();
        Vector domainBrokerInfoVector=new Vector();
        Vector brokerInfoVector=new Vector();
        Authenticator auths 	= Authenticator.getAuthenticator();
        DomainBrokerMap objDomainBrokerMap=DomainBrokerMap.getDomainBrokerMap();
        try
        {
            // Once the cache holds data the library is not called again, so later runs publish the
            // lists loaded earlier.
            if(!objDomainBrokerMap.dataInCache())
            {
                libHandle 			= CommandFactory.getLibraryInitializer().initilizeLibrary();
                AtDomainBrokerInfo[] domBrokerInfo 	= auths.vrtsAtGetDomainBrokerEntries(libHandle, 1);
                AtDomainBrokerInfo[] brokerDomInfo 	= auths.vrtsAtGetDomainBrokerEntries(libHandle, 0);
                // A null array from either call leaves its Vector empty, so both slots at index 0
                // and 1 are filled in every case.
                if(domBrokerInfo !=null)
                {
                    for(int i=0;i < domBrokerInfo.length;i++)
                        domainBrokerInfoVector.add(domBrokerInfo[i]);
                }
                if(brokerDomInfo != null)
                {
                    for(int i=0;i < brokerDomInfo.length;i++)
                        brokerInfoVector.add(brokerDomInfo[i]);
                }

                // Index 0 holds the entries fetched with argument 1 and index 1 those fetched with
                // argument 0.
                domainBrokerLists.add(0,domainBrokerInfoVector);
                domainBrokerLists.add(1,brokerInfoVector);
                objDomainBrokerMap.setDomainBrokerMap(domainBrokerLists);
            }

            params.setHeader("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING");
            params.setOperationId(OperationConstants.CREDMGR_GET_DOMAIN_BROKER_INFO);
            params.insertProperty("CREDENTIAL_MANAGER_DMNBROKER_TABLE", objDomainBrokerMap.getDomainBrokerMapping());
            CommandFactory.getCommandFactory().sendEvent(getId(), params);
        }
        catch(Exception e)
        {
            // On an exception no event is sent, and the cache stays unset if the failure came
            // before setDomainBrokerMap.
            if(e instanceof VRTSAtException)	CommandFactory.printAtCommandError((VRTSAtException)e,null);
        }
    }

}
