/*
 * Deletes a private domain by name through the authentication library and, when the library
 * returns 0, sends a PRIVATE_DOMAIN_DELETE event with the domain name and an operation result of
 * 0. The delete flag passed to the library is 0 when exactly one private domain repository exists
 * and 1 otherwise. A library exception is reported under the localized delete-domain title, and no
 * event is sent.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.OperationConstants;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_DeletePrivateDomain extends Command
{
    private Vector m_listenerStore = new Vector();

    public Cmd_DeletePrivateDomain()
    {
    }

    public void execute(ArrayList params)
    {
      int deleteFlag = 1;
      String name  =   (String)params.get(0);
      
      
      Authenticator authenticator = Authenticator.getAuthenticator(); 
      long libHandle = -1;
      AtPDRsHandle pdrsHandle = null;
      int returnVal =0;
      
      try
      {
	  libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
	  
	  
	  pdrsHandle = authenticator.vrtsAtGetPDRs(libHandle);
	  // With a count of 1 the flag becomes 0; any other count, including 0, leaves it at 1.
	  if(pdrsHandle.getPDRCount() == 1)
	  {
	      deleteFlag = 0;
	  }    
	  
	  returnVal = authenticator.vrtsAtDeletePDDomain(pdrsHandle.getPDRsHandle(), deleteFlag, name);
      }
      catch (VRTSAtException atEx)
      {
	 CommandFactory.printAtCommandError(atEx, ResourceUtility.getLocalizedString("DELETE.DMN.TITLE"));
	// Returning here keeps the success event below from being built after a failed call.
	return;
      }
      ResultSet resultSet = new ResultSet();
      resultSet.setHeader("QAP_DOMAIN_MANAGER_PRIVATE");
      resultSet.insertProperty("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE", name);
      resultSet.setOperationId(OperationConstants.PRIVATE_DOMAIN_DELETE);
      // A nonzero return gets no event and no message, so listeners see nothing for that case.
      if(returnVal == 0)
      {
	resultSet.setOperationResult(new Integer(0));
      
	CommandFactory cmdFactory = CommandFactory.getCommandFactory();
	cmdFactory.sendEvent(getId(), resultSet);
      }
      
      
    }
    public int getId() {
	return 5;
    }
}
