/*
 * Deletes a named principal from a private domain, taking the domain name at index 0 and the
 * principal name at index 1 of the parameter list. It searches each private domain repository in
 * turn. At the first repository where the lookup succeeds it reads the principal's attributes,
 * deletes the principal, sends a ResultSet with the domain name and those attributes through the
 * CommandFactory, and returns. If no repository finds the principal, nothing is sent.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * This class is responsible for deleting a principal.
 */
public class DeletePrincipal extends Command {

	private Vector m_listenerStore = new Vector();

	public DeletePrincipal() {

	}

	public void execute(ArrayList paramList) {

		String domainName = (String) paramList.get(0);
		String principalName = (String) paramList.get(1);
		long pdrshandle = -1L;
		long pdhandle = -1L;
		// Cleared when a lookup throws so that repository is skipped, then set back to true before
		// the next index is tried.
		boolean pdHandleFound = true;
		AtPrivateDomainsHandle[] domainshndl = null;
		Authenticator auth = Authenticator.getAuthenticator();
		try {
			long at_handle = auth.vrtsAtInit(null);
			AtPDRsHandle pdrs = auth.vrtsAtGetPDRs(at_handle);
			for (int i = 0; i < pdrs.getPDRCount(); i++) {
				try {
					 pdhandle = auth.vrtsAtFindPDPrincipal(pdrs.getPDRsHandle(), i, domainName, principalName);
				} catch (VRTSAtException vasex) {
					pdHandleFound = false;
				}
				if (pdHandleFound){
					AtPDPrincipalAttributes attr=null;
					System.out.println(
						"Before calling NEW ");
					try {
						// If this read throws, attr stays null and the delete still goes ahead, so
						// the sent result carries a null attribute entry.
						attr = auth.vrtsAtGetPDPrincipalAttributes(pdhandle);
					} catch (VRTSAtException va) {
						va.printStackTrace();
					}
	
					System.out.println("After calling NEW ");
						auth.vrtsAtDeletePDPrincipal(pdhandle);
						ResultSet result = new ResultSet();
	
						result.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
						result.insertProperty(
							"CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE",
							domainName);
						result.insertProperty(
							"CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE",
							attr);
						result.setOperationId(OperationConstants.PRIVATE_DOMAIN_PRPL_DELETE);
						CommandFactory.getCommandFactory().sendEvent(getId(), result);
						return;
				}
				else
					pdHandleFound = true;	
			}
		} catch (VRTSAtException vae) {
			// If the delete call throws, no event is sent and the error is shown.
			CommandFactory.printAtCommandError(vae, null);
		}
	}

	public int getId() {

		return 5;
	}
}
