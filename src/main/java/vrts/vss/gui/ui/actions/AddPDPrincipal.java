package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.dialog.AddPDPrincipalDialog;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The AddPDPrincipal action opens the dialog to add a principal to a private domain.
 *
 */
public class AddPDPrincipal extends AbstractAction {

	private static AddPDPrincipal m_addPDPrincipal;

	/**
	 * private constructor
	 */
	private AddPDPrincipal() {
		super(ResourceUtility.getLocalizedString("TOOLTIP.ADD_PD_PRINCIPAL"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_users_16.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - AddPDPrincipal action instance
	 */
	public static AddPDPrincipal getAction() {
		// Lazily created single shared instance; the check is not synchronized, so call from the
		// event thread.
		if (m_addPDPrincipal == null) m_addPDPrincipal = new AddPDPrincipal();

		return m_addPDPrincipal;
	}

	/**
	 * Method - actionPerformed invoked when the user selects the action from a menu, tool bar or
	 * keyboard accelerator
	 * 
	 * @param ActionEvent -
	 *            details of event
	 */
	public void actionPerformed(ActionEvent ev) {

		// If the table has no selection, use the value of the first row.
		// If table is empty, do nothing.

		String selectedVal = "";
		PrivateDomainTable pdTable = (PrivateDomainTable) ((DomainManagerPanel) UIFactory
				.getUIFactory().getDomainPanel()).getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
		// The domain name comes from column 0 of the selected row.
		if (pdTable.getSelectedRow() != -1) {
			selectedVal = (String) pdTable.getValueAt(pdTable.getSelectedRow(), 0);
			AddPDPrincipalDialog dialog = new AddPDPrincipalDialog(selectedVal);
		}
		else {
			// With no selection the first row's first column is used; an empty table opens no
			// dialog.
			if (pdTable.getRowCount() > 0) {
				selectedVal = (String) pdTable.getValueAt(0, 0);
				AddPDPrincipalDialog dialog = new AddPDPrincipalDialog(selectedVal);
			}
		}

	} // end mthod - actionPerformed

} // end class - AddPDPrincipal
