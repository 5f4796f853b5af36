package vrts.vss.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.Vssgui;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Starts the program as its main does and works its windows from a test. Each test class runs in
 * its own JVM (see the surefire setup), since the program keeps its state in singletons.
 */
public final class GuiTestSupport {

	private GuiTestSupport() {
	}

	/**
	 * Starts the program with the broker in the given service mode and returns its main window.
	 */
	public static Vssgui start(int brokerMode, String... args) {
		// Set before main so the property is already there when the program starts.
		System.setProperty("security.broker.mode", String.valueOf(brokerMode));
		Vssgui.main(args);
		return GUIManager.getFrameContext();
	}

	/**
	 * The first showing component of the type, under root, whose text (button, label or text
	 * component) equals text; any text when text is null. Null when there is none.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			// A parent is matched before its children, depth first in component order.
			if (type.isInstance(c) && c.isShowing() && (text == null || text.equals(textOf(c))))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Every component of the type under root, showing or not.
	 */
	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			// Hidden components are included; rightClickMenu relies on this and filters by
			// isShowing itself.
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	/**
	 * Null for any other type, so such components never match a non-null text.
	 */
	static String textOf(Component c) {
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		if (c instanceof JTextComponent)
			return ((JTextComponent) c).getText();
		return null;
	}

	/**
	 * Runs r on the event thread and waits for it.
	 */
	public static void onEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			// Wrapped so callers need not catch checked exceptions; a failure inside r arrives as
			// InvocationTargetException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * The value of c, computed on the event thread.
	 */
	public static <T> T call(final Callable<T> c) {
		final Object[] result = new Object[1];
		// The array carries the result out, since the lambda cannot assign a local variable.
		Runnable r = () -> {
			try {
				result[0] = c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
		// invokeAndWait throws when called on the event thread, so r runs directly there.
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			onEdt(r);
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/**
	 * The cells of a table row as the table shows them.
	 */
	public static List<Object> cells(final JTable table, final int row) {
		return call(() -> {
			List<Object> cells = new ArrayList<Object>();
			for (int c = 0; c < table.getColumnCount(); c++)
				cells.add(table.getValueAt(row, c));
			return cells;
		});
	}

	/**
	 * Right-clicks the row as a platform does that reports the popup trigger on press, and returns
	 * the texts of the menu items that show then (none without a menu), closing the menu again.
	 */
	public static List<String> rightClickMenu(final JTable table, final int row) {
		return call(() -> {
			Rectangle cell = table.getCellRect(row, 0, true);
			// Two pixels into the first cell, halfway down the row.
			int x = cell.x + 2, y = cell.y + cell.height / 2;
			// The press is the popup trigger and the release is not, so the menu opens exactly
			// once.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x, y, 1,
					false, MouseEvent.BUTTON3));
			List<String> items = new ArrayList<String>();
			// A popup may sit in its own window or in a window's layered pane, so every window is
			// searched.
			for (Window w : Window.getWindows()) {
				for (JPopupMenu menu : findAll(w, JPopupMenu.class)) {
					if (!menu.isShowing())
						continue;
					for (JMenuItem item : findAll(menu, JMenuItem.class))
						items.add(item.getText());
					// Closed so that the next step starts without an open menu.
					menu.setVisible(false);
				}
			}
			return items;
		});
	}

	/**
	 * Waits up to five seconds for the condition, read on the event thread.
	 */
	public static void waitUntil(String what, Callable<Boolean> condition) {
		// 100 rounds of 50 ms make the five seconds.
		for (int i = 0; i < 100; i++) {
			if (call(condition))
				return;
			pause(50);
		}
		throw new AssertionError("timed out: " + what);
	}

	/**
	 * The localized text of a resource key.
	 */
	public static String text(String key) {
		return ResourceUtility.getLocalizedString(key);
	}

	/**
	 * The menu bar's item with the text, searched through every menu.
	 */
	public static JMenuItem menuItem(final JFrame frame, final String text) {
		return call(() -> {
			// Expects the frame to have a menu bar.
			for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
				JMenuItem item = menuItem(frame.getJMenuBar().getMenu(i), text);
				if (item != null)
					return item;
			}
			// Off the event thread this reaches the caller wrapped in a RuntimeException from
			// onEdt.
			throw new AssertionError("no menu item " + text);
		});
	}

