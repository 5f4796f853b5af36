/*
 * Changes a private domain principal's password using five parameters in order: domain name,
 * principal name, current password, new password and confirmation. Each repository is searched for
 * the principal. Failed lookups are ignored and each success overwrites the handle, so the last
 * repository that finds the principal wins, and if none does the handle passed on is still -1. The
 * outcome is shown to the user in a dialog over the GUI frame rather than sent as an event.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class ResetPassword extends Command {

	private Vector m_listenerStore = new Vector();

	public ResetPassword() {

	}

	public void execute(ArrayList paramList) {
		int result = -1;
		long at_handle = -1L;
		long pdhandle = -1L;
		AtPrivateDomainsHandle[] domainshndl = null;

		String domainName     = (String) paramList.get(0);
		String principalName = (String) paramList.get(1);
		String password      = (String) paramList.get(2);
		String newPassword   = (String) paramList.get(3);
		String confirmPasswd = (String) paramList.get(4);

		Authenticator auth = Authenticator.getAuthenticator();
		try{
			at_handle=auth.vrtsAtInit(null);
			AtPDRsHandle pdrs = auth.vrtsAtGetPDRs(at_handle);
				// The loop does not stop at a match, so it always visits every repository.
				for (int i=0; i<pdrs.getPDRCount(); i++){
						try{
						 pdhandle = auth.vrtsAtFindPDPrincipal(pdrs.getPDRsHandle(), i, domainName, principalName);
					   }catch(VRTSAtException vasex){};	
				}

			result = auth.vrtsAtChangePassword(pdhandle, password,
									newPassword, confirmPasswd);

			// A nonzero result without an exception is a failure too.
			if(result==0)
			{
				JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
											  "Password Changed Successfully");
			}
			else
			{
				JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
											  "Failed to Change Password");
			}
		}catch (VRTSAtException vae){
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
										  "Failed to Change Password");
		}

    }

	public int getId() {

		return CommandFactory.CMD_RESET_PASSWORD;
	}
}
