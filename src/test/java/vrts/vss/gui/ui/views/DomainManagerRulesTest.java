/*
 * Checks the Domain Manager's rules against one program started for the whole class: how the
 * domain and principal tables stay in step after refreshes and deletes, which row each principal
 * or plug-in action reads its domain and values from, which names and passwords the broker
 * refuses, and how the numbered commands find principals in either repository. press() only queues
 * a click, so each press is followed by a dialog lookup or a waitUntil before the next step. Data
 * left by one test stays in the broker for the others, so each test uses domain names of its own.
 */
package vrts.vss.gui.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.findAll;
import static vrts.vss.gui.GuiTestSupport.pressEnterLater;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.rightClickMenu;
import static vrts.vss.gui.GuiTestSupport.call;
import static vrts.vss.gui.GuiTestSupport.cells;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitUntil;
import static vrts.vss.gui.ui.views.DomainManagerDriver.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.ui.actions.AddPDPrincipal;
import vrts.vss.gui.ui.actions.AddPrivateDomain;
import vrts.vss.gui.ui.actions.ChangeExpiry;
import vrts.vss.gui.ui.actions.DeletePDPrincipal;
import vrts.vss.gui.ui.actions.DeletePrivateDomain;
import vrts.vss.gui.ui.actions.ResetPrincipalPassword;
import vrts.vss.gui.ui.actions.UpdateDomain;
import vrts.vss.gui.ui.actions.UpdatePrincipal;

/**
 * The rules the Domain Manager's jobs rest on, with the broker in mode 3: the view's cache and
 * tables after reloads and deletes, where the principal actions take their domain and values from,
 * the broker's refusals, and the commands' search over both repositories.
 */
public class DomainManagerRulesTest {

	/**
	 * Start-up and opening the view happen once; every test then shares the same window and the
	 * same broker data.
	 */
	@BeforeClass
	public static void open() {
		start();
	}

	/**
	 * A test that switches to the public tab would leave the next one there, so each test begins
	 * on tab 0, the private domains.
	 */
	@Before
	public void privateTab() {
		tab(0);
	}

	/**
	 * A failed test can leave a dialog up that would cover the next test, so every showing JDialog
	 * is disposed after each test.
	 */
	@After
	public void cleanUp() {
		closeDialogs();
	}

	@Test
	public void refreshWithNoPrivateDomainEmptiesBothTables() {
		// Command 6 is run on each name the table lists; names() copies the names into a new list
		// first, so rows changing meanwhile do not upset the loop.
		for (Object name : names(domains()))
			command(6, name);
		// The refresh reloads the view; with no private domain left, the principal table has no
		// domain to list, so the sum of both row counts must be 0.
		refresh();
		assertEquals(0, (int) call(() -> domains().getRowCount() + principals().getRowCount()));
	}

	@Test
	public void afterADeleteEachRowStillShowsItsOwnDomainsPrincipals() {
		// Each domain gets one principal named after it (s2auser, s2buser, s2cuser), so a
		// principal row shows which domain it was loaded for.
		for (String name : new String[] { "s2a", "s2b", "s2c" }) {
			addDomain("ab", name, "0");
			addPrincipal(name, name + "user", "pw");
		}
		// Deleting s2a, the first of the three, moves the other rows up, which the last check
		// relies on.
		select(domains(), "s2a", 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"))) {
			// The delete is pressed inside a Dialogs block given the Yes label, for the
			// confirmation box it raises; the wait stays inside the block because press() only
			// queues the click.
			press(DeletePrivateDomain.getAction());
			waitUntil("the row to go", () -> rowOf(domains(), "s2a") < 0);
		}
		// s2c now sits one row higher than when its principal was added, yet its list must still
		// be s2cuser alone, not a neighbour's.
		select(domains(), "s2c", 0);
		assertEquals(Arrays.asList("s2cuser"), names(principals()));
	}

