package vrts.vss.gui.ui.utils;

import javax.swing.UIManager;

/**
 * Look and feel helper for the main frame.
 */
public class LFUtility
{
	/**
	 * The look and feel of the platform the program runs on.
	 */
	public static String getSystemLookAndFeelClassName()
	{
		// Only returns the class name; nothing is installed here.
		return UIManager.getSystemLookAndFeelClassName();
	}
}
