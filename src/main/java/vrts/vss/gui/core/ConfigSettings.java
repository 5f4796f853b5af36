/*
 * Holds process-wide mode flags as static fields, all false until ArgumentProcessor sets them from
 * the command line. The authorization flags are private and change only through package-level
 * setters, so code outside this package can read them but not set them.
 */
package vrts.vss.gui.core;

public class ConfigSettings {
	// keeps the global application mode && authorization service
	public static boolean IS_DEBUG = false;
	public static boolean IS_RMAS = false;
	public static boolean is_RMAC = false;
	public static boolean IS_AUTH_SERVICE = false;
	private static boolean IS_AUTHO_SERVICE = false;
	private static boolean IS_AUTHO_MASTER = false;
	private static boolean IS_AUTHO_LOCAL = false;
	public static boolean IS_AUTH_ROOT = false;
	public static final String PRODUCT_VER = "4.4.113.0";

	
	/**
	 * Master and local are separate flags, and nothing here clears one when the other is set.
	 */
	static void setIsAuthoLocal(boolean is_authoLocal_mode)
	{
		IS_AUTHO_LOCAL = is_authoLocal_mode;
	}
	static void setIsAuthoMaster(boolean is_authoMaster_mode)
	{
		IS_AUTHO_MASTER = is_authoMaster_mode;
	}
	static void setIsAuthoService(boolean is_authoservice)
	{
		IS_AUTHO_SERVICE  = is_authoservice;
	}
	public static boolean getIsAuthoLocal()
	{
		return IS_AUTHO_LOCAL ;
	}
	public static boolean getIsAuthoMaster()
	{
		return IS_AUTHO_MASTER;
	}
	public static boolean getIsAuthoService()
	{
		return IS_AUTHO_SERVICE;
	}
}
