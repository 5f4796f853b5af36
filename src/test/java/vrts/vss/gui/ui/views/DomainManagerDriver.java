package vrts.vss.gui.ui.views;

import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.clickLater;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.findAll;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.call;
import static vrts.vss.gui.GuiTestSupport.cells;
import static vrts.vss.gui.GuiTestSupport.pause;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitUntil;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.actions.RefreshPrincipal;
import vrts.vss.gui.ui.comp.PrivateDomainDetailsTable;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.comp.PublicDomainTable;
import vrts.vss.gui.ui.qap.QAButton;

/**
 * Works the Domain Manager view of a started program as a user would: its tool bar, tables and
 * dialogs. Setup runs the program's commands through CommandFactory.
 */
final class DomainManagerDriver {

	private DomainManagerDriver() {
	}

	/** Starts the program in mode 3 and opens the Domain Manager from the quick-access panel. */
	static void start() {
		GuiTestSupport.start(3);
		clickLater(find(GUIManager.getFrameContext(), QAButton.class, text("QAP.DOMAIN_MANAGER")));
		// The panel shows only once the button's click has been handled, so wait before any test
		// looks up its tables.
		waitUntil("the Domain Manager", () -> panel().isShowing());
	}

	static DomainManagerPanel panel() {
		return (DomainManagerPanel) UIFactory.getUIFactory().getDomainPanel();
	}

	static PrivateDomainTable domains() {
		return (PrivateDomainTable) panel().getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
	}

	static PrivateDomainDetailsTable principals() {
		return (PrivateDomainDetailsTable) panel().getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
	}

	static PublicDomainTable plugins() {
		return (PublicDomainTable) panel().getMappedComponent("DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE");
	}

	/** Shows tab 0 (private domains) or 1 (public domains). */
	static void tab(int index) {
		onEdt(() -> find(panel(), JTabbedPane.class, null).setSelectedIndex(index));
	}

	/** The first column of every row. */
	static List<Object> names(JTable table) {
		return call(() -> {
			List<Object> names = new ArrayList<Object>();
			for (int r = 0; r < table.getRowCount(); r++)
				names.add(table.getValueAt(r, 0));
			return names;
		});
	}

	static int rowOf(JTable table, String name) {
		// -1 when no first-column cell equals the name exactly.
		return names(table).indexOf(name);
	}

	/** Clicks a cell. */
	static void select(JTable table, String name, int column) {
		int row = rowOf(table, name);
		assertTrue(name + " not listed", row >= 0);
		// With toggle and extend false this acts as a plain click: the old selection goes and this
		// cell becomes the lead.
		onEdt(() -> table.changeSelection(row, column, false, false));
	}

	/** The showing button (the tool bar's) of an action. */
	static AbstractButton toolButton(Action action) {
		for (AbstractButton b : findAll(GUIManager.getFrameContext(), AbstractButton.class)) {
			// An action can back more than one button; isShowing picks the one on the current tab.
			if (b.getAction() == action && b.isShowing())
				return b;
		}
		throw new AssertionError("no button for " + action.getValue(Action.NAME));
	}

	static void press(Action action) {
		clickLater(toolButton(action));
	}

	static void refresh() {
		// Unlike press, doClick runs Refresh's listeners in place, so tests can read the reloaded
		// tables next.
		onEdt(() -> toolButton(RefreshPrincipal.getAction()).doClick());
	}

	/** Waits for a showing dialog with the title that is not a message box nor one of those given. */
	static JDialog dialog(String title, JDialog... except) {
		// 100 tries 50 ms apart give about 5 seconds.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// except lets a test find a second dialog with the title of one still showing.
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())
						&& find((JDialog) w, JOptionPane.class, null) == null && !Arrays.asList(except).contains(w))
					return (JDialog) w;
			}
			pause(50);
		}
		throw new AssertionError("no dialog titled " + title);
	}

	/** Types into the dialog's text and password fields, in their order; null skips one. */
	static void type(JDialog dialog, String... values) {
		// JPasswordField is a JTextField, so password fields count too; more values than fields
		// fails on get.
		List<JTextField> fields = findAll(dialog, JTextField.class);
		onEdt(() -> {
			for (int i = 0; i < values.length; i++)
				if (values[i] != null)
					fields.get(i).setText(values[i]);
		});
	}

	static void choose(JDialog dialog, Object item) {
		onEdt(() -> find(dialog, JComboBox.class, null).setSelectedItem(item));
	}

	static void check(JDialog dialog, String key) {
		onEdt(() -> find(dialog, JCheckBox.class, text(key)).setSelected(true));
	}

	static void click(JDialog dialog, String buttonKey) {
		clickLater(find(dialog, JButton.class, text(buttonKey)));
	}

	/** Runs a command on the event thread as the program does. */
	static void command(int id, Object... params) {
		// Arrays.asList is fixed-size; the copy gives the processor a list that can grow or
		// shrink.
		onEdt(() -> CommandFactory.getCommandProcessor(id).execute(new ArrayList<Object>(Arrays.asList(params))));
	}

	/** Runs a command later, for one that shows a message box. */
	static void commandLater(int id, Object... params) {
		// invokeLater returns at once, so a modal message box from the command does not hold the
		// test thread that must answer it.
		SwingUtilities.invokeLater(() -> CommandFactory.getCommandProcessor(id).execute(new ArrayList<Object>(Arrays.asList(params))));
	}

	/** Adds a domain ("ab" or "cluster") with command 5. */
	static void addDomain(String type, String name, String expiry) {
		command(5, type, name, expiry);
	}

	/** Adds a default principal with command 9. */
	static void addPrincipal(String domain, String name, String password) {
		// After the type come expiry "0" and the two proxy flags, both off.
		command(9, domain, name, password, text("PRPL.DEFAULT"), "0", Boolean.FALSE, Boolean.FALSE);
	}

	/** Closes whatever dialog a failed test left open. */
	static void closeDialogs() {
		// Tests share one started program, so a leftover dialog could otherwise be found by the
		// next test.
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
	}
}
