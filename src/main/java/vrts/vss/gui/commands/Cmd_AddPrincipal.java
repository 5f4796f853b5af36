/*
 * Creates a principal in the first private domain repository that holds the named domain, then
 * announces it to the GUI. execute reads seven parameters and converts the type and proxy flags to
 * the integers the library takes. It then walks the repositories from the handle that
 * vrtsAtGetPDRs returns. A failed domain lookup skips that repository; on the first match, the
 * principal is created, a ResultSet event carrying the domain name and principal attributes is
 * sent, and the method returns.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/** Add Principal to the Domian.
 * @see vrts.vss.gui.commands.Command
 * Returns "After Adding the Prinicpal" the following String ("Domain Name", "Private Domain Information"). 
 */
public class Cmd_AddPrincipal extends Command
{
    String dmnName = "", prplName = "", passWord = "", prplType = "",
            prplExpiry = "";

    public void execute(ArrayList params)
    {
        boolean foundDomain = true;
        // Each proxy flag is 0 unless its Boolean parameter is true, in which case it becomes 1.
        int short_name_len = 0, iPrplExpr = 0, proxyFlag = 0, acceptProxyFlag = 0;
        int atPrinpType = -1;
        long atPDRsHandle = -1L;
        long saHandle = -1L;
        long dmnHandle = -1L;
        Object currentPrivateNode = null;
        dmnName = (String) params.get(0);
        prplName = (String) params.get(1);
        passWord = (String) params.get(2);
        prplType = (String) params.get(3);
        prplExpiry = (String) params.get(4);
        Boolean canProxy = (Boolean) params.get(5);
        Boolean canAcceptProxy = (Boolean) params.get(6);
        if (canProxy.booleanValue())
            proxyFlag = 1;
        if (canAcceptProxy.booleanValue())
            acceptProxyFlag = 1;
        // The expiry is parsed before the try block, so a non-numeric expiry throws
        // NumberFormatException out of execute before any library call is made.
        iPrplExpr = Integer.parseInt(prplExpiry);
        Authenticator at = Authenticator.getAuthenticator();
        try
        {
            long libHandle = CommandFactory.getLibraryInitializer()
                    .initilizeLibrary();
            AtPDRsHandle retPdrHandle = null;
            retPdrHandle = at.vrtsAtGetPDRs(libHandle);
            int dmnCount = retPdrHandle.getPDRCount();
            for (int i = 0; i < dmnCount; i++)
            {
                try
                {
                    dmnHandle = at.vrtsAtFindPDDomain(retPdrHandle
                            .getPDRsHandle(), i, dmnName);
                } catch (VRTSAtException e)
                {
                    // A lookup that throws means this repository lacks the domain. foundDomain is
                    // reset to true at the end of the iteration so the next repository is tried
                    // afresh.
                    foundDomain = false;
                }
                if (foundDomain)
                {
                    // Type names match ignoring case: 'user' gives 1, 'Service' gives 2, and any
                    // other text gives 0.
                    if (prplType.equalsIgnoreCase("User"))
                    {
                        atPrinpType = 1;
                    } else if (prplType.equalsIgnoreCase("Service"))
                    {
                        atPrinpType = 2;
                    } else
                    {
                        atPrinpType = 0;
                    }
                    AtPDPrincipalAttributes atpdprincipal = new AtPDPrincipalAttributes(
                            prplName, atPrinpType, iPrplExpr, proxyFlag,
                            acceptProxyFlag);
                    at.vrtsAtCreatePDPrincipal(dmnHandle, prplName, passWord,
                            atpdprincipal);

                    //-----------------------------------------------------------
                    // Notifying GUI push to refresh the view for the STATE-MGR.
                    //-----------------------------------------------------------

                    ResultSet rs = new ResultSet();
                    rs.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
                    rs.setOperationId(OperationConstants.PRIVATE_DOMAIN_PRPL_ADD);
                    rs.insertProperty("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE", dmnName);
                    rs.insertProperty("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE", atpdprincipal);
                    CommandFactory.getCommandFactory().sendEvent(getId(), rs);
                    // Returning here means the principal is created in one repository only, even
                    // if later repositories hold the same domain name.
                    return;
                }
                foundDomain = true;
            }
            
        } catch (Exception e)
        {
            // Library errors are reported without a title. If no repository holds the domain,
            // nothing is created and no event is sent.
            if (e instanceof VRTSAtException)
                CommandFactory.printAtCommandError((VRTSAtException) e, null);
        }

    }

    public int getId()
    {
        return CommandFactory.CMD_ADD_PRINCIPAL;
    }
}
