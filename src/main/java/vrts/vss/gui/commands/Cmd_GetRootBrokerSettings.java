/*
 * Gathers the local root broker's host name, the file name of the first private domain repository
 * and the root broker credential's hash as hex, then sends them in one QAP_CONFIGURE_AUTH_ROOT
 * event. Each value starts at a default. A VRTSAtException stops the gathering, but the event is
 * still sent with whatever was filled in.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainAttributes;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetRootBrokerSettings extends vrts.vss.gui.commands.Command 
{
    private  Vector m_listenerStore =  new Vector();
    
    public Cmd_GetRootBrokerSettings()
    {
        super();
    }
    
    public int getId()
    {
        return 2;
    }
    
    /**
    * Launching method.  Collects the root broker name, the private domain
    * file location and the root broker hash and sends them to the client UI.
    */
    public void execute( ArrayList vParams ) 
    {
        String strAuthBrokerTxtLoc = "";
	    Authenticator auths = Authenticator.getAuthenticator();
	    long libHandle = -1;
        String strAuthBrokerName = null;
        String strAuthBrokerHash = "";
        AtCredential cred = null;
        AtPrivateDomainAttributes atAttr = null;
                
        try
        {
            libHandle		= CommandFactory.getLibraryInitializer().initilizeLibrary();
            // Only the repository at index 0 is read. Its file name is copied out after the try,
            // so a failure here leaves the location as an empty string.
            atAttr 		= auths.vrtsAtGetPDAttributes(auths.vrtsAtGetPDRs(libHandle).getPDRsHandle(),0);
            strAuthBrokerName 	= auths.vrtsAtGetFullyQualifiedHostName(libHandle);
            cred 		= auths.vrtsAtGetRootBrokerCredential(libHandle);
            if(cred != null)
            {
           	    // Each byte is masked to 0..255 and written as two lowercase hex digits, padding
           	    // with a leading zero. For example, bytes -1 and 10 give ff and 0a, so the hash is
           	    // twice as long as the byte array.
           	    byte [] bValues = cred.getHashValue();
           	    for(int i = 0; i < bValues.length; ++i)
           	    {
           		    String str = Integer.toHexString(0xff & bValues[i]);
           		    if(str.length() < 2)
           		    {
           			   strAuthBrokerHash += "0" + str;
           		    }
           		    else	strAuthBrokerHash += str;
           	    }
            }
        }
        catch(VRTSAtException vatException)
        {
            CommandFactory.printAtCommandError(vatException,null);
        }
            
        if(atAttr != null)
        {
            strAuthBrokerTxtLoc = atAttr.getFileName();
        }
            
        // The name stays null if the failure came before vrtsAtGetFullyQualifiedHostName returned.
        ResultSet results 	= new ResultSet();
        results.setHeader("QAP_CONFIGURE_AUTH_ROOT");
  
  	    results.insertProperty("CONFIGURE_ROOT_AT_AB_NAME",           strAuthBrokerName);
  	    results.insertProperty("CONFIGURE_ROOT_AT_AB_TXT_LOCATION",   strAuthBrokerTxtLoc);
  	    results.insertProperty("CONFIGURE_ROOT_AT_AB_HASH",           strAuthBrokerHash);
  
  	    CommandFactory.getCommandFactory().sendEvent(getId(), results);
    } // public void execute( ArrayList vParams )
} //public class Cmd_GetRootBrokerSettings extends vrts.vss.gui.commands.Command