	@Test
	public void deletingTheSelectedDomainLeavesNoRowSelected() {
		// s6keep makes sure a row is left after the delete, so the later selection of the last row
		// has something to pick.
		addDomain("ab", "s6keep", "0");
		addDomain("ab", "s6dom", "0");
		addPrincipal("s6dom", "s6user", "pw");
		// A domain and one of its principals are both selected, so the delete has a selection in
		// each table to clear.
		select(domains(), "s6dom", 0);
		select(principals(), "s6user", 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"))) {
			press(DeletePrivateDomain.getAction());
			waitUntil("the row to go", () -> rowOf(domains(), "s6dom") < 0);
		}
		// After the selected domain goes, the principal table must hold 0 rows and have no
		// selected row (-1).
		assertEquals(Arrays.asList(0, -1), call(() -> Arrays.asList(principals().getRowCount(), principals().getSelectedRow())));
		// Selecting the last row and calling clearTable in the same event-thread task checks that
		// emptying the table also drops its selection.
		onEdt(() -> {
			domains().changeSelection(domains().getRowCount() - 1, 0, false, false);
			domains().clearTable();
		});
		assertEquals(-1, (int) call(() -> domains().getSelectedRow()));
		// A refresh reloads the domain list that clearTable emptied, so the next test finds the
		// view filled.
		refresh();
	}

	@Test
	public void addPrincipalAfterDeletingTheSelectedDomainShowsTheNamedDomainsPrincipals() {
		// s8keep makes sure at least one domain is left once s8gone is deleted.
		addDomain("ab", "s8keep", "0");
		addDomain("ab", "s8gone", "0");
		select(domains(), "s8gone", 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"))) {
			press(DeletePrivateDomain.getAction());
			waitUntil("the row to go", () -> rowOf(domains(), "s8gone") < 0);
		}
		// With the selected domain gone, the Add Principal dialog must name the domain in the
		// first row, read here before pressing.
		String first = (String) names(domains()).get(0);
		press(AddPDPrincipal.getAction());
		JDialog dialog = dialog(text("PRPL.ADD.TITLE"));
		assertNotNull(find(dialog, JLabel.class, first));
		type(dialog, "s8user", "pw", "60");
		click(dialog, "ADD.PRPL");
		waitUntil("the new principal", () -> names(principals()).contains("s8user"));
		// Adding the principal must leave row 0, the domain it went to, selected.
		assertEquals(0, (int) call(() -> domains().getSelectedRow()));
	}

	/** A right-click that the platform reports on press opens the menu of either table. */
	@Test
	public void rightClickReportedOnPressOpensTheDomainAndPrincipalMenus() {
		addDomain("ab", "menudom", "0");
		addPrincipal("menudom", "menuuser", "pw");
		select(domains(), "menudom", 0);
		// The domain table's menu must list these four actions in this order; labels are read from
		// the actions, so the check does not depend on the language the texts are in.
		assertEquals(Arrays.asList(name(AddPrivateDomain.getAction()), name(DeletePrivateDomain.getAction()),
				name(UpdateDomain.getAction()), name(AddPDPrincipal.getAction())),
				rightClickMenu(domains(), rowOf(domains(), "menudom")));
		// The principal table's menu has three actions; Add Principal appears only on the domain
		// menu.
		assertEquals(Arrays.asList(name(DeletePDPrincipal.getAction()), name(ResetPrincipalPassword.getAction()),
				name(UpdatePrincipal.getAction())), rightClickMenu(principals(), rowOf(principals(), "menuuser")));
	}

	/**
	 * Reads the label an action carries, the value the menu entries are compared with.
	 */
	private static Object name(Action action) {
		return action.getValue(Action.NAME);
	}

	@Test
	public void principalAndPlugInActionsTakeTheNameOfTheSelectedRow() {
		// The cluster domain is added first so s3dom is not in row 0; row > 0 confirms it, so an
		// action falling back to row 0 would show another name.
		addDomain("cluster", "s3first", "0");
		addDomain("ab", "s3dom", "0");
		addPrincipal("s3dom", "s3user", "pw");
		refresh();
		int row = rowOf(domains(), "s3dom");
		assertTrue(row > 0);
		// a row with no cell, as a reload or a right-click selects it
		onEdt(() -> domains().setRowSelectionInterval(row, row));

		// Each dialog must show s3dom, the selected row's name, and is then cancelled.
		press(AddPDPrincipal.getAction());
		JDialog add = dialog(text("PRPL.ADD.TITLE"));
		assertNotNull(find(add, JLabel.class, "s3dom"));
		click(add, "BTN.CANCEL");

		press(UpdatePrincipal.getAction());
		JDialog update = dialog(text("TOOLTIP.PRPL"));
		assertNotNull(find(update, JLabel.class, "s3dom"));
		click(update, "BTN.CANCEL");

		// Change Password also reads its domain from the selected row; s3dom's only principal,
		// s3user, has the password pw the helper expects.
		changePasswordFromPwToPw2();

		// Public tab: the test expects exactly two plug-ins and selects row 1 by interval, again
		// with no cell selected.
		tab(1);
		waitUntil("the plug-ins", () -> plugins().getRowCount() == 2);
		onEdt(() -> plugins().setRowSelectionInterval(1, 1));
		press(ChangeExpiry.getAction());
		JDialog expiry = dialog(text("EXPIRY.INTERVAL"));
		// The dialog must name the plug-in in row 1, whatever its name.
		assertNotNull(find(expiry, JLabel.class, (String) names(plugins()).get(1)));
		click(expiry, "BTN.CANCEL");
	}

