package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.comp.PublicDomainTable;
import vrts.vss.gui.ui.dialog.ChangeExpiryDialog;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The ChangeExpiry action displays the dialog used to change the expiry date for the public plugin
 * 
 */
public class ChangeExpiry extends AbstractAction {

	/**
	 * Shared instance for getAction, while the public constructor still allows separate instances.
	 */
	private static ChangeExpiry m_changeExpiry = null;

	/**
	 * Constructor
	 */
	public ChangeExpiry() {
		super(ResourceUtility.getLocalizedString("ACTION.CHANGE_EXPIRY"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_userDelete.gif"));
	}

	/**
	 * Static method to return an instance of the action
	 * 
	 * @return - ChangeExpiry action
	 */
	public static ChangeExpiry getAction() {
		if (m_changeExpiry == null) {
			m_changeExpiry = new ChangeExpiry();
		}

		return m_changeExpiry;
	}

	/**
	 * Method - actionPerformed invoked when the user selects the action from a menu, tool bar or
	 * keyboard accelerator
	 * 
	 * @param ActionEvent -
	 *            details of event
	 */
	public void actionPerformed(ActionEvent ev) {
		String selectedPlugin = "";
		PublicDomainTable pdPublicTable = (PublicDomainTable) ((DomainManagerPanel) UIFactory
				.getUIFactory().getDomainPanel()).getMappedComponent("DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE");
		// The plugin name is read from column 0 of the selected row.
		if (pdPublicTable.getSelectedRow() != -1) {
			selectedPlugin = (String) pdPublicTable.getValueAt(pdPublicTable.getSelectedRow(), 0);
			ChangeExpiryDialog dialog = new ChangeExpiryDialog(selectedPlugin);
		}
		else {
			// With no selection the first row is used; an empty table opens no dialog.
			if (pdPublicTable.getRowCount() > 0) {
				selectedPlugin = (String) pdPublicTable.getValueAt(0, 0);
				ChangeExpiryDialog dialog = new ChangeExpiryDialog(selectedPlugin);
			}
		}
	}
}
