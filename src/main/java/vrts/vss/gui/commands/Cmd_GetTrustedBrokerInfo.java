/*
 * Loads the trusted root credentials from the authentication library into the BrokerCredentialMap
 * cache and publishes the cache's broker list to listeners. Each credential string is decoded and
 * stored under a display key that getSeperatedString builds from its issuer. The event is sent
 * even after a VRTSAtException.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.cache.BrokerCredentialMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetTrustedBrokerInfo extends vrts.vss.gui.commands.Command 
{
    long libHandle = -1;
    String credStoreDirectory;
    Vector brokerInfo;
    String m_header = null;
    
    public Cmd_GetTrustedBrokerInfo()
    {
        super();
    }
    
    public Cmd_GetTrustedBrokerInfo(String header)
    {
        super();
        m_header = header;
    }
     
    ResultSet params = new ResultSet();
    public int getId()
    {
        return CommandFactory.CMD_GET_TRUSTED_BROKERINFO;
    }
    
    public void execute( ArrayList vParams ) {
        BrokerCredentialMap  objBrokerCredentialMap =  BrokerCredentialMap.getBrokerCredentialMap();
        objBrokerCredentialMap.getCredentialMap();        
        try
        {
            Authenticator auths = Authenticator.getAuthenticator();
            libHandle 	= CommandFactory.getLibraryInitializer().initilizeLibrary();
            String[] strCredential 	= auths.vrtsAtGetTrustedRootCredentials(libHandle);
            brokerInfo = new Vector();
            // A failure decoding any one credential stops the loop, so the credentials before it
            // stay in the cache and the later ones are skipped.
            for(int i = 0; i < strCredential.length; ++i)
            {
                AtCredential cred 	= auths.vrtsAtExtractCredentialInfo(libHandle, strCredential[i]);
                brokerInfo.add(cred);
                objBrokerCredentialMap.setCredential(getSeperatedString(cred.getIssuedBy()),cred);
            }
        }
            
        catch(VRTSAtException vatException)
        {
            CommandFactory.printAtCommandError(vatException, null);
        }
                
        params.setHeader("QAP_CREDENTIAL_MANAGER_LIFECYCLEQAP_CREDENTIAL_MANAGER_TRUST");
        params.setOperationId(OperationConstants.CREDMGR_GET_TRUSTED_BROKER_INFO);
        params.insertProperty("CREDENTIAL_MANAGER_BROKER_INFO", objBrokerCredentialMap.getBrokersList());
        CommandFactory.getCommandFactory().sendEvent(getId(), params);
    }
    /**
     * Turns an issuer of the form /CN=x/OU=y/O=z into "x [z:y]"; for example,
     * /CN=root/OU=hostA/O=dom gives root [dom:hostA]. The first four characters are taken to be
     * the /CN= prefix. The issuer must contain /OU= before its last /O=, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private String getSeperatedString(String strBroker)
    {
        int strLength=strBroker.length();
        int nOUIndex=strBroker.indexOf("/OU=");
        int nOindex=strBroker.lastIndexOf("/O=");
        StringBuffer str=new StringBuffer();

        String strCN=strBroker.substring(4,nOUIndex);
        String strDomain=strBroker.substring( nOindex+3,strLength);
        String strBroke=strBroker.substring(nOUIndex+4,nOindex);
        str.append(strCN).append(" [").append(strDomain).append(":").append(strBroke).append("]");
        return str.toString();
    }
}
