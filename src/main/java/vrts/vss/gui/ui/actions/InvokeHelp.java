/*
 * Shows the Help About dialog from a single shared action. The dialog is built once, in the
 * constructor on the first getAction call, using the frame context at that time. Each trigger only
 * makes that same dialog visible again.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.dialog.HelpAboutDialog;
import vrts.vss.gui.utils.ResourceUtility;

public class InvokeHelp extends AbstractAction
{
	private static InvokeHelp m_helpAbout = null;
	private HelpAboutDialog helpAbout = null;

	private InvokeHelp()
	{
		super(ResourceUtility.getLocalizedString("HELP.TITLE"));
		helpAbout = new HelpAboutDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("HELP.TITLE"), true);
	}

	public static InvokeHelp getAction()
	{
		if(m_helpAbout == null)
			m_helpAbout = new InvokeHelp();

		return m_helpAbout;
	}

	public void actionPerformed(ActionEvent ae)
	{
		helpAbout.setVisible(true);
	}
}
