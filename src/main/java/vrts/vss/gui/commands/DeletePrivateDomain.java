/*
 * Deletes the private domain named at index 0 of the parameter list through the repositories
 * handle. It sends a ResultSet tagged PRIVATE_DOMAIN_DELETE through the CommandFactory only when
 * the delete call returns 0.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class DeletePrivateDomain extends Command {
 private Vector m_listenerStore = new Vector();


  public DeletePrivateDomain() {

  }

  public void execute(ArrayList paramList) {
    long pdhandle = -1L;
    AtPrivateDomainsHandle[] domainshndl = null;
    int flags = 1;
    String domainName = (String) paramList.get(0);

    Authenticator auth = Authenticator.getAuthenticator();
    // -1 marks a call that never ran or threw; only a return of exactly 0 counts as success.
    int result = -1;
    try {
	long at_handle = auth.vrtsAtInit(null);
	AtPDRsHandle pdrs = auth.vrtsAtGetPDRs(at_handle);
	// If any call throws, result stays -1, so no event is sent.
	result = auth.vrtsAtDeletePDDomain(pdrs.getPDRsHandle(), flags, domainName);
    } catch (VRTSAtException vae) {
    }
        // Built on every path but dropped unless result is 0; on success its operation result is
        // set to Integer 0 before sending.
        ResultSet result_set = new ResultSet();
        result_set.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
        result_set.insertProperty(
	    "CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE",
	    domainName);
        result_set.setOperationId(OperationConstants.PRIVATE_DOMAIN_DELETE);
	if(result==0){
	  result_set.setOperationResult(new Integer(0));
          CommandFactory.getCommandFactory().sendEvent(getId(), result_set);
	}
  }

  public int getId() {
    return 5;
  }
}
