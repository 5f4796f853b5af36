package vrts.vss.gui.factory;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.vss.gui.commands.Cmd_ATInitialize;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.commands.CommandListener;
import vrts.vss.gui.commands.ICommand;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.exception.VRTSAtException;

/**
 * 
 *         A Factory to generate Command Processors. Command Processors are
 *         passed AT or Authorization commands. Its a singleton with a process
 *         level scope.
 */

public class CommandFactory {
	/**
	 * List of Listener Objects used for notifying the Command Results.
	 */
	private Vector m_listenerStore; // command results

	/**
	 * Database of Commands
	 */
	private static HashMap m_commands; // commands

	private static HashMap m_classmap;

	private static Vector m_commandListenerList;

	public static final int CMD_GET_ROOTAT_BROKER_SETTING = 1;

	public static final int CMD_GET_AT_BROKER_SETTING = 2;

	public static final int CMD_GET_PRIVATE_DOMAIN_INFORMATION = 3;

	public static final int CMD_GET_PUBLIC_DOMAIN_INFORMATION = 4;

	public static final int CMD_ADD_PRIVATE_DOMAIN = 5;

	public static final int CMD_DELETE_PRIVATE_DOMAIN = 6;

	public static final int CMD_DELETE_PRINCIPAL = 7;

	public static final int CMD_RESET_PASSWORD = 8;

	public static final int CMD_ADD_PRINCIPAL = 9;

	public static final int CMD_GET_CREDENTIALSTORE_SETTINGS = 10;

	public static final int CMD_SET_CREDENTIALSTORE_SETTINGS = 11;

	public static final int CMD_GET_CREDENTIAL = 12;

	public static final int CMD_GET_TRUSTED_BROKERINFO = 13;

	public static final int CMD_REMOVE_TRUST = 14;

	public static final int CMD_GET_DOMAINBROKER_MAPPING = 15;

	public static final int CMD_ESTABLISH_TRUST = 16;

	public static final int CMD_DELETE_CREDENTIALS = 17;

	public static final int CMD_ADD_DOMAIN_BROKER = 18;

	public static final int CMD_DELETE_DOMAIN_BROKER = 19;

	public static final int CMD_AT_INITIALIZE = 20;

	public static final int CMD_GET_PERSONAL_CREDENTIALS = 21;

	public static final int CMD_SET_PDR_LOCATION = 22;

	public static final int CMD_SET_BROKER_MODE = 23;

	public static final int CMD_SET_PLUGIN_ATTRIBS = 24;

	public static final int CMD_SET_PRPL_ATTRIBS = 25;

	public static final int CMD_UPDATE_PRIVATE_DOMAIN = 26;

	public static final int CMD_DELETE_EXPIRED_CREDENTIALS = 27;

	public static final int CMD_RENEW_BROKER_CREDENTIAL = 28;

	public static final int CMD_DELETE_PERSONAL_CREDENTIALS = 29;

	public static final int CMD_CREATE_PERMISSION_SET = 51;

	public static final int CMD_INITIALIZE_AZ_LIBRARY = 52;

	public static final int CMD_LOGIN = 53;

	public static final int CMD_FETCH_COMMON_AZ_DATA = 54;

	public static final int CMD_FETCH_ACCESS_CONTROL_DATA = 55;

	public static final int CMD_FETCH_AZ_GROUP_DATA = 56;

	public static final int CMD_CHANGE_AZ_SERVER = 57;

	public static final int CMD_ADD_AZGRP_MEMBER = 58;

	public static final int CMD_USER_CREDENTIAL = 59;

	public static final int CMD_DIFF_USR_CONNECT = 60;

	public static final int CMD_RESOURCE_COLLECTION_EXPORT = 61;

	public static final int CMD_RESOURCE_COLLECTION_IMPORT = 62;

	public static final int CMD_SET_AT_BROKER_SETTING = 100;

	public static final int CMD_REVERT_AT_BROKER_SETTING = 150;

