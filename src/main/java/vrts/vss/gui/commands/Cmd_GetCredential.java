/*
 * Authenticates a user against a broker and, when a credential comes back, tells the user with an
 * information dialog. execute reads six positional parameters, builds domain, user and broker
 * descriptors from them, initializes the authentication library and passes its handle to the
 * authenticate and extract calls. A VRTSAtException from any of these is reported through
 * CommandFactory instead of the dialog.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetCredential extends vrts.vss.gui.commands.Command 
{
    long libHandle = -1;
    AtDomainInfo domainInfo;
    AtUserInfo userInfo;
    AtBrokerInfo brokerInfo;
    ResultSet params = new ResultSet();
    String credStoreDirectory;
    
    public int getId()
    {
        return CommandFactory.CMD_GET_CREDENTIAL;
    }
    
  
    /**
     * vParams must hold, in order, broker name, broker port as an Integer, user name, user role,
     * domain name and domain id. A blank user name, role or domain id is passed on as null, while
     * blank broker and domain names stay as empty strings.
     */
    public void execute( ArrayList vParams )
    {
        String strBrokerName 	= ((String) vParams.get(0)).trim();
        // The Integer is unboxed into a long here and narrowed back to int when AtBrokerInfo is
        // built.
        long nBrokerPort	= (Integer) vParams.get(1);
	    String strUserName 	= ((String) vParams.get(2)).trim();

        if ( strUserName.equals("") )
            strUserName = null;
        
        String strUserRole 		= ((String) vParams.get(3)).trim();
        if ( strUserRole.equals("") ) strUserRole = null;
            
        String strDomainName 	= ((String) vParams.get(4)).trim();
        String strDomainId 		= ((String) vParams.get(5)).trim();
        if ( strDomainId.equals("") )
            strDomainId = null;
            
        String strCredential 	= null ;

        domainInfo = new AtDomainInfo (strDomainId, strDomainName);
        userInfo = new AtUserInfo (domainInfo, strUserName, strUserRole);
        brokerInfo = new AtBrokerInfo(strBrokerName, (int)nBrokerPort);
            
        Authenticator auths 	= Authenticator.getAuthenticator();
        try
        {
            libHandle 		= CommandFactory.getLibraryInitializer().initilizeLibrary();
            strCredential 	= auths.vrtsAtAuthenticate(libHandle, userInfo, brokerInfo);
            auths.vrtsAtExtractCredentialInfo(libHandle, strCredential);
            if(strCredential != null)
	        {
                JOptionPane.showMessageDialog(GUIManager.getFrameContext(), 
                    ResourceUtility.getLocalizedString("CERT.ADDED.MESSAGE"), 
                    ResourceUtility.getLocalizedString("GET.CERTIFICATE.TITLE"), 
                    JOptionPane.PLAIN_MESSAGE, ImageFetcher.getImageIcon(getClass(), "VSS_information_24.gif"));	
	        }
		}
		
		catch(VRTSAtException vatException)
		{
		    CommandFactory.printAtCommandError(vatException, null);
		}
    }
}