	private static JMenuItem menuItem(JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			// A JMenu is also a JMenuItem, so submenus are tested first and searched rather than
			// returned.
			if (c instanceof JMenu) {
				JMenuItem item = menuItem((JMenu) c, text);
				if (item != null)
					return item;
			} else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	/**
	 * Waits up to five seconds for a showing file chooser; fails the test without one.
	 */
	public static JFileChooser waitForChooser() {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Only choosers inside showing dialogs count.
				JFileChooser chooser = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JFileChooser.class, null) : null;
				if (chooser != null)
					return chooser;
			}
			pause(50);
		}
		throw new AssertionError("no file chooser");
	}

	/**
	 * Clicks a button later on the event thread, for a click that opens a modal dialog.
	 */
	public static void clickLater(final AbstractButton button) {
		// doClick on a button that opens a modal dialog does not return until the dialog closes,
		// so the click is queued and the test thread stays free.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/**
	 * Presses Enter in a component later on the event thread, as its user does with the focus in
	 * it, for a key that may open a modal dialog.
	 */
	public static void pressEnterLater(final Component c) {
		// Dispatched straight to c, so c needs no real focus.
		SwingUtilities.invokeLater(() -> c.dispatchEvent(
				new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
	}

	/**
	 * Waits up to five seconds for a showing dialog with the title; fails the test without one.
	 */
	public static JDialog waitForDialog(String title) {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			}
			pause(50);
		}
		throw new AssertionError("no dialog titled " + title);
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Answers every message and question box (JOptionPane) that opens while it runs: it presses
	 * the first of the answers that the box offers, or closes it, and records the box's title and
	 * message. Close it when the test is done.
	 */
	public static class Dialogs implements AutoCloseable {
		/**
		 * Tried in order; the first answer the box offers is pressed.
		 */
		private final List<String> answers;
		private final List<String> seen = new ArrayList<String>();
		private final List<Integer> types = new ArrayList<Integer>();
		private final Thread watcher;
		/**
		 * Volatile so the watcher thread sees close.
		 */
		private volatile boolean running = true;

		public Dialogs(String... answers) {
			this.answers = new ArrayList<String>(Arrays.asList(answers));
			watcher = new Thread(new Runnable() {
				public void run() {
					while (running) {
						for (Window w : Window.getWindows())
							answer(w);
						pause(50);
					}
				}
			});
			// A daemon thread, so a watcher left running does not keep the JVM alive.
			watcher.setDaemon(true);
			watcher.start();
		}

		private void answer(Window w) {
			if (!(w instanceof JDialog) || !w.isShowing())
				return;
			final JDialog dialog = (JDialog) w;
			// Only dialogs holding a JOptionPane are answered; all others are left alone.
			final JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class, null);
			// The mark keeps the next 50 ms pass from answering a box that is still closing.
			if (pane == null || dialog.getRootPane().getClientProperty("answered") != null)
				return;
			dialog.getRootPane().putClientProperty("answered", Boolean.TRUE);
			final String text = dialog.getTitle() + ": " + pane.getMessage();
			// Recorded on the event thread as the box closes, before the code that showed it goes on.
			onEdt(new Runnable() {
				public void run() {
					try {
						for (String answer : answers) {
							AbstractButton button = find(pane, AbstractButton.class, answer);
							if (button != null) {
								button.doClick();
								return;
							}
						}
						// No offered answer matched, so the box is closed instead.
						dialog.dispose();
					} finally {
						// seen is the lock for both lists, so they always grow together.
						synchronized (seen) {
							seen.add(text);
							types.add(pane.getMessageType());
						}
					}
				}
			});
		}

		/**
		 * The boxes answered and closed so far, each as "title: message".
		 */
		public List<String> seen() {
			synchronized (seen) {
				return new ArrayList<String>(seen);
			}
		}

		/**
		 * The message types (JOptionPane.ERROR_MESSAGE and so on) of the boxes seen, in order.
		 */
		public List<Integer> types() {
			synchronized (seen) {
				return new ArrayList<Integer>(types);
			}
		}

		/**
		 * Waits up to five seconds for the count of boxes answered to reach n.
		 */
		public List<String> awaitSeen(int n) {
			// Returns what was seen after the wait without failing; the caller checks the count.
			for (int i = 0; i < 100 && seen().size() < n; i++)
				pause(50);
			return seen();
		}

		public void close() {
			// The watcher stops after its current pass, within about 50 ms.
			running = false;
		}
	}
}
