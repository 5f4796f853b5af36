/*
 * Turns the option map from the command line into global flags in ConfigSettings, and prints the
 * usage text when an option is rejected. The constructor keeps the map, and processsArguments
 * walks its keys once through setConfigSettings. Each key is matched against CommandTokens without
 * regard to case, and the walk stops at the first unknown key or bad authorization mode, returning
 * -1.
 */
package vrts.vss.gui.core;

import java.util.HashMap;
import java.util.Iterator;

public class ArgumentProcessor {

	private HashMap m_flagValue;

	private String MSG_USAGE = "Usage: vssgui [-d] [-auth Root AB/AB][-autho Master/Local service][-rmac][-rmas]";

	private String MSG_OPTION_D = "-d          Runs the VSS GUI in Debug mode";

	private String MSG_OPTION_AUTH = "-auth       Specifies if the authentication service is installed and the mode";

	private String MSG_OPTION_AUTHO = "-autho     Specifies if the authorization service is installed and the mode";

	private String MSG_OPTION_RMAC = "-rmac         Specifies if the client application is installed";

	private String MSG_OPTION_RMAS = "-rmas         Specifies if the server application is installed";

	public ArgumentProcessor(HashMap flagValue) {
		m_flagValue = flagValue;
	}

	public void processsArguments() {
		int retVal = 0;
		retVal = setConfigSettings();
		// Usage is printed only after the walk, so flags set for keys met before the rejected one
		// stay applied.
		if (retVal == -1) {
			displayUsage();
		}
	}

	public void displayUsage() {
		System.out.println(MSG_USAGE + "\n");
		System.out.println(MSG_OPTION_AUTH);
		System.out.println(MSG_OPTION_AUTHO);
		System.out.println(MSG_OPTION_D);
		System.out.println(MSG_OPTION_RMAC);
		System.out.println(MSG_OPTION_RMAS);

	}

	/**
	 * this method set the global config settings like debug mode
	 */
	private int setConfigSettings() {
		int retVal = 0;
		// HashMap key order is unspecified, so when a bad key is present, which other keys were
		// applied before the break varies from run to run.
		Iterator it = m_flagValue.keySet().iterator();
		String key = null;
		while (it.hasNext()) {
			key = (String) it.next();
			if (key.equalsIgnoreCase(CommandTokens.TKN_DEBUG)) {
				ConfigSettings.IS_DEBUG = true;
			} else if (key.equalsIgnoreCase(CommandTokens.TKN_AUTHO_SERVICE)) {
				ConfigSettings.setIsAuthoService(true);
				// Reads the value under the key as it was written, in whatever case.
				key = (String) m_flagValue.get(key);

				// The value picks the mode: "0" sets master and "1" sets local. Anything else is
				// rejected, including the empty value of a bare option, though the service flag
				// above is already set.
				if (key.equals("0")) {
					ConfigSettings.setIsAuthoMaster(true);
				} else {
					if (key.equals("1")) {
						ConfigSettings.setIsAuthoLocal(true);
					} else {
						System.out.println(getClass() + 
								":::Authorization Service type Invalid::");
						retVal = -1;
						break;
					}

				}

			} else if (key.equalsIgnoreCase(CommandTokens.TKN_AUTH_SERVICE)) {
				// The auth option is accepted here but sets nothing.
				continue;
			} else if (key.equalsIgnoreCase(CommandTokens.TKN_RMA_CLIENT)) {
				ConfigSettings.is_RMAC = true;
			} else if (key.equalsIgnoreCase(CommandTokens.TKN_RMA_SERVER)) {
				ConfigSettings.IS_RMAS = true;
			} else {
				System.out.println(getClass()
						+ ":::Invlaid key " + key);
				retVal = -1;
				break;
			}
		}
		return retVal;
	}
}
