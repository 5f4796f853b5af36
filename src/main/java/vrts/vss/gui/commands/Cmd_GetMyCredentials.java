/*
 * Rebuilds the cached list of the user's own credentials and publishes it to listeners. execute
 * clears the PersonalCredentialMap store, asks the authentication library for the user's
 * credential strings, decodes each into an AtCredential and stores the resulting list back in the
 * cache. The event is then sent from the cache, even when the library reported an error.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.cache.PersonalCredentialMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetMyCredentials extends vrts.vss.gui.commands.Command 
{
    long libHandle = -1;
    String credStoreDirectory;
    Vector brokerInfo;
    String m_header = null;
    
    public Cmd_GetMyCredentials()
    {
        super();
    }
    
    public Cmd_GetMyCredentials(String header)
    {
        super();
        m_header = header;
    }
     
    ResultSet params = new ResultSet();
    public int getId()
    {
        return CommandFactory.CMD_GET_PERSONAL_CREDENTIALS;
    }
    
    public void execute( ArrayList vParams ) 
    {
        PersonalCredentialMap  objPersonalCredentialMap =  PersonalCredentialMap.getPersonalCredentialMap();
        // The store is cleared before the fetch, so the list is rebuilt from scratch on each run.
        objPersonalCredentialMap.getCredentialStore().clear();
            
        Vector<AtCredential> credList = new Vector<AtCredential>();
        credList.removeAllElements();
        try
        {
        
            Authenticator auths = Authenticator.getAuthenticator();
            libHandle 	= CommandFactory.getLibraryInitializer().initilizeLibrary();
            String[] strCredential 	= auths.vrtsAtGetMyCredentials(libHandle);
            brokerInfo = new Vector();
            // A null array from the library leaves credList empty, and that empty list replaces
            // the cache.
            if(strCredential != null)
            {
                for(int i = 0; i < strCredential.length; ++i)
                {
                    // A VRTSAtException while decoding any one credential abandons the whole loop,
                    // so setCredentialStore is skipped and none of the credentials decoded so far
                    // are stored.
                    AtCredential cred 	= auths.vrtsAtExtractCredentialInfo(libHandle, strCredential[i]);
                    brokerInfo.add(cred);
                    String strBroker = cred.getIssuedBy();
                    // The result of substring is discarded. It is taken only when the issuer has a
                    // "/" after its "@", so any other issuer is still listed.
                    if (strBroker.indexOf("@") < strBroker.lastIndexOf("/"))
                        strBroker.substring(strBroker.indexOf("@") + 1, strBroker.lastIndexOf("/"));
                    credList.add(cred);
                }
            }
            objPersonalCredentialMap.setCredentialStore(credList);
        }
            
        catch(VRTSAtException vatException)
        {
            CommandFactory.printAtCommandError(vatException, null);
        }

        // The event reads back from the cache rather than from credList, so it is sent on both the
        // success and the failure path.
        Vector crdList = objPersonalCredentialMap.getCredentialStore();
                
                params.setHeader("QAP_CREDENTIAL_MANAGER_PERSONAL");
                params.setOperationId(OperationConstants.CREDMGR_GET_PERSONAL_CREDENTIALS);
                params.insertProperty("CREDENTIAL_MANAGER_PERSONAL", crdList);
                CommandFactory.getCommandFactory().sendEvent(getId(), params);
    }

}
