package vrts.help.api;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Stand-in for the help viewer's interface; the help viewer is another program.
 */
public interface IVxHelp {

	void setSize(int width, int height);

	void setIcon(ImageIcon icon);

	void setTitle(String title);

	/**
	 * Loads a help set; true when that help file exists.
	 */
	boolean initializeHelp(String helpSetPath);

	void closeHelpViewer();

	/**
	 * Ties a help topic to a button or menu item, so choosing it shows the topic.
	 */
	void registerComponent(JComponent component, String topicId);

	void displayHelpTopic(String topicId, boolean inNewWindow);
}
