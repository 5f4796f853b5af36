/*
 * Points the credential store at a new directory and asks the user whether to exit the
 * application. The library call's result picks the dialog: zero leads to a yes/no prompt whose yes
 * ends the process, anything else, including a thrown error, leads to a failure message. A
 * credential-store event carrying the new path is posted whenever the call returns, whatever its
 * result.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredStoreInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_SetCredentialStoreSettings extends Command {

    String credStoreDirectory;
    long libHandle = -1;
    /**
     * The event payload is a field, so one command instance reuses the same result set on each
     * run.
     */
    ResultSet params = new ResultSet();

    public void execute(ArrayList params_) {
        Authenticator authenticator = Authenticator.getAuthenticator();
        String credStore = (String) params_.get(0);
        // stays non-zero unless the store details were actually set
        int setStoreResult = -1;
        Exception exception = null;
        try {
            libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            setStoreResult = authenticator.vrtsAtSetStoreDetails(libHandle, new AtCredStoreInfo(0, credStore, 0));
            params.setHeader("CREDENTIAL_MANAGER_CREDSTORE");
            params.setOperationId(OperationConstants.CREDMGR_SET_CREDSTORE);
            params.insertProperty("CREDENTIAL_MANAGER_CREDSTORE", credStore);
            CommandFactory.getCommandFactory().sendEvent(this.getId(), params);
        } catch (Exception atException) {
            // Other exceptions are dropped here; when they strike before the result is set, they
            // still end in the failure dialog.
            if (atException instanceof VRTSAtException) {
                CommandFactory.printAtCommandError((VRTSAtException) atException, null);
            }
        }
        if (setStoreResult == 0) {
            String message = ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.MESSAGE");
            message = message + credStore;
            message = message + ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.MESSAGE.REQUEST");
            int response = JOptionPane.showConfirmDialog(GUIManager.getFrameContext(), message, ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.TITLE"), JOptionPane.YES_NO_OPTION);
            if (response == JOptionPane.YES_OPTION) {
                // Exit status 0 ends the whole JVM, not just the window.
                System.exit(0);
            }
        } else {
            String msg = ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.FAILED");
            JOptionPane.showMessageDialog(GUIManager.getFrameContext(), msg, ResourceUtility.getLocalizedString("CREDSTORE.CHANGE.TITLE"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public int getId() {
        return CommandFactory.CMD_SET_CREDENTIALSTORE_SETTINGS;
    }
}
