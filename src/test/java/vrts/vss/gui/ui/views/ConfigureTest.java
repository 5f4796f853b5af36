/*
 * Starts one shell in mode 3, reads this machine's host name, and checks the Configure view's two
 * tabs. The authentication broker tab shows a label starting with the host and a location ending
 * in ab/pd. The root broker tab shows the host, a location ending in root/pd and a 40-digit
 * lowercase hex hash. Edit with a chosen file shows one dialog naming the path and puts that path
 * in the field.
 */
package vrts.vss.gui.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.clickLater;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.findAll;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.waitForChooser;

import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.ui.Vssgui;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The Configure view with the broker in mode 3: both tabs show the broker and its repository, and
 * Edit changes the repository's location.
 */
public class ConfigureTest {

	private static Vssgui frame;
	private static String host;

	@BeforeClass
	public static void start() throws Exception {
		frame = GuiTestSupport.start(3);
		host = java.net.InetAddress.getLocalHost().getHostName();
	}

	private static JTabbedPane tabs() {
		// The first tabbed pane in the content pane, looked up again on every call rather than
		// kept.
		return find(frame.getContentPane(), JTabbedPane.class, null);
	}

	private static void selectTab(final String key) {
		onEdt(new Runnable() {
			public void run() {
				// Tabs are found by their localized title, so the key must match the resource used
				// for the tab.
				tabs().setSelectedIndex(tabs().indexOfTab(ResourceUtility.getLocalizedString(key)));
			}
		});
	}

	@Test
	public void authenticationBrokerTabShowsNameAndLocation() {
		selectTab("CONFIGURE.AUTH");
		assertTrue(find(tabs(), JLabel.class, null).getText().startsWith(host));
		String location = find(tabs(), JTextField.class, null).getText();
		// File.separator keeps the suffix check right on either separator style.
		assertTrue(location, location.endsWith("ab" + File.separator + "pd"));
	}

	@Test
	public void rootBrokerTabShowsNameLocationAndHash() {
		selectTab("CONFIGURE.AUTH.ROOT");
		assertTrue(find(tabs(), JLabel.class, null).getText().startsWith(host));
		// Searches only the selected tab's component, so the fields of the other tab are not
		// counted.
		List<JTextField> fields = findAll((Container) tabs().getSelectedComponent(), JTextField.class);
		assertTrue(fields.get(0).getText(), fields.get(0).getText().endsWith("root" + File.separator + "pd"));
		assertTrue(fields.get(1).getText(), fields.get(1).getText().matches("[0-9a-f]{40}"));
	}

	@Test
	public void editChangesTheRepositoryLocation() throws Exception {
		selectTab("CONFIGURE.AUTH");
		// An existing temporary file, removed when the JVM exits, serves as the new repository.
		final File chosen = File.createTempFile("repository", ".dat");
		chosen.deleteOnExit();
		try (Dialogs dialogs = new Dialogs("OK")) {
			clickLater(find(tabs(), JButton.class, ResourceUtility.getLocalizedString("BTN.EDIT")));
			// The chooser opened by the Edit click; selecting and approving happen on the event
			// thread.
			final JFileChooser chooser = waitForChooser();
			onEdt(new Runnable() {
				public void run() {
					chooser.setSelectedFile(chosen);
					chooser.approveSelection();
				}
			});
			// The first dialog seen after approval must contain the chosen path.
			assertTrue(dialogs.awaitSeen(1).get(0).contains(chosen.getPath()));
		}
		assertEquals(chosen.getPath(), find(tabs(), JTextField.class, null).getText());
	}
}
