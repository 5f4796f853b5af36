/*
 * Removes trust in a broker chosen by the user. It fetches every trusted root credential, reads
 * each one's issuer, and compares the issuer's host part with the host part of the broker text
 * passed in. For each match it asks the library to drop the trust, removes the broker from the
 * shared broker credential map, tells the user and posts a result event. A library error stops the
 * scan and is reported through the command factory.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.cache.BrokerCredentialMap;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_RemoveTrust extends Command {

    String m_brokerName;

    public void execute(ArrayList params) {
        ResultSet resultSet = new ResultSet();
        // The only argument is the broker text, which needs an "@" and a closing "]"; for "x
        // [y@hostA]" the part compared is "hostA".
        String brokerInfo = (String) params.get(0);
        try {
            Authenticator authenticator = Authenticator.getAuthenticator();
            long handle = CommandFactory.getLibraryInitializer()
                    .initilizeLibrary();
            String[] trustedRoots = authenticator.vrtsAtGetTrustedRootCredentials(handle);
            for (int index = 0; index < trustedRoots.length; index++) {
                String credentialStr = authenticator.vrtsAtExtractCredentialInfo(handle, trustedRoots[index]).getIssuedBy();
                // The host part lies between the first "@" and the last "/"; for the issuer
                // "/CN=root@hostA/O=vx" it is "hostA".
                String trustedBroker = credentialStr.substring(credentialStr.indexOf("@") + 1, credentialStr.lastIndexOf("/"));
                String credName = brokerInfo.substring(brokerInfo.indexOf("@") + 1, brokerInfo.lastIndexOf("]"));
                String brokerNm = credentialStr.substring(credentialStr.indexOf("@") + 1, credentialStr.lastIndexOf("/"));
                // Case is ignored and the loop goes on after a match, so every trusted root naming
                // the same host is removed, each with its own message and event.
                if (credName.equalsIgnoreCase(brokerNm)) {
                    int result = authenticator.vrtsAtRemoveTrust(handle, credentialStr);
                    if (result == 0) {
                        // The map is keyed by the "server [broker:domain]" form, so the issuer is
                        // converted before removal.
                        BrokerCredentialMap.getBrokerCredentialMap().removeBroker(getSeperatedString(credentialStr));
                        JOptionPane.showMessageDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("TRUST.REMOVE.MESSAGE") + trustedBroker + "' ", ResourceUtility.getLocalizedString("TRUST.REMOVE.TITLE"), JOptionPane.INFORMATION_MESSAGE);
                        resultSet.setHeader("QAP_CREDENTIAL_MANAGER_LIFECYCLEQAP_CREDENTIAL_MANAGER_TRUST");
                        resultSet.setOperationId(OperationConstants.CREDMGR_REMOVE_TRUSTED_BROKER_INFO);
                        resultSet.insertProperty("CREDENTIAL_MANAGER_BROKER_INFO", trustedBroker);
                        CommandFactory.getCommandFactory().sendEvent(this.getId(), resultSet);
                    } else {
                        // A non-zero result only prints to the console; the user sees nothing and
                        // the map is unchanged.
                        System.out.println("**** In Cmd_RemoveTrust result is not 0 ***** ");
                    }
                }
            }
        } catch (VRTSAtException atException) {
            CommandFactory.printAtCommandError(atException, null);
        }
    }

    public int getId() {
        return CommandFactory.CMD_REMOVE_TRUST;
    }

    /*
    Converts the issuer string into the form "server [broker:domain]";
    returns the string unchanged if it cannot be split.
    */
    private String getSeperatedString(String credString) {
        String brokerName = null;
        String server = null;
        String domainName = null;
        int length = credString.length();
        int sep_Ou = credString.indexOf("/OU=");
        int sep_O = credString.lastIndexOf("/O=");
        // Server text starts at index 4, past a four-character prefix such as "/CN=". For
        // "/CN=srv/OU=dom/O=brk" (length 20), "/OU=" is at 7 and "/O=" at 14, giving server "srv",
        // domain "dom" and broker "brk", hence "srv [brk:dom]".
        if (sep_Ou < (length - 1) && 4 < sep_Ou) {
            server = credString.substring(4, sep_Ou);
        }
        if ((sep_O + 3) < (length - 1)) {
            brokerName = credString.substring((sep_O + 3), length);
        }
        // A domain is taken only when "/OU=" ends before "/O=" begins.
        if (sep_Ou + 4 < sep_O && sep_O < (length - 1)) {
            domainName = credString.substring(sep_Ou + 4, sep_O);
        }
        String brokerString =null;
        if (server != null && brokerName != null && domainName != null) {
            brokerString = server + " [" + brokerName + ":" + domainName + "]";
        } else {
            System.out.println(" ******In Cmd_RemoveTrust method:getSeperatedString some substrings have NULL value");
            return credString;
        }
        return brokerString;
    }
}
