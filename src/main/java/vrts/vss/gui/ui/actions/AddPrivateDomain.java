package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.ui.dialog.AddPrivateDomainDialog;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The AddPrivateDomain action opens the dialog to add a private domain.
 * 
 */
public class AddPrivateDomain extends AbstractAction {

	private static AddPrivateDomain m_pvtDomainAdd;

	/**
	 * private constructor
	 */
	private AddPrivateDomain() {
		super(ResourceUtility.getLocalizedString("TOOLTIP.ADDPD"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_adddomain_16.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - AddPrivateDomain action instance
	 */
	public static AddPrivateDomain getAction() {
		// Lazily created single shared instance; the check is not synchronized.
		if (m_pvtDomainAdd == null) m_pvtDomainAdd = new AddPrivateDomain();

		return m_pvtDomainAdd;
	}

	/**
	 * Method - actionPerformed invoked when the user selects the action from a menu, tool bar or
	 * keyboard accelerator
	 * 
	 * @param ActionEvent -
	 *            details of event
	 */
	public void actionPerformed(ActionEvent ev) {

	    // The dialog is only constructed; whatever display it performs happens within its
	    // constructor.
	    AddPrivateDomainDialog apd = new AddPrivateDomainDialog();
		
		
		
	} // end mthod - actionPerformed

} // end class - AddPrivateDomain
