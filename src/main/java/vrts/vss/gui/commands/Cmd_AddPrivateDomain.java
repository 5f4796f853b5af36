/*
 * Creates a private domain in every repository whose type matches the requested kind, then
 * refreshes the private domain view. execute reads the kind, domain name and expiry interval,
 * reads the attributes of each repository returned by vrtsAtGetPDRs, and calls
 * vrtsAtCreatePDDomain wherever the kind and type agree. The refresh command comes after the try
 * block, so it runs after a library error as well as after success.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainAttributes;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * This class is used to add a private domain. 
 * @see vrts.vss.gui.commands.Command
 */
public class Cmd_AddPrivateDomain extends Command
{

    private Vector m_listenerStore = new Vector();

    public void execute(ArrayList params)
    {

        String sAddPrivateDomain = "";
        String domainName = "";
        String domType = "";
        long libHandle = -1L;

        Vector domainRetInfo = new Vector();
        String hostName = "", authServer = "";
        int prType = -1;
        Object currentPrivateNode = null;
        domType = (String) params.get(0);
        domainName = (String) params.get(1);
        String expiryInterval = (String) params.get(2);
        Authenticator at = Authenticator.getAuthenticator();
        long saHandle = -1L;

        try
        {
            libHandle = CommandFactory.getLibraryInitializer()
                    .initilizeLibrary();
            AtPDRsHandle retPdrHandle = null;
            retPdrHandle = at.vrtsAtGetPDRs(libHandle);
            AtPrivateDomainAttributes pdomain = null;
            int dmnCount = retPdrHandle.getPDRCount();
            for (int i = 0; i < dmnCount; i++)
            {

                pdomain = null;
                // Both values are reset on each pass, so a failed attribute lookup cannot reuse
                // the previous repository's type.
                prType = -1;
                try
                {
                    pdomain = at.vrtsAtGetPDAttributes(retPdrHandle
                            .getPDRsHandle(), i);
                } catch (VRTSAtException e)
                {
                    pdomain = null;
                }
                // If the attribute lookup fails, prType is -1 and this repository is skipped.
                if (pdomain != null)
                    prType = pdomain.getPDRType();
                // Now check if this pdr is chosen or not
                // If right pdr then proceed or continue
                if (domType.equalsIgnoreCase("ab")
                        && prType == 1
                        || (domType.equalsIgnoreCase("cluster") && prType == 2))
                {
                    // && binds tighter than ||, so the test reads as ('ab' and type 1) or
                    // ('cluster' and type 2), with kinds compared ignoring case; for example, kind
                    // 'Cluster' on a type 2 repository matches. There is no break, so each
                    // matching repository gets the domain. A non-numeric interval makes parseInt
                    // throw NumberFormatException, which the catch below does not take, so execute
                    // ends without the refresh.
                    AtPDDomainAttributes atpddomain = new AtPDDomainAttributes(
                            domainName, Integer.parseInt(expiryInterval));
                    at.vrtsAtCreatePDDomain(retPdrHandle
                            .getPDRsHandle(), i, domainName, atpddomain);
                    retPdrHandle.getPDRCount();
                }
            }
            
            // The host name is fetched once, after the loop; a library error here lands in the
            // same catch as the creation calls.
            hostName = at.vrtsAtGetFullyQualifiedHostName(libHandle);
            // Collects the display data as name@host and the expiry interval followed by two empty
            // fields; this vector is not used afterwards.
            domainRetInfo.add(domainName + "@" + hostName);
            domainRetInfo.add(expiryInterval);
            domainRetInfo.add("");
            domainRetInfo.add("");

        } catch (VRTSAtException e)
        {
            // error 24596 is not reported
            if (e.getDecError() != 24596)
                CommandFactory.printAtCommandError(e, null);
        }

        CommandFactory.getCommandFactory();
        Command cmd = CommandFactory
                .getCommandProcessor(CommandFactory.CMD_GET_PRIVATE_DOMAIN_INFORMATION);
        // The refresh runs with null parameters, so the view is re-read whether creation succeeded
        // or hit a library error.
        cmd.execute(null);

    }

    public int getId()
    {
        return CommandFactory.CMD_ADD_PRIVATE_DOMAIN;
    }
}
