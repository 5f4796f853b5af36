package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.ui.dialog.DBMappingAddBrokerDialog;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The DBMappingAddBroker action opens the dialog to add a broker mapping.
 *
 */
public class DBMappingAddBroker extends AbstractAction {

	private static DBMappingAddBroker m_addBroker;

	/**
	 * private constructor
	 */
	private DBMappingAddBroker() {
		super(ResourceUtility.getLocalizedString("ACTION.DB.ADDBROKER"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_adddomain_16.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - DBMappingAddBroker action instance
	 */
	public static DBMappingAddBroker getAction() {
		// Lazily created single shared instance; the check is not synchronized.
		if (m_addBroker == null) m_addBroker = new DBMappingAddBroker();

		return m_addBroker;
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
	    DBMappingAddBrokerDialog adb = new DBMappingAddBrokerDialog();
	    
	    
	} // end mthod - actionPerformed

} // end class - DBMappingAddBroker
