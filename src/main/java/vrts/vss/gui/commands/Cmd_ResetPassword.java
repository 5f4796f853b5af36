/*
 * Changes a principal's password in a private domain. It opens the library, walks every principal
 * repository to find the principal by domain and user name, then passes the old, new and
 * confirming passwords to the library. Success shows a message; a library error shows an error
 * dialog and reopens the reset-password action so the user can try again.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.actions.ResetPrincipalPassword;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_ResetPassword extends Command {

    private Vector m_listenerStore = new Vector();

    public void execute(ArrayList params) {
        int index = -1;
        long pdrsHandle = -1, pdHandle = -1;
        AtPDRsHandle handle = null;
        // Arguments come in the order domain, user, old password, new password, confirmation.
        String domainName = (String) params.get(0);
        String userName = (String) params.get(1);
        String oldPassword = (String) params.get(2);
        String newPassword = (String) params.get(3);
        String confirmPassword = (String) params.get(4);
        Authenticator atAuthenticator = Authenticator.getAuthenticator();
        try {
            long libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            handle = atAuthenticator.vrtsAtGetPDRs(libHandle);
            // Failed lookups are skipped; the handle from the last repository holding the
            // principal is kept, and if none holds it the handle stays -1 when passed on.
            for (int i = 0; i < handle.getPDRCount(); i++) {
                try {
                    pdHandle = atAuthenticator.vrtsAtFindPDPrincipal(handle.getPDRsHandle(), i, domainName, userName);
                }
                catch (VRTSAtException exception) {
                    continue;
                }
            }
            int result = atAuthenticator.vrtsAtChangePassword(pdHandle, oldPassword, newPassword, confirmPassword);
            // A non-zero result without an exception shows nothing.
            if (result == 0) {
                JOptionPane.showMessageDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("PASSWORD.CHANGED.MESSAGE"), ResourceUtility.getLocalizedString("PASSWORD.CHANGE.TITLE"), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (VRTSAtException exception) {
            CommandFactory.printAtCommandError(exception, ResourceUtility.getLocalizedString("PASSWORD.CHANGE.TITLE"));
            ResetPrincipalPassword.getAction().actionPerformed(null);
        }
    }

    public int getId() {
        return CommandFactory.CMD_RESET_PASSWORD;
    }
}
