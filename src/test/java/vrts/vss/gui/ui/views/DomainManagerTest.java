/*
 * Drives each of the Domain Manager's main jobs through its tool bar, tables and dialogs against
 * one program started for the whole class, then checks the rows the tables show. Setup uses the
 * driver's commands or, in the first test, the broker's API directly, whose changes the view shows
 * only after a refresh. Each press only queues a click, so every step waits for its dialog, row or
 * message box before the next.
 */
package vrts.vss.gui.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.call;
import static vrts.vss.gui.GuiTestSupport.cells;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitUntil;
import static vrts.vss.gui.ui.views.DomainManagerDriver.*;

import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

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
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * The Domain Manager's jobs (D1-D10) with the broker in mode 3, each driven through the view's
 * tool bar, tables and dialogs.
 */
public class DomainManagerTest {

	@BeforeClass
	public static void open() {
		start();
	}

	@Before
	public void privateTab() {
		tab(0);
	}

	@After
	public void cleanUp() {
		closeDialogs();
	}

	@Test
	public void refreshListsDomainsAndSelectingOneListsItsPrincipals() throws Exception {
		// another tool adds a domain with two principals in each repository
		Authenticator broker = Authenticator.getAuthenticator();
		// The repositories handle is what the create and find calls below take.
		long pdrs = broker.vrtsAtGetPDRs(broker.vrtsAtInit(null)).getPDRsHandle();
		// Repositories 0 and 1 each get a domain with expiry 60 and two principals, the index
		// ending every name so rows from each can be told apart.
		for (int repository = 0; repository < 2; repository++) {
			String name = "d1dom" + repository;
			broker.vrtsAtCreatePDDomain(pdrs, repository, name, new AtPDDomainAttributes(name, 60));
			long domain = broker.vrtsAtFindPDDomain(pdrs, repository, name);
			for (String principal : new String[] { "ann" + repository, "ben" + repository })
				broker.vrtsAtCreatePDPrincipal(domain, principal, "pw", new AtPDPrincipalAttributes(principal, 0, 0, 0, 0));
		}
		// Domains made outside the view appear only after the refresh.
		refresh();
		// The expiry shows as the string 60 in column 1.
		assertEquals(Arrays.asList("d1dom0", "60"), cells(domains(), rowOf(domains(), "d1dom0")));
		// d1dom1 is selected before d1dom0 to check that the principal list is replaced, not added
		// to.
		select(domains(), "d1dom1", 0);
		assertEquals(Arrays.asList("ann1", "ben1"), names(principals()));
		select(domains(), "d1dom0", 0);
		assertEquals(Arrays.asList("ann0", "ben0"), names(principals()));
	}

	@Test
	public void addDomainDialogAddsTheDomain() {
		press(AddPrivateDomain.getAction());
		JDialog dialog = dialog(text("TOOLTIP.ADDPD"));
		// Name and expiry 300, then the cluster type from the combo box.
		type(dialog, "d2dom", "300");
		choose(dialog, text("CLUSTER"));
		click(dialog, "TOOLTIP.ADDPD");
		waitUntil("the new domain", () -> rowOf(domains(), "d2dom") >= 0);
		assertEquals(Arrays.asList("d2dom", "300"), cells(domains(), rowOf(domains(), "d2dom")));
	}

	@Test
	public void deleteDomainRemovesItsRow() {
		addDomain("ab", "d3dom", "0");
		select(domains(), "d3dom", 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"))) {
			press(DeletePrivateDomain.getAction());
			waitUntil("the row to go", () -> rowOf(domains(), "d3dom") < 0);
		}
	}

	@Test
	public void updateDomainChangesItsExpiry() {
		addDomain("ab", "d4dom", "100");
		select(domains(), "d4dom", 0);
		press(UpdateDomain.getAction());
		JDialog dialog = dialog(text("UPDATE.DMN.TITLE"));
		// The update dialog's single field takes the new expiry; its confirm button has the
		// title's key.
		type(dialog, "4000");
		click(dialog, "UPDATE.DMN.TITLE");
		waitUntil("the new expiry", () -> "4000".equals(domains().getValueAt(rowOf(domains(), "d4dom"), 1)));
	}

	@Test
	public void addPrincipalDialogAddsThePrincipalToTheSelectedDomain() {
		addDomain("cluster", "d5dom", "0");
		select(domains(), "d5dom", 0);
		press(AddPDPrincipal.getAction());
		JDialog dialog = dialog(text("PRPL.ADD.TITLE"));
		// Fields in order: name, password, expiry 50; the user type and the CAN.PROXY box are set
		// after.
		type(dialog, "eve", "secret", "50");
		choose(dialog, text("PRPL.USER"));
		check(dialog, "CAN.PROXY");
		click(dialog, "ADD.PRPL");
		waitUntil("the new principal", () -> principals().getRowCount() == 1);
		// Expiry 50, proxy flag 1 since CAN.PROXY was ticked, the other flag 0, then an empty last
		// cell.
		assertEquals(Arrays.asList("eve", text("PRPL.USER"), 50, 1, 0, ""), cells(principals(), 0));
	}

