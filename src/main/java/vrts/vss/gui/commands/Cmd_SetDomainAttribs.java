/*
 * Updates the credential expiry interval of a private domain and then refreshes the private-domain
 * view. The domain is looked up in each principal repository in turn, and only the first
 * repository that holds it is updated, after which the method returns. The foundDomain field
 * carries the lookup outcome within one loop pass and is reset to true at the end of each pass.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_SetDomainAttribs extends Command {

    String credStoreDirectory;
    long libHandle = -1;
    AtPDRsHandle pdrsHandle = null;
    boolean foundDomain = true;
    long pdHandle = -1;
    String dmnName;
    String expiryInterval;
    ResultSet params = new ResultSet();

    public void execute(ArrayList domainparams) {
        dmnName = (String) domainparams.get(0);
        expiryInterval = (String) domainparams.get(1);
        // The interval arrives as text; a non-numeric value throws NumberFormatException here,
        // before the try, so it reaches the caller.
        AtPDDomainAttributes domainAttribs = new AtPDDomainAttributes(dmnName, Integer.parseInt(expiryInterval));
        Authenticator atAuthenticator = Authenticator.getAuthenticator();
        try {
            libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            pdrsHandle = atAuthenticator.vrtsAtGetPDRs(libHandle);
            for (int i = 0; i < pdrsHandle.getPDRCount(); i++) {
                try {
                    pdHandle = atAuthenticator.vrtsAtFindPDDomain(pdrsHandle.getPDRsHandle(), i, dmnName);
                } catch (VRTSAtException exp) {
                    // A failed lookup means this repository lacks the domain; the loop moves on.
                    foundDomain = false;
                }
                if (foundDomain) {
                    try {
                        atAuthenticator.vrtsAtSetPDDomainAttributes(pdHandle, domainAttribs);
                    } catch (Exception exception) {
                        if (exception instanceof VRTSAtException) {
                            CommandFactory.printAtCommandError((VRTSAtException) exception, ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE"));
                        } else {
                            String message = ResourceUtility.getLocalizedString("UPDATE.DMN.FAILED");
                            JOptionPane.showMessageDialog(GUIManager.getFrameContext(), message, ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE"), JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                    // The refresh runs whether or not the update succeeded.
                    CommandFactory.getCommandFactory().getCommandProcessor(CommandFactory.CMD_GET_PRIVATE_DOMAIN_INFORMATION).execute(null);
                    return;
                }
                foundDomain = true;
            }
        } catch (Exception exception) {
            if (exception instanceof VRTSAtException) {
                CommandFactory.printAtCommandError((VRTSAtException) exception, null);
                return;
            }
        }
    }

    public int getId() {
        return CommandFactory.CMD_UPDATE_PRIVATE_DOMAIN;
    }
}
