/*
 * Option names without their hyphen, which ArgumentProcessor matches while ignoring case.
 */
package vrts.vss.gui.core;

public class CommandTokens {
	public static final String TKN_DEBUG = "d";
	public static final String TKN_AUTH_SERVICE = "auth";
	public static final String TKN_AUTHO_SERVICE = "az";
	public static final String TKN_RMA_SERVER = "rmas";
	public static final String TKN_RMA_CLIENT = "rmac";

}