	@Test
	public void deletePrincipalRemovesItsRow() {
		addDomain("ab", "d6dom", "0");
		addPrincipal("d6dom", "fay", "pw");
		addPrincipal("d6dom", "gus", "pw");
		select(domains(), "d6dom", 0);
		// gus is removed, so fay must be the one row left.
		select(principals(), "gus", 0);
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"))) {
			press(DeletePDPrincipal.getAction());
			waitUntil("the row to go", () -> principals().getRowCount() == 1);
		}
		assertEquals(Arrays.asList("fay"), names(principals()));
	}

	@Test
	public void changePasswordChecksTheOldOneAndSetsTheNewOne() {
		addDomain("ab", "d7dom", "0");
		addPrincipal("d7dom", "gil", "old");
		select(domains(), "d7dom", 0);
		select(principals(), "gil", 0);
		try (Dialogs dialogs = new Dialogs("OK")) {
			press(ResetPrincipalPassword.getAction());
			JDialog dialog = dialog(text("CHANGE.PASSWORD.TITLE"));
			type(dialog, "old", "new", "new");
			click(dialog, "CHANGE.PASSWORD.TITLE");
			assertTrue(dialogs.awaitSeen(1).get(0).endsWith(text("PASSWORD.CHANGED.MESSAGE")));
			// The success must come as a single information box.
			assertEquals(Arrays.asList(JOptionPane.INFORMATION_MESSAGE), dialogs.types());
		}
	}

	@Test
	public void updatePrincipalChangesTypeExpiryAndProxyFlags() {
		addDomain("ab", "d8dom", "0");
		addPrincipal("d8dom", "hal", "pw");
		select(domains(), "d8dom", 0);
		select(principals(), "hal", 0);
		press(UpdatePrincipal.getAction());
		JDialog dialog = dialog(text("TOOLTIP.PRPL"));
		try (Dialogs dialogs = new Dialogs("OK")) {
			type(dialog, "70");
			choose(dialog, text("PRPL.SERVICE"));
			check(dialog, "CAN.ACCEPT.PROXY");
			click(dialog, "BTN.SAVE");
			assertTrue(dialogs.awaitSeen(1).get(0).endsWith(text("PRINCIPAL.ATTRIBS.CHANGED.MESSAGE")));
			// The dialog closes after the reload; only then is the domain selected again and its
			// row read.
			waitUntil("the reload", () -> !dialog.isShowing());
		}
		select(domains(), "d8dom", 0);
		// Flags 0 and 1: CAN.ACCEPT.PROXY was ticked and CAN.PROXY left off.
		assertEquals(Arrays.asList("hal", text("PRPL.SERVICE"), 70, 0, 1, ""), cells(principals(), 0));
	}

	@Test
	public void publicTabListsPluginsWithTheirFourExpiriesAndDomains() throws Exception {
		tab(1);
		waitUntil("the plug-ins", () -> plugins().getRowCount() == 2);
		// The vx row holds its name and four expiries as Long values, in the plug-in table's
		// column order.
		assertEquals(Arrays.asList("vx", 28800L, 86400L, 2592000L, 3600L), cells(plugins(), rowOf(plugins(), "vx")));
		DefaultListModel list = (DefaultListModel) panel().getMappedComponent("DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST");
		// Every vx domain entry must end in @ and this host name.
		String host = Authenticator.getAuthenticator().vrtsAtGetFullyQualifiedHostName(Authenticator.getAuthenticator().vrtsAtInit(null));
		select(plugins(), "vx", 0);
		for (Object domain : call(() -> Arrays.asList(list.toArray())))
			assertTrue(domain.toString(), domain.toString().endsWith("@" + host));
		select(plugins(), "unixpwd", 0);
		// unixpwd lists the host name alone.
		assertEquals(Arrays.asList(host), call(() -> Arrays.asList(list.toArray())));
	}

	@Test
	public void changeExpirySetsTheChosenExpiryOfThePlugin() {
		tab(1);
		waitUntil("the plug-ins", () -> plugins().getRowCount() == 2);
		select(plugins(), "unixpwd", 0);
		press(ChangeExpiry.getAction());
		JDialog dialog = dialog(text("EXPIRY.INTERVAL"));
		// The user expiry is column 2 of the plug-in table, where 7200 must show as a Long.
		choose(dialog, text("PDT.USER_EXPIRY"));
		type(dialog, "7200");
		click(dialog, "ACTION.CHANGE_EXPIRY");
		waitUntil("the new expiry", () -> Long.valueOf(7200).equals(plugins().getValueAt(rowOf(plugins(), "unixpwd"), 2)));
	}
}
