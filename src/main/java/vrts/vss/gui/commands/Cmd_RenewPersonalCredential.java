/*
 * Renews the signed-in user's credential with a broker, then reruns the personal-credentials
 * command so the listed credentials are reloaded. The arguments are the user info followed by the
 * broker info; if renewal throws, the error is reported and no reload happens.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_RenewPersonalCredential extends Command {

    AtUserInfo m_userInfo;
    AtBrokerInfo m_brokerInfo;
    long libHandle = -1;

    public void execute(ArrayList params) {
        m_userInfo = (AtUserInfo) params.get(0);
        m_brokerInfo = (AtBrokerInfo) params.get(1);
        Authenticator authenticator = Authenticator.getAuthenticator();
        try {
            libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
            authenticator.vrtsAtCredentialRenew(libHandle, m_userInfo, m_brokerInfo);
            // Runs only after the renewal call returns, reusing the processor registered for the
            // credential listing.
            CommandFactory.getCommandFactory().getCommandProcessor(CommandFactory.CMD_GET_PERSONAL_CREDENTIALS).execute(null);
        } catch (VRTSAtException exception) {
            CommandFactory.printAtCommandError(exception, null);
        }
    }

    public int getId() {
        return CommandFactory.CMD_RENEW_BROKER_CREDENTIAL;
    }
}
