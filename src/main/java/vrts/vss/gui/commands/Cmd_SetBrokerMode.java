/*
 * Reads the local broker's attributes and records its service mode in global configuration flags
 * that other GUI code can consult. Mode 1 marks an authentication service, 2 a root broker, and 3
 * both.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.comm.struct.AtBrokerAttributes;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_SetBrokerMode extends Command {

    public void execute(ArrayList params) {
        Authenticator authenticator = Authenticator.getAuthenticator();
        long libHandle = -1;
        try {
            libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            AtBrokerAttributes BrokerAttr = authenticator.vrtsAtGetBrokerAttributes(libHandle);
            // Mode and port go only to the console.
            System.out.println("Service Mode " + BrokerAttr.getServiceMode());
            System.out.println("Current Broker Port " + BrokerAttr.getCurrentPort());
            // Flags are only set to true here, so other mode values, or a failed call, leave them
            // as they were before.
            if (BrokerAttr.getServiceMode() == 1) {
                ConfigSettings.IS_AUTH_SERVICE = true;
            } else if (BrokerAttr.getServiceMode() == 2) {
                ConfigSettings.IS_AUTH_ROOT = true;
            } else if (BrokerAttr.getServiceMode() == 3) {
                ConfigSettings.IS_AUTH_SERVICE = true;
                ConfigSettings.IS_AUTH_ROOT = true;
            }
        } catch (VRTSAtException exception) {
            CommandFactory.printAtCommandError(exception, null);
        }
        ResultSet params_ = new ResultSet();
    }

    public int getId() {
        return CommandFactory.CMD_SET_BROKER_MODE;
    }
}
