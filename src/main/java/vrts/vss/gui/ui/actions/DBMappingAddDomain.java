package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.ui.dialog.DBMappingAddDomainDialog;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The DBMappingAddDomain action opens the dialog to add a domain mapping.
 *
 */
public class DBMappingAddDomain extends AbstractAction {

	private static DBMappingAddDomain m_DomainAdd;

	/**
	 * private constructor
	 */
	private DBMappingAddDomain() {
		super(ResourceUtility.getLocalizedString("TOOLTIP.DB.ADDPD"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_adddomain_16.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - DBMappingAddDomain action instance
	 */
	public static DBMappingAddDomain getAction() {
		// Lazily created single shared instance; the check is not synchronized.
		if (m_DomainAdd == null) m_DomainAdd = new DBMappingAddDomain();

		return m_DomainAdd;
	}

	/**
	 * Method - actionPerformed invoked when the user selects the action from a menu, tool bar or
	 * keyboard accelerator
	 * 
	 * @param ActionEvent -
	 *            details of event
	 */
	public void actionPerformed(ActionEvent ev) {

	     // The dialog is only constructed; any display happens within its constructor.
	     DBMappingAddDomainDialog dialog = new DBMappingAddDomainDialog();
		
	    
	} // end mthod - actionPerformed

} // end class - DBMappingAddDomain
