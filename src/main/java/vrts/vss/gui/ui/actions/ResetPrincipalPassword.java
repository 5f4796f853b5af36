package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.comp.PrivateDomainDetailsTable;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.dialog.ChangePrincipalPasswdDialog;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The constructor is public, so instances other than the getAction singleton can exist.
 */
public class ResetPrincipalPassword extends AbstractAction
{
	private static ResetPrincipalPassword m_resetPassword = null;

	public ResetPrincipalPassword(){
		super(ResourceUtility.getLocalizedString("TOOLTIP.RESET_PASSWORD"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_resetpass_16.gif"));
	}

	/** 
	 * Opens the password change dialog for the selected
	 * (or else the first) entries of the domain tables.
	 */
	public void actionPerformed(ActionEvent ae){
		UIFactory uiFactory = UIFactory.getUIFactory();
		DomainManagerPanel domPrin = (DomainManagerPanel) uiFactory.getDomainPanel();
		PrivateDomainDetailsTable privateDomainDetailsTable=
		(PrivateDomainDetailsTable) domPrin.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
		PrivateDomainTable privateDomainTable=(PrivateDomainTable)domPrin.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
		// A selected row in the details table counts as a selection.
		if(privateDomainDetailsTable.getSelectedRow()!= -1){
			String privatePrincipalName = (String)privateDomainDetailsTable.getValueAt(privateDomainDetailsTable.getSelectedRow(),0);
			String privateDomainName=null;
			// Uses the name column of the selected row of the private domain table, or falls back
			// to its first row when nothing is selected.
			if(privateDomainTable.getSelectedRow() > -1)
				privateDomainName =(String) privateDomainTable.getValueAt(privateDomainTable.getSelectedRow(),0);
			else if(privateDomainTable.getRowCount() >0)
				privateDomainName=(String) privateDomainTable.getValueAt(0,0);
			if((privateDomainName!=null) && (privatePrincipalName != null)){
				// Constructing the dialog is what opens it; the reference is not kept.
				ChangePrincipalPasswdDialog changeDialog = new ChangePrincipalPasswdDialog(privateDomainName,privatePrincipalName);
			}
		}
		else if(privateDomainDetailsTable.getRowCount() >0){
			// The first listed principal, of the selected domain (or the first one) as above.
			String privatePrincipalName = (String)privateDomainDetailsTable.getValueAt(0,0);
			String privateDomainName =(String) privateDomainTable.getValueAt(Math.max(privateDomainTable.getSelectedRow(), 0),0);
			if((privateDomainName!=null) && (privatePrincipalName != null)){
				ChangePrincipalPasswdDialog changeDialog = new ChangePrincipalPasswdDialog(privateDomainName,privatePrincipalName);
			}
		}
	}

	public static ResetPrincipalPassword getAction(){
		if(m_resetPassword == null)
			m_resetPassword = new ResetPrincipalPassword();

		return m_resetPassword;
	}
}
