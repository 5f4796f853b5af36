/*
 * Changes the location setting of the plugin named "vx" and records whether the operation got
 * through. It walks every plugin known to the library, reads each one's attributes, and for each
 * plugin named "vx" in any case passes the new location and marker to the library, showing a
 * success or error dialog from the returned code. The outcome is kept in the success field, which
 * callers read through getResult after execute returns.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPluginAttributes;
import vrts.vss.sdk.at.comm.struct.AtPluginInfosHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_SetPDRLocation extends Command {

    /**
     * Holds the outcome of the most recent execute only; it starts false.
     */
    boolean success = false;

    public void execute(ArrayList params) {
        Authenticator authenticator = Authenticator.getAuthenticator();
        long libHandle = -1;
        int pluginIndex = 0, pluginId = 0;
        int retVal;
        Exception exception = null;
        String location = (String) params.get(0);
        // The second argument must be an Integer; another type fails with a ClassCastException
        // before any library call.
        int marker = ((Integer) params.get(1)).intValue();
        libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
        AtPluginInfosHandle handle;
        AtPluginAttributes pluginAttribs = null;
        try {
            handle = authenticator.vrtsAtGetPluginInfosHandle(libHandle);
        } catch (VRTSAtException e) {
            CommandFactory.printAtCommandError(e, null);
            success = false;
            return;
        }
        // The loop does not stop at the first match, so every plugin named "vx" is updated.
        for (int index = 0; index < handle.getCount(); index++) {
            pluginAttribs = null;
            try {
                pluginAttribs = authenticator.vrtsAtGetPluginAttributes(handle.getHandle(), index);
            } catch (VRTSAtException e) {
                e.printStackTrace();
                // A failure to read any plugin's attributes ends the whole method with success
                // false.
                success = false;
                return;
            }
            if (pluginAttribs != null && pluginAttribs.getPluginName().equalsIgnoreCase("vx")) {
                try {
                    retVal = authenticator.vrtsAtSetPluginAttributes(handle.getHandle(), index, location, marker);
                    // A non-zero code shows the error dialog but still leaves success true at the
                    // end.
                    if (retVal == 0) {
                        String msg = ResourceUtility.getLocalizedString("CHANGE.PDR.LOCATION");
                        msg = msg + " " + location;
                        JOptionPane.showMessageDialog(GUIManager.getFrameContext(), msg, ResourceUtility.getLocalizedString("PDR.LOCATION"), JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("CHANGE.PDR.LOCATION.ERROR"), ResourceUtility.getLocalizedString("PDR.LOCATION"), JOptionPane.INFORMATION_MESSAGE);
                    }
                } catch (VRTSAtException e) {
                    // A thrown error here ends the method with no dialog.
                    success = false;
                    return;
                }
            }
        }
        // Set on every normal loop exit; a caught error from the set call returns before this.
        success = true;
    }

    public int getId() {
        return CommandFactory.CMD_SET_PDR_LOCATION;
    }

    public boolean getResult() {
        return success;
    }
}
