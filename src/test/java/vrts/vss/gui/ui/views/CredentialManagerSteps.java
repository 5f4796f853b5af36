package vrts.vss.gui.ui.views;

import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.call;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitUntil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.Vssgui;
import vrts.vss.gui.ui.qap.QAButton;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * Steps that the Credential Manager tests share: showing the view and its tabs, the menu, the
 * fields of a form, and principals and credentials made through the program's own commands.
 */
public final class CredentialManagerSteps {

	public static final String DOMAIN = "credtest";

	private CredentialManagerSteps() {
	}

	/** The broker's host name, which the credentials' issuers carry. */
	public static String host() throws Exception {
		return Authenticator.getAuthenticator().vrtsAtGetFullyQualifiedHostName(
				CommandFactory.getLibraryInitializer().initilizeLibrary());
	}

	/** Clicks the Credential Manager quick-access item. */
	public static void showCredentialManager(final Vssgui frame) {
		onEdt(() -> find(frame.getContentPane(), QAButton.class, text("QAP.CRED_MANAGER")).doClick());
	}

	public static JTabbedPane tabs(Vssgui frame) {
		return find(frame.getContentPane(), JTabbedPane.class, null);
	}

	/** Shows the Credential Manager tab titled by key, leaving it first so that it fetches anew. */
	public static Container showTab(final Vssgui frame, String key) {
		showCredentialManager(frame);
		final JTabbedPane tabs = tabs(frame);
		final int index = tabs.indexOfTab(text(key));
		onEdt(() -> {
			// Selecting the tab that is already selected changes nothing, so the view is moved to
			// another tab first (tab 1 for index 0, tab 0 otherwise); the view therefore needs at
			// least two tabs.
			if (tabs.getSelectedIndex() == index)
				tabs.setSelectedIndex(index == 0 ? 1 : 0);
			tabs.setSelectedIndex(index);
		});
		return (Container) tabs.getSelectedComponent();
	}

	/** The table on the tab that shows. */
	public static JTable table(Vssgui frame) {
		return find((Container) tabs(frame).getSelectedComponent(), JTable.class, null);
	}

	/** The row whose column holds a value whose text is text; -1 without one. */
	public static int row(final JTable table, final int column, final String text) {
		return call(() -> {
			for (int r = 0; r < table.getRowCount(); r++) {
				// String.valueOf turns an empty cell into "null", so looking for the text "null"
				// matches empty cells.
				if (String.valueOf(table.getValueAt(r, column)).equals(text))
					return r;
			}
			return -1;
		});
	}

	public static void select(final JTable table, final int row) {
		onEdt(() -> table.setRowSelectionInterval(row, row));
	}

	/** The showing component that follows the label with the text in the label's container. */
	public static <T extends Component> T nextTo(Container root, String label, Class<T> type) {
		JLabel l = find(root, JLabel.class, label);
		Container parent = l.getParent();
		// The loop stops before the last child, so a label with nothing after it ends in the
		// AssertionError; a following component of another type fails the cast.
		for (int i = 0; i < parent.getComponentCount() - 1; i++) {
			if (parent.getComponent(i) == l)
				return type.cast(parent.getComponent(i + 1));
		}
		throw new AssertionError("nothing after " + label);
	}

	public static void type(final JTextComponent field, final String value) {
		onEdt(() -> field.setText(value));
	}

	public static void choose(final JComboBox box, final Object item) {
		onEdt(() -> box.setSelectedItem(item));
	}

	/** Opens a section of the Credential Lifecycle tab, when closed, by pressing its title. */
	public static void openSection(Container tab, String key) {
		final JLabel title = find(tab, JLabel.class, text(key));
		onEdt(() -> {
			Container heading = title.getParent();
			Container sections = heading.getParent();
			// The heading is the title's container, and the section's body is the component after
			// it among the sections.
			for (int i = 0; i < sections.getComponentCount() - 1; i++) {
				// Only a hidden body gets pressed, so an open section is left as it is; the press
				// is button 1 at (1,1) with one click.
				if (sections.getComponent(i) == heading && !sections.getComponent(i + 1).isVisible())
					title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_PRESSED,
							System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/**
	 * Waits for n message boxes to be answered and closed, and returns them; the program's work
	 * after the last one has run when a later call on the event thread runs.
	 */
	public static List<String> answered(Dialogs dialogs, int n) {
		dialogs.awaitSeen(n);
		waitUntil("the message boxes to close", () -> {
			for (Window w : Window.getWindows()) {
				// Only dialogs holding an option pane count, so file choosers and form dialogs
				// still open do not hold up the wait.
				if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class, null) != null)
					return false;
			}
			return true;
		});
		return dialogs.seen();
	}

	/** Adds the shared private domain (command 5), once. */
	public static void addDomain() {
		onEdt(() -> {
			CommandFactory.getCommandFactory();
			CommandFactory.getCommandProcessor(5).execute(new ArrayList<Object>(Arrays.asList("ab", DOMAIN, "0")));
		});
	}

	/** Adds a user of the shared domain (command 9), its password "pw-" + name. */
	public static void addPrincipal(final String name, final int expirySeconds) {
		// The password follows the same "pw-" + name rule that requestCredential sends.
		onEdt(() -> CommandFactory.getCommandProcessor(9).execute(new ArrayList<Object>(Arrays.asList(DOMAIN, name,
				"pw-" + name, "User", String.valueOf(expirySeconds), Boolean.FALSE, Boolean.FALSE))));
	}

	/** Requests a credential for the user from this broker (command 12) and answers its message. */
	public static void requestCredential(String user) {
		final ArrayList<Object> args = new ArrayList<Object>(
				Arrays.asList("localhost", Integer.valueOf(2821), user, "pw-" + user, "vx", DOMAIN));
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			// The command is queued rather than waited for, so this thread stays free to wait on
			// the message box it shows.
			SwingUtilities.invokeLater(() -> CommandFactory.getCommandProcessor(12).execute(args));
			List<String> seen = answered(dialogs, 1);
			// Fails unless the only box reports the credential added.
			assertTrue(seen.toString(), seen.get(0).contains(text("CERT.ADDED.MESSAGE")));
		}
	}
}
