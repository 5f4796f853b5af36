/*
 * Opens a shell, closes its window and triggers the exit action with No answered, and expects two
 * prompts and a window still showing. It then installs a security manager that records the exit
 * status and throws instead of exiting, triggers exit with Yes, and expects status 0 and a
 * disposed frame.
 */
package vrts.vss.gui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.pause;

import java.awt.event.WindowEvent;
import java.security.Permission;

import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.ui.actions.ExitApp;

/**
 * Exit asks first; No keeps the program, Yes ends it (the exit is caught here so the test JVM
 * lives on).
 */
public class ExitTest {

	/**
	 * Volatile because the exit check runs on whichever thread calls exit, while the test thread
	 * polls the field.
	 */
	private static volatile Integer exitStatus;

	@Test
	@SuppressWarnings("removal")
	public void exitAsksThenEndsTheProgram() {
		final Vssgui frame = GuiTestSupport.start(3);
		try (Dialogs no = new Dialogs("No")) {
			onEdt(new Runnable() {
				public void run() {
					frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
					ExitApp.getAction().actionPerformed(null);
				}
			});
			assertEquals(2, no.seen().size());
		}
		assertTrue(frame.isShowing());

		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("exit caught by the test");
			}
		});
		try (Dialogs yes = new Dialogs("Yes")) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ExitApp.getAction().actionPerformed(null);
				}
			});
			// Polls up to 100 times at 50 ms, about five seconds, for the exit to be recorded.
			for (int i = 0; i < 100 && exitStatus == null; i++)
				pause(50);
		} finally {
			// Removed even when the wait fails, so the rest of the run is not left with exits
			// turned into exceptions.
			System.setSecurityManager(null);
		}
		assertEquals(Integer.valueOf(0), exitStatus);
		assertFalse(frame.isDisplayable());
	}
}
