/*
 * Ends the application after the user confirms in a Yes/No dialog placed over the main frame. A
 * single instance is created lazily by getAction and shared.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class ExitApp extends AbstractAction
{
	private static ExitApp m_exit = null;

	private ExitApp(){
		super(ResourceUtility.getLocalizedString("ACTION.EXIT"));
		// The icon file is the same one the delete and renew credential actions use.
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_deletedomain_16.gif"));
	}

	public static ExitApp getAction(){
		if(m_exit == null)
			m_exit = new ExitApp();

		return m_exit;
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Any answer other than Yes, including closing the dialog, returns without exiting.
		int exitVal = JOptionPane.showConfirmDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("ACTION.EXIT_MESSAGE"), ResourceUtility.getLocalizedString("ACTION.EXIT_TITLE"), JOptionPane.YES_NO_OPTION);
		// The frame is disposed before System.exit, so the process ends even with other windows open.
		if(exitVal == JOptionPane.YES_OPTION){
			GUIManager.getFrameContext().dispose() ;
			System.exit(0) ;
		}
	}
}
