/*
 * Builds the main window's menu bar and, on each context message, rebuilds parts of it and
 * switches which actions are enabled. The constructor runs init, which reads the ConfigSettings
 * flags once and creates the File, Edit, Authentication, optional Authorization and Help menus.
 * Most actions come from static getAction factories. The authorization actions are loaded by class
 * name through getGUIAction. update(message) refills File, Edit and Help, then calls
 * disableAllMenus and enables only the actions the message selects. The found flags set in init
 * and the static azDisplayed flag are shared state read later by update and disableAllMenus, so
 * init must run first.
 */
package vrts.vss.gui.ui;

import java.lang.reflect.Method;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.ui.actions.AddPDPrincipal;
import vrts.vss.gui.ui.actions.AddPrivateDomain;
import vrts.vss.gui.ui.actions.ChangeExpiry;
import vrts.vss.gui.ui.actions.DBMappingAddDomain;
import vrts.vss.gui.ui.actions.DBMappingDeleteDomain;
import vrts.vss.gui.ui.actions.DeletePDPrincipal;
import vrts.vss.gui.ui.actions.DeletePersonalCredential;
import vrts.vss.gui.ui.actions.DeletePrivateDomain;
import vrts.vss.gui.ui.actions.EstablishBrokerTrust;
import vrts.vss.gui.ui.actions.ExitApp;
import vrts.vss.gui.ui.actions.HelpContent;
import vrts.vss.gui.ui.actions.InvokeHelp;
import vrts.vss.gui.ui.actions.RefreshPrincipal;
import vrts.vss.gui.ui.actions.RemoveBrokerTrust;
import vrts.vss.gui.ui.actions.RenewPersonalCredential;
import vrts.vss.gui.ui.actions.ResetPrincipalPassword;
import vrts.vss.gui.ui.actions.UpdateDomain;
import vrts.vss.gui.ui.actions.UpdatePrincipal;
import vrts.vss.gui.ui.actions.ViewCertificate;
import vrts.vss.gui.ui.actions.ViewPersonalCertificate;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.util.VSSRegHandler;

/**
 * This implements the menu bar for the main screen.
 */
public class VssMenuBar extends JMenuBar implements IUpdateHandler {
	// fields
	private JMenu m_fileMenu;
	private JMenu m_editMenu;
	private JMenu m_configure;
	/**
	 * Top-level Authentication menu; always created, and always holds the broker and credential
	 * submenus.
	 */
	private JMenu m_authentication;
	/**
	 * Only created when ConfigSettings.getIsAuthoService() is true in init; stays null otherwise.
	 */
	private JMenu m_authorization;
	private JMenu m_helpMenu;
	/**
	 * Filled with five items in init; update empties and refills it with a smaller set depending
	 * on the credential context.
	 */
	private JMenu m_credentialManagerMenu;
	/**
	 * This, the principal menu and the plugin menu stay null unless IS_AUTH_SERVICE or
	 * IS_AUTH_ROOT is true.
	 */
	private JMenu m_domainManagerMenu;
	private JMenu m_principalMenu;
	private JMenu m_pluginMenu;
	private JMenu m_dmnbrokerMenu;
	private JMenu m_resourcesMenu;
	private JMenu m_usersMenu;
	private JMenu m_responsibilitiesMenu;
	private HashMap m_menuStore;
	private JMenuItem changeServerMenuItem;
	private JMenuItem helpMenuItem;
	/**
	 * Holds the Edit refresh item from init so update can remove that exact item by reference;
	 * null when no authorization menus were built.
	 */
	private JMenuItem refreshMenuItem;
	/**
	 * One placeholder item, created once and re-added by update so the Edit menu does not open
	 * empty.
	 */
	private JMenuItem m_emptyMenu;
	private JMenuItem connectAzServerMenuItem;
	/**
	 * Scratch reference to the most recently added item, reused so each add can be followed by its
	 * setMnemonic call.
	 */
	JMenuItem menuItem;
	/**
	 * Static, so all instances share it; only setAzDisplayed sets it and nothing here clears it,
	 * so once true it stays true for the run.
	 */
	private static boolean azDisplayed=false;
	/**
	 * Set in init when the optional export or import action loads by reflection; later code checks
	 * these before touching those actions, so it never calls setEnabled on a null lookup result.
	 */
	boolean resourceCollectionExportFound=false;
	boolean resourceCollectionImportFound=false;
	/**
	 * Set from the ReadOnlyServiceMode registry value in init: "1" sets the import flag, "0" sets
	 * the export flag, and any other value leaves both false.
	 */
	boolean isExportEnabled = false;
	boolean isImportEnabled = false;

