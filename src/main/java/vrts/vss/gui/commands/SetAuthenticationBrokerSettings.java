/*
 * Command that reads a password and the authSrvc string from indexes 0 and 1 of its parameter list
 * and obtains the shared Authenticator; getId returns 2.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import vrts.vss.sdk.at.comm.struct.AtPrivateDomainAttributes;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * Command object to set the Authentication Broker settings.
 */

public class SetAuthenticationBrokerSettings extends Command {

	private Vector m_commandListenerList = new Vector();

	private AtPrivateDomainAttributes m_privateAttributes;

	public SetAuthenticationBrokerSettings() {

	}

	public void execute(ArrayList paramList) {
		
		String authPassword = (String) paramList.get(0);
		String authSrvc = (String) paramList.get(1);
		Authenticator auth = Authenticator.getAuthenticator();

	}

	public int getId() {

		return 2;
	}
}
