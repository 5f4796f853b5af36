/*
 * Defines keys and identifiers shared across the GUI as public static final fields: string keys
 * for quick access panel entries, configure, domain and credential manager panels, and
 * authorization panels, integer menu IDs, and help file and topic IDs. Many string values repeat
 * their field name, but some do not, so code should compare against the field and never a typed
 * literal. Because these are compile-time constants, Java copies their values into every class
 * that references them, so a changed value takes effect only after those classes are recompiled.
 */
package vrts.vss.gui.ui;

/**
 * Holds constants.
 * Constants are used for settings (usually in strings).
 */
public class VssConstants
{
	// Quickaccess panel constants

	public static final String QAP_CONFIGURE                 = "QAP_CONFIGURE";
	/**
	 * Each quick access key has its own value, so a lookup by key finds exactly one entry; the QAP
	 * class labels its items with separate resource keys such as QAP.RESOURCES, not with these
	 * strings.
	 */
	public static final String QAP_RESOURCES                 = "QAP_RESOURCES";
	public static final String QAP_USERS                     = "QAP_USERS";
	public static final String QAP_RESPONSIBILITIES          = "QAP_RESPONSIBILITIES";
	public static final String QAP_CREDENTIAL_MANAGER        = "QAP_CREDENTIAL_MANAGER";
	public static final String QAP_DOMAIN_MANAGER            = "QAP_DOMAIN_MANAGER";
	
	/**
	 * Configure sub-keys for the authentication, root authentication and authorization variants;
	 * the three values differ, so each variant can be told apart.
	 */
	public static final String QAP_CONFIGURE_AUTH            = "QAP_CONFIGURE_AUTH";
	public static final String QAP_CONFIGURE_AUTH_ROOT            = "QAP_CONFIGURE_AUTH_ROOT";
	public static final String QAP_CONFIGURE_AZ              = "QAP_CONFIGURE_AZ";
	
	public static final String QAP_DOMAIN_MANAGER_PRIVATE    = "QAP_DOMAIN_MANAGER_PRIVATE";
	public static final String QAP_DOMAIN_MANAGER_PUBLIC     = "QAP_DOMAIN_MANAGER_PUBLIC";
	
	/**
	 * Credential manager sub-keys, one per area (general, lifecycle, trust, domain-to-broker
	 * mapping, personal), each with a distinct value.
	 */
	public static final String QAP_CREDENTIAL_MANAGER_GENERAL   					= "QAP_CREDENTIAL_MANAGER_GENERAL";
	public static final String QAP_CREDENTIAL_MANAGER_LIFECYCLE  					= "QAP_CREDENTIAL_MANAGER_LIFECYCLE";
	public static final String QAP_CREDENTIAL_MANAGER_TRUST      					= "QAP_CREDENTIAL_MANAGER_TRUST";
	public static final String QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING      	= "QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING";
	public static final String QAP_CREDENTIAL_MANAGER_PERSONAL      				= "QAP_CREDENTIAL_MANAGER_PERSONAL";

	
	public static final String USER_CREDENTIAL               = "USER_CREDENTIAL";
	   

	//Menu ID.
	public static final int MENU_FILE_ID = 11;
	/**
	 * Menu IDs are the consecutive integers 11 to 14 and all differ, so code can branch on them
	 * with a switch; a new menu needs an integer not already in this range.
	 */
	public static final int MENU_EDIT_ID = 12;
	public static final int MENU_CONFIGURE_ID = 13;
	public static final int MENU_CREDENTIAL_ID = 14;

	//Configure > AT Auth Broker panel
	
