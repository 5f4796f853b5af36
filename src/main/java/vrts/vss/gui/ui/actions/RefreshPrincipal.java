/*
 * Supplies one lazily created shared action that refreshes the principal view by passing the
 * domain manager key to the GUI manager's selection handler.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.vss.gui.ui.Vssgui;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class RefreshPrincipal extends AbstractAction
{
	private static RefreshPrincipal m_refreshPrpl = null;
	private RefreshPrincipal()
	{
		super(ResourceUtility.getLocalizedString("REFRESH.PRPL"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(),"VSS_updateprpl.gif"));
	}

	public static RefreshPrincipal getAction()
	{
		if(m_refreshPrpl == null)
			m_refreshPrpl = new RefreshPrincipal();

		return m_refreshPrpl;
	}

	/** 
	 * Refreshes the view as if the domain manager
	 * quick-access entry had been selected.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Goes through the static Vssgui.guiManager field, so that field must be set before the
		// action is triggered.
		Vssgui.guiManager.updateOnQAPSelection("QAP_DOMAIN_MANAGER");
	}
}
