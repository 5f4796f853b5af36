package vrts.help.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import vrts.help.api.IVxHelp;
import vrts.sig.l10n.JLocalization;

/**
 * Stand-in for the help viewer, which is another program: a plain window that shows the id of the
 * topic asked for.
 */
public class VxHelpViewer implements IVxHelp, JLocalization {

	private static final String TOPIC = "help topic";

	private static VxHelpViewer m_viewer;

	private final JFrame frame = new JFrame();
	private final JLabel topic = new JLabel("", SwingConstants.CENTER);

	private VxHelpViewer() {
		frame.getContentPane().add(topic);
		frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}

	public static synchronized VxHelpViewer getInstance() {
		if (m_viewer == null)
			m_viewer = new VxHelpViewer();
		return m_viewer;
	}

	public void setSize(int width, int height) {
		frame.setSize(width, height);
	}

	public void setIcon(ImageIcon icon) {
		frame.setIconImage(icon.getImage());
	}

	public void setTitle(String title) {
		frame.setTitle(title);
	}

	public boolean initializeHelp(String helpSetPath) {
		return helpSetPath != null && new File(helpSetPath).isFile();
	}

	public void closeHelpViewer() {
		frame.setVisible(false);
	}

	/**
	 * A button or menu item shows the topic when chosen. One registered from its own action while
	 * it is being chosen (Help > Contents) shows it at once.
	 */
	public void registerComponent(JComponent component, String topicId) {
		if (!(component instanceof AbstractButton))
			return;
		final AbstractButton button = (AbstractButton) component;
		if (button.getClientProperty(TOPIC) == null) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					displayHelpTopic((String) button.getClientProperty(TOPIC), false);
				}
			});
		}
		button.putClientProperty(TOPIC, topicId);
		if (button.getModel().isArmed())
			displayHelpTopic(topicId, false);
	}

	public void displayHelpTopic(String topicId, boolean inNewWindow) {
		topic.setText(topicId);
		frame.setVisible(true);
		frame.toFront();
	}
}