	public static final String CONFIGURE_AT_AB_SAVE = "CONFIGURE_AT_AB_SAVE";
	/**
	 * The root broker panel has its own save key, separate from CONFIGURE_AT_AB_SAVE, so the two
	 * save actions can be handled differently.
	 */
	public static final String CONFIGURE_AT_ROOT_AB_SAVE = "CONFIGURE_AT_ROOT_AB_SAVE";
	public static final String CONFIGURE_AT_AB_REVERT = "CONFIGURE_AT_AB_REVERT";
	public static final String CONFIGURE_AT_AB_NAME = "CONFIGURE_AT_AB_NAME";
	public static final String CONFIGURE_AT_AB_TXT_LOCATION = "CONFIGURE_AT_AB_TXT_LOCATION";
	public static final String CONFIGURE_AT_AB_TXT_READ_INT = "CONFIGURE_AT_AB_TXT_READ_INT";
	public static final String CONFIGURE_AT_AB_TXT_LAST_UPDATE = "CONFIGURE_AT_AB_TXT_LAST_UPDATE";
	public static final String CONFIGURE_AT_AB_TXT_LAST_READ = "CONFIGURE_AT_AB_TXT_LAST_READ";
	
	//Configure > Authentication > Root Authentication Broker panel
	
	public static final String CONFIGURE_ROOT_AT_AB_NAME = "CONFIGURE_ROOT_AT_AB_NAME";
	/**
	 * Root broker keys repeat the non-root set under a ROOT_ prefix, which keeps their values
	 * distinct, and add a HASH key that has no non-root counterpart.
	 */
	public static final String CONFIGURE_ROOT_AT_AB_TXT_LOCATION = "CONFIGURE_ROOT_AT_AB_TXT_LOCATION";
	public static final String CONFIGURE_ROOT_AT_AB_HASH = "CONFIGURE_ROOT_AT_AB_HASH";
	public static final String CONFIGURE_ROOT_AT_AB_TXT_READ_INT = "CONFIGURE_ROOT_AT_AB_TXT_READ_INT";
	public static final String CONFIGURE_ROOT_AT_AB_TXT_LAST_UPDATE = "CONFIGURE_ROOT_AT_AB_TXT_LAST_UPDATE";
	public static final String CONFIGURE_ROOT_AT_AB_TXT_LAST_READ = "CONFIGURE_ROOT_AT_AB_TXT_LAST_READ";
	
	//Domain Manager>Private Domain Mappings
	
	public static final String DOMAIN_MANAGER_PRIVATE_PD_TABLE = "CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE";

	public static final String DOMAIN_MANAGER_PRIVATE_PD_PRPL_TABLE = "CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE";
	
	//Domain manager>Plugin Locations
	
	public static final String DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE = "DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE";
	/**
	 * The plugin table and plugin location keys have distinct values.
	 */
	public static final String DOMAIN_MANAGER_PUBLIC_PLUGIN_LOCATION = "DOMAIN_MANAGER_PUBLIC_PLUGIN_LOCATION";
	
	//Domain manager>Domain List
	
	public static final String DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST = "DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST";
	
	//Domain manager>Credential lifecycle

	public static final String DOMAIN_MANAGER_PUBLIC_DEFAULT_EXPIRY = "DOMAIN_MANAGER_PUBLIC_DEFAULT_EXPIRY";
	/**
	 * Default, user and services expiry keys are three distinct values.
	 */
	public static final String DOMAIN_MANAGER_PUBLIC_USER_EXPIRY = "DOMAIN_MANAGER_PUBLIC_USER_EXPIRY";
	public static final String DOMAIN_MANAGER_PUBLIC_SERVICES_EXPIRY = "DOMAIN_MANAGER_PUBLIC_SERVICES_EXPIRY";

	//Credential Wizard
	
	public static final String CREDENTIAL_MANAGER_CREDSTORE = "CREDENTIAL_MANAGER_CREDSTORE";
	public static final String CREDENTIAL_MANAGER_SYSTEMTRUSTDIR = "CREDENTIAL_MANAGER_SYSTEMTRUSTDIR";
	/**
	 * The _D variant is a separate key with its own value, so it never matches
	 * CREDENTIAL_MANAGER_BROKER_INFO.
	 */
	public static final String CREDENTIAL_MANAGER_BROKER_INFO = "CREDENTIAL_MANAGER_BROKER_INFO";
	public static final String CREDENTIAL_MANAGER_BROKER_INFO_D = "CREDENTIAL_MANAGER_BROKER_INFO_D";

