package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The AddPlugin Action is offered when the user selects to add a new Plugin. Performing it
 * currently does nothing.
 * 
 */
public class AddPlugin extends AbstractAction {

	/**
	 * Shared instance created on first request by getAction.
	 */
	private static AddPlugin m_addPlugin;

	/**
	 * private constructor
	 */
	private AddPlugin() {
		super(ResourceUtility.getLocalizedString("ACTION.ADDPLUGIN"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_addPlugin.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - AddPlugin Action instance
	 */
	public static AddPlugin getAction() {
		// Lazily created single shared instance; the check is not synchronized.
		if (m_addPlugin == null) m_addPlugin = new AddPlugin();

		return m_addPlugin;
	}

	/**
	 * Method - actionPerformed invoked when the user selects the action from a menu, tool bar or
	 * keyboard accelerator
	 * 
	 * @param ActionEvent -
	 *            details of event
	 */
	public void actionPerformed(ActionEvent ev) {

		// adding plugins from the GUI is not supported
	} // end mthod - actionPerformed

} // end class - AddPlugin