	/**
	 * Constructor
	 */
	public VssMenuBar() {
		// initialize
		init();
	}

	/**
	 * Initialization
	 */
	public void init() {
		// Built before any menu so update can reuse the same instance as the Edit placeholder.
		m_emptyMenu = new JMenuItem(ResourceUtility.getLocalizedString("EMPTY.MENU"));
		// initialize menus
		m_fileMenu = new JMenu(ResourceUtility.getLocalizedString("FILE.MENU"));

			m_authentication = new JMenu(ResourceUtility.getLocalizedString("AUTHENTICATION.MENU"));
			m_authentication.setMnemonic(ResourceUtility.getMnemonic("AUTHENTICATION.MNEMONIC"));

		m_fileMenu.setMnemonic(ResourceUtility.getMnemonic("FILE.MENU.MNEMONIC"));
		// Exit is the first File item here; update later clears File and re-adds Exit last,
		// through reflection.
		menuItem = m_fileMenu.add(ExitApp.getAction());
		menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.EXIT.MNEMONIC"));

		m_editMenu = new JMenu(ResourceUtility.getLocalizedString("EDIT.MENU"));
        m_editMenu.setMnemonic(ResourceUtility.getMnemonic("EDIT.MENU.MNEMONIC"));

		// add menus
		add(m_fileMenu);
		// The order of add calls sets left-to-right order: File, Edit, Authentication, then
		// Authorization if built, and Help last because it is added at the end of init.
		add(m_editMenu);
		add(m_authentication);

				// create credential manager menu
				m_credentialManagerMenu = new JMenu(ResourceUtility.getLocalizedString("CREDENTIAL.MENU"));
				m_credentialManagerMenu.setMnemonic(ResourceUtility.getMnemonic("CREDENTIAL.MENU.MNEMONIC"));

				// create domain broker menu
				m_dmnbrokerMenu = new JMenu(ResourceUtility.getLocalizedString("DMNBROKER.MENU"));
				m_dmnbrokerMenu.setMnemonic(ResourceUtility.getMnemonic("DMNBROKER.MENU.MNEMONIC"));
				// Domain, principal and plugin submenus exist only for an auth service or auth
				// root setup; everything up to the closing brace depends on this, including adding
				// them under Authentication.
				if(ConfigSettings.IS_AUTH_SERVICE || ConfigSettings.IS_AUTH_ROOT){
					//  create domain manager menu
					m_domainManagerMenu = new JMenu(ResourceUtility.getLocalizedString("DOMAIN.MENU"));

					//create Principal menu
					m_principalMenu = new JMenu(ResourceUtility.getLocalizedString("PRINCIPAL.MENU"));

					// set domain manager menu mnemonic
					m_domainManagerMenu.setMnemonic(ResourceUtility.getMnemonic("DOMAIN.MENU.MNEMONIC"));

					// set principal menu mnemonic
					m_principalMenu.setMnemonic(ResourceUtility.getMnemonic("PRINCIPAL.MENU.MNEMONIC"));

					// create credential plugin menu
					m_pluginMenu = new JMenu(ResourceUtility.getLocalizedString("PLUGIN.MENU"));
					m_pluginMenu.setMnemonic(ResourceUtility.getMnemonic("PLUGIN.MENU.MNEMONIC"));


			// add init dom manager menu items
			m_authentication.add(m_domainManagerMenu);
			// Within Authentication the order is domain, principal, plugin, then broker and
			// credential, which are added after the condition.
			m_authentication.add(m_principalMenu);
			m_authentication.add(m_pluginMenu);


				menuItem=m_domainManagerMenu.add(AddPrivateDomain.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.ADDPD.MNEMONIC"));
				menuItem=m_domainManagerMenu.add(DeletePrivateDomain.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.DELETEPD.MNEMONIC"));
				// UpdateDomain gets no mnemonic; the next line reassigns menuItem, so the
				// following mnemonic goes to the refresh item.
				menuItem=m_domainManagerMenu.add(UpdateDomain.getAction());
				menuItem=m_domainManagerMenu.add(RefreshPrincipal.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("REFRESH.PRPL.MNEMONIC"));

				menuItem=m_principalMenu.add(AddPDPrincipal.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.ADD_PD_PRINCIPAL.MNEMONIC"));
				menuItem=m_principalMenu.add(DeletePDPrincipal.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.DELETE_PD_PRINCIPAL.MNEMONIC"));
				menuItem=m_principalMenu.add(ResetPrincipalPassword.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("CHANGE.PASSWORD.MNEMONIC"));
				menuItem=m_principalMenu.add(UpdatePrincipal.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("UPDATE.PRPL.MNEMONIC"));
				menuItem=m_pluginMenu.add(ChangeExpiry.getAction());
				menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.CHANGE_EXPIRY.MNEMONIC"));
				}

				// init puts five credential items here; update replaces them with three in most
				// credential contexts and with the personal set in the personal context.
				menuItem = m_credentialManagerMenu.add(ViewCertificate.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.VIEW.CERTIFICATE.MNEMONIC"));
			menuItem = m_credentialManagerMenu.add(EstablishBrokerTrust.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ESTABLISH.TRUST.TITLE.MNEMONIC"));
			menuItem = m_credentialManagerMenu.add(RemoveBrokerTrust.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.REMOVE.TRUST.TITLE.MNEMONIC"));
			menuItem = m_credentialManagerMenu.add(RenewPersonalCredential.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.RENEWCRED.MNEMONIC"));
			menuItem = m_credentialManagerMenu.add(DeletePersonalCredential.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.DELETECRED.MNEMONIC"));

			menuItem = m_dmnbrokerMenu.add(DBMappingAddDomain.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.DB.ADDPD.MNEMONIC"));
			menuItem = m_dmnbrokerMenu.add(DBMappingDeleteDomain.getAction());
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.DB.DELETEPD.MNEMONIC"));
			// The broker and credential menus and their items are made outside the condition
			// above, so they are there in every setup.
			m_authentication.add(m_dmnbrokerMenu);
			m_authentication.add(m_credentialManagerMenu);

			// authorization menus
			if(ConfigSettings.getIsAuthoService()){
				// Every action below is fetched by class name, so a class or getAction that cannot
				// be loaded makes getGUIAction return null.
				m_authorization = new JMenu(ResourceUtility.getLocalizedString("AUTHORIZATION.MENU"));
				m_authorization.setMnemonic(ResourceUtility.getMnemonic("AUTHORIZATION.MNEMONIC"));
				m_resourcesMenu = new JMenu(ResourceUtility.getLocalizedString("RESOURCES.MENU"));
				m_resourcesMenu.setMnemonic(ResourceUtility.getMnemonic("RESOURCES.MENU.MNEMONIC"));
				m_usersMenu = new JMenu(ResourceUtility.getLocalizedString("USERS.MENU"));
				m_usersMenu.setMnemonic(ResourceUtility.getMnemonic("USERS.MENU.MNEMONIC"));
				m_responsibilitiesMenu = new JMenu(ResourceUtility.getLocalizedString("RESPONSIBILITIES.MENU"));
				m_responsibilitiesMenu.setMnemonic(ResourceUtility.getMnemonic("RESPONSIBILITIES.MENU.MNEMONIC"));

				// Exit was added to File earlier, so Connect follows Exit here; update rebuilds
				// File so that Connect or Change comes before Exit.
				connectAzServerMenuItem = m_fileMenu.add(getGUIAction("vrts.vss.gui.ui.actions.ConnectAzServer"));
				refreshMenuItem = m_editMenu.add(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData"));

				refreshMenuItem = m_editMenu.add(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData"));

				// The add order here is the order shown in the Responsibilities submenu.
				m_responsibilitiesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
				m_responsibilitiesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
				m_responsibilitiesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
				m_responsibilitiesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));

				m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.CreateACL"));
				m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL"));
				m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.EditACL"));
				m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection"));
				m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection"));

				// This probe loads the optional export action; a null result means the lookup
				// failed, and the flag then keeps every later export call from running.
				if( (getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport"))!=null ){
					resourceCollectionExportFound=true;
				}

				if(resourceCollectionExportFound){
					// A second lookup; the menu receives the object this call returns, not the
					// probe's result.
					m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport"));
				}

				if((getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport"))!=null ){
					resourceCollectionImportFound=true;
				}
				// hkey starts at -1 and regHandler at null, so a failure in the first try leaves
				// those values for the second try to use.
				VSSRegHandler regHandler = null;
				long hkey=-1;
				try{
					// If getInstance or getKeyHandle throws, the stack trace is printed and
					// construction continues with the default values above.
					regHandler = VSSRegHandler.getInstance();
					hkey = regHandler.getKeyHandle("Security\\Authorization");
				}catch(Exception e ){
					e.printStackTrace();
				}

				try{
					// A null regHandler from the first block, or a null value read here, makes
					// this block throw; its catch prints the trace and both mode flags stay false.
					String readService=regHandler.getStringValue(hkey, "ReadOnlyServiceMode");
					// Only the exact strings "1" and "0" are recognised; for example "1" sets
					// isImportEnabled and leaves isExportEnabled false.
					if(readService.equals("1")){
						isImportEnabled=true;
					}else if(readService.equals("0")){
						isExportEnabled=true;
					}
				}catch(Exception e ){
					e.printStackTrace();
				}


				// Whether import is added depends only on the reflection probe, not on the
				// registry value read above.
				if(resourceCollectionImportFound){
						m_resourcesMenu.add(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport"));
				}

				// Users submenu order: group actions, then principal add and delete, then enable
				// and disable.
				m_usersMenu.add(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
				m_usersMenu.add(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
				m_usersMenu.add(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
				m_usersMenu.add(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
				m_usersMenu.add(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
				m_usersMenu.add(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));

				// Resources, Users and Responsibilities appear in this order under Authorization.
				m_authorization.add(m_resourcesMenu);
				m_authorization.add(m_usersMenu);
				m_authorization.add(m_responsibilitiesMenu);

	            // Added after Authentication, so Authorization sits to its right and before Help.
	            add(m_authorization);
			}

        // Help is created after every other menu, which makes it the rightmost one.
        m_helpMenu = new JMenu(ResourceUtility.getLocalizedString("HELP.MENU"));
        m_helpMenu.setMnemonic(ResourceUtility.getMnemonic("HELP.MENU.MNEMONIC"));
		add(m_helpMenu);

		// HelpContent is only added when GUIManager.isJava3Ver() returns false; in that case Help
		// stays empty after init.
		if(!GUIManager.isJava3Ver()){
            HelpContent action = HelpContent.getAction();
            helpMenuItem = m_helpMenu.add(HelpContent.getAction());
            // The item goes to the action from the first getAction call, while the menu was built
            // from the second; the pairing relies on getAction returning one shared instance.
            action.setHelpMenuItem(helpMenuItem);
		}
		
	}

	/**
	 * called by the GUI Manager when the main GUI is getting updated
	 *
	 */
	public void update(String message) {
		// update works in three phases: refill File and Edit, set enablement from the message,
		// then rebuild Help. message must not be null, since the tests below call equals on it.
		// Every branch that changes enablement calls disableAllMenus first, so states from an
		// earlier context never carry over. A message that matches no case in the authorization
		// chain leaves all states as they were.
		String menuString = "";

		// remove all menu
			m_fileMenu.removeAll();

			// Removes only the refresh item saved in init; the rest of Edit is left for the steps
			// below to clear or keep.
			if(refreshMenuItem !=null)
				m_editMenu.remove(refreshMenuItem);

		// With the authorization service, Edit is emptied and gets one fresh refresh item,
		// disabled until a context below enables it.
		if(ConfigSettings.getIsAuthoService()){
			m_editMenu.removeAll();
			m_editMenu.add(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData"));
			// This looks the action up again; disabling it reaches the item just added only if
			// getAction returns the same instance.
			getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData").setEnabled(false);

			// After setAzDisplayed has been called, File offers ChangeAzServer instead of
			// ConnectAzServer on every later update.
			if(azDisplayed){
				connectAzServerMenuItem = m_fileMenu.add(getGUIAction("vrts.vss.gui.ui.actions.ChangeAzServer"));
			}else{
				connectAzServerMenuItem = m_fileMenu.add(getGUIAction("vrts.vss.gui.ui.actions.ConnectAzServer"));
			}
		}

			// keep the edit menu from being empty by putting in
			// a placeholder item
			if((ConfigSettings.IS_AUTH_SERVICE ||
				ConfigSettings.IS_AUTH_ROOT) && !ConfigSettings.getIsAuthoService()){
				// Auth service or root setups without authorization get the placeholder; if
				// neither this nor the block above runs, Edit keeps its contents from init.
				m_editMenu.removeAll();
				m_editMenu.add(m_emptyMenu);
			}


		// enable and disable the actions according to the
		// context named by the message
		if (!message.equals("QAP_CONFIGURE_AUTH") && !message.equals("QAP_CONFIGURE_AUTH_ROOT") &&
				!message.equals("QAP_CONFIGURE_AZ")) {
			// The tests nest: the outer test sends configure messages to the last else, this one
			// sends domain manager messages to its else, and the next sends credential manager
			// messages to its else. Only messages that fall through all three reach the
			// authorization chain.
			if (!message.equals("QAP_DOMAIN_MANAGER_PRIVATE") &&
					!message.equals("QAP_DOMAIN_MANAGER_PUBLIC")) {
				
				
				if (!message.equals("QAP_CREDENTIAL_MANAGER") &&
					!message.equals("QAP_CREDENTIAL_MANAGER_GENERAL") &&
					!message.equals("QAP_CREDENTIAL_MANAGER_TRUST") &&
					!message.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLE") &&
					!message.equals("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING") &&
					!message.equals("QAP_CREDENTIAL_MANAGER_PERSONAL") ) {
				
				
					// For QAP_RESOURCES, after everything is disabled, CreateACL,
					// CreateResourceCollection, Import (when found) and Refresh end up enabled;
					// the explicit false calls repeat what disableAllMenus already did.
					if(message.equals("QAP_RESOURCES")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(false);
						// Each export or import call is guarded by its found flag because an
						// absent class would make getGUIAction return null here.
						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(true);

						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("QAP_RESPONSIBILITIES")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("QAP_USERS")){
						// For QAP_USERS only AddGroup and Refresh end up enabled; every other user
						// action stays off.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);


					}else if(message.equals("PERMISSION_SET_TOP_SELECTED")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("PERMISSION_SET_PARENT_SELECTED")){
						// A selected parent node allows only adding a permission set, plus
						// Refresh.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPermission")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("PERMISSION_SET_SELECTED")){
						// A selected permission set enables removing the set and adding a
						// permission to it; removing a permission stays off.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPermission")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("PERMISSION_SET_SELECTED_PREDEFINED")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("PERMISSION_SET_PERMISSION_SELECTED")){
						// A selected permission enables only RemovePermission among the permission
						// actions, plus Refresh.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPermission")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission")).setEnabled(true);

					}else if(message.equalsIgnoreCase("ACCESS_CONTROL_ACL")){
						// This test ignores case, unlike most here; EditACL and Refresh are
						// enabled, and DeleteACL stays off from disableAllMenus.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(false);
						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(false);

						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equalsIgnoreCase("ACCESS_CONTROL_ACL")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(false);
						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(false);

						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("ACCESS_CONTROL_RC")){
						// ACCESS_CONTROL_RC is the only context in this chain that enables
						// DeleteACL.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(true);
						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(true);

						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);
					}else if(message.equals("ACCESS_CONTROL_RC_NOACL")){
						// Same as ACCESS_CONTROL_RC except DeleteACL, which stays off from
						// disableAllMenus.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(true);
						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(true);

						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("ACCESS_CONTROL_RESOURCES")){
						// Resource nodes without their own actions keep only Refresh enabled.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("ACCESS_CONTROL_RESOURCES_RC")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);
						

					}else if(message.equals("ACCESS_CONTROL_TOP")){
						disableAllMenus();

						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(false);

						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(true);

						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);
					}else if(message.equalsIgnoreCase("ACCESS_CONTROL_RC_TOP")){
						// The only context that enables Export (when found); this test also
						// ignores case.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(true);

						if(resourceCollectionExportFound)
						 	(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(true);
						if(resourceCollectionImportFound)
							(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(true);

						(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("AZ_GROUP_TOP")){
						// The same final states as QAP_USERS: only AddGroup and Refresh are on.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("AZ_GROUP_GROUP")){
						// A selected group allows adding a principal to it and deleting the group.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("AZ_GROUP_PREDEFINED")){
						// A predefined group allows adding a principal, but DeleteGroup stays off.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("AZ_GROUP_NOACTION")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("AZ_GROUP_MEMBER")){
						// A group member allows only DeletePrincipal among the user actions, plus
						// Refresh.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("DISABLE_PRINCIPAL")){
						// DISABLE_PRINCIPAL enables DisablePrincipal and DeletePrincipal;
						// ENABLE_PRINCIPAL below enables only EnablePrincipal.
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}else if(message.equals("ENABLE_PRINCIPAL")){
						disableAllMenus();
						(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(true);
						(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(false);
						(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(true);

					}

				} else {
					// Every credential message disables everything first; GENERAL and LIFECYCLE
					// stop there, so every action stays off for them.
					disableAllMenus();
					if (!message.equals("QAP_CREDENTIAL_MANAGER_GENERAL") &&
						!message.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLE") ) {
						// Broker mapping enables only the two mapping actions; the credential
						// submenu keeps its current items.
						if (message.equals("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING")) {
							DBMappingAddDomain.getAction().setEnabled(true);
							DBMappingDeleteDomain.getAction().setEnabled(true);
						} else if (message.equals("QAP_CREDENTIAL_MANAGER_PERSONAL")) {
							// Clearing before adding keeps repeated updates from stacking
							// duplicate items; the personal view swaps ViewCertificate for
							// ViewPersonalCertificate.
							m_credentialManagerMenu.removeAll();
							menuItem=m_credentialManagerMenu.add(ViewPersonalCertificate.getAction());
							menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.VIEW.CERTIFICATE.MNEMONIC"));
							menuItem=m_credentialManagerMenu.add(RenewPersonalCredential.getAction());
							menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.RENEWCRED.MNEMONIC"));
							menuItem=m_credentialManagerMenu.add(DeletePersonalCredential.getAction());
							menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.DELETECRED.MNEMONIC"));
							RenewPersonalCredential.getAction().setEnabled(true);
							DeletePersonalCredential.getAction().setEnabled(true);
							ViewPersonalCertificate.getAction().setEnabled(true);
						} else {
							// The other credential messages rebuild the menu with three items;
							// renew and delete are not re-added, so they stay absent until a
							// personal message arrives.
							m_credentialManagerMenu.removeAll();
							menuItem=m_credentialManagerMenu.add(ViewCertificate.getAction());
							menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.VIEW.CERTIFICATE.MNEMONIC"));
							menuItem=m_credentialManagerMenu.add(EstablishBrokerTrust.getAction());
							menuItem.setMnemonic(ResourceUtility.getMnemonic("ESTABLISH.TRUST.TITLE.MNEMONIC"));
							menuItem=m_credentialManagerMenu.add(RemoveBrokerTrust.getAction());
							menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.REMOVE.TRUST.TITLE.MNEMONIC"));


							ViewCertificate.getAction().setEnabled(true);
							EstablishBrokerTrust.getAction().setEnabled(true);
							RemoveBrokerTrust.getAction().setEnabled(true);
						}
					}
				}
			} else {
				// disable all menu items
				disableAllMenus();

				menuString = ResourceUtility.getLocalizedString("DOMAIN.MENU");

				// The comparison ignores case. RefreshPrincipal is enabled on the private tab only.
				if (message.equalsIgnoreCase("QAP_DOMAIN_MANAGER_PRIVATE")) {
					// All seven domain and principal actions and RefreshPrincipal are enabled
					// here; ChangeExpiry stays off.
					AddPrivateDomain.getAction().setEnabled(true);
					DeletePrivateDomain.getAction().setEnabled(true);
					UpdateDomain.getAction().setEnabled(true);
					AddPDPrincipal.getAction().setEnabled(true);
					DeletePDPrincipal.getAction().setEnabled(true);
					ResetPrincipalPassword.getAction().setEnabled(true);
					UpdatePrincipal.getAction().setEnabled(true);
					RefreshPrincipal.getAction().setEnabled(true);
				} else if (message.equalsIgnoreCase("QAP_DOMAIN_MANAGER_PUBLIC")) {
					disableAllMenus();
					// On the public tab, ChangeExpiry is the only action left enabled.
					ChangeExpiry.getAction().setEnabled(true);
				}
			}
			} else {
				// disable all menu items
				disableAllMenus();
				menuString = ResourceUtility.getLocalizedString("CONFIGURE.MENU");
			}

			// Exit is re-added by class name after File was cleared, so in File the Connect or
			// Change item comes before Exit.
			menuItem = m_fileMenu.add(getGUIAction("vrts.vss.gui.ui.actions.ExitApp"));
			menuItem.setMnemonic(ResourceUtility.getMnemonic("ACTION.EXIT.MNEMONIC"));

		// Help is rebuilt on each update; unlike init, InvokeHelp is always appended after the
		// optional HelpContent item.
		m_helpMenu.removeAll();
		if(!GUIManager.isJava3Ver()){
            HelpContent action = HelpContent.getAction();
            helpMenuItem = m_helpMenu.add(HelpContent.getAction());
            action.setHelpMenuItem(helpMenuItem);
		}
		m_helpMenu.add(InvokeHelp.getAction());
	}

	/**
	 * Takes effect at the next update of any instance, because the flag is static.
	 */
	public static void setAzDisplayed(){
		azDisplayed=true;
	}

	private void disableAllAtMenus() {
	}

	private void disableAllAzMenus() {
	}


	/**
	 * Turns off every action that update can turn on, so each context branch starts from all-off.
	 * The reflected authorization actions are touched only under the same flag init used to create
	 * them.
	 */
	private void disableAllMenus() {
		// disable all the actions under the submenu
			// domain manager
			AddPrivateDomain.getAction().setEnabled(false);
			DeletePrivateDomain.getAction().setEnabled(false);
			UpdateDomain.getAction().setEnabled(false);
			RefreshPrincipal.getAction().setEnabled(false);
			// principal
			AddPDPrincipal.getAction().setEnabled(false);
			DeletePDPrincipal.getAction().setEnabled(false);
			ResetPrincipalPassword.getAction().setEnabled(false);
			UpdatePrincipal.getAction().setEnabled(false);
			// plugin
			ChangeExpiry.getAction().setEnabled(false);
			// credential manager
			ViewCertificate.getAction().setEnabled(false);
			EstablishBrokerTrust.getAction().setEnabled(false);
			RemoveBrokerTrust.getAction().setEnabled(false);
			DBMappingAddDomain.getAction().setEnabled(false);
			DBMappingDeleteDomain.getAction().setEnabled(false);
			ViewPersonalCertificate.getAction().setEnabled(false);
			RenewPersonalCredential.getAction().setEnabled(false);
			DeletePersonalCredential.getAction().setEnabled(false);

			// Export and import stay behind their found flags, since their lookups may return
			// null.
			if(ConfigSettings.getIsAuthoService()){

				(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection")).setEnabled(false);
				if(resourceCollectionExportFound)
					(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport")).setEnabled(false);

				if(resourceCollectionImportFound)
						(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport")).setEnabled(false);

				(getGUIAction("vrts.vss.gui.ui.actions.CreateACL")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.EditACL")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection")).setEnabled(false);

				(getGUIAction("vrts.vss.gui.ui.actions.AddGroup")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal")).setEnabled(false);

				(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.AddPermission")).setEnabled(false);
				(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission")).setEnabled(false);
			}

	}

    /**
     * Loads the class by name, finds its public no-argument getAction and calls it statically. Any
     * failure, such as a missing class or method, an exception inside getAction, or a result that
     * is not an Action, prints the class name and returns null. Nothing is cached, so each call
     * repeats the lookup.
     */
    private Action getGUIAction(String strClassName){
        String strMethodName = "getAction";
        Class c = null;
        Method actionMethod = null;
        try {
            c = Class.forName(strClassName);
            // A null parameter-type array counts as no parameters, so only a zero-argument
            // getAction matches.
            actionMethod = c.getMethod(strMethodName, null);

            // The actions are looked up by name so that there is no compile
            // time dependency on them; optional ones such as the resource
            // collection export and import may be absent.
            return (Action)actionMethod.invoke(null, null);
        }catch(Exception e){
            // The failure is only printed to standard output; callers get null and must check for
            // it themselves.
            System.out.println("Error while creating instance of  :: "+strClassName);
            return null;
        }
    }

}
