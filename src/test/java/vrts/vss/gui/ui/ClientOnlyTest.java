/*
 * Starts one shell for the whole class with the unknown option -x while standard output is
 * captured. It then checks three things: the quick access panel offers a single item whose view
 * fills the centre; the usage text was printed while the window still shows, and -d given later
 * sets the debug flag; and the mapping menu items add and delete a mapping through their dialogs.
 * The frame and the captured text are static and shared by every test.
 */
package vrts.vss.gui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.clickLater;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.findAll;
import static vrts.vss.gui.GuiTestSupport.menuItem;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitForDialog;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.answered;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.nextTo;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.row;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.select;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.showTab;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.table;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.type;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.ui.qap.QAButton;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The shell with no broker on this machine (mode 0), started with an unknown option.
 */
public class ClientOnlyTest {

	private static Vssgui frame;
	private static String output;

	@BeforeClass
	public static void start() {
		// The real stream is kept so the finally block puts it back even if start throws, and the
		// captured text is read only after that.
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			frame = GuiTestSupport.start(0, "-x");
		} finally {
			System.setOut(out);
		}
		output = captured.toString();
	}

	@Test
	public void onlyTheCredentialManagerIsOffered() {
		// Searches the whole content pane, so the count of one covers every quick access button,
		// not just one group.
		List<QAButton> items = findAll(frame.getContentPane(), QAButton.class);
		assertEquals(1, items.size());
		assertEquals(ResourceUtility.getLocalizedString("QAP.CRED_MANAGER"), items.get(0).getText());
		assertTrue(((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER) instanceof CredManagerPanel);
	}

	@Test
	public void unknownOptionPrintsTheUsageAndDebugOptionIsTaken() {
		assertTrue(output, output.contains("Usage: vssgui"));
		assertTrue(frame.isShowing());
		GUIManager.getGUIManagerInstance().processCommandLine("-d ");
		assertTrue(ConfigSettings.IS_DEBUG);
	}

	@Test
	public void mappingMenuAddsAndDeletesAMapping() {
		showTab(frame, "CREDMGR.DMNBROKER");
		JTable table = table(frame);
		// Adding brings one further dialog, answered with OK, and answered expects that count
		// before the block closes.
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.ADDPD")));
			Container pane = waitForDialog(text("TITLE.DMN_BROKER")).getContentPane();
			type(nextTo(pane, text("BROKER.NAME"), JTextField.class), "cbroker");
			type(nextTo(pane, text("DMN.NAME"), JTextField.class), "cdom");
			clickLater(find(pane, JButton.class, text("BTN.ADD")));
			answered(dialogs, 1);
		}
		select(table, row(table, 0, "cbroker"));
		// Deleting first asks, answered Yes, then reports, answered OK, so two dialogs are
		// expected.
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"), text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.DELETEPD")));
			answered(dialogs, 2);
		}
		// Looks cbroker up again in the first column; -1 is the result expected once the deleted
		// mapping is gone from the table.
		assertEquals(-1, row(table, 0, "cbroker"));
	}
}
