/*
 * Sets the credential expiry of a named plugin and refreshes the public-domain view after each
 * successful change. Arguments are the plugin name, the expiry interval as an Integer and the
 * hours as a Long. Every plugin whose name matches exactly, case included, is updated; read or set
 * errors are reported and the loop carries on with the next plugin.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.comm.struct.AtPluginAttributes;
import vrts.vss.sdk.at.comm.struct.AtPluginInfosHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_SetPluginExpiryInterval extends Command {

    long libHandle = -1;
    long pluginHandle = -1;

    public void execute(ArrayList params) {
        String pluginName = (String) params.get(0);
        // The casts need an Integer and a Long; an Integer passed for the hours fails with a
        // ClassCastException.
        Integer expiryInterval = (Integer) params.get(1);
        Long hours = (Long) params.get(2);
        AtPluginInfosHandle handle = null;
        AtPluginAttributes pluginAttribs = null;
        Authenticator authenticator = Authenticator.getAuthenticator();
        try {
            libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            handle = authenticator.vrtsAtGetPluginInfosHandle(libHandle);
        } catch (VRTSAtException exception) {
            CommandFactory.printAtCommandError(exception, null);
            // Without the plugin list there is nothing to match, so the method stops here.
            return;
        }
        for (int pluginCount = 0; pluginCount < handle.getCount(); pluginCount++) {
            pluginAttribs = null;
            try {
                // If this call fails, pluginAttribs stays null and this index is skipped.
                pluginAttribs = authenticator.vrtsAtGetPluginAttributes(handle.getHandle(), pluginCount);
            } catch (VRTSAtException exception) {
                CommandFactory.printAtCommandError(exception, null);
            }
            if (pluginAttribs != null && pluginAttribs.getPluginName().equals(pluginName)) {
                try {
                    int retval = authenticator.vrtsAtSetPluginExpiry(handle.getHandle(), pluginCount, expiryInterval.intValue(), hours.longValue());
                    // A non-zero code skips the refresh silently.
                    if (retval == 0) {
                        CommandFactory.getCommandFactory().getCommandProcessor(CommandFactory.CMD_GET_PUBLIC_DOMAIN_INFORMATION).execute(null);
                    }
                } catch (VRTSAtException exception) {
                    CommandFactory.printAtCommandError(exception, null);
                }
            }
        }
    }

    private boolean validateArguments() {
        return true;
    }

    public int getId() {
        return CommandFactory.CMD_SET_PLUGIN_ATTRIBS;
    }
}
