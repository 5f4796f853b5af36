/*
 * Gathers authentication broker settings and publishes them as a QAP_CONFIGURE_AUTH result set.
 * The private domain attributes are read at repository index 1 when ConfigSettings.IS_AUTH_ROOT is
 * set and at index 0 otherwise, and their file name becomes the location. The host is the fully
 * qualified host name from the library. The event is sent even after a library error, carrying
 * whatever values were obtained.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.comm.struct.AtPDRsHandle;
import vrts.vss.sdk.at.comm.struct.AtPrivateDomainAttributes;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_GetBrokerSettings extends Command
{
    private Vector m_listenerStore = new Vector();

    public Cmd_GetBrokerSettings()
    {
    }

    public void execute(ArrayList params)
    {
        String location = "" ;

		String host = null;
		
        Authenticator authenticator = Authenticator.getAuthenticator();
        long libHandle = -1;
        AtPDRsHandle pdrsHandle = null;
        AtPrivateDomainAttributes pdAtt = null;
	try
	{
	    libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();
	    
            pdrsHandle = authenticator.vrtsAtGetPDRs(libHandle);

	   	    if(ConfigSettings.IS_AUTH_ROOT)
	   	    	pdAtt = authenticator.vrtsAtGetPDAttributes(pdrsHandle.getPDRsHandle(), 1);
	   	    else
	   		pdAtt = authenticator.vrtsAtGetPDAttributes(pdrsHandle.getPDRsHandle(), 0);
	   		
		// This runs after the attribute read, so an exception there leaves the host null.
		host = authenticator.vrtsAtGetFullyQualifiedHostName(libHandle);
	}
	catch(VRTSAtException e)
	{
	     CommandFactory.printAtCommandError(e, null);
	}
	 // Location stays an empty string whenever the attributes could not be read.
	 if (pdAtt != null)
		     location = pdAtt.getFileName();
	
	ResultSet resultSet = new ResultSet();
	resultSet.setHeader("QAP_CONFIGURE_AUTH");
		resultSet.insertProperty("CONFIGURE_AT_AB_NAME",host);
		resultSet.insertProperty("CONFIGURE_AT_AB_TXT_LOCATION", location);
	
		CommandFactory cmdFactory = CommandFactory.getCommandFactory();
		// The event is sent on every path, even after an error has already been shown, so
		// listeners may receive a null host and an empty location.
		cmdFactory.sendEvent(getId(), resultSet);
	    }
    public int getId() {
	return CommandFactory.CMD_GET_AT_BROKER_SETTING;
    }
}
