/*
 * Provides one shared Swing action whose label and small icon come from the localized resources
 * and the image fetcher. Its actionPerformed body is empty, so triggering it does nothing.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class DeletePlugin extends AbstractAction
{
	private static DeletePlugin m_deletePlugin = null;

	private DeletePlugin(){
		super(ResourceUtility.getLocalizedString("ACTION.DELETEPLUGIN"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_deletePlugin.gif"));
	}

	public static DeletePlugin getAction(){
		if(m_deletePlugin == null)
			m_deletePlugin = new DeletePlugin();

		return m_deletePlugin;
	}

	public void actionPerformed(ActionEvent ae)
	{

	}
}