	/**
	 * The CommandFactory Instance
	 */
	private static CommandFactory m_commandFactory = null;

	/**
	 * A List of CommandListeners which are notified for CommandResults.
	 */
	private static Vector listenerList;

	private Command m_authAuthBrokerSettings;
	/**
	 * Constructor - not called directly
	 */
	private CommandFactory() {
		// initialise commands map
		m_commands = new HashMap();
		m_classmap = new HashMap();
		m_commandListenerList = new Vector();
		m_listenerStore = new Vector();

		initializeCommandMap(m_commands);
	}

	/**
	 * Singleton provider method. entire command processor framework is a
	 * system-wide singleton.
	 * 
	 * @return CommandFactory instance singleton
	 */
	public static CommandFactory getCommandFactory() {
		// check if the instance is not created
		if (m_commandFactory == null) {
			// create it if it doesn't exist
			m_commandFactory = new CommandFactory();
		}
		return m_commandFactory;
	}

	/**
	 * Returns the cached processor for a command id, instantiating it on
	 * first use.
	 * 
	 * @param command command id
	 * @return the processor, or null if it could not be instantiated
	 */
	public static Command getCommandProcessor(int command) {
		// Both getCommandProcessor and getICommandProcessor read and write the static maps, and
		// only the constructor creates those maps. Get the factory through getCommandFactory() at
		// least once before calling either of them, or m_commands is still null here.
		Command cmd;

		// got it in the map? no worries - use it
		if ((cmd = (Command) m_commands.get(new Integer(command))) != null) {
			return cmd;
		}

		// retrieve the processor from the map
		String clsName = (String) m_classmap.get(new Integer(command));

		// if processor not in the map, instantiate it
		// and subsequently add it to the map
		if (cmd == null) {
			try {
				// A NoClassDefFoundError or UnsatisfiedLinkError raised while loading the class
				// ends the whole process with exit status 1. Any other failure is printed with its
				// cause and gives back null, and nothing is cached, so the next call tries to load
				// the class again.
				cmd = (Command) (Class.forName(clsName)).newInstance();
			} catch (Throwable ie) {

				// if AtWrapper.jar is not found exit the system immediately
				if (ie instanceof NoClassDefFoundError) {
					System.out
							.println("AtWrapper.jar Not Found, Please make sure its in the Path");
					System.exit(1);
				} else if (ie instanceof UnsatisfiedLinkError) {
					System.out.println("Printing stacktrace in CommandFactory");
					ie.printStackTrace();
					System.out
							.println("AtWrapper.dll Not Found, Please make sure its in the Path");
					System.exit(1);
				} else {
					System.out
							.println("Failed To Instanitiate Command Processor");
					ie.printStackTrace();
				}
				return null;
			}
			// Only a processor that was created successfully is cached. From then on every later
			// call for this id returns this same object.
			m_commands.put(new Integer(command), cmd);
		}
		return cmd;
	}

	/**
	 * Returns the cached processor for a command id, instantiating it on
	 * first use.
	 * 
	 * @param command command id
	 * @return the processor, or null if it could not be instantiated
	 */
	public static ICommand getICommandProcessor(int command) {
		// This mirrors getCommandProcessor but casts to ICommand. Its fatal-error messages name
		// the Az wrapper where the other method names the AT wrapper.
		ICommand cmd;

		// got it in the map? no worries - use it
		if ((cmd = (ICommand) m_commands.get(new Integer(command))) != null) {
			return cmd;
		}

		// retrieve the processor from the map
		String clsName = (String) m_classmap.get(new Integer(command));

		// if processor not in the map, instantiate it
		// and subsequently add it to the map
		if (cmd == null) {
			try {
				// A registered class that implements only Command makes this cast throw
				// ClassCastException. The Throwable catch takes that, prints the generic message
				// and returns null.
				cmd = (ICommand) (Class.forName(clsName)).newInstance();
			} catch (Throwable ie) {

				// if AzWrapper.jar is not found exit the system immediately
				if (ie instanceof NoClassDefFoundError) {
					System.out
							.println("AzWrapper.jar Not Found, Please make sure its in the Path");
					System.exit(1);
				} else if (ie instanceof UnsatisfiedLinkError) {
					System.out
							.println("AzWrapper.dll Not Found, Please make sure its in the Path");
					System.exit(1);
				} else {
					System.out
							.println("Failed To Instanitiate Command Processor");
					ie.printStackTrace();
				}
				return null;
			}
			// This shares the cache with getCommandProcessor. Once an id is stored here, calling
			// getCommandProcessor for it casts this ICommand to Command.
			m_commands.put(new Integer(command), cmd);
		}
		return cmd;
	}

