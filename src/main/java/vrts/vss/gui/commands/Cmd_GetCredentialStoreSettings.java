/*
 * Reads the credential store directory and the system default trust directory from the
 * authentication library and publishes them to listeners as CREDMGR_GET_CREDSTORE events.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetCredentialStoreSettings extends vrts.vss.gui.commands.Command 
{
    long libHandle = -1;
    String credStoreDirectory;
    ResultSet params = new ResultSet();
    String systemTrustDirectory;
    
    public Cmd_GetCredentialStoreSettings()
    {
    }
    
    public int getId()
    {
        return CommandFactory.CMD_GET_CREDENTIALSTORE_SETTINGS;
    }
    
    public void execute( ArrayList vParams ) 
    {
        Authenticator auths 	= Authenticator.getAuthenticator();
        try
        {
            libHandle		= CommandFactory.getLibraryInitializer().initilizeLibrary();
            credStoreDirectory 	= auths.vrtsAtGetStoreDetails(libHandle).getDirectoryName();

            params.setHeader("QAP_CREDENTIAL_MANAGER_GENERAL");
            params.setOperationId(OperationConstants.CREDMGR_GET_CREDSTORE);
            params.insertProperty("CREDENTIAL_MANAGER_CREDSTORE", credStoreDirectory);
            // The same params object is reused, so this first event carries only the store
            // directory and the second, sent below, carries both directories.
            CommandFactory.getCommandFactory().sendEvent(getId(), params);
            
            systemTrustDirectory = auths.vrtsAtGetSystemDefaultTrustDirectory(libHandle);
            params.insertProperty("CREDENTIAL_MANAGER_SYSTEMTRUSTDIR", systemTrustDirectory);
            CommandFactory.getCommandFactory().sendEvent(getId(), params);
	   }
	   catch(Exception e)
	   {
	       // Only VRTSAtException is reported; any other exception ends execute with nothing
	       // printed, and a failure while reading the trust directory still leaves the first event
	       // sent.
	       if(e instanceof VRTSAtException)
	       {
	           CommandFactory.printAtCommandError((VRTSAtException)e,null);
           }
      }
    }

}