	//Certificate Manager
	public static final String CREDENTIAL_MANAGER_TRUST_TABLE = "CREDENTIAL_MANAGER_TRUST_TABLE";
	public static final String CREDENTIAL_MANAGER_TRUSTSTORE = "CREDENTIAL_MANAGER_TRUSTSTORE";
	
	//Domain>Broker Mapping
	public static final String CREDENTIAL_MANAGER_DMNBROKER_TABLE = "CREDENTIAL_MANAGER_DMNBROKER_TABLE";
	
	// Personal Certificate
	public static final String CREDENTIAL_MANAGER_PERSONAL = "CREDENTIAL_MANAGER_PERSONAL";
	public static final String CREDENTIAL_MANAGER_PERSONAL_TABLE= "CREDENTIAL_MANAGER_PERSONAL_TABLE";

	// AzPermSetPanel
	public static final String PERMISSION_SET_TOP_SELECTED = "PERMISSION_SET_TOP_SELECTED";
	/**
	 * Permission set selection states are distinct values, so top, parent, user-defined and
	 * predefined selections can each be checked on their own.
	 */
	public static final String PERMISSION_SET_PARENT_SELECTED = "PERMISSION_SET_PARENT_SELECTED";
	public static final String PERMISSION_SET_SELECTED = "PERMISSION_SET_SELECTED";
	public static final String PERMISSION_SET_SELECTED_PREDEFINED = "PERMISSION_SET_SELECTED_PREDEFINED";
	
	public static final String PERMISSION_SET_PERMISSION_SELECTED = "PERMISSION_SET_PERMISSION_SELECTED";
	
	// AzAccessPanel
	
	public static final String ACCESS_CONTROL_ACL = "ACCESS_CONTROL_ACL";
	public static final String ACCESS_CONTROL_ACL_MEMBER = "ACCESS_CONTROL_ACL";
	
	/**
	 * Access control states, each a distinct value; RC_NOACL and RC_TOP are separate from
	 * ACCESS_CONTROL_RC.
	 */
	public static final String ACCESS_CONTROL_RC = "ACCESS_CONTROL_RC";
	public static final String ACCESS_CONTROL_RC_NOACL = "ACCESS_CONTROL_RC_NOACL";
	public static final String ACCESS_CONTROL_RESOURCES = "ACCESS_CONTROL_RESOURCES";
	public static final String ACCESS_CONTROL_RESOURCES_RC = "ACCESS_CONTROL_RESOURCES_RC";
	public static final String ACCESS_CONTROL_TOP = "ACCESS_CONTROL_TOP";
	public static final String ACCESS_CONTROL_RC_TOP = "ACCESS_CONTROL_RC_TOP";
	
	// AzGroupPanel
	public static final String AZ_GROUP_TOP = "AZ_GROUP_TOP";
	/**
	 * Group panel states; PREDEFINED and NOACTION are separate values from the top, group and
	 * member selections.
	 */
	public static final String AZ_GROUP_GROUP = "AZ_GROUP_GROUP";
	public static final String AZ_GROUP_MEMBER = "AZ_GROUP_MEMBER";
	
	public static final String AZ_GROUP_PREDEFINED = "AZ_GROUP_PREDEFINED";
	public static final String AZ_GROUP_NOACTION = "AZ_GROUP_NOACTION";
	
	
	//Privatepanel
	public static final String DISABLE_PRINCIPAL          = "DISABLE_PRINCIPAL";   
	/**
	 * Enable and disable principal keys are a distinct pair of values.
	 */
	public static final String ENABLE_PRINCIPAL           = "ENABLE_PRINCIPAL";
	
	//Help
	public static final String HELP_VXH_FILE = "./VxSS_Help.vxa";//VxSS_Help.vxa
	public static final String HELP_DLG_RB_LOCATION = "localedemoresource";
	public static final String HELP_DLG_RB_FILE = "VxHelpUIResource";
	