	/**
	 * initialses the map containing Command Id and class names of the Command
	 * Processors
	 * 
	 * @param map
	 */
	private void initializeCommandMap(HashMap map) {

		// Each id maps to a fully qualified class name that is loaded by reflection on first use.
		// A spelling mistake here only shows up when that command is first requested. Ids that
		// never get a put, such as 29 if it were removed, make the lookup return null.
		m_classmap
				.put(new Integer(CMD_GET_ROOTAT_BROKER_SETTING),
						"vrts.vss.gui.commands.Cmd_GetRootBrokerSettings"); // cmd
																			// 1
		m_classmap
				.put(new Integer(CMD_GET_AT_BROKER_SETTING),
						"vrts.vss.gui.commands.Cmd_GetBrokerSettings"); // cmd
																		// 2
		m_classmap
				.put(
						new Integer(CMD_GET_PRIVATE_DOMAIN_INFORMATION),
						"vrts.vss.gui.commands.Cmd_GetPrivateDomainInformation"); // cmd
																					// 3
		m_classmap
				.put(
						new Integer(CMD_GET_PUBLIC_DOMAIN_INFORMATION),
						"vrts.vss.gui.commands.Cmd_GetPublicDomainInformation"); // cmd
																					// 4
		m_classmap.put(new Integer(CMD_ADD_PRIVATE_DOMAIN),
				"vrts.vss.gui.commands.Cmd_AddPrivateDomain"); // cmd 5
		m_classmap.put(new Integer(CMD_DELETE_PRIVATE_DOMAIN),
				"vrts.vss.gui.commands.Cmd_DeletePrivateDomain"); // cmd 6
		m_classmap.put(new Integer(CMD_DELETE_PRINCIPAL),
				"vrts.vss.gui.commands.Cmd_DeletePrincipal"); // cmd 7
		m_classmap.put(new Integer(CMD_RESET_PASSWORD),
				"vrts.vss.gui.commands.Cmd_ResetPassword"); // cmd 8
		m_classmap.put(new Integer(CMD_ADD_PRINCIPAL),
				"vrts.vss.gui.commands.Cmd_AddPrincipal"); // cmd 9

		m_classmap.put(new Integer(CMD_SET_PLUGIN_ATTRIBS),
				"vrts.vss.gui.commands.Cmd_SetPluginExpiryInterval"); // cmd 24
		m_classmap
				.put(new Integer(CMD_GET_CREDENTIALSTORE_SETTINGS),
						"vrts.vss.gui.commands.Cmd_GetCredentialStoreSettings"); // cmd
																					// 10
		m_classmap
				.put(new Integer(CMD_SET_CREDENTIALSTORE_SETTINGS),
						"vrts.vss.gui.commands.Cmd_SetCredentialStoreSettings"); // cmd
																					// 11
		m_classmap.put(new Integer(CMD_GET_CREDENTIAL),
				"vrts.vss.gui.commands.Cmd_GetCredential"); // cmd 12
		m_classmap.put(new Integer(CMD_GET_TRUSTED_BROKERINFO),
				"vrts.vss.gui.commands.Cmd_GetTrustedBrokerInfo"); // cmd 13
		m_classmap.put(new Integer(CMD_REMOVE_TRUST),
				"vrts.vss.gui.commands.Cmd_RemoveTrust"); // cmd 14
		m_classmap.put(new Integer(CMD_GET_DOMAINBROKER_MAPPING),
				"vrts.vss.gui.commands.Cmd_GetDomainBrokerMapping"); // cmd 15
		m_classmap.put(new Integer(CMD_ESTABLISH_TRUST),
				"vrts.vss.gui.commands.Cmd_EstablishTrust"); // cmd 16
		m_classmap.put(new Integer(CMD_DELETE_CREDENTIALS),
				"vrts.vss.gui.commands.Cmd_DeleteCredentials"); // cmd 17
		m_classmap.put(new Integer(CMD_ADD_DOMAIN_BROKER),
				"vrts.vss.gui.commands.Cmd_AddDomainBroker"); // cmd 18
		m_classmap.put(new Integer(CMD_DELETE_DOMAIN_BROKER),
				"vrts.vss.gui.commands.Cmd_DeleteDomainBroker"); // cmd 19
		m_classmap.put(new Integer(CMD_AT_INITIALIZE),
				"vrts.vss.gui.commands.Cmd_ATInitialize"); // cmd 20
		m_classmap.put(new Integer(CMD_GET_PERSONAL_CREDENTIALS),
				"vrts.vss.gui.commands.Cmd_GetMyCredentials"); // cmd 21
		m_classmap.put(new Integer(CMD_SET_PDR_LOCATION),
				"vrts.vss.gui.commands.Cmd_SetPDRLocation"); // cmd 22
		m_classmap.put(new Integer(CMD_SET_BROKER_MODE),
				"vrts.vss.gui.commands.Cmd_SetBrokerMode"); // cmd 23

		m_classmap.put(new Integer(CMD_SET_PRPL_ATTRIBS),
				"vrts.vss.gui.commands.Cmd_SetPrincipalAttribs"); // cmd 25
		m_classmap.put(new Integer(CMD_UPDATE_PRIVATE_DOMAIN),
				"vrts.vss.gui.commands.Cmd_SetDomainAttribs"); // cmd 26
		m_classmap.put(new Integer(CMD_DELETE_EXPIRED_CREDENTIALS),
				"vrts.vss.gui.commands.Cmd_DeleteExpiredCredentials"); // cmd 27

		m_classmap.put(new Integer(CMD_RENEW_BROKER_CREDENTIAL),
				"vrts.vss.gui.commands.Cmd_RenewPersonalCredential"); // cmd 28

		m_classmap.put(new Integer(CMD_CREATE_PERMISSION_SET),
				"vrts.vss.gui.commands.Cmd_CreatePermissionSet"); // cmd 51
		m_classmap.put(new Integer(CMD_INITIALIZE_AZ_LIBRARY),
				"vrts.vss.gui.commands.Cmd_InitializeAz"); // cmd 52

		m_classmap.put(new Integer(CMD_SET_AT_BROKER_SETTING),
				"vrts.vss.gui.commands.SetAuthenticationBrokerSettings"); // cmd 100

		m_classmap.put(new Integer(CMD_REVERT_AT_BROKER_SETTING),
				"vrts.vss.gui.commands.RevertAuthenticationBrokerSettings"); // cmd 150

		// CMD_LOGIN (53) is served by Cmd_InitializeAz too. Because instances are cached per id,
		// the two ids still get separate objects of that class.
		m_classmap.put(new Integer(CMD_LOGIN),
				"vrts.vss.gui.commands.Cmd_InitializeAz"); // cmd 53
		m_classmap.put(new Integer(CMD_FETCH_COMMON_AZ_DATA),
				"vrts.vss.gui.commands.Cmd_FetchCommonAzData"); // cmd 54
		m_classmap.put(new Integer(CMD_FETCH_ACCESS_CONTROL_DATA),
				"vrts.vss.gui.commands.Cmd_FetchAccessControlData"); // cmd 55
		m_classmap.put(new Integer(CMD_FETCH_AZ_GROUP_DATA),
				"vrts.vss.gui.commands.Cmd_FetchAzGroupData"); // cmd 56
		m_classmap.put(new Integer(CMD_CHANGE_AZ_SERVER),
				"vrts.vss.gui.commands.Cmd_ChangeAzServer"); // cmd 57
		m_classmap.put(new Integer(CMD_ADD_AZGRP_MEMBER),
				"vrts.vss.gui.commands.Cmd_AddAzGrpMember"); // cmd 58

		m_classmap.put(new Integer(CMD_USER_CREDENTIAL),
				"vrts.vss.gui.commands.Cmd_GetUsersCredentials"); // cmd 59
		m_classmap.put(new Integer(CMD_DIFF_USR_CONNECT),
				"vrts.vss.gui.commands.Cmd_ConnectNewUser"); // cmd 60
		m_classmap.put(new Integer(CMD_DELETE_PERSONAL_CREDENTIALS),
				"vrts.vss.gui.commands.Cmd_DeletePersonalCredentials"); // cmd
																		// 29

		m_classmap
				.put(
						new Integer(CMD_RESOURCE_COLLECTION_EXPORT),
						"vrts.vss.gui.commands.Cmd_ResourceCollectionExport"); // cmd
																				// 61

		m_classmap
				.put(
						new Integer(CMD_RESOURCE_COLLECTION_IMPORT),
						"vrts.vss.gui.commands.Cmd_ResourceCollectionImport"); // cmd
																				// 62

	}

