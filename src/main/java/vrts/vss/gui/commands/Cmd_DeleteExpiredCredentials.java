/*
 * Removes expired credentials from the credential store through the authentication library, using
 * a handle from the shared library initializer. The return code is kept only in a local variable,
 * and no dialog or refresh follows; a library exception is reported through CommandFactory, and
 * other exceptions end the command silently.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

public class Cmd_DeleteExpiredCredentials extends Command
{
	long libHandle=-1;

	public void execute(ArrayList params)
	{
		Authenticator authenticator = Authenticator.getAuthenticator();

		int ret = -1;

		try
		{
			libHandle = CommandFactory.getLibraryInitializer().initilizeLibrary();

			ret = authenticator.vrtsAtDeleteExpiredCredentialsFromStore(libHandle);
		}
		catch (Exception excp)
		{
			if (excp instanceof VRTSAtException)
			{
				VRTSAtException atEx = (VRTSAtException) excp;
				CommandFactory.printAtCommandError(atEx, null);
			}
		}
	}
	
    public int getId()
	{
		return CommandFactory.CMD_DELETE_EXPIRED_CREDENTIALS;
	}
}
