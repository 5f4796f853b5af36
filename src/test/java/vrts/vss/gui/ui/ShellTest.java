/*
 * Points the program at a temporary registry file, then starts one shell in mode 3 for the class
 * and collects the dialogs shown during start. The tests check the frame's parts and the quick
 * access items in order, and the two startup reports about the missing authorization module. They
 * also check view and tab switches with the menu actions enabled to match, help topics opened from
 * the Help menu and from a dialog's Help button, and the About dialog. Tests that change the view
 * switch back to Configure, since the frame is shared.
 */
package vrts.vss.gui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.clickLater;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.findAll;
import static vrts.vss.gui.GuiTestSupport.menuItem;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.pause;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitForDialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.ui.actions.AddPrivateDomain;
import vrts.vss.gui.ui.actions.ChangeExpiry;
import vrts.vss.gui.ui.actions.RefreshPrincipal;
import vrts.vss.gui.ui.qap.QAButton;
import vrts.vss.gui.ui.views.ConfigurePanel;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.ui.views.DomainManagerPanel;

/**
 * The shell with the broker in mode 3 and a registry that says the authorization service is
 * installed, though its module is not here.
 */
public class ShellTest {

	private static Vssgui frame;
	private static List<String> startDialogs;

	@BeforeClass
	public static void start() throws Exception {
		File registry = File.createTempFile("registry", ".properties");
		registry.deleteOnExit();
		try (FileWriter out = new FileWriter(registry)) {
			// Each \\\\ in the literal writes two backslashes to the file; read in properties
			// format, each pair stands for one backslash in the key.
			out.write("Security\\\\Authorization\\\\InstallDir=/opt/authorization\n");
		}
		// Set before start, since the startup dialogs checked later depend on this registry.
		System.setProperty("security.registry", registry.getPath());
		try (Dialogs dialogs = new Dialogs("OK")) {
			frame = GuiTestSupport.start(3);
			// Read while the Dialogs block is still open, so it holds every dialog answered during
			// start.
			startDialogs = dialogs.seen();
		}
	}

	@AfterClass
	public static void stop() {
		// The frame outlives every test in the class and is disposed only here.
		frame.dispose();
	}

