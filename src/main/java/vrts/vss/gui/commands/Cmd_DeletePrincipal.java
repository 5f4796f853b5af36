/*
 * Deletes a named principal from a private domain by searching each private domain repository
 * index in turn. The first index where vrtsAtFindPDPrincipal succeeds has its principal attributes
 * read, the principal deleted, and a PRIVATE_DOMAIN_PRPL_DELETE event sent carrying the principal
 * name and attributes. The loop then stops, so only that first match is deleted. If no index
 * matches, nothing is sent and no message is shown.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_DeletePrincipal extends Command
{
    private Vector m_listenerStore = new Vector();

    public Cmd_DeletePrincipal()
    {
    }

    public void execute(ArrayList params)
    {
	long libHandle = -1;
	AtPDRsHandle pdrsHandle = null;
	long pdprplHandle = -1;
	// The flag is cleared when the lookup throws at an index and is set back to true at the end of
	// each pass, so each index gets a fresh attempt.
	boolean  pdPrincipalExist = true;

	// Parameters are the principal name at index 0 and the domain name at index 1.
	String principalName = (String)params.get(0);
	String domainName = (String)params.get(1);
	 
	Authenticator authenticator = Authenticator.getAuthenticator();

	try
	{
	    libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
	    
	    pdrsHandle = authenticator.vrtsAtGetPDRs(libHandle);
	    
	    for(int x=0; x <pdrsHandle.getPDRCount(); x++)
	    {
		try
		{
		    pdprplHandle = authenticator.vrtsAtFindPDPrincipal(pdrsHandle.getPDRsHandle(), x, principalName, domainName);
		}
		catch(VRTSAtException ex)
		{
		   pdPrincipalExist = false;
		}
		if(pdPrincipalExist)
		{
		    AtPDPrincipalAttributes principalAtt = null;
		    try
		    {
			// A failed attribute read only prints a stack trace; the delete still runs, and the
			// event then carries null attributes.
			principalAtt = authenticator.vrtsAtGetPDPrincipalAttributes(pdprplHandle);
		    }
		    catch(VRTSAtException e)
		    {
			e.printStackTrace();
		    }
		    
		    // A failing delete throws to the outer catch, so no event is sent for it.
		    authenticator.vrtsAtDeletePDPrincipal(pdprplHandle);
		    
		    ResultSet resultSet = new ResultSet();
		    resultSet.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
		    resultSet.insertProperty("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE", principalName);
		    resultSet.insertProperty("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE", principalAtt);
		    resultSet.setOperationId(OperationConstants.PRIVATE_DOMAIN_PRPL_DELETE);
		    
		    CommandFactory cmdFactory = CommandFactory.getCommandFactory();
		    cmdFactory.sendEvent(getId(), resultSet);
		    break;
		}
		pdPrincipalExist = true;
	    }
	}
	catch (VRTSAtException atEx)
	{
	    CommandFactory.printAtCommandError(atEx, null);
	}
    }
    public int getId() {
	// The fixed id 5 is what sendEvent passes on with the result set.
	return 5;
    }
}