	@Test
	public void principalActionsWithNoPrincipalRowSelectedTakeTheSelectedDomain() {
		// s9first keeps the two later domains off row 0, so an action that took row 0 would pick
		// the wrong domain.
		addDomain("ab", "s9first", "0");
		addDomain("ab", "s9empty", "0");
		addDomain("ab", "s9dom", "0");
		addPrincipal("s9dom", "s9user", "pw");
		refresh();
		assertTrue(rowOf(domains(), "s9dom") > 0);

		// a domain with no principal: Update Principal has nothing to open
		select(domains(), "s9empty", 0);
		// doClick runs on the event thread inside onEdt, so a modal dialog opened here would keep
		// this call from returning.
		onEdt(() -> toolButton(UpdatePrincipal.getAction()).doClick());

		// as a control-click on the selected principal does
		select(domains(), "s9dom", 0);
		onEdt(() -> principals().clearSelection());
		// With no principal row selected, Change Password must take s9dom and its only principal
		// s9user.
		changePasswordFromPwToPw2();
	}

	/** Changes the password of the principal that Change Password picks from pw to pw2. */
	private static void changePasswordFromPwToPw2() {
		// OK is the button of the message boxes this helper expects.
		try (Dialogs dialogs = new Dialogs("OK")) {
			press(ResetPrincipalPassword.getAction());
			// dialog() skips message boxes, so it finds the change-password dialog itself.
			JDialog change = dialog(text("CHANGE.PASSWORD.TITLE"));
			// Old password, new password, then the new one again to confirm.
			type(change, "pw", "pw2", "pw2");
			// The confirm button carries the same text key as the dialog's title.
			click(change, "CHANGE.PASSWORD.TITLE");
			// The list from awaitSeen(1) doubles as the failure message, so a wrong box is
			// reported by its text.
			assertTrue(dialogs.awaitSeen(1).toString(), dialogs.seen().get(0).endsWith(text("PASSWORD.CHANGED.MESSAGE")));
		}
	}

	/** Enter in a field of each dialog does what the dialog's main button does. */
	@Test
	public void enterInAFieldOfEachDialogDoesWhatItsMainButtonDoes() {
		// Enter in the first field, the name, must add the domain just as the add button would;
		// the second field holds 60.
		press(AddPrivateDomain.getAction());
		JDialog add = dialog(text("TOOLTIP.ADDPD"));
		type(add, "s10dom", "60");
		pressEnterLater(findAll(add, JTextField.class).get(0));
		waitUntil("the new domain", () -> rowOf(domains(), "s10dom") >= 0);

		select(domains(), "s10dom", 0);
		press(UpdateDomain.getAction());
		JDialog update = dialog(text("UPDATE.DMN.TITLE"));
		// The update dialog has a single text field; Enter in it must store 120, shown as a string
		// in column 1.
		type(update, "120");
		pressEnterLater(find(update, JTextField.class, null));
		waitUntil("the new expiry", () -> "120".equals(domains().getValueAt(rowOf(domains(), "s10dom"), 1)));

		// The principal is added by command, then the domain is selected again so the principal
		// table lists s10user.
		addPrincipal("s10dom", "s10user", "pw");
		select(domains(), "s10dom", 0);
		try (Dialogs dialogs = new Dialogs("OK")) {
			press(ResetPrincipalPassword.getAction());
			JDialog change = dialog(text("CHANGE.PASSWORD.TITLE"));
			type(change, "pw", "pw2", "pw2");
			// Enter in the third field, the confirmation, must submit the change.
			pressEnterLater(findAll(change, JTextField.class).get(2));
			assertTrue(dialogs.awaitSeen(1).toString(), dialogs.seen().get(0).endsWith(text("PASSWORD.CHANGED.MESSAGE")));

			select(domains(), "s10dom", 0);
			press(UpdatePrincipal.getAction());
			JDialog principal = dialog(text("TOOLTIP.PRPL"));
			type(principal, "70");
			pressEnterLater(find(principal, JTextField.class, null));
			// Both boxes fall in one Dialogs block, so the attribute change is the second box
			// seen.
			assertTrue(dialogs.awaitSeen(2).toString(), dialogs.seen().get(1).endsWith(text("PRINCIPAL.ATTRIBS.CHANGED.MESSAGE")));
			// The dialog's closing is taken as the end of the reload before the table is read.
			waitUntil("the reload", () -> !principal.isShowing());
		}
		select(domains(), "s10dom", 0);
		// Column 2 of the first principal row holds the expiry, now the Integer 70.
		assertEquals(70, cells(principals(), 0).get(2));

		tab(1);
		waitUntil("the plug-ins", () -> plugins().getRowCount() == 2);
		select(plugins(), "unixpwd", 0);
		press(ChangeExpiry.getAction());
		JDialog expiry = dialog(text("EXPIRY.INTERVAL"));
		// The service expiry is chosen, and Enter is pressed in the combo box itself rather than a
		// text field.
		choose(expiry, text("PDT.SERVICE_EXPIRY"));
		type(expiry, "5400");
		pressEnterLater(find(expiry, JComboBox.class, null));
		// The service expiry sits in column 3 of the plug-in table as a Long, so the expected
		// value is Long 5400.
		waitUntil("the new expiry", () -> Long.valueOf(5400).equals(plugins().getValueAt(rowOf(plugins(), "unixpwd"), 3)));
	}