	/**
	 * The component in the content pane's centre, which is what the quick access buttons swap.
	 */
	private static Object details() {
		return ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	private static void select(final String qapKey) {
		onEdt(new Runnable() {
			public void run() {
				// Clicked on the event thread; the checks made right after select rely on the view
				// being swapped by the time onEdt returns.
				find(frame.getContentPane(), QAButton.class, text(qapKey)).doClick();
			}
		});
	}

	/**
	 * Waits for the help viewer to show the topic and returns what it shows.
	 */
	private static String helpTopicShown(String expected) {
		// Any showing frame other than the shell is taken as the help viewer, and its first label
		// as the topic. Polling stops once the topic matches or after 100 rounds of 50 ms. The
		// last text seen, or null if none, is returned, so a failed assertion shows it.
		String shown = null;
		for (int i = 0; i < 100 && !expected.equals(shown); i++) {
			pause(50);
			for (Frame f : Frame.getFrames()) {
				JLabel topic = f != frame && f.isShowing() ? find(f, JLabel.class, null) : null;
				if (topic != null)
					shown = topic.getText();
			}
		}
		return shown;
	}

	@Test
	public void startShowsTheViewsTheBrokerModeAllows() {
		assertTrue(frame.isShowing());
		assertNotNull(frame.getJMenuBar());
		assertNotNull(find(frame.getContentPane(), VssToolBar.class, null));
		assertNotNull(find(frame.getContentPane(), VssStatusBar.class, null));
		List<String> items = new ArrayList<String>();
		for (QAButton button : findAll(frame.getContentPane(), QAButton.class))
			items.add(button.getText());
		// Order matters here: Configure, Domain Manager, then Credential Manager.
		assertEquals(List.of(text("QAP.CONFIGURE"), text("QAP.DOMAIN_MANAGER"), text("QAP.CRED_MANAGER")), items);
		assertTrue(details() instanceof ConfigurePanel);
	}

	@Test
	public void missingAuthorizationModuleIsReportedAndSkipped() {
		// The library report comes before the JNI jar report; after both, the authorization
		// service stays off and the shell still shows.
		assertEquals(2, startDialogs.size());
		assertTrue(startDialogs.get(0).startsWith(text("AZ_LIB_NOT_FOUND_TITLE")));
		assertTrue(startDialogs.get(1).startsWith(text("AZ_JNI_JAR_NOT_FOUND_TITLE")));
		assertFalse(ConfigSettings.getIsAuthoService());
		assertTrue(frame.isShowing());
	}

	@Test
	public void viewsAndTabsShowTheirDataAndMenusFollow() {
		select("QAP.DOMAIN_MANAGER");
		assertTrue(details() instanceof DomainManagerPanel);
		assertTrue(AddPrivateDomain.getAction().isEnabled());
		onEdt(new Runnable() {
			public void run() {
				JTabbedPane tabs = find((DomainManagerPanel) details(), JTabbedPane.class, null);
				tabs.setSelectedIndex(tabs.indexOfTab(text("DMN.PUBLIC")));
			}
		});
		// Two rows are expected in the public tab's table once it is selected.
		assertEquals(2, find((DomainManagerPanel) details(), JTable.class, null).getRowCount());
		// An empty task: waiting for it lets events queued earlier, such as layout after the tab
		// switch, finish before the toolbar widths are read.
		onEdt(new Runnable() {
			public void run() {
			}
		});
		VssToolBar toolBar = find(frame.getContentPane(), VssToolBar.class, null);
		for (java.awt.Component button : toolBar.getComponents())
			assertTrue(button.getWidth() > 0);
		// Compared by identity, so the toolbar must hold a button bound to the ChangeExpiry action
		// instance itself.
		assertTrue(findAll(toolBar, JButton.class).stream().anyMatch(b -> b.getAction() == ChangeExpiry.getAction()));

		select("QAP.CRED_MANAGER");
		assertTrue(details() instanceof CredManagerPanel);
		// Once Credential Manager is shown, the domain actions are disabled.
		assertFalse(AddPrivateDomain.getAction().isEnabled());
		assertFalse(RefreshPrincipal.getAction().isEnabled());
		String store = find((CredManagerPanel) details(), JTextField.class, null).getText();
		assertTrue(store, store.endsWith("credentials"));
		// Back to Configure so that later tests start from the same view.
		select("QAP.CONFIGURE");
	}

	@Test
	public void helpContentsAndDialogHelpShowTheirTopics() {
		onEdt(new Runnable() {
			public void run() {
				menuItem(frame, text("HELP.HELP")).doClick();
			}
		});
		String intro = "CHAPTER_IG_VSS_Intro_html_1021652";
		assertEquals(intro, helpTopicShown(intro));

		select("QAP.DOMAIN_MANAGER");
		// clickLater because the item opens a modal dialog, which would block a click run on the
		// event thread and waited for.
		clickLater(menuItem(frame, text("TOOLTIP.ADDPD")));
		JDialog dialog = waitForDialog(text("TOOLTIP.ADDPD"));
		final JButton help = find(dialog, JButton.class, text("BTN.HELP"));
		onEdt(new Runnable() {
			public void run() {
				help.doClick();
			}
		});
		String management = "CHAPTER_Management_Through_GUI15_html_1037449";
		assertEquals(management, helpTopicShown(management));
		// Disposed directly rather than through its buttons, before the view is reset.
		dialog.dispose();
		select("QAP.CONFIGURE");
	}

	@Test
	public void aboutShowsTheAboutDialog() {
		clickLater(menuItem(frame, text("HELP.TITLE")));
		JDialog about = waitForDialog(text("HELP.TITLE"));
		final JButton ok = find(about, JButton.class, text("BTN.OK"));
		onEdt(new Runnable() {
			public void run() {
				ok.doClick();
			}
		});
		// OK has closed the About dialog by the time onEdt returns.
		assertFalse(about.isShowing());
	}
}
