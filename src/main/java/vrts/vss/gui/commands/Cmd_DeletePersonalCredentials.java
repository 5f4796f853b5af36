/*
 * Deletes a user's credential for one broker from the credential store, and then the matching
 * credential saved under the bare domain name. For each form of the user, vrtsAtGetCredentials is
 * called first, and the delete runs only when it returns at least one entry. A return of 0 shows a
 * deleted dialog and 2 shows a not-found dialog. Finally the get-personal-credentials command
 * reruns so the list reloads.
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

/**
 * Delete a single Personal credential from the credential store.
 */

public class Cmd_DeletePersonalCredentials extends Command
{
	AtUserInfo m_userInfo;
	AtBrokerInfo m_brokerInfo;
	String credStoreDirectory;
	long libHandle = -1;

	// params
	AtDomainInfo domainInfo;
	AtUserInfo userInfo;
	AtBrokerInfo brokerInfo;
	ResultSet params = new ResultSet();

	public void execute(ArrayList parameters) 
	{
	    // Parameters are the user info at index 0 and the broker info at index 1; both are stored
	    // in fields and used for every call below.
	    userInfo = (AtUserInfo)parameters.get(0);
	    brokerInfo = (AtBrokerInfo)parameters.get(1);

		Authenticator authenticator = Authenticator.getAuthenticator();
		
		try
		{
			libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
			int retVal = -1;

			String[] brokerNames = authenticator.vrtsAtGetCredentials(libHandle, userInfo, brokerInfo);
			
			// A null or empty lookup result skips the delete entirely and shows no dialog, then
			// execution moves on to the bare-domain check.
			if(null != brokerNames && brokerNames.length > 0)
			{
				for(int i=0; i<brokerNames.length; i++)
				{
				}

				retVal = authenticator.vrtsAtDeleteCredentialFromStore(libHandle, userInfo, brokerInfo);
					
				// Return values other than 0 and 2 show nothing.
				if(retVal == 0)
				{
					JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
                                                     ResourceUtility.getLocalizedString("DELETE.ONECRED.MSG"),
                                                     ResourceUtility.getLocalizedString("DELETE.ONECRED.TITLE"),
                                                     JOptionPane.PLAIN_MESSAGE,
                                                     ImageFetcher.getImageIcon(getClass(), "VSS_information_24.gif"));
				}
				else if(retVal == 2)
				{
					JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
                                                     ResourceUtility.getLocalizedString("DELETE.CRED.NOTFOUND"),
                                                     ResourceUtility.getLocalizedString("DELETE.CRED.TITLE"),
                                                     JOptionPane.PLAIN_MESSAGE,
                                                     ImageFetcher.getImageIcon(getClass(), "VSS_information_24.gif"));
				}
			}
	
			String userName = "";
			String domName = "";
			String domType = "";
			AtDomainInfo domInfo = userInfo.getDomainInfo();
			userName = userInfo.getUserName();
			domName = domInfo.getDomainName();
			domType = domInfo.getDomainType();

			// indexOf finds the first "@", so "dom@host" gives "dom" and "a@b@c" gives "a"; a name
			// with no "@" skips the second pass.
			int atServer = domName.indexOf("@");
	
			// also remove the credential stored under the domain name without the "@server" part
			if(atServer >= 0)
			{
				String actualDomName = domName.substring(0, atServer);
				AtDomainInfo dinfo = new AtDomainInfo(actualDomName, domType);
				// The rebuilt user keeps the original user name and domain type, and only the
				// domain name changes; the same broker is used.
				AtUserInfo ainfo = new AtUserInfo(dinfo, userName, "NULL");
			
				brokerNames = authenticator.vrtsAtGetCredentials(libHandle, ainfo, brokerInfo);
			
				if(null != brokerNames && brokerNames.length > 0)
				{
					for(int i=0; i<brokerNames.length; i++)
					{
					}

					// Both passes can succeed, so the user may see two deleted dialogs in one run.
					retVal = authenticator.vrtsAtDeleteCredentialFromStore(libHandle, ainfo, brokerInfo);
					
					if(retVal == 0)
					{
						JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
							ResourceUtility.getLocalizedString("DELETE.ONECRED.MSG"),
                                                        ResourceUtility.getLocalizedString("DELETE.ONECRED.TITLE"),
                                                        JOptionPane.PLAIN_MESSAGE,
                                                        ImageFetcher.getImageIcon(getClass(), "VSS_information_24.gif"));
					}
					else if(retVal == 2)
					{
						JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
                                                        ResourceUtility.getLocalizedString("DELETE.CRED.NOTFOUND"),
                                                        ResourceUtility.getLocalizedString("DELETE.CRED.TITLE"),
                                                        JOptionPane.PLAIN_MESSAGE,
                                                        ImageFetcher.getImageIcon(getClass(), "VSS_information_24.gif"));
					}
				}
			}
			
			CommandFactory.getCommandFactory();
			// The refresh runs whether or not anything was deleted, as long as no library
			// exception was thrown.
			CommandFactory.getCommandProcessor(CommandFactory.CMD_GET_PERSONAL_CREDENTIALS).execute(null);
		} 
		catch (VRTSAtException atEx) 
		{
			// A VRTSAtException from either pass jumps here, so the refresh is skipped and a
			// delete from the first pass is not undone.
			CommandFactory.printAtCommandError(atEx, null);
		}
	}

	public int getId() {
		return CommandFactory.CMD_DELETE_PERSONAL_CREDENTIALS;
	}
}
