package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.cache.PrivateDomainPrincipalsMap;
import vrts.vss.gui.cache.PrivateDomainsMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalsHandle;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * Walks every private domain repository, each domain in it, and each principal in the domain, then
 * publishes domain names and principal lists by index.
 */
public class Cmd_GetPrivateDomainInformation extends vrts.vss.gui.commands.Command
{
    private  Vector m_listenerStore =  new Vector();
    private PrivateDomainsMap m_privateDomainsMap ;
    private PrivateDomainPrincipalsMap m_privateDomainPrincipalsMap;
        
    public int getId()
    {
        return CommandFactory.CMD_GET_PRIVATE_DOMAIN_INFORMATION;
    }
    
    public void execute(ArrayList vParams)
    {
        Vector domainNames = new Vector();
        Vector privateDomains = new Vector();
        ArrayList principals = new ArrayList();
        int nIndex = 0;
        m_privateDomainsMap = PrivateDomainsMap.getPrivateDomainsMap();
        m_privateDomainPrincipalsMap = PrivateDomainPrincipalsMap.getPrivateDomainPrincipalsMap();
	    ResultSet params=new ResultSet();
	    
	    Authenticator auths = Authenticator.getAuthenticator();
	    long libHandle = -1;
        AtPDRsHandle 		pdrsHandle 	= null;
        AtPrivateDomainsHandle 	pdHandle 	= null;
        AtPDDomainAttributes 	pdattrs 	= null;
        //A domain has a set of principals.  We get a handle to the
        //set of principals via the vrtsAtGetPDPrincipalsHandle method.
        AtPDPrincipalsHandle pListOfPrincipals = null;
        
        try
        {
            //Initialize the DLL.
            libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            // The library handle is used only to obtain the repository set. Inner lookups use the
            // handles returned from the level above.
            pdrsHandle = auths.vrtsAtGetPDRs(libHandle);
            
            //For each private domain repository a list of private domains are collected.
            for(int i = 0; i < pdrsHandle.getPDRCount(); ++i)
            {
                pdHandle = auths.vrtsAtGetPDHandle(pdrsHandle.getPDRsHandle(), i);
                
                //For each private domain a number of principals are collected.  We also
                //get individual domain attributes
                for(int j = 0; j < pdHandle.getDomainCount(); ++j)
                {
                    // A new vector is created for each domain, so the principal lists stored per
                    // domain never share storage.
                    Vector domainPrincipals = new Vector();
                    AtPDPrincipalAttributes principalAttributes = null;
                    pListOfPrincipals = auths.vrtsAtGetPDPrincipalsHandle(pdHandle.getPDHandle(), j);
                
                    //For each principal we collect a set of atributes.  These principals are
                    //held in the Vector domainPrincipals.
                    for(int k = 0; k < pListOfPrincipals.getPrincipalCount(); ++k)
                    {
                        try
                        {
                            // A failure on one principal is reported and the loop goes on without
                            // it, so domainPrincipals holds the principals whose attributes were
                            // read.
                            principalAttributes = auths.vrtsAtGetPDPrincipalAttributes(pListOfPrincipals.getPDPrincipalsHandle(), k);
                        }
                        
                        catch(VRTSAtException vatException)
                        {
                            CommandFactory.printAtCommandError(vatException, null);
                            continue;
                       }
                    
                        domainPrincipals.add(principalAttributes);
                    }
                
                    AtPDDomainAttributes attrs = null;
                    try
                    {
                        // A failure on domain attributes aborts the whole command. Nothing is
                        // stored in the domains map and no event is sent, but principals already
                        // stored per domain remain in the principals map.
                        attrs = auths.vrtsAtGetPDDomainAttributes(pdHandle.getPDHandle(), j);
                    }
                    catch(VRTSAtException vatException)
                    {
                        CommandFactory.printAtCommandError(vatException, null);
                        return;
                    }
                
                    /**
                    * Arrays of principals are collected (as elements of principals), and
                    * domain names (with the domain attributes).
                    */
                
                    //A vector of AtPDDomainAttributes.
                    privateDomains.add(attrs);
                    //...and mirror domain information in the domainNames Vector.
                    domainNames.add(attrs.getDomainName());
                    
                    //capture all the principal lists.  These will be available by index number.
                    principals.add(nIndex, domainPrincipals);
                    
                    //carry out the same collation, but using the domain name as the key.
                    String strDomainKey = attrs.getDomainName();
                    
	           	//Store the principals under the domain name.
                    m_privateDomainPrincipalsMap.setPrincipals(strDomainKey, domainPrincipals);
                    // nIndex counts domains across all repositories. Index n in principals lines
                    // up with index n in domainNames and privateDomains.
                    ++nIndex;
                }//for(int j = 0; j < pdHandle.getDomainCount(); ++j)
        
            }//for(int i = 0; i < pdrsHandle.getPDRCount(); ++i)
        
        }//endtry
        
        catch(VRTSAtException vatException)
        {
            CommandFactory.printAtCommandError(vatException, null);
            // On any outer failure the command returns before updating the domains map or sending
            // the event.
            return;
        }
	  
        //Store the collected domains.
        m_privateDomainsMap.setDomains(new Integer(1) ,privateDomains);
        
        //wrap up the domains and principals using the multi-entry table approach.
        params.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
        params.setOperationId(OperationConstants.PRIVATE_DOMAIN_FETCH);
        params.insertProperty("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE", domainNames);
        // The principals table is sent under a key whose name says PUBLIC, even though this is the
        // private domain event.
        params.insertProperty("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE", principals);
        CommandFactory.getCommandFactory().sendEvent(getId(), params);
    }
}
