/*
 * Starts a shell in mode 3 and adds a domain. Each test then gives one Credential Manager table a
 * single entry, selects it and deletes it through the menu, answering Yes and then OK. Afterwards
 * both tests read the row count and the selected row, expecting 0 and -1.
 */
package vrts.vss.gui.ui.comp;

import static org.junit.Assert.assertEquals;
import static vrts.vss.gui.GuiTestSupport.call;
import static vrts.vss.gui.GuiTestSupport.clickLater;
import static vrts.vss.gui.GuiTestSupport.menuItem;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitUntil;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.addDomain;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.addPrincipal;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.answered;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.requestCredential;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.select;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.showTab;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.table;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.Vssgui;

/**
 * Catches slip 4: the mapping and my-credentials tables are cleared without telling the table, so
 * after their last entry is deleted a selected row stays that no longer exists. Each table starts
 * empty here, in a program of its own.
 */
public class EmptiedTablesTest {

	private static Vssgui frame;

	@BeforeClass
	public static void start() {
		frame = GuiTestSupport.start(3);
		addDomain();
	}

	@Test
	public void deletingTheLastMappingLeavesNoSelection() {
		showTab(frame, "CREDMGR.DMNBROKER");
		final JTable table = table(frame);
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			final ArrayList<Object> args = new ArrayList<Object>(Arrays.asList("onlybroker", "2821", "onlydom", "vx", Boolean.TRUE));
			// queued after the tab's own fetch, which fills the mapping cache that command 18 updates
			SwingUtilities.invokeLater(() -> CommandFactory.getCommandProcessor(18).execute(args));
			// Adding the mapping is expected to bring one dialog, answered with OK.
			answered(dialogs, 1);
		}
		// The add runs later on the event thread, so the row count is polled until it reaches one
		// instead of being read once.
		waitUntil("the mapping", () -> table.getRowCount() == 1);
		select(table, 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"), text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.DELETEPD")));
			answered(dialogs, 2);
		}
		// The table being empty is not enough on its own; it must also report no selected row,
		// which is -1.
		assertEquals(Integer.valueOf(0), call(() -> table.getRowCount()));
		assertEquals(Integer.valueOf(-1), call(() -> table.getSelectedRow()));
	}

	@Test
	public void deletingTheLastCredentialLeavesNoSelection() {
		// The personal table gets its only entry by adding a principal and then requesting a
		// credential for that principal.
		addPrincipal("onlyuser", 3600);
		requestCredential("onlyuser");
		showTab(frame, "CREDMGR.PERSONAL");
		final JTable table = table(frame);
		select(table, 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"), text("BTN.OK"))) {
			// Deleting a credential asks first, answered Yes, and then reports, answered OK.
			clickLater(menuItem(frame, text("ACTION.DELETECRED")));
			answered(dialogs, 2);
		}
		assertEquals(Integer.valueOf(0), call(() -> table.getRowCount()));
		assertEquals(Integer.valueOf(-1), call(() -> table.getSelectedRow()));
	}
}