	@Test
	public void publicTabListsTheVxDomainsAsTheyAreAfterAnAdd() {
		// Showing the public tab and waiting for both plug-ins loads it before the add, so the
		// test checks that it catches up afterwards.
		tab(1);
		waitUntil("the plug-ins", () -> plugins().getRowCount() == 2);
		tab(0);
		addDomain("ab", "s5public", "0");
		tab(1);
		select(plugins(), "vx", 0);
		DefaultListModel list = (DefaultListModel) panel().getMappedComponent("DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST");
		// Entries end in @ and the host, so the new domain appears as s5public@ followed by the
		// host name.
		assertTrue(call(() -> Arrays.asList(list.toArray())).toString().contains("s5public@"));
	}

	@Test
	public void updatePrincipalWithNoDomainCellSelectedShowsTheSelectedPrincipalsValues() {
		addDomain("cluster", "s5dom", "0");
		// The principals go to whichever domain is listed first; adding s5dom only makes sure one
		// exists.
		String first = (String) names(domains()).get(0);
		addPrincipal(first, "s5first", "pw");
		// Command 9 directly, to give s5second values unlike addPrincipal's defaults: type
		// Service, expiry 90 and both flags true.
		command(9, first, "s5second", "pw", "Service", "90", Boolean.TRUE, Boolean.TRUE);
		refresh();
		// as a control-click on the selected domain does
		onEdt(() -> domains().clearSelection());
		// Only a principal row is selected, so the dialog must fill its fields from that row.
		select(principals(), "s5second", 0);

		press(UpdatePrincipal.getAction());
		JDialog dialog = dialog(text("TOOLTIP.PRPL"));
		// The type must show as the PRPL.SERVICE text although the command was given Service, with
		// 90 and both boxes ticked.
		assertEquals(Arrays.asList(text("PRPL.SERVICE"), "90", true, true), call(() -> Arrays.asList(
				find(dialog, JComboBox.class, null).getSelectedItem(), find(dialog, JTextField.class, null).getText(),
				find(dialog, JCheckBox.class, text("CAN.PROXY")).isSelected(),
				find(dialog, JCheckBox.class, text("CAN.ACCEPT.PROXY")).isSelected())));
		click(dialog, "BTN.CANCEL");
	}

