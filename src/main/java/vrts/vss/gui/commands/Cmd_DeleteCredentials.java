/*
 * Deletes the stored credentials for one user, domain and broker through the authenticator
 * library. execute builds the user, domain and broker info from five parameters, asks
 * vrtsAtGetCredentials whether any credentials exist, and deletes them only if some do, showing a
 * dialog for a return of 0 or 2. If the domain name holds an '@', the same lookup and deletion are
 * repeated for the part before it, so one call can show two dialogs. Library errors from either
 * pass are reported through the factory.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * This class is used to deletes specified credentials of the given user
 * 
 * @see Command 
 */
public class Cmd_DeleteCredentials extends Command
{

    String credStoreDirectory;

    long libHandle = -1L;

    /**
     * These instance fields are reassigned on every execute, so values from a previous call never
     * carry into the next.
     */
    AtDomainInfo domainInfo;

    AtUserInfo userInfo;

    AtBrokerInfo brokerInfo;

    ResultSet params = new ResultSet();

    public void execute(ArrayList pars)
    {

        String userName = ((String) pars.get(0)).trim();
        String domainName = ((String) pars.get(1)).trim();
        // An empty user or domain is passed to the library as the literal text 'NULL' rather than
        // as an empty string.
        if (userName.equals(""))
            userName = "NULL";
        String domainType = ((String) pars.get(2)).trim();
        String brokerName = ((String) pars.get(3)).trim();
        String brokerPort = ((String) pars.get(4)).trim();
        if (domainName.equals(""))
            domainName = "NULL";
        domainInfo = new AtDomainInfo(domainName, domainType);
        userInfo = new AtUserInfo(domainInfo, userName, "NULL");
        if (brokerName.equalsIgnoreCase("")) // local broker
            brokerInfo = null;
        else
        // remote broker
        {
            // The port is parsed only for a named broker, and outside the try block, so a
            // non-numeric port throws NumberFormatException out of execute. When there is no
            // broker name, the port text is ignored.
            brokerInfo = new AtBrokerInfo(brokerName, Integer
                    .parseInt(brokerPort));
        }

        Authenticator at = Authenticator.getAuthenticator();

        try
        {
            libHandle = CommandFactory.getLibraryInitializer()
                    .initilizeLibrary();

            int retVal = -1;
            String[] creds = at.vrtsAtGetCredentials(libHandle, userInfo,
                    brokerInfo);
            // Deletion is attempted only when the lookup returns at least one credential; a null
            // or empty result shows no dialog.
            if (creds != null && creds.length > 0)
            {

                for (int i = 0; i < creds.length; i++)
                {

                }
                retVal = at.vrtsAtDeleteCredentialFromStore(libHandle,
                        userInfo, brokerInfo);

                // Return 0 shows the success message and 2 shows the not-found message; any other
                // code shows nothing.
                if (retVal == 0)
                    JOptionPane
                            .showMessageDialog(
                                    GUIManager.getFrameContext(),
                                    ResourceUtility
                                            .getLocalizedString("DELETE.CRED.MSG"),
                                    ResourceUtility
                                            .getLocalizedString("DELETE.CRED.TITLE"),
                                    JOptionPane.PLAIN_MESSAGE,
                                    ImageFetcher
                                            .getImageIcon(getClass(),
                                                    "VSS_information_24.gif"));
                else if (retVal == 2)
                    JOptionPane
                            .showMessageDialog(
                                    GUIManager.getFrameContext(),
                                    ResourceUtility
                                            .getLocalizedString("DELETE.CRED.NOTFOUND"),
                                    ResourceUtility
                                            .getLocalizedString("DELETE.CRED.TITLE"),
                                    JOptionPane.PLAIN_MESSAGE,
                                    ImageFetcher
                                            .getImageIcon(getClass(),
                                                    "VSS_information_24.gif"));
            }

            // also try the domain name without its '@' suffix
            int index = domainName.indexOf("@");
            // For example, domain 'dev@host1' is retried as 'dev' with the same user, type and
            // broker. The text before the first '@' is used, and a domain of 'NULL' contains no
            // '@', so no second pass runs for it.
            if (index >= 0)
            {
                String dmnName = domainName.substring(0, index);
                AtDomainInfo newDomainInfo = new AtDomainInfo(dmnName,
                        domainType);
                AtUserInfo shortNameUserInfo = new AtUserInfo(newDomainInfo, userName,
                        "NULL");
                String[] shortNameCreds = at.vrtsAtGetCredentials(libHandle, shortNameUserInfo,
                        brokerInfo);
                if (shortNameCreds != null && shortNameCreds.length > 0)
                {
                    for (int i = 0; i < shortNameCreds.length; i++)
                    {
                    }
                    int shortNameRetVal = at.vrtsAtDeleteCredentialFromStore(libHandle,
                            shortNameUserInfo, brokerInfo);
                    // The return codes are read the same way as in the first pass: 0 reports
                    // success, 2 reports not found, and any other code is silent.
                    if (shortNameRetVal == 0)
                        JOptionPane
                                .showMessageDialog(
                                        GUIManager.getFrameContext(),
                                        ResourceUtility
                                                .getLocalizedString("DELETE.CRED.MSG"),
                                        ResourceUtility
                                                .getLocalizedString("DELETE.CRED.TITLE"),
                                        JOptionPane.PLAIN_MESSAGE,
                                        ImageFetcher
                                                .getImageIcon(getClass(),
                                                        "VSS_information_24.gif"));
                    else if (shortNameRetVal == 2)
                        JOptionPane
                                .showMessageDialog(
                                        GUIManager.getFrameContext(),
                                        ResourceUtility
                                                .getLocalizedString("DELETE.CRED.NOTFOUND"),
                                        ResourceUtility
                                                .getLocalizedString("DELETE.CRED.TITLE"),
                                        JOptionPane.PLAIN_MESSAGE,
                                        ImageFetcher
                                                .getImageIcon(getClass(),
                                                        "VSS_information_24.gif"));
                }
            }

        } catch (VRTSAtException e)
        {
            // A library error during the first pass is caught here, so the short-name pass never
            // runs after it.
            CommandFactory.printAtCommandError(e, null);
        }
    }

    public int getId()
    {
        return CommandFactory.CMD_DELETE_CREDENTIALS;
    }
}
