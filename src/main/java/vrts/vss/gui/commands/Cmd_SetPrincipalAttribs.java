/*
 * Updates a private-domain principal's type, proxy flags and expiry interval. It finds the
 * principal in the repositories, reads its current attributes, overwrites four of them with the
 * arguments and writes them back; success shows a message and refreshes the private-domain view.
 * Any library error is reported and the update-principal action is reopened.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.actions.UpdatePrincipal;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_SetPrincipalAttribs extends Command {

    public void execute(ArrayList params) {
        int index = -1;
        long pdrsHandle = -1, pdHandle = -1;
        AtPDRsHandle handle = null;
        // Arguments are domain, user name, type label, expiry interval, can-proxy flag and
        // accept-proxy flag; the last three are Integers.
        String domainName = (String) params.get(0);
        String userName = (String) params.get(1);
        String userType = (String) params.get(2);
        Integer expiryInterval = (Integer) params.get(3);
        Integer proxyFlag = (Integer) params.get(4);
        Integer acceptProxy = (Integer) params.get(5);
        Authenticator atAuthenticator = Authenticator.getAuthenticator();
        try {
            long libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            handle = atAuthenticator.vrtsAtGetPDRs(libHandle);
            // As with the password reset, failed lookups are skipped and the last found handle
            // wins; if none is found, -1 goes to the attribute read.
            for (int i = 0; i < handle.getPDRCount(); i++) {
                try {
                    pdHandle = atAuthenticator.vrtsAtFindPDPrincipal(handle.getPDRsHandle(), i, domainName, userName);
                }
                catch (VRTSAtException exception) {
                    continue;
                }
            }
            AtPDPrincipalAttributes pDPrincipalAttribs = atAuthenticator.vrtsAtGetPDPrincipalAttributes(pdHandle);
            // The type arrives as a localized label and is matched against the same resource
            // strings: default gives 0, user 1, service 2; a label matching none of them also
            // gives 0.
            int principaltype = 0;
            if (userType.equals(ResourceUtility.getLocalizedString("PRPL.DEFAULT"))) {
                principaltype = 0;
            } else if (userType.equals(ResourceUtility.getLocalizedString("PRPL.USER"))) {
                principaltype = 1;
            } else if (userType.equals(ResourceUtility.getLocalizedString("PRPL.SERVICE"))) {
                principaltype = 2;
            }
            // Attributes not set here keep the values just read from the library.
            pDPrincipalAttribs.setPrincipalType(principaltype);
            pDPrincipalAttribs.setCanAcceptProxyFlag(acceptProxy);
            pDPrincipalAttribs.setCanProxyFlag(proxyFlag);
            pDPrincipalAttribs.setExpiryInterval(expiryInterval);
            int result = atAuthenticator.vrtsAtSetPDPrincipalAttributes(pdHandle, pDPrincipalAttribs);
            if (result == 0) {
                JOptionPane.showMessageDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("PRINCIPAL.ATTRIBS.CHANGED.MESSAGE"));
                CommandFactory.getCommandFactory().getCommandProcessor(CommandFactory.CMD_GET_PRIVATE_DOMAIN_INFORMATION).execute(null);
            }
        } catch (VRTSAtException exception) {
            CommandFactory.printAtCommandError(exception, null);
            // On failure the update-principal action is started again so the user can retry, as
            // in the password reset command.
            UpdatePrincipal.getAction().actionPerformed(null);
        }
    }

    public int getId() {
        return CommandFactory.CMD_SET_PRPL_ATTRIBS;
    }
}