	@Test
	public void emptyAndRepeatedNamesAreRefused() {
		addDomain("ab", "dupdom", "0");
		addPrincipal("dupdom", "dupuser", "pw");
		select(domains(), "dupdom", 0);
		try (Dialogs dialogs = new Dialogs("OK")) {
			press(AddPrivateDomain.getAction());
			JDialog dialog = dialog(text("TOOLTIP.ADDPD"));
			// Adding with the name left empty must raise the invalid-name box, whose text is its
			// title, a colon and the message.
			click(dialog, "TOOLTIP.ADDPD");
			assertEquals(text("DOMAIN.NAME.INVALID.TITLE") + ": " + text("DOMAIN.NAME.INVALID"), dialogs.awaitSeen(1).get(0));
			// DupDom differs from dupdom only in case; the box that follows must carry the code
			// [V-18-24611].
			type(dialog, "DupDom");
			click(dialog, "TOOLTIP.ADDPD");
			assertTrue(dialogs.awaitSeen(2).get(1).contains("[V-18-24611]"));

			select(domains(), "dupdom", 0);
			press(AddPDPrincipal.getAction());
			dialog = dialog(text("PRPL.ADD.TITLE"));
			// Likewise DUPUSER against dupuser, with the code [V-18-24612].
			type(dialog, "DUPUSER", "pw2");
			click(dialog, "ADD.PRPL");
			assertTrue(dialogs.awaitSeen(3).get(2).contains("[V-18-24612]"));
		}
		// After both refusals dupdom is listed once and still has only its one principal.
		assertEquals(1, Collections.frequency(names(domains()), "dupdom"));
		select(domains(), "dupdom", 0);
		assertEquals(Arrays.asList("dupuser"), names(principals()));
	}

	@Test
	public void wrongOldPasswordIsRefusedAndTheDialogComesBackForAnotherTry() {
		addDomain("ab", "pwdom", "0");
		addPrincipal("pwdom", "pwuser", "right");
		select(domains(), "pwdom", 0);
		select(principals(), "pwuser", 0);
		try (Dialogs dialogs = new Dialogs("OK")) {
			press(ResetPrincipalPassword.getAction());
			JDialog first = dialog(text("CHANGE.PASSWORD.TITLE"));
			type(first, "wrong", "new", "new");
			click(first, "CHANGE.PASSWORD.TITLE");
			// The wrong old password must raise a box carrying [V-18-24597].
			assertTrue(dialogs.awaitSeen(1).get(0).contains("[V-18-24597]"));
			// Passing first makes dialog() wait for the dialog that comes back and not return the
			// earlier one while it still shows.
			JDialog again = dialog(text("CHANGE.PASSWORD.TITLE"), first);
			type(again, "right", "new", "new");
			click(again, "CHANGE.PASSWORD.TITLE");
			assertTrue(dialogs.awaitSeen(2).get(1).endsWith(text("PASSWORD.CHANGED.MESSAGE")));
		}
	}

	@Test
	public void principalsAreFoundUpdatedAndDeletedInEitherRepository() {
		// One cluster and one ab domain, one per repository; both get principals named same and
		// other, so a lookup by name alone would hit the wrong domain.
		List<String> domainsByRepository = Arrays.asList("inroot", "inab");
		addDomain("cluster", "inroot", "0");
		addDomain("ab", "inab", "0");
		for (String domain : domainsByRepository) {
			addPrincipal(domain, "same", "pw");
			addPrincipal(domain, "other", "pw");
		}
		for (String domain : domainsByRepository) {
			try (Dialogs dialogs = new Dialogs("OK")) {
				// Arguments: domain, principal, type, expiry 33 and flags 1 and 0, the values
				// checked in the row afterwards.
				commandLater(25, domain, "same", text("PRPL.USER"), 33, 1, 0);
				assertTrue(dialogs.awaitSeen(1).get(0).endsWith(text("PRINCIPAL.ATTRIBS.CHANGED.MESSAGE")));
				// Then the password changes from pw to new, confirmed twice.
				commandLater(8, domain, "same", "pw", "new", "new");
				assertTrue(dialogs.awaitSeen(2).get(1).endsWith(text("PASSWORD.CHANGED.MESSAGE")));
			}
			// The changes reload the view, so the test waits for the domain's row before selecting
			// it.
			waitUntil("the reload", () -> rowOf(domains(), domain) >= 0);
			select(domains(), domain, 0);
			// Columns: name, type text, expiry, the two flags and an empty last cell.
			assertEquals(Arrays.asList("same", text("PRPL.USER"), 33, 1, 0, ""), cells(principals(), 0));
			// Command 7 is given the domain and same; afterwards only other must be left in that
			// domain.
			command(7, domain, "same");
			select(domains(), domain, 0);
			assertEquals(Arrays.asList("other"), names(principals()));
		}
	}
}