    /**
     * Help topic IDs. Several constants share one value, for example BROKER_SELECTION_ID,
     * CERTIFICATE_DLG_ID and ESTABLISH_TRUST_DLG_ID, so those dialogs open the same topic; to move
     * one dialog to another topic, change only that constant.
     */
    public static final String HELP_CONTENT_ID = "SPLASH_vxhd_103036";
    public static final String BROKER_SELECTION_ID                      = "CHAPTER_Management_Through_GUI27_html_1037590";
    public static final String CERTIFICATE_DLG_ID                       = "CHAPTER_Management_Through_GUI27_html_1037590";
    public static final String ADD_PD_PRINCIPAL_DLG_ID                  = "CHAPTER_Management_Through_GUI15_html_1037449";
    public static final String CHANGE_PRINCIPAL_PSSWD_DLG_ID            = "CHAPTER_Management_Through_GUI15_html_1037449";
    public static final String ESTABLISH_TRUST_DLG_ID                   = "CHAPTER_Management_Through_GUI27_html_1037590";
    public static final String UPDATE_PRINCIPAL_DLG_ID                  = "CHAPTER_Management_Through_GUI15_html_1037449";
    public static final String CHANGE_EXPIRY_DLG_ID                     = "CHAPTER_Management_Through_GUI15_html_1037449";
    public static final String DB_ADD_BROKER_DLG_ID                     = "CHAPTER_Management_Through_GUI27_html_1037590";
    public static final String DB_ADD_DOMAIN_DLG_ID                     = "CHAPTER_Management_Through_GUI27_html_1037590";
    public static final String UPDATE_DOMAIN_DLG_ID                     = "CHAPTER_Management_Through_GUI15_html_1037449";
    
    public static final String ADD_PRIVATE_DM_DLG_ID                     = "CHAPTER_Management_Through_GUI15_html_1037449";
     
    /**
     * CONFIGURE_AUTH_ID and CONFIGURE_ROOT_ID hold the same value, so both configure screens point
     * to one topic.
     */
    public static final String CONFIGURE_AUTH_ID                        = "CHAPTER_Management_Through_GUI11_html_1037401";
    public static final String CONFIGURE_ROOT_ID                     	= "CHAPTER_Management_Through_GUI11_html_1037401";
    public static final String VIEW_CERT_ID                     		= "CHAPTER_Management_Through_GUI27_html_1037590";
    public static final String DELETE_PRPL_DLG_ID  = "CHAPTER_Management_Through_GUI15_html_1037449";
        
   
	/**
	 * Authorization dialog topic IDs; AZ_NEW_USER_DLG_ID and AZ_CREATE_GRP_DLG_ID share one value.
	 */
	public static final String AZ_LOGIN_DLG_ID = "CHAPTER_Management_Through_GUI38_html_1037742";
	public static final String AZ_NEW_USER_DLG_ID = "CHAPTER_Management_Through_GUI5_html_1037742";
	public static final String AZ_CREATE_GRP_DLG_ID = "CHAPTER_Management_Through_GUI5_html_1037742";
	
	public static final String AZ_CREATE_RC_DLG_ID = "CHAPTER_Management_Through_GUI29_html_1037742";
	public static final String AZ_CREATE_ACL_DLG_ID = "CHAPTER_Management_Through_GUI47_html_1037742";
	public static final String AZ_CREATE_PERMSET_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";
	
	public static final String AZ_ADDPERM_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";
	public static final String AZ_ADDPERMACL_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";
	public static final String AZ_ADDSP_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";

	// Delete dialogs
	public static final String DELETE_RC_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";
	/**
	 * Delete dialog IDs hold the same value as AZ_CREATE_PERMSET_DLG_ID and the add-permission
	 * IDs, so all of them lead to one topic.
	 */
	public static final String DELETE_PERM_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";
	public static final String DELETE_PERMSET_DLG_ID = "CHAPTER_Management_Through_GUI42_html_1037903";
	
}