	/**
	 * Prints an Exception with a Message Title.
	 * 
	 * @param e
	 * @param title
	 */
	public static void printAtCommandError(VRTSAtException e, String title) {
		// Every code path through the switch assigns msg, including the default, so msg is never
		// null at the dialog below.
		StringBuffer msg = null;

		// The error code is shown in decimal after the prefix; for example, code 24578 gives a
		// header line "[V-18-24578]".
		String strMsg = "[V-18-" + e.getDecError() + "]\n";

		// Every listed code maps to one localized resource key. Codes that are not listed,
		// including gaps such as 24580, 24581 and 24591, fall to the UNKNOWN message.
		switch (e.getDecError()) {

		case 24578: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.ARG.ERROR"));
			break;
		}
		case 24579: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.MEMORY.ERROR"));
			break;
		}
		case 24582: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.CONNECT.ERROR"));
			break;
		}
		case 24583: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.VERIFY.ERROR"));
			break;
		}
		case 24584: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.DOMAINTYPE.ERROR"));
			break;
		}
		case 24585: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.BROKERSTATE.ERROR"));
			break;
		}
		case 24586: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.CRED.ERROR"));
			break;
		}

		case 24587: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.AUTHENTICATION.ERROR"));
			break;
		}

		case 24588: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.HASHVERIFY.ERROR"));
			break;
		}
		case 24589: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.SECURITYTYPE.ERROR"));
			break;
		}

		case 24590: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.LOCALCONFIG.ERROR"));
			break;
		}
		case 24592: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.CERTGEN.ERROR"));
			break;
		}
		case 24593: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PDR.ERROR"));
			break;
		}
		case 24594: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PDRLIST.ERROR"));
			break;
		}
		case 24595: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PRPLLIST.ERROR"));
			break;
		}

		case 24596: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.OPERATION.ERROR"));
			break;
		}
		case 24597: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PASSWORD.ERROR"));
			break;
		}
		case 24598: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.FIND.ERROR"));
			break;
		}
		case 24599: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.FQFN.ERROR"));
			break;
		}
		case 24600: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.GLOBAL.ERROR"));
			break;
		}
		case 24601: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.DMNATTRIBUTES.ERROR"));
			break;
		}
		case 24602: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PRPLATTRIBUTES.ERROR"));
			break;
		}
		case 24608: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.DIR.ERROR"));
			break;
		}
		case 24611: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.DMNEXISTS.ERROR"));
			break;
		}
		case 24612: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PRPLEXISTS.ERROR"));
			break;
		}
		case 24613: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.CERT.ERROR"));
			break;
		}
		case 24615: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.LIST.ERROR"));
			break;
		}
		case 24616: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.INVALIDTYPE.ERROR"));
			break;
		}
		case 24617: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PRPLEXIST.ERROR"));
			break;
		}
		case 24619: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PRPLPASS.ERROR"));
			break;
		}
		case 24621: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.BROKERCERT.ERROR"));
			break;
		}
		case 24622: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PLUGINADD.ERROR"));
			break;
		}
		case 24623: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.RENEWAL.ERROR"));
			break;
		}
		case 24624: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.WEBSEND.ERROR"));
			break;
		}
		case 24625: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.WEBGET.ERROR"));
			break;
		}
		case 24627: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.WEBVERIFY.ERROR"));
			break;
		}
		case 24628: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PROXY.ERROR"));
			break;
		}
		case 24629: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.CONFIG.ERROR"));
			break;
		}
		case 24630: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.INITIALIZE.ERROR"));
			break;
		}
		case 24631: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PLUGINLOAD.ERROR"));
			break;
		}
		case 24633: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.PDRFILE.ERROR"));
			break;
		}

		case 28759: {
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.CREATEPD.ERROR"));
			break;
		}

		default:
			msg = new StringBuffer(strMsg).append(ResourceUtility
					.getLocalizedString("AT.EXCEPTION.UNKNOWN.ERROR"));
			break;
		}

		// With a null title the message dialog uses its default title and icon. Either dialog is
		// modal and is parented to the frame returned by GUIManager.getFrameContext().
		if (title != null) {
			JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
					msg.toString(), title, JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane
					.showMessageDialog(GUIManager.getFrameContext(), msg.toString());
		}
	}

	/**
	 * Adds CommandListeners to the CommandFactory. The List of listeners is
	 * notified on generation of command results.
	 * 
	 * @param l
	 */
	public void addCommandListener(CommandListener l) {
		// Vector does not reject duplicates, so adding the same listener twice makes it receive
		// each result twice. A matching remove takes out only one copy.
		m_listenerStore.add(l);
	}

	/**
	 * Removes CommandListeners from the CommandFactory
	 * 
	 * @param l
	 */
	public void removeCommandListener(CommandListener l) {
		m_listenerStore.remove(l);
	}

	/**
	 * Provides the List of CommandListeners.
	 * 
	 * @return Vector List of CommandListeners
	 */
	public Vector getCommandListeners() {
		// This returns the live list rather than a copy, so changes made by the caller change who
		// is notified.
		return m_listenerStore;
	}

	/**
	 * Returns the Cmd_AtInitialize
	 * 
	 * @return the AT library initializer processor
	 */

	public static Cmd_ATInitialize getLibraryInitializer() {
		// The cast relies on CMD_AT_INITIALIZE being mapped to Cmd_ATInitialize in
		// initializeCommandMap. If loading fails, this returns null.
		CommandFactory factory = CommandFactory.getCommandFactory();
		return (Cmd_ATInitialize) factory
				.getCommandProcessor(CommandFactory.CMD_AT_INITIALIZE);
	}

	/**
	 * The id parameter is ignored, so every registered listener receives every result.
	 * Notification always goes through the singleton's list, whichever instance this is called on.
	 */
	public void sendEvent(int id, ResultSet ev) {
		Vector listeners = null;
		CommandFactory factory = CommandFactory.getCommandFactory();

		if (factory.m_listenerStore != null) {
			// Listeners are called in the order they were added, on the caller's thread. An
			// exception from one listener stops the listeners after it from being notified.
			for (int i = 0; i < factory.m_listenerStore.size(); i++) {

				CommandListener cl = (CommandListener) factory.m_listenerStore
						.elementAt(i);
				cl.receiveCommandResult(ev);
			}
		}
	}
}
