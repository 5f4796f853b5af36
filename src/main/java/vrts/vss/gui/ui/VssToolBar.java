/*
 * Builds a Swing toolbar whose icon-only buttons are thrown away and rebuilt each time update is
 * called with the name of the pane now shown. Every component added passes through addImpl, which
 * gives JButtons a padded empty border plus rollover and click listeners, so hovering draws a
 * raised bevel, pressing a lowered one and clicking clears it. Actions come from static getAction
 * accessors, called either directly or by class name through getGUIAction, which yields null when
 * that fails. State kept across update calls is the static azDisplayed flag, two resource flags
 * and the refresh button that refreshAzGui clicks.
 */
package vrts.vss.gui.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.ui.actions.AddPDPrincipal;
import vrts.vss.gui.ui.actions.AddPrivateDomain;
import vrts.vss.gui.ui.actions.ChangeExpiry;
import vrts.vss.gui.ui.actions.DBMappingAddDomain;
import vrts.vss.gui.ui.actions.DBMappingDeleteDomain;
import vrts.vss.gui.ui.actions.DeletePDPrincipal;
import vrts.vss.gui.ui.actions.DeletePrivateDomain;
import vrts.vss.gui.ui.actions.EstablishBrokerTrust;
import vrts.vss.gui.ui.actions.ExitApp;
import vrts.vss.gui.ui.actions.PropertyAction;
import vrts.vss.gui.ui.actions.RefreshPrincipal;
import vrts.vss.gui.ui.actions.RemoveBrokerTrust;
import vrts.vss.gui.ui.actions.ResetPrincipalPassword;
import vrts.vss.gui.ui.actions.UpdateDomain;
import vrts.vss.gui.ui.actions.UpdatePrincipal;
import vrts.vss.gui.ui.actions.ViewCertificate;
import vrts.vss.gui.ui.actions.ViewPersonalCertificate;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Toolbar that also serves as the IUpdateHandler for pane changes: callers pass a pane key to
 * update, and the whole content of the toolbar follows that key until the next call. Buttons show
 * only icons and tooltips, because update clears each button's text after binding its action.
 */
public class VssToolBar extends JToolBar implements IUpdateHandler
{

	//*************************************************************************
	// Privates
	//*************************************************************************
	private ButtonRolloverEffect rollOverListener;
	/**
	 * Single listener shared by every button added through addImpl; after any click it puts the
	 * plain padded border back on the button, so a bevel drawn by the rollover effect does not
	 * stay visible once the action has fired.
	 */
	private ClickAction clickAction;
	private AddPrivateDomain		privateDomainAdd;
	private DeletePrivateDomain		privateDomainDelete;

	private PropertyAction propertyAction;

	/**
	 * Static, so every toolbar instance in the JVM shares it. It starts false and setAzDisplayed
	 * only ever turns it on; while the authorization-service setting is on, update shows the
	 * ChangeAzServer button when it is true and the ConnectAzServer button when it is false. A
	 * change shows up only on the next update call, because the current buttons are not rebuilt
	 * when the flag flips.
	 */
	private static boolean azDisplayed = false;
	/**
	 * Set to true only inside the QAP_RESOURCES branch of update, once the
	 * ResourceCollectionExport class resolves to an Action, and never reset in this class. The
	 * access-control branches read it without probing for the class, so on those panes the export
	 * button appears only if QAP_RESOURCES was shown earlier on this same toolbar instance; for
	 * example, a first update with ACCESS_CONTROL_TOP shows five access-control buttons and no
	 * export button.
	 */
	boolean resourceCollectionExportFound = false;
	/**
	 * Same rule as the export flag, but for ResourceCollectionImport: it stays true once
	 * QAP_RESOURCES has found the import action, and it is the only thing the other resource panes
	 * check before adding an import button.
	 */
	boolean resourceCollectionImportFound = false;

	/**
	 * Replaced by a new button on every update while the authorization-service setting is on;
	 * otherwise it keeps the button from an earlier call, which is no longer on the toolbar, or
	 * stays null. refreshAzGui clicks whatever this field holds.
	 */
	private JButton refreshButton;
	
	//*************************************************************************
	// Ctor 
	//*************************************************************************
	
	public VssToolBar(String name)
	{
		// JToolBar uses this name as the title of its window when the toolbar is dragged out of
		// its dock.
		super(name);
		// One rollover listener per toolbar. It keeps the pressed button in a field, so all
		// buttons of this toolbar share that pressed state. It has to exist before the first add,
		// because addImpl registers it on every JButton.
		rollOverListener		= new ButtonRolloverEffect(this);
		// Created in the constructor for the same reason as the rollover listener: addImpl
		// attaches it to every JButton, and buttons can be added as soon as construction ends.
		clickAction				= new ClickAction();
		// Calls the static PropertyAction accessor once while the toolbar is built; the returned
		// object is not kept in this class.
		PropertyAction.getPropertyAction();
		
	}
	
	
	
