/*
 * Provides a single shared action, labelled with the establish-trust dialog title, whose only work
 * on each trigger is to construct a new EstablishTrustDialog. The action does not keep the
 * reference.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.vss.gui.ui.dialog.EstablishTrustDialog;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class EstablishBrokerTrust extends AbstractAction
{
	private static EstablishBrokerTrust m_setupTrust = null;

	private EstablishBrokerTrust(){
		super(ResourceUtility.getLocalizedString("DIALOG.TITLE.ESTABLISH_TRUST"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_addPlugin.gif"));
	}

	public static EstablishBrokerTrust getAction(){
		if(m_setupTrust == null)
			m_setupTrust = new EstablishBrokerTrust();

		return m_setupTrust;
	}

	public void actionPerformed(ActionEvent ae)
	{
		EstablishTrustDialog setupTrust = new EstablishTrustDialog();
	}
}