	//*************************************************************************
	// Override of Container method
	//*************************************************************************

	
    protected void addImpl(Component comp, Object constraints, int index)
    {

    	// This border is built before the base class inserts the component and is set again after
    	// the insertion, so the padded, bevel-free border is the one the button carries once it
    	// sits in the toolbar. Two 2-pixel empty layers give 4 pixels on each side, the same
    	// insets as the rollover listener's raised and lowered borders, where a 2-pixel bevel
    	// takes the place of the outer layer.
    	CompoundBorder border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2), BorderFactory.createEmptyBorder(2, 2, 2, 2));


        // Only JButtons are decorated; separators and any other components reach the base class
        // unchanged.
        if (comp instanceof JButton)
        {
            JButton b = (JButton)comp;  
            String text = b.getText();  // used as tooltip when none is set

            // Registered on every JButton added, including those from add(Action). Because update
            // calls removeAll and then creates new buttons, the listeners left behind stay
            // attached only to discarded buttons.
            b.addMouseListener(rollOverListener);
            // Swing notifies every ActionListener on the button, so this border reset runs on each
            // click alongside the bound action, whatever that action does.
            b.addActionListener(clickAction);
            // The padded border is set before insertion too, so the button already has the
            // toolbar's insets while the base class places it.
            b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2,2), BorderFactory.createEmptyBorder(2,2,2,2)));
            // update sets a localized tooltip before each add, so this fallback mainly serves
            // callers such as add(Action), where the captured text is still the action's name.
            if (b.getToolTipText() == null)
            {
                b.setToolTipText(text);
            }
            // Remove the ugly focus rectangle. Use highlight/border
            // for focus indication
            b.setFocusPainted(false);
        }

        // Base JToolBar insertion happens between the two steps: decoration first, so the
        // component is complete when it is inserted, then the border is set again below.
        super.addImpl(comp, constraints, index);

        // now reset the button's border after adding it
        if (comp instanceof JButton)
        {
            JButton b = (JButton)comp;
            // Setting the border again after insertion overwrites any border change made while the
            // base class added the button.
            b.setBorder(border);
        }
    }

	
	//*************************************************************************
	// Implementation of IUpdateHandler method
	//*************************************************************************

	public void update(String paneName)
	{
		// Each call starts from an empty toolbar: all buttons and separators from the previous
		// pane are removed, and the code below creates new JButton objects even when the pane name
		// has not changed.
		this.removeAll();
	
		// Authorization-service mode adds a leading server button here and a refresh button
		// further down, both ahead of whatever the pane-specific branch adds.
		if (ConfigSettings.getIsAuthoService())
		{
			// The choice between change and connect depends only on the static flag, so every
			// toolbar makes the same choice on its next update.
			if(azDisplayed)
			{
				JButton changeServerButton = new JButton();
				// getGUIAction loads the action class by name. If that fails it returns null, and
				// the button is left with no action but is still added with its tooltip.
				changeServerButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ChangeAzServer"));
				changeServerButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CHANGE_AZ_SERVER"));
				// setAction copies the action's name into the button text, so clearing the text
				// after binding is what makes the button icon-only; clearing it before setAction
				// would have no effect. The tooltip is set after setAction for the same reason, so
				// it replaces any description the action supplies.
				changeServerButton.setText("");
				add(changeServerButton);
			}
			else
			{
				// Shown until setAzDisplayed is called; like the change button, it has no action
				// if the ConnectAzServer class cannot be loaded.
				JButton connectServerButton = new JButton();
				connectServerButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ConnectAzServer"));
				connectServerButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CONNECT_AZ_SERVER"));
				connectServerButton.setText("");
				add(connectServerButton);
			}
			// The separator keeps the server button apart from the exit button that every pane
			// shows.
			addSeparator();
		}
		
		// Added on every update call whatever the pane, so the toolbar always holds at least this
		// button when update returns.
		JButton exitButton = new JButton();
		// Exit, the domain buttons and the credential buttons call their actions' static getAction
		// directly, while the authorization buttons go through getGUIAction; only the lookup by
		// name turns a missing class into a null action.
		exitButton.setAction(ExitApp.getAction());
		exitButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXIT"));
		exitButton.setText("");
		add(exitButton);

		if (ConfigSettings.getIsAuthoService())
		{
			// In authorization-service mode the leading layout is: server button, separator, exit,
			// separator, refresh. The pane buttons follow after a separator of their own.
			addSeparator();
			// Kept in a field, unlike the other buttons, so refreshAzGui can click it later; each
			// call replaces the previous instance.
			refreshButton = new JButton();
			// The refresh action is looked up by name again on every call; a failed lookup leaves
			// refreshButton as a button with no action.
			refreshButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.RefreshAzGUIData"));
			refreshButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REFRESH"));
			refreshButton.setText("");
			add(refreshButton);
		}
		
		
		// Pane keys are tested in order, and the first match wins. Some tests ignore case and
		// others use exact equals, so "qap_users" selects the users layout while
		// "permission_set_selected" matches nothing. A key that matches no test leaves only the
		// buttons added above, and a null paneName throws a NullPointerException at this first
		// comparison.
		if (paneName.equalsIgnoreCase("QAP_DOMAIN_MANAGER_PRIVATE"))
		{
			// Private-domain pane: nine buttons bound to the shared static actions for domains,
			// principals, certificate expiry and principal refresh.
			JButton       addPDButton = new JButton(); 
			addPDButton.setAction(AddPrivateDomain.getAction());
			addPDButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.ADDPD"));
			addPDButton.setText("");
			JButton       deletePDButton = new JButton(); 
			deletePDButton.setAction(DeletePrivateDomain.getAction());
			deletePDButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.DELETEPD"));
			deletePDButton.setText("");
			JButton       addPrincipalButton = new JButton(); 
			addPrincipalButton.setAction(AddPDPrincipal.getAction());
			addPrincipalButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.ADD_PD_PRINCIPAL"));
			addPrincipalButton.setText("");
			JButton       deletePrincipalButton = new JButton(); 
			deletePrincipalButton.setAction(DeletePDPrincipal.getAction());
			deletePrincipalButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.DELETE_PD_PRINCIPAL"));
			deletePrincipalButton.setText("");
			JButton       resetPasswordButton = new JButton(); 
			resetPasswordButton.setAction(ResetPrincipalPassword.getAction());
			resetPasswordButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.RESET_PASSWORD"));
			resetPasswordButton.setText("");
			JButton       propertyButton = new JButton(); 
			propertyButton.setAction(UpdatePrincipal.getAction());
			propertyButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.PRPL"));
			propertyButton.setText("");
			JButton       editDomain = new JButton(); 
			editDomain.setAction(UpdateDomain.getAction());
			editDomain.setToolTipText(ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE"));
			editDomain.setText("");
			JButton       editCertificateExpiry = new JButton(); 
			editCertificateExpiry.setAction(ChangeExpiry.getAction());
			editCertificateExpiry.setToolTipText(ResourceUtility.getLocalizedString("ACTION.CHANGE_EXPIRY"));
			editCertificateExpiry.setText("");
			JButton       refresh = new JButton(); 
			refresh.setAction(RefreshPrincipal.getAction());
			refresh.setToolTipText(ResourceUtility.getLocalizedString("REFRESH.PRPL"));
			refresh.setText("");
			// Disabling the button does not change the shared ChangeExpiry action. Through Swing's
			// action binding, a later change to the action's enabled property is copied onto the
			// button, so this sets only the starting state. The other eight buttons start with
			// whatever enabled state their actions already have.
			editCertificateExpiry.setEnabled(false);
			
			// Three groups, each after a separator: domain add, delete and edit; principal add,
			// delete, password reset and properties; then expiry and refresh.
			addSeparator();
			add(addPDButton);
			add(deletePDButton);
			add(editDomain);
			addSeparator();
			add(addPrincipalButton);
			add(deletePrincipalButton);
			add(resetPasswordButton);
			add(propertyButton);
			addSeparator();
			add(editCertificateExpiry);
			add(refresh);
		
		}
		else if (paneName.equalsIgnoreCase("QAP_DOMAIN_MANAGER_PUBLIC"))
		{
			// Public-domain pane: it reuses the private pane's domain and principal actions but
			// disables those seven buttons, leaves the expiry button in its action's state and
			// adds no refresh button.
			JButton       addDomainButton = new JButton(); 
			addDomainButton.setAction(AddPrivateDomain.getAction());
			addDomainButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.ADDPD"));
			addDomainButton.setText("");
			JButton       deletePDButton = new JButton(); 
			deletePDButton.setAction(DeletePrivateDomain.getAction());
			deletePDButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.DELETEPD"));
			deletePDButton.setText("");
			JButton       addPrincipalButton = new JButton(); 
			addPrincipalButton.setAction(AddPDPrincipal.getAction());
			addPrincipalButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.ADD_PD_PRINCIPAL"));
			addPrincipalButton.setText("");
			JButton       deletePrincipalButton = new JButton(); 
			deletePrincipalButton.setAction(DeletePDPrincipal.getAction());
			deletePrincipalButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.DELETE_PD_PRINCIPAL"));
			deletePrincipalButton.setText("");
			JButton       resetPasswordButton = new JButton(); 
			resetPasswordButton.setAction(ResetPrincipalPassword.getAction());
			resetPasswordButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.RESET_PASSWORD"));
			resetPasswordButton.setText("");
			JButton       propertyButton = new JButton(); 
			propertyButton.setAction(UpdatePrincipal.getAction());
			propertyButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.PRPL"));
			propertyButton.setText("");
			JButton       editDomain = new JButton(); 
			editDomain.setAction(UpdateDomain.getAction());
			editDomain.setToolTipText(ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE"));
			editDomain.setText("");
			JButton       editCertificateExpiry = new JButton(); 
			editCertificateExpiry.setAction(ChangeExpiry.getAction());
			editCertificateExpiry.setToolTipText(ResourceUtility.getLocalizedString("ACTION.CHANGE_EXPIRY"));
			editCertificateExpiry.setText("");
			
			// As with the expiry button on the private pane, these calls disable only the buttons;
			// the shared actions keep their own enabled state and can re-enable a button by
			// changing it.
			addDomainButton.setEnabled(false);
			deletePDButton.setEnabled(false);
			editDomain.setEnabled(false);
			
			addPrincipalButton.setEnabled(false);
			deletePrincipalButton.setEnabled(false);
			resetPasswordButton.setEnabled(false);
			propertyButton.setEnabled(false);
			addSeparator();
			add(addDomainButton);
			add(deletePDButton);
			add(editDomain);
			addSeparator();
			add(addPrincipalButton);
			add(deletePrincipalButton);
			add(resetPasswordButton);
			add(propertyButton);
			addSeparator();
			add(editCertificateExpiry);
			
		}

		else if (paneName.equals("QAP_CREDENTIAL_MANAGER") || paneName.equals("QAP_CREDENTIAL_MANAGER_GENERAL") ||
					 paneName.equals("QAP_CREDENTIAL_MANAGER_TRUST") ||
					 paneName.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLE") ||
					 paneName.equals("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING") ||
					 paneName.equals("QAP_CREDENTIAL_MANAGER_PERSONAL"))
		{
			// Any of six credential-manager keys, compared with exact case, lands here and gets
			// the same six buttons: certificate view, establish trust, remove trust, add and
			// delete domain mapping, and personal-certificate view. All six start disabled, and
			// the inner checks below enable only the group for the sub-pane.
			JButton certificateButton = new JButton(); 
			certificateButton.setAction(ViewCertificate.getAction());
			certificateButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.VIEW.CERTIFICATE"));
			certificateButton.setText("");
			JButton establishTrustButton = new JButton(); 
			establishTrustButton.setAction(EstablishBrokerTrust.getAction());
			establishTrustButton.setToolTipText(ResourceUtility.getLocalizedString( "DIALOG.TITLE.ESTABLISH_TRUST"));
			establishTrustButton.setText("");
			JButton     removeTrustButton = new JButton(); 
			removeTrustButton.setAction(RemoveBrokerTrust.getAction());
			removeTrustButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE.TRUST.TITLE"));
			removeTrustButton.setText("");
			JButton     addDomainButton = new JButton(); 
			addDomainButton.setAction(DBMappingAddDomain.getAction());
			addDomainButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.DB.ADDPD"));
			addDomainButton.setText("");
			JButton     deleteDomainButton = new JButton(); 
			deleteDomainButton.setAction(DBMappingDeleteDomain.getAction());
			deleteDomainButton.setToolTipText(ResourceUtility.getLocalizedString("TOOLTIP.DB.DELETEPD"));
			deleteDomainButton.setText("");

			JButton credentialCertButton = new JButton();
			credentialCertButton.setAction(ViewPersonalCertificate.getAction());
			credentialCertButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.VIEW.CERTIFICATE"));
			credentialCertButton.setText("");

			// The buttons are disabled before they are added and before the sub-pane checks, so a
			// sub-pane with no check of its own shows all six disabled.
			certificateButton.setEnabled(false);
			establishTrustButton.setEnabled(false);
			removeTrustButton.setEnabled(false);
			addDomainButton.setEnabled(false);
			deleteDomainButton.setEnabled(false);
			credentialCertButton.setEnabled(false);

			// Four groups, each after a separator, in a fixed order for every credential sub-pane;
			// only the enabled state differs between them.
			addSeparator();
			add(certificateButton);
			addSeparator();
			add(establishTrustButton);
			add(removeTrustButton);
			addSeparator();
			add(addDomainButton);
			add(deleteDomainButton);
			addSeparator();
			add(credentialCertButton);

			// Worked case: for QAP_CREDENTIAL_MANAGER_TRUST the view, establish-trust and
			// remove-trust buttons end up enabled, while the two mapping buttons and the
			// personal-certificate button stay disabled. QAP_CREDENTIAL_MANAGER_LIFECYCLE has no
			// inner check, so all six stay disabled there.
			if (paneName.equals("QAP_CREDENTIAL_MANAGER_TRUST"))
			{
				certificateButton.setEnabled(true);
				establishTrustButton.setEnabled(true);
				removeTrustButton.setEnabled(true);
			}
			else if (paneName.equals("QAP_CREDENTIAL_MANAGER_GENERAL") || paneName.equals("QAP_CREDENTIAL_MANAGER"))
			{
				// all buttons stay disabled on the general pane
			}
			else if (paneName.equals("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING"))
			{
				// The domain-broker mapping sub-pane enables only the add-mapping and
				// delete-mapping buttons.
				addDomainButton.setEnabled(true);
				deleteDomainButton.setEnabled(true);
			}
			else if (paneName.equals("QAP_CREDENTIAL_MANAGER_PERSONAL"))
			{
				// The personal sub-pane enables only the personal-certificate viewer. It is bound
				// to a different action from the trust pane's certificate button, although both
				// use the same tooltip key.
				credentialCertButton.setEnabled(true);
			}
		}

		else if ( paneName.equalsIgnoreCase( "QAP_RESOURCES" ) )
		{
			// Resources pane: the only branch that probes whether the export and import action
			// classes can be loaded, and it stores the result in the instance flags that the
			// access-control panes read later.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");

			JButton    createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");

			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");

			JButton deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");

			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");

			JButton exportButton = new JButton();
			// A non-null result marks export as available. A null result does not clear a flag set
			// by an earlier call, and the class is looked up a second time below to bind the
			// button.
			Action action = getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" );
			if(action != null)
				resourceCollectionExportFound = true;
			if(resourceCollectionExportFound){
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport"));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString("ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				// When export is available, its button starts disabled on this pane.
				exportButton.setEnabled(false);
			}

			JButton importButton = new JButton();
			// The same variable is reused for the import probe, with the same sticky rule: only a
			// successful lookup changes the flag.
			action	= getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" );
			if(action != null)
				resourceCollectionImportFound = true;
			if(resourceCollectionImportFound){
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString("ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				// Import also starts disabled on this pane, whereas most access-control panes
				// below enable it.
				importButton.setEnabled(false);
			}

			// Buttons are added in a different order from the one they were created in: the three
			// ACL buttons first, then create and delete collection, then export and import when
			// found. A button whose flag is false is created but never added.
			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);
			// Export, when present, always comes before import, so the layout stays the same
			// whichever of the two is missing.
			if(resourceCollectionExportFound) 
				add(exportButton);
			if(resourceCollectionImportFound)
				add(importButton);

		}
		else if (paneName.equalsIgnoreCase( "QAP_USERS" ))
		{
			// Users pane: six group and principal buttons, all left in the enabled state of their
			// actions. The AZ_GROUP_* keys and the principal enable and disable keys further down
			// build this same layout.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");

			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");

			// Three pairs, each after a separator: group add and delete, principal add and delete,
			// then principal enable and disable.
			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);
		}
		else if(paneName.equalsIgnoreCase("QAP_RESPONSIBILITIES" ))
		{
			// Responsibilities pane: two permission-set buttons and two permission buttons, all
			// four disabled at first. The PERMISSION_SET_* keys below build the same four buttons
			// without disabling them, so there the buttons follow their actions' states.
			JButton     addPermissionSets = new JButton();
			addPermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
			addPermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSION_SET"));
			addPermissionSets.setText("");

			JButton     removePermissionSets = new JButton();
			removePermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
			removePermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSION_SET"));
			removePermissionSets.setText("");

			JButton     addPermissions = new JButton();
			addPermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
			addPermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSIONS"));
			addPermissions.setText("");

			JButton     removePermissions = new JButton();
			removePermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));
			removePermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSIONS"));
			removePermissions.setText("");


			// These calls disable only the buttons; if, for example, the RemovePermissionSets
			// action later changes its enabled property, Swing copies that change onto this
			// button.
			addPermissionSets.setEnabled(false);
			removePermissionSets.setEnabled(false);
			addPermissions.setEnabled(false);
			removePermissions.setEnabled(false);

			addSeparator();
			add(addPermissionSets);
			add(removePermissionSets);
			addSeparator();
			add(addPermissions);
			add(removePermissions);

		}
		else if (paneName.equals( "PERMISSION_SET_TOP_SELECTED" ))
		{
			// Same four buttons and layout as the responsibilities pane, matched with exact case
			// and without explicit disabling.
			JButton     addPermissionSets = new JButton(); 
			addPermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
			addPermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSION_SET"));
			addPermissionSets.setText("");


			JButton     removePermissionSets = new JButton();
			removePermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
			removePermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSION_SET"));
			removePermissionSets.setText("");


			JButton     addPermissions = new JButton();
			addPermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
			addPermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSIONS"));
			addPermissions.setText("");



			JButton     removePermissions = new JButton();
			removePermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));
			removePermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSIONS"));
			removePermissions.setText("");

			addSeparator();
			add(addPermissionSets);
			add(removePermissionSets);
			addSeparator();
			add(addPermissions);
			add(removePermissions);

		}
		else if (paneName.equals( "PERMISSION_SET_PARENT_SELECTED" ))
		{
			// Same layout again under another exact-case key; the bound actions and their states
			// are the same as in the branch above.
			JButton     addPermissionSets = new JButton();
			addPermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
			addPermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSION_SET"));
			addPermissionSets.setText("");

			JButton     removePermissionSets = new JButton();
			removePermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
			removePermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSION_SET"));
			removePermissionSets.setText("");

			JButton     addPermissions = new JButton();
			addPermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
			addPermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSIONS"));
			addPermissions.setText("");

			JButton     removePermissions = new JButton();
			removePermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));
			removePermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSIONS"));
			removePermissions.setText("");

			addSeparator();
			add(addPermissionSets);
			add(removePermissionSets);
			addSeparator();
			add(addPermissions);
			add(removePermissions);

		}
		else if (paneName.equals("PERMISSION_SET_SELECTED"))
		{
			// Same four permission buttons and two groups; no button state is set here.
			JButton     addPermissionSets = new JButton();
			addPermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
			addPermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSION_SET"));
			addPermissionSets.setText("");

			JButton     removePermissionSets = new JButton();
			removePermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
			removePermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSION_SET"));
			removePermissionSets.setText("");

			JButton     addPermissions = new JButton();
			addPermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
			addPermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSIONS"));
			addPermissions.setText("");

			JButton     removePermissions = new JButton();
			removePermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));
			removePermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSIONS"));
			removePermissions.setText("");

			addSeparator();
			add(addPermissionSets);
			add(removePermissionSets);
			addSeparator();
			add(addPermissions);
			add(removePermissions);
		}
		else if (paneName.equals("PERMISSION_SET_SELECTED_PREDEFINED"))
		{
			// The predefined permission-set key gets the same buttons with no extra disabling;
			// whether editing is allowed depends only on the actions' own states.
			JButton     addPermissionSets = new JButton();
			addPermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
			addPermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSION_SET"));
			addPermissionSets.setText("");

			JButton     removePermissionSets = new JButton();
			removePermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
			removePermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSION_SET"));
			removePermissionSets.setText("");

			JButton     addPermissions = new JButton();
			addPermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
			addPermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSIONS"));
			addPermissions.setText("");

			JButton     removePermissions = new JButton();
			removePermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));
			removePermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSIONS"));
			removePermissions.setText("");

			addSeparator();
			add(addPermissionSets);
			add(removePermissionSets);
			addSeparator();
			add(addPermissions);
			add(removePermissions);

		}
		else if (paneName.equals("PERMISSION_SET_PERMISSION_SELECTED"))
		{
			// Last of the permission-set keys, with the same four buttons in the same two groups.
			JButton     addPermissionSets = new JButton();
			addPermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermissionSets"));
			addPermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSION_SET"));
			addPermissionSets.setText("");

			JButton     removePermissionSets = new JButton();
			removePermissionSets.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermissionSets"));
			removePermissionSets.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSION_SET"));
			removePermissionSets.setText("");


			JButton     addPermissions = new JButton();
			addPermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPermission"));
			addPermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PERMISSIONS"));
			addPermissions.setText("");


			JButton     removePermissions = new JButton();
			removePermissions.setAction(getGUIAction("vrts.vss.gui.ui.actions.RemovePermission"));
			removePermissions.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.REMOVE_PERMISSIONS"));
			removePermissions.setText("");

			addSeparator();
			add(addPermissionSets);
			add(removePermissionSets);
			addSeparator();
			add(addPermissions);
			add(removePermissions);

		}
		else if (paneName.equalsIgnoreCase("ACCESS_CONTROL_ACL") )
		{
			// Access-control ACL pane, matched regardless of case: five ACL and
			// resource-collection buttons, plus export and import only if QAP_RESOURCES has
			// already set the flags. Export starts disabled here and import enabled.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");

			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");

			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");

			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");

			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");
			
			
			// The button object is always created, but it gets an action and is added only when
			// the flag is true.
			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				// Enabling the import button here makes it clickable even if its action was
				// disabled at binding time, until the action's enabled property next changes.
				importButton.setEnabled(true);
			}
			// Same order as on the resources pane: ACL group, then the resource-collection group
			// with export and import last.
			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equalsIgnoreCase("ACCESS_CONTROL_ACL") )
		{
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection"));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");

			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL"));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");

			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL"));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");

			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection"));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");

			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL"));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");
			
			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}

			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equals("ACCESS_CONTROL_RC") )
		{
			// Same buttons and states as the ACL pane, matched with exact case. Worked case: with
			// both flags true, the pane part of the toolbar holds a separator, three ACL buttons,
			// a separator and four resource-collection buttons; with both flags false, only two
			// resource-collection buttons follow the second separator.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");

			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");


			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");


			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");


			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");


			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}
			
			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);

		}
		else if (paneName.equals("ACCESS_CONTROL_RC_NOACL") )
		{
			// The resource-collection key without an ACL builds the same seven possible buttons;
			// nothing here disables the ACL buttons, so their state comes from the actions.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");

			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");


			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");


			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");


			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");

			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}

			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equals("ACCESS_CONTROL_RESOURCES") )
		{
			// Same layout and starting states as the other access-control keys: export disabled,
			// import enabled, both dependent on the flags.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");


			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");


			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");


			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");


			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");
			
			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}

			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equals("ACCESS_CONTROL_RESOURCES_RC") )
		{
			// Identical to the resources key above, under the exact-case key for a resource
			// collection.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");


			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");


			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");


			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");


			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");
			
			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}

			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equals("ACCESS_CONTROL_TOP"))
		{
			// Top-level access-control key: same buttons, with export disabled and import enabled
			// when present.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");


			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");


			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");


			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");


			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");

			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				exportButton.setEnabled(false);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}

			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equalsIgnoreCase("ACCESS_CONTROL_RC_TOP"))
		{
			// Unlike the other access-control keys, this one enables the export button as well as
			// import, and it matches regardless of case.
			JButton     createResourceCollection = new JButton();
			createResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateResourceCollection" ));
			createResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_RESOURCE_COLECTION"));
			createResourceCollection.setText("");


			JButton     createAccessControlList = new JButton();
			createAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.CreateACL" ));
			createAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.CREATE_ACL"));
			createAccessControlList.setText("");


			JButton     editAccessControlList = new JButton();
			editAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.EditACL" ));
			editAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EDIT_ACL"));
			editAccessControlList.setText("");


			JButton     deleteResourceCollection = new JButton();
			deleteResourceCollection.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteResourceCollection" ));
			deleteResourceCollection.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_RESOURCE_COLECTION"));
			deleteResourceCollection.setText("");


			JButton     deleteAccessControlList = new JButton();
			deleteAccessControlList.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteACL" ));
			deleteAccessControlList.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_ACL"));
			deleteAccessControlList.setText("");

			JButton     exportButton = new JButton();
			if (resourceCollectionExportFound) {
				exportButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionExport" ));
				exportButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.EXPORT_RESOURCE_COLECTION"));
				exportButton.setText("");
				// This is the only shown branch that makes the export button clickable from the
				// start.
				exportButton.setEnabled(true);
			}
			JButton     importButton = new JButton();
			if (resourceCollectionImportFound) {
				importButton.setAction(getGUIAction("vrts.vss.gui.ui.actions.ResourceCollectionImport" ));
				importButton.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.IMPORT_RESOURCE_COLECTION"));
				importButton.setText("");
				importButton.setEnabled(true);
			}


			addSeparator();
			add(createAccessControlList);
			add(deleteAccessControlList);
			add(editAccessControlList);
			addSeparator();
			add(createResourceCollection);
			add(deleteResourceCollection);

			if (resourceCollectionExportFound)
				add(exportButton);
			if (resourceCollectionImportFound)
				add(importButton);
		}
		else if (paneName.equals("AZ_GROUP_TOP"))
		{
			// AZ_GROUP_TOP and the AZ_GROUP_* and principal-state keys that follow all produce the
			// users-pane layout, and none of them disables a button.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");

			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");

			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);
		}
		else if (paneName.equals("AZ_GROUP_GROUP"))
		{
			// Same six buttons and three pairs as the users pane, under the exact-case group key.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");


			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");


			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);
		}
		else if (paneName.equals("AZ_GROUP_PREDEFINED"))
		{
			// The predefined-group key also gets all six buttons with their actions' states;
			// nothing here restricts deleting or editing.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");


			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");

			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);
		}
		else if (paneName.equals("AZ_GROUP_NOACTION"))
		{
			// Even the no-action group key adds all six buttons; whether they respond depends
			// entirely on the actions' enabled states.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");

			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");

			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);
		}
		else if (paneName.equals("AZ_GROUP_MEMBER"))
		{
			// The member key builds the same users-pane layout.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton  addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");


			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");

			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");


			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);
		}
		else if (paneName.equals("DISABLE_PRINCIPAL"))
		{
			// The disable-principal key rebuilds the full users-pane layout; it does not change
			// which buttons are enabled.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");

			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");

			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);

		}
		else if (paneName.equals("ENABLE_PRINCIPAL"))
		{
			// The enable-principal key builds the same six buttons in the same order as the
			// disable-principal key.
			JButton     addGroup = new JButton();
			addGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddGroup"));
			addGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_GROUP"));
			addGroup.setText("");

			JButton     addPrincipal = new JButton();
			addPrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.AddPrincipal"));
			addPrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ADD_PRINCIPAL"));
			addPrincipal.setText("");

			JButton     deleteGroup = new JButton();
			deleteGroup.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeleteGroup"));
			deleteGroup.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_GROUP"));
			deleteGroup.setText("");

			JButton     deletePrincipal = new JButton();
			deletePrincipal.setAction(getGUIAction("vrts.vss.gui.ui.actions.DeletePrincipal"));
			deletePrincipal.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.DELETE_PRINCIPAL"));
			deletePrincipal.setText("");

			JButton     enable = new JButton();
			enable.setAction(getGUIAction("vrts.vss.gui.ui.actions.EnablePrincipal"));
			enable.setToolTipText(ResourceUtility.getLocalizedString( "ACTION.ENABLE_PRINCIPAL"));
			enable.setText("");

			JButton     disable = new JButton();
			disable.setAction(getGUIAction("vrts.vss.gui.ui.actions.DisablePrincipal"));
			disable.setToolTipText( ResourceUtility.getLocalizedString( "ACTION.DISABLE_PRINCIPAL"));
			disable.setText("");


			addSeparator();
			add(addGroup);
			add(deleteGroup);
			addSeparator();
			add(addPrincipal);
			add(deletePrincipal);
			addSeparator();
			add(enable);
			add(disable);

		}

		// The rebuilt toolbar is laid out again and repainted.
		revalidate();
		repaint();

	}

	/**
	 * One-way switch: nothing in this class sets azDisplayed back to false. Because the field is
	 * static, this call affects every VssToolBar, and each one swaps its server button only the
	 * next time it runs update.
	 */
	public static void setAzDisplayed() {
		azDisplayed = true;
	}
	
	/**
	* Add an action to the list of items for this toolbar.
	*/
	public JButton add(Action action)
	{
    	// Overrides JToolBar.add(Action), so callers get a plain JButton built from the action
    	// instead of the base class's own action component. The button goes through addImpl like
    	// every other, but its text is not cleared, so it shows the action's name, and addImpl
    	// uses that name as the tooltip when the action supplies none.
    	JButton button = new JButton(action);
		add(button);
		return button;
	}
	
	
	//*************************************************************************
	// Inner class 
	//*************************************************************************
    private static class ButtonRolloverEffect extends MouseAdapter
    {
        /**
         * empty matches the padded border that addImpl and ClickAction apply. raised and lowered
         * put a bevel where the outer 2-pixel padding was, so hovering and pressing change only
         * the look, not the size of the button.
         */
        private Border empty, raised, lowered;
        /**
         * The button on which the mouse went down and has not yet been released, or null. All
         * buttons of the toolbar share it, so while one button is held down the others show no
         * hover bevel.
         */
        JButton pressedButton;
		private final VssToolBar toolBar;

        private ButtonRolloverEffect(VssToolBar bar)
        {
			toolBar		= bar;
			
            empty = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2,2),
                BorderFactory.createEmptyBorder(2,2,2,2));
            raised = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                BorderFactory.createEmptyBorder(2,2,2,2));
            lowered = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),
                BorderFactory.createEmptyBorder(2,2,2,2));

            // Starts with no pressed button, so the first hover on any enabled button draws the
            // raised bevel.
            pressedButton = null;
        }

        /**
         * Worked sequence: pressing on button A draws lowered and records A; dragging out of A
         * sets it empty; dragging back into A draws lowered again, because A is still the pressed
         * button; entering button B while A is held leaves B unchanged. With no button held,
         * entering any enabled button draws raised.
         */
        public void mouseEntered(MouseEvent me)
        {
            // if the toolbar button is enabled
            JButton b = (JButton)me.getSource();
            // Disabled buttons get no bevel on hover.
            if (b.isEnabled())
            {
                // A button other than the pressed one gets no border change here, which keeps the
                // pressed look on the button where the press began.
                if (b == pressedButton)
                    b.setBorder(lowered);
                else if (pressedButton == null)
                    b.setBorder(raised);
            }
        }

        /**
         * Runs for disabled buttons too, and removes both the hover and the pressed bevel as soon
         * as the pointer leaves.
         */
        public void mouseExited(MouseEvent me)
        {
            JButton b = (JButton)me.getSource();
            b.setBorder(empty);
        }

        public void mousePressed(MouseEvent me)
        {
            JButton b = (JButton)me.getSource();
            // A press on a disabled button neither draws a bevel nor becomes the pressed button,
            // so hover effects on other buttons continue.
            if (b.isEnabled())
            {
                b.setBorder(lowered);
                pressedButton = b;
            }
        }

        public void mouseReleased(MouseEvent me)
        {
            // Clearing the pressed button lets the next mouseEntered on any button draw the raised
            // bevel again.
            pressedButton = null;
            // setting border to raised might not map
            // to the actual position of the mouse,
            // wait until on next mouseEnter()
            // when you are sure where the mouse is pointing
        }
	}


	/**
	 * Loads the named class and calls its static no-argument getAction method by reflection; the
	 * null parameter-type list and the null receiver select a static method with no parameters.
	 * Any failure is caught, reported on standard output and turned into a null return, which
	 * callers either test or pass straight to setAction. Failures include a class that cannot be
	 * found, no such public method, an exception thrown inside getAction, or a result that is not
	 * an Action.
	 */
	private Action getGUIAction(String className) {
		try {
			Class cl = Class.forName(className);
			// The cast to Action sits inside the try, so a getAction returning another type also
			// ends in the null return instead of propagating.
			return (Action) cl.getMethod("getAction", null).invoke(null, null);
		} catch (Exception e) {
			System.out.println("Error while creating instance of  :: "
				+ className);
			return null;
		}
	}
	
   	/**
   	 * Inner class, with one instance per toolbar, that addImpl registers on every JButton.
   	 */
   	private class ClickAction implements ActionListener
	{
		/**
		 * A separate border with the same 4-pixel padding as the rollover listener's empty border,
		 * so a button keeps its size when a click resets it.
		 */
		private Border empty =  BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(2,2,2,2),
                BorderFactory.createEmptyBorder(2,2,2,2));


		/**
		 * The cast to JButton holds because addImpl attaches this listener only to JButtons.
		 */
		public void actionPerformed(ActionEvent e)
		{
               
			((JButton)e.getSource()).setBorder(empty);

		}
	}

	/**
	 * Clicks the refresh button from code, which fires its RefreshAzGUIData action and the
	 * ClickAction reset just as a user click would. It needs update to have run at least once
	 * while the authorization-service setting was on; before that, refreshButton is null. If the
	 * setting is off in later calls, the field still holds a button that is no longer on the
	 * toolbar, and clicking it still runs its action.
	 */
	public void refreshAzGui() 
	{
		// doClick fires the button's action listeners without generating mouse events, so the
		// rollover listener plays no part in this click.
		refreshButton.doClick();
	}
}
