/*
 * Drives the Credential Manager view of a GUI started once in mode 3, through its tabs, menu
 * items, dialogs and the program's numbered commands, and checks the outcome in the view's tables
 * and, for the store folder, in the broker through Authenticator. All tests share the static frame
 * and host, the private domain and the two mappings that start sets up. Each test makes its own
 * users and credentials with names no other test uses, so a row found by its text belongs to the
 * test that looks for it. Message boxes are answered by a Dialogs object, which replies with its
 * answers in order and records each box's text; answered waits for them to close.
 */
package vrts.vss.gui.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.call;
import static vrts.vss.gui.GuiTestSupport.cells;
import static vrts.vss.gui.GuiTestSupport.clickLater;
import static vrts.vss.gui.GuiTestSupport.menuItem;
import static vrts.vss.gui.GuiTestSupport.text;
import static vrts.vss.gui.GuiTestSupport.waitUntil;
import static vrts.vss.gui.GuiTestSupport.find;
import static vrts.vss.gui.GuiTestSupport.onEdt;
import static vrts.vss.gui.GuiTestSupport.pause;
import static vrts.vss.gui.GuiTestSupport.pressEnterLater;
import static vrts.vss.gui.GuiTestSupport.rightClickMenu;
import static vrts.vss.gui.GuiTestSupport.waitForChooser;
import static vrts.vss.gui.GuiTestSupport.waitForDialog;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.DOMAIN;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.addDomain;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.addPrincipal;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.answered;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.choose;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.host;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.nextTo;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.openSection;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.requestCredential;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.row;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.select;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.showTab;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.table;
import static vrts.vss.gui.ui.views.CredentialManagerSteps.type;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
import vrts.vss.gui.GuiTestSupport.Dialogs;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.Vssgui;
import vrts.vss.gui.ui.actions.DBMappingAddBroker;
import vrts.vss.gui.ui.actions.DBMappingDeleteDomain;
import vrts.vss.gui.ui.actions.RemoveBrokerTrust;
import vrts.vss.gui.ui.actions.ViewPersonalCertificate;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * The Credential Manager view with the broker in mode 3: the credential store, trusted brokers,
 * credential lifecycle, domain-broker mapping and my credentials (jobs K1-K16), each driven through
 * the view's tabs, buttons, menu and dialogs. Users of a private domain are made with the
 * program's commands.
 */
public class CredentialManagerTest {

	/**
	 * The one window every test drives; set in start before any test runs.
	 */
	private static Vssgui frame;
	/**
	 * Fully qualified host name as the broker reports it; credentialRow, rootRow and the
	 * certificate checks build expected texts from it.
	 */
	private static String host;

	@BeforeClass
	public static void start() throws Exception {
		// Mode 3 is the broker mode the class comment names; every tab and menu item used below is
		// looked up in this frame.
		frame = GuiTestSupport.start(3);
		host = host();
		// The shared domain has to exist before any addPrincipal call, since every user those
		// calls make belongs to it.
		addDomain();
		// the broker's own lists, as the mapping tab finds them on its first visit
		Authenticator broker = Authenticator.getAuthenticator();
		// Same library handle that host() obtains, passed to the broker calls that follow.
		long handle = CommandFactory.getLibraryInitializer().initilizeLibrary();
		// The last argument, 1 here and 0 below, is what k10 later sees as TRUE and FALSE in the
		// mapping table's last column, so gbroker is the global entry and lbroker the local one.
		broker.vrtsAtAddDomainInfoEntry(handle, mapping("gdom", "gbroker"), 1);
		broker.vrtsAtAddDomainInfoEntry(handle, mapping("ldom", "lbroker"), 0);
	}

	private static AtDomainBrokerInfo mapping(String domain, String broker) {
		// Every mapping here uses domain type "vx" and port 2821, the values the other broker
		// arguments in this class use too.
		return new AtDomainBrokerInfo(new AtDomainInfo(domain, "vx"), new AtBrokerInfo(broker, 2821));
	}

	private static String credentialRow(String user) {
		// The text of a credential's row in column 0 of the my-credentials tab; for user k7user
		// and host broker1 it is "k7user [vx:credtest@broker1]".
		return user + " [vx:" + DOMAIN + "@" + host + "]";
	}

	private static String rootRow(String broker) {
		// The text of a trusted root in column 1 of the trust table; rootRow("normalbroker") gives
		// "root [vx:root@normalbroker]".
		return "root [vx:root@" + broker + "]";
	}

	// ---------------------------------------------------------------- General (K1, K2)

	@Test
	public void k1GeneralShowsStoreAndSystemTrustFolders() throws Exception {
		Container tab = showTab(frame, "CREDMGR.GENERAL");
		// The store folder read straight from the broker, so the tab is compared with the broker
		// and not with a fixed path.
		String store = Authenticator.getAuthenticator()
				.vrtsAtGetStoreDetails(CommandFactory.getLibraryInitializer().initilizeLibrary()).getDirectoryName();
		// Relies on the order of text fields on the General tab: the store folder first, the
		// system trust folder second.
		List<JTextField> fields = GuiTestSupport.findAll(tab, JTextField.class);
		assertEquals(store, fields.get(0).getText());
		assertTrue(fields.get(1).getText(), fields.get(1).getText().endsWith("systemtrust"));
	}

	@Test
	public void k2EditChangesTheStoreFolderAndOffersRestart() throws Exception {
		Container tab = showTab(frame, "CREDMGR.GENERAL");
		// A fresh empty folder, so the change is to a path that differs from the current store.
		final File folder = Files.createTempDirectory("store").toFile();
		folder.deleteOnExit();
		// OK answers the first box, the change confirmation; No answers the second, which names
		// the new folder.
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"), text("ACTION.NO"))) {
			// The chooser is modal, so showing it holds the click until it closes; the click is
			// queued and not awaited, and waitForChooser then finds it.
			clickLater(find(tab, JButton.class, text("BTN.EDIT")));
			final JFileChooser chooser = waitForChooser();
			onEdt(() -> {
				// Both calls run on the event thread; approveSelection closes the chooser as if
				// its approve button had been pressed.
				chooser.setSelectedFile(folder);
				chooser.approveSelection();
			});
			// Two boxes are awaited, and their order is checked: confirmation first, then the
			// message naming the folder.
			List<String> seen = answered(dialogs, 2);
			assertTrue(seen.toString(), seen.get(0).contains(text("CREDSTORE.CHANGE.CONFIRM")));
			assertTrue(seen.toString(), seen.get(1).contains(folder.getPath()));
		}
		// The tab's field and the broker's own store details must both show the new folder, so the
		// view and the broker agree.
		assertEquals(folder.getPath(), GuiTestSupport.findAll(tab, JTextField.class).get(0).getText());
		assertEquals(folder.getPath(), Authenticator.getAuthenticator()
				.vrtsAtGetStoreDetails(CommandFactory.getLibraryInitializer().initilizeLibrary()).getDirectoryName());
	}

	// ---------------------------------------------------------------- Trusted brokers (K3-K6)

	/** Catches slip 1: the trust list's header reached no panel, so the table stayed empty. */
	@Test
	public void k3TrustTabListsTheTrustedBrokers() {
		showTab(frame, "CREDMGR.TRUST");
		JTable table = table(frame);
		// The broker's own root must always be in the list; an empty table would give -1 here.
		assertTrue(row(table, 1, rootRow(host)) >= 0);
	}

	/**
	 * Normal trust shows the root's details and asks; Yes trusts it. Catches slip 3: the hash
	 * shows every byte as two digits (this root's hash has bytes below 0x10).
	 */
	@Test
	public void k4NormalTrustShowsTheRootHashAndTrustsOnYes() {
		// Yes accepts the root hash the first box shows, and OK closes the success box that
		// follows, so two boxes are expected.
		List<String> seen = establishTrust("normalbroker", false, text("ACTION.YES"), text("BTN.OK"));
		assertEquals(seen.toString(), 2, seen.size());
		// Captures the run of non-space characters after the hash label and a space. A 20-byte
		// hash printed with two digits per byte is 40 characters, while a byte below 0x10 printed
		// as one digit would leave 39 and fail the match below.
		Matcher hash = Pattern.compile(Pattern.quote(text("CONFIGURE.HASH")) + " (\\S*)").matcher(seen.get(0));
		assertTrue(seen.get(0), hash.find());
		assertTrue(hash.group(1), hash.group(1).matches("[0-9a-f]{40}"));
		assertTrue(seen.get(1).contains(text("ESTABLISH.TRUST.MESSAGE")));
		assertTrue(row(table(frame), 1, rootRow("normalbroker")) >= 0);
	}

	/**
	 * Forced trust trusts at once. Catches slip 2: the pointer passing over Normal after Forced
	 * was chosen made the trust normal.
	 */
	@Test
	public void k4ForcedTrustStaysForcedWhenThePointerCrossesNormal() {
		// With Forced chosen no hash question is asked, so only one box appears and the No answer
		// is never used; the size check proves the question was skipped.
		List<String> seen = establishTrust("forcedbroker", true, text("ACTION.NO"), text("BTN.OK"));
		assertEquals(seen.toString(), 1, seen.size());
		assertTrue(seen.get(0), seen.get(0).contains(text("ESTABLISH.TRUST.MESSAGE")));
		assertTrue(row(table(frame), 1, rootRow("forcedbroker")) >= 0);
	}

	@Test
	public void declinedRootHashTrustsNothing() {
		// No declines the hash question, so the one box is that question and the broker never
		// enters the trust list.
		List<String> seen = establishTrust("declinedbroker", false, text("ACTION.NO"), text("BTN.OK"));
		assertEquals(seen.toString(), 1, seen.size());
		assertTrue(seen.get(0), seen.get(0).contains(text("ESTABLISH.TRUST.ASK")));
		assertEquals(-1, row(table(frame), 1, rootRow("declinedbroker")));
	}

	/**
	 * Establish Trust from the menu with the broker name, Forced or Normal; the pointer then
	 * passes over Normal. Returns the message boxes seen, answered with answers.
	 */
	private static List<String> establishTrust(String broker, boolean forced, String... answers) {
		// Menu items are looked up on this tab, so it is shown first.
		showTab(frame, "CREDMGR.TRUST");
		try (Dialogs dialogs = new Dialogs(answers)) {
			// Queued and not awaited, because the modal dialog it opens blocks until closed.
			clickLater(menuItem(frame, text("DIALOG.TITLE.ESTABLISH_TRUST")));
			JDialog dialog = waitForDialog(text("DIALOG.TITLE.ESTABLISH_TRUST"));
			// The broker field is the component right after its label in the same container.
			type(nextTo(dialog.getContentPane(), text("BROKER.NAME"), JTextField.class), broker);
			final JRadioButton forcedButton = find(dialog.getContentPane(), JRadioButton.class, text("TRUSTTYPE.FORCED"));
			final JRadioButton normalButton = find(dialog.getContentPane(), JRadioButton.class, text("TRUSTTYPE.NORMAL"));
			// Forced is clicked first, then the pointer is mimicked passing over Normal by turning
			// its rollover on and off; a correct trust type has to survive that.
			onEdt(() -> {
				if (forced)
					forcedButton.doClick();
				normalButton.getModel().setRollover(true);
				normalButton.getModel().setRollover(false);
			});
			clickLater(find(dialog.getContentPane(), JButton.class, text("BTN.OK")));
			// A disposed dialog is no longer displayable, so this waits until OK has done its
			// work.
			waitUntil("the dialog to close", () -> !dialog.isDisplayable());
			// Read without a count, as the number of boxes differs by case; each caller asserts
			// the count itself.
			return dialogs.seen();
		}
	}

	@Test
	public void k5RemoveTrustDropsTheBroker() {
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			// Broker name, port as a string, the high security level's text and a forced-trust
			// flag; the selection below needs removebroker in the trust list afterwards.
			final ArrayList<Object> args = new ArrayList<Object>(
					Arrays.asList("removebroker", "2821", text("SECURITY.HIGH"), "FORCED_TRUST"));
			// Queued so this thread stays free to wait for the box the command shows.
			SwingUtilities.invokeLater(() -> CommandFactory.getCommandProcessor(16).execute(args));
			answered(dialogs, 1);
		}
		showTab(frame, "CREDMGR.TRUST");
		JTable table = table(frame);
		// setRowSelectionInterval throws IllegalArgumentException for -1, so a missing row stops
		// the test here.
		select(table, row(table, 1, rootRow("removebroker")));
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"), text("BTN.OK"))) {
			// Yes confirms the removal, and the second box's text is the removal message followed
			// directly by the broker name.
			clickLater(menuItem(frame, text("ACTION.REMOVE.TRUST.TITLE")));
			List<String> seen = answered(dialogs, 2);
			assertTrue(seen.toString(), seen.get(1).contains(text("TRUST.REMOVE.MESSAGE") + "removebroker"));
		}
		// The same table object is searched again, so the tab has to reload its rows in place; the
		// host's root must remain.
		assertEquals(-1, row(table, 1, rootRow("removebroker")));
		assertTrue(row(table, 1, rootRow(host)) >= 0);
	}

	@Test
	public void k6ViewCertificateOfATrustedBroker() {
		showTab(frame, "CREDMGR.TRUST");
		JTable table = table(frame);
		select(table, row(table, 1, rootRow(host)));
		// Both the issuer and the subject of the broker's root are the root itself, so both fields
		// show the same row text.
		String shown = certificateText(text("ACTION.VIEW.CERTIFICATE"));
		// Each detail line is a label and a value separated by a tab.
		assertTrue(shown, shown.contains(text("ISSUED.BY") + "\t" + rootRow(host)));
		assertTrue(shown, shown.contains(text("ISSUED.TO") + "\t" + rootRow(host)));
	}

	/** Opens the certificate from the menu item, reads it and closes it with OK. */
	private static String certificateText(String item) {
		clickLater(menuItem(frame, item));
		JDialog dialog = waitForDialog(text("TITLE.CERTDLG"));
		// The second text area of the certificate dialog holds the details that are checked.
		String shown = GuiTestSupport.findAll(dialog.getContentPane(), JTextArea.class).get(1).getText();
		// OK is pressed synchronously since closing this dialog opens nothing modal.
		onEdt(() -> find(dialog.getContentPane(), JButton.class, text("BTN.OK")).doClick());
		return shown;
	}

	// ---------------------------------------------------------------- Credential lifecycle (K7-K9)

	@Test
	public void k7RequestACredentialForAUserOfAPrivateDomain() {
		// Expiry of an hour, well past the end of the test.
		addPrincipal("k7user", 3600);
		List<String> seen = submitRequest("k7user", "pw-k7user", "localhost");
		assertTrue(seen.toString(), seen.get(0).contains(text("CERT.ADDED.MESSAGE")));
		showTab(frame, "CREDMGR.PERSONAL");
		// The tab is shown again so it fetches the store anew and lists the new credential.
		assertTrue(row(table(frame), 0, credentialRow("k7user")) >= 0);
	}

	@Test
	public void requestWithAWrongPasswordOrAnUnknownBrokerFails() {
		addPrincipal("failuser", 3600);
		// The bracketed codes are matched as literal text in the one box each request shows.
		List<String> seen = submitRequest("failuser", "wrong", "localhost");
		assertTrue(seen.toString(), seen.get(0).contains("[V-18-24587]"));
		// Same user and right password, but a broker name that cannot be reached, so the failure
		// comes from the broker name alone.
		seen = submitRequest("failuser", "pw-failuser", "nosuchbroker");
		assertTrue(seen.toString(), seen.get(0).contains("[V-18-24582]"));
		showTab(frame, "CREDMGR.PERSONAL");
		// Neither failed request may leave a credential behind.
		assertEquals(-1, row(table(frame), 0, credentialRow("failuser")));
	}

	/** Fills the request form of the Lifecycle tab and submits it; returns the box it shows. */
	private static List<String> submitRequest(String user, String password, String broker) {
		Container tab = showTab(frame, "CREDMGR.LIFECYCLE");
		// The request form sits in a section that may be collapsed; openSection presses its title
		// only when the section below is hidden.
		openSection(tab, "CERT.REQUEST");
		// The field following the CONFIGURE.AUTH.BROKER_NAME label is the one that receives the
		// user name.
		type(nextTo(tab, text("CONFIGURE.AUTH.BROKER_NAME"), JTextField.class), user);
		type(nextTo(tab, text("PRPL.PASSWD"), JPasswordField.class), password);
		type(nextTo(tab, text("DMN.NAME"), JTextField.class), DOMAIN);
		choose(nextTo(tab, text("DMN.TYPE"), JComboBox.class), "vx");
		type(nextTo(tab, text("BROKER.NAME"), JTextField.class), broker);
		// Success and failure both show exactly one box, so one OK answer serves both.
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(find(tab, JButton.class, text("BTN.SUBMIT")));
			return answered(dialogs, 1);
		}
	}

	@Test
	public void k8DeleteTheCredentialsOfAUserAtOneBroker() {
		addPrincipal("k8user", 3600);
		// A second user in the same domain whose credential must survive, so the deletion is shown
		// to match the user and not the domain.
		addPrincipal("k8other", 3600);
		requestCredential("k8user");
		requestCredential("k8other");
		// Deletes at the named broker localhost, the broker requestCredential used.
		List<String> seen = deleteCredentials("k8user", DOMAIN, "localhost");
		assertTrue(seen.toString(), seen.get(0).contains(text("DELETE.CRED.MSG")));
		showTab(frame, "CREDMGR.PERSONAL");
		assertEquals(-1, row(table(frame), 0, credentialRow("k8user")));
		assertTrue(row(table(frame), 0, credentialRow("k8other")) >= 0);
	}

	/** An empty user or domain is sent as "NULL", which matches every user or domain. */
	@Test
	public void deleteWithAnEmptyUserOrDomainMatchesAll() throws Exception {
		// a second domain whose user must survive the deletion by domain
		onEdt(() -> CommandFactory.getCommandProcessor(5).execute(new ArrayList<Object>(Arrays.asList("ab", "otherdom", "0"))));
		// Gives otherdom a user with the same name as one in the shared domain, so only the domain
		// tells their credentials apart.
		onEdt(() -> CommandFactory.getCommandProcessor(9).execute(new ArrayList<Object>(
				Arrays.asList("otherdom", "nulluser1", "pw-nulluser1", "User", "3600", Boolean.FALSE, Boolean.FALSE))));
		addPrincipal("nulluser1", 3600);
		addPrincipal("nulluser2", 3600);
		requestCredential("nulluser1");
		requestCredential("nulluser2");
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			// requestCredential fixes the domain to DOMAIN, so this request for otherdom calls the
			// same command with the domain swapped.
			final ArrayList<Object> args = new ArrayList<Object>(
					Arrays.asList("localhost", Integer.valueOf(2821), "nulluser1", "pw-nulluser1", "vx", "otherdom"));
			SwingUtilities.invokeLater(() -> CommandFactory.getCommandProcessor(12).execute(args));
			answered(dialogs, 1);
		}
		// The otherdom credential's row text, built like credentialRow but with its own domain.
		String other = "nulluser1 [vx:otherdom@" + host + "]";

		// Empty user and empty broker: both users of DOMAIN lose their credentials at all brokers,
		// while the otherdom credential stays.
		deleteCredentials("", DOMAIN, "");
		showTab(frame, "CREDMGR.PERSONAL");
		assertEquals(-1, row(table(frame), 0, credentialRow("nulluser1")));
		assertEquals(-1, row(table(frame), 0, credentialRow("nulluser2")));
		assertTrue(row(table(frame), 0, other) >= 0);

		// Now the domain is empty, so the user name alone matches and the otherdom credential goes
		// too.
		deleteCredentials("nulluser1", "", "");
		showTab(frame, "CREDMGR.PERSONAL");
		assertEquals(-1, row(table(frame), 0, other));
	}

	/**
	 * Fills the delete form of the Lifecycle tab: an empty broker chooses All brokers. Returns the
	 * boxes it shows.
	 */
	private static List<String> deleteCredentials(String user, String domain, String broker) {
		Container tab = showTab(frame, "CREDMGR.LIFECYCLE");
		// The delete form shares field labels with the request form, so its section is opened
		// before fields are looked up in the tab.
		openSection(tab, "CERT.DELETE");
		type(nextTo(tab, text("CONFIGURE.AUTH.BROKER_NAME"), JTextField.class), user);
		type(nextTo(tab, text("DMN.NAME"), JTextField.class), domain);
		choose(nextTo(tab, text("DMN.TYPE"), JComboBox.class), "vx");
		final JRadioButton all = find(tab, JRadioButton.class, text("BROKER.ALL"));
		final JRadioButton named = find(tab, JRadioButton.class, text("BROKER.NAME"));
		// An empty broker selects All brokers; any other value selects the named broker.
		onEdt(() -> (broker.isEmpty() ? all : named).doClick());
		// The broker field is the first text field in the named button's container; it is typed
		// into even when All is selected.
		type(GuiTestSupport.findAll(named.getParent(), JTextField.class).get(0), broker);
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(find(tab, JButton.class, text("BTN.DELETENOW")));
			return answered(dialogs, 1);
		}
	}

	@Test
	public void k9DeleteExpiredCredentials() {
		// One second of lifetime, so the credential expires while the test waits.
		addPrincipal("k9short", 1);
		addPrincipal("k9long", 3600);
		requestCredential("k9short");
		requestCredential("k9long");
		showTab(frame, "CREDMGR.PERSONAL");
		// Column 2 of the my-credentials tab holds the expiry as a Date.
		final Date expiry = (Date) table(frame).getValueAt(row(table(frame), 0, credentialRow("k9short")), 2);
		// Polls until the clock passes that expiry, so the deletion below meets an already expired
		// credential.
		waitUntil("the credential to expire", () -> new Date().after(expiry));

		Container tab = showTab(frame, "CREDMGR.LIFECYCLE");
		openSection(tab, "CERT.DELETEEXPIRED");
		// Clicked synchronously because no box is expected from this deletion.
		onEdt(() -> find(tab, JButton.class, text("BTN.DELETENOW")).doClick());
		showTab(frame, "CREDMGR.PERSONAL");
		assertEquals(-1, row(table(frame), 0, credentialRow("k9short")));
		// The hour-long credential must remain, so only expired ones are removed.
		assertTrue(row(table(frame), 0, credentialRow("k9long")) >= 0);
	}

	// ---------------------------------------------------------------- Domain-broker mapping (K10-K12)

	private static JTable mappingTable() {
		showTab(frame, "CREDMGR.DMNBROKER");
		JTable table = table(frame);
		// Rows may arrive after the tab is shown, so the table is polled for gbroker, an entry
		// start added, before anyone reads it.
		waitUntil("the mapping", () -> row(table, 0, "gbroker") >= 0);
		return table;
	}

	@Test
	public void k10MappingListsTheGlobalAndLocalEntries() {
		JTable table = mappingTable();
		int global = row(table, 0, "gbroker");
		int local = row(table, 0, "lbroker");
		// cells lists a row's columns in order: broker, domain type, domain, global flag.
		assertEquals(Arrays.asList("gbroker", "vx", "gdom", Boolean.TRUE), cells(table, global));
		assertEquals(Arrays.asList("lbroker", "vx", "ldom", Boolean.FALSE), cells(table, local));
	}

	@Test
	public void k11AddAGlobalMapping() {
		JTable table = mappingTable();
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.ADDPD")));
			JDialog dialog = waitForDialog(text("TITLE.DMN_BROKER"));
			Container pane = dialog.getContentPane();
			type(nextTo(pane, text("BROKER.NAME"), JTextField.class), "addbroker");
			type(nextTo(pane, text("DMN.NAME"), JTextField.class), "adddom");
			choose(nextTo(pane, text("DMN.TYPE"), JComboBox.class), "vx");
			// Ticking the global box is what makes the new row's last column TRUE.
			onEdt(() -> find(pane, JCheckBox.class, text("ADD.GLOBAL")).doClick());
			clickLater(find(pane, JButton.class, text("BTN.ADD")));
			List<String> seen = answered(dialogs, 1);
			assertTrue(seen.toString(), seen.get(0).contains(text("CREDMGR.DMNBROKER.ADD")));
		}
		int added = row(table, 0, "addbroker");
		// The same table, without showing the tab again, must already hold the added row.
		assertEquals(Arrays.asList("addbroker", "vx", "adddom", Boolean.TRUE), cells(table, added));
	}

	/**
	 * Enter in a field of the Establish Trust dialog and of both mapping dialogs does what their
	 * OK or Add button does.
	 */
	@Test
	public void enterInAFieldOfTheTrustAndMappingDialogsDoesWhatTheirButtonDoes() {
		showTab(frame, "CREDMGR.TRUST");
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(menuItem(frame, text("DIALOG.TITLE.ESTABLISH_TRUST")));
			JDialog trust = waitForDialog(text("DIALOG.TITLE.ESTABLISH_TRUST"));
			JTextField broker = nextTo(trust.getContentPane(), text("BROKER.NAME"), JTextField.class);
			type(broker, "enterbroker");
			// Forced trust asks no hash question, so Enter leads to a single success box.
			onEdt(() -> find(trust.getContentPane(), JRadioButton.class, text("TRUSTTYPE.FORCED")).doClick());
			// Enter in the broker field must act like OK; queued because the dialog may show a
			// modal box.
			pressEnterLater(broker);
			List<String> seen = answered(dialogs, 1);
			assertTrue(seen.toString(), seen.get(0).contains(text("ESTABLISH.TRUST.MESSAGE")));
			waitUntil("the dialog to close", () -> !trust.isDisplayable());
		}
		assertTrue(row(table(frame), 1, rootRow("enterbroker")) >= 0);

		JTable table = mappingTable();
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.ADDPD")));
			Container pane = waitForDialog(text("TITLE.DMN_BROKER")).getContentPane();
			type(nextTo(pane, text("BROKER.NAME"), JTextField.class), "enterbroker1");
			JTextField domain = nextTo(pane, text("DMN.NAME"), JTextField.class);
			type(domain, "enterdom1");
			pressEnterLater(domain);
			List<String> seen = answered(dialogs, 1);
			assertTrue(seen.toString(), seen.get(0).contains(text("CREDMGR.DMNBROKER.ADD")));

			// the dialog without a port field, which the action opens
			SwingUtilities.invokeLater(() -> DBMappingAddBroker.getAction().actionPerformed(null));
			pane = waitForDialog(text("ADD.DMN.BROKER")).getContentPane();
			type(nextTo(pane, text("BROKER.NAME"), JTextField.class), "enterbroker2");
			domain = nextTo(pane, text("DMN.NAME"), JTextField.class);
			type(domain, "enterdom2");
			pressEnterLater(domain);
			// Both mapping adds share this Dialogs, so the count is cumulative and the second box
			// is at index 1.
			seen = answered(dialogs, 2);
			assertTrue(seen.toString(), seen.get(1).contains(text("CREDMGR.DMNBROKER.ADD")));
		}
		// Rows are found by domain in column 2, and each must carry the broker typed into the same
		// dialog.
		assertEquals(Arrays.asList("enterbroker1", "enterbroker2"), Arrays.asList(
				table.getValueAt(row(table, 2, "enterdom1"), 0), table.getValueAt(row(table, 2, "enterdom2"), 0)));
	}

	/** A pasted port too long for a number is reported, and nothing is added. */
	@Test
	public void addWithAPortTooLongForANumberSaysSo() {
		JTable table = mappingTable();
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.ADDPD")));
			Container pane = waitForDialog(text("TITLE.DMN_BROKER")).getContentPane();
			type(nextTo(pane, text("BROKER.NAME"), JTextField.class), "portbroker");
			// 99999999999 has eleven digits and exceeds both any port and Integer.MAX_VALUE,
			// 2147483647.
			type(nextTo(pane, text("PORT.NAME"), JTextField.class), "99999999999");
			type(nextTo(pane, text("DMN.NAME"), JTextField.class), "portdom");
			clickLater(find(pane, JButton.class, text("BTN.ADD")));
			List<String> seen = answered(dialogs, 1);
			// Only the port message may appear; a second box would mean an add was tried.
			assertEquals(seen.toString(), 1, seen.size());
			assertTrue(seen.toString(), seen.get(0).contains(text("CREDMGR.DMNBROKER.PORT.INVALID")));
		}
		assertEquals(-1, row(table, 0, "portbroker"));
	}

	@Test
	public void k12DeleteAMapping() {
		JTable table = mappingTable();
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			// Broker, port as a string, domain, domain type and FALSE; the row lookup below needs
			// delbroker in the mapping table afterwards.
			final ArrayList<Object> args = new ArrayList<Object>(Arrays.asList("delbroker", "2821", "deldom", "vx", Boolean.FALSE));
			SwingUtilities.invokeLater(() -> CommandFactory.getCommandProcessor(18).execute(args));
			answered(dialogs, 1);
		}
		select(table, row(table, 0, "delbroker"));
		// Yes confirms the deletion and OK closes the result box.
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"), text("BTN.OK"))) {
			clickLater(menuItem(frame, text("TOOLTIP.DB.DELETEPD")));
			answered(dialogs, 2);
		}
		assertEquals(-1, row(table, 0, "delbroker"));
		// The entry from start must remain, so only the selected mapping is deleted.
		assertTrue(row(table, 0, "gbroker") >= 0);
	}

	// ---------------------------------------------------------------- My credentials (K13-K16)

	@Test
	public void k13MyCredentialsListsTheStoredCredentials() {
		addPrincipal("k13a", 3600);
		addPrincipal("k13b", 3600);
		requestCredential("k13a");
		requestCredential("k13b");
		showTab(frame, "CREDMGR.PERSONAL");
		JTable table = table(frame);
		int a = row(table, 0, credentialRow("k13a"));
		int b = row(table, 0, credentialRow("k13b"));
		// k13b was requested after k13a, and its row has to come later in the table.
		assertTrue(a >= 0 && b > a);
		// Column 1 holds the issuer, the broker's root on this host.
		assertEquals("broker [vx:root@" + host + "]", table.getValueAt(a, 1));
		// A credential just issued must expire in the future.
		assertTrue(((Date) table.getValueAt(a, 2)).after(new Date()));
	}

	@Test
	public void k14ViewMyCredentialsCertificate() {
		addPrincipal("k14user", 3600);
		requestCredential("k14user");
		showTab(frame, "CREDMGR.PERSONAL");
		JTable table = table(frame);
		select(table, row(table, 0, credentialRow("k14user")));
		String shown = certificateText(text("ACTION.VIEW.CERTIFICATE"));
		assertTrue(shown, shown.contains(text("ISSUED.TO") + "\t" + credentialRow("k14user")));
		// The domain detail shows the domain name joined to the host with "@".
		assertTrue(shown, shown.contains(text("DMN.NAME") + "\t" + DOMAIN + "@" + host));
	}

	@Test
	public void k15RenewMyCredential() {
		addPrincipal("k15user", 3600);
		requestCredential("k15user");
		Date before = expiryOf("k15user");
		// Leaves time for a renewed expiry to be later than the one read before.
		pause(20);
		// A renewal through the issuing broker shows no box, so zero boxes are awaited.
		List<String> seen = renew("k15user", "localhost", 0, true);
		assertTrue(seen.toString(), seen.isEmpty());
		assertTrue(expiryOf("k15user").after(before));
	}

	@Test
	public void renewalThroughAnotherBrokerFails() {
		addPrincipal("renewother", 3600);
		requestCredential("renewother");
		Date before = expiryOf("renewother");
		// Another broker cannot renew the credential: one box with the bracketed code, and the
		// expiry stays as before.
		List<String> seen = renew("renewother", "otherbroker", 1, true);
		assertTrue(seen.toString(), seen.get(0).contains("[V-18-24623]"));
		assertEquals(before, expiryOf("renewother"));
	}

	@Test
	public void closingTheRenewDialogRenewsNothing() {
		addPrincipal("renewclose", 3600);
		requestCredential("renewclose");
		Date before = expiryOf("renewclose");
		pause(20);
		// Closing the window sends no request, so no box appears and the expiry is unchanged.
		assertTrue(renew("renewclose", "localhost", 0, false).isEmpty());
		assertEquals(before, expiryOf("renewclose"));
	}

	private static Date expiryOf(String user) {
		showTab(frame, "CREDMGR.PERSONAL");
		JTable table = table(frame);
		// Reads the cell on the event thread through call, as the table is also updated there.
		return call(() -> (Date) table.getValueAt(row(table, 0, credentialRow(user)), 2));
	}

	/**
	 * Selects the user's credential, types the broker, presses Renew or closes the window, and
	 * returns the boxes seen.
	 */
	private static List<String> renew(String user, String broker, int boxes, boolean press) {
		showTab(frame, "CREDMGR.PERSONAL");
		JTable table = table(frame);
		select(table, row(table, 0, credentialRow(user)));
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			clickLater(menuItem(frame, text("ACTION.RENEWCRED")));
			JDialog dialog = waitForDialog(text("RENEW.CRED.TITLE"));
			type(nextTo(dialog.getContentPane(), text("BROKER.NAME"), JTextField.class), broker);
			// Renew is queued because its outcome may show a modal box.
			if (press)
				clickLater(find(dialog.getContentPane(), JButton.class, text("BTN.RENEW")));
			else
				onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
			// isShowing turns false once the dialog is hidden or disposed, either after Renew or
			// after the close event.
			waitUntil("the broker dialog to close", () -> !dialog.isShowing());
			// With zero boxes this only waits until no message box is left showing.
			return answered(dialogs, boxes);
		}
	}

	@Test
	public void k16DeleteMyCredential() {
		addPrincipal("k16user", 3600);
		addPrincipal("k16keep", 3600);
		requestCredential("k16user");
		requestCredential("k16keep");
		showTab(frame, "CREDMGR.PERSONAL");
		JTable table = table(frame);
		select(table, row(table, 0, credentialRow("k16user")));
		// Yes confirms the deletion, and the second box's text is checked for the
		// single-credential message.
		try (Dialogs dialogs = new Dialogs(text("ACTION.YES"), text("BTN.OK"))) {
			clickLater(menuItem(frame, text("ACTION.DELETECRED")));
			List<String> seen = answered(dialogs, 2);
			assertTrue(seen.toString(), seen.get(1).contains(text("DELETE.ONECRED.MSG")));
		}
		// The same table must update in place: the deleted row gone, the other user's row kept.
		assertEquals(-1, row(table, 0, credentialRow("k16user")));
		assertTrue(row(table, 0, credentialRow("k16keep")) >= 0);
	}

	@Test
	public void deletingMyCredentialAtAnotherBrokerKeepsIt() {
		addPrincipal("otherdel", 3600);
		requestCredential("otherdel");
		// Domain joined to the host with "@", the form the credential's own domain takes, and
		// "NULL" in the remaining field.
		AtUserInfo user = new AtUserInfo(new AtDomainInfo(DOMAIN + "@" + host, "vx"), "otherdel", "NULL");
		// Answers any box the command shows with OK, so a message cannot block the event thread
		// call.
		try (Dialogs dialogs = new Dialogs(text("BTN.OK"))) {
			onEdt(() -> CommandFactory.getCommandProcessor(29).execute(new ArrayList<Object>(Arrays.asList(user, new AtBrokerInfo("otherbroker", 2821)))));
		}
		showTab(frame, "CREDMGR.PERSONAL");
		// The credential was issued by this host, so a deletion aimed at otherbroker must leave it
		// listed.
		assertTrue(row(table(frame), 0, credentialRow("otherdel")) >= 0);
	}

	// ---------------------------------------------------------------- Table menus

	/** A right-click that the platform reports on press opens the trust, mapping and my-credentials menus. */
	@Test
	public void rightClickReportedOnPressOpensEachTablesMenu() {
		showTab(frame, "CREDMGR.TRUST");
		JTable table = table(frame);
		// rightClickMenu returns the names of the menu's items; each table's menu holds one item,
		// named after that table's action.
		assertEquals(Arrays.asList(RemoveBrokerTrust.getAction().getValue(Action.NAME)),
				rightClickMenu(table, row(table, 1, rootRow(host))));
		table = mappingTable();
		// The mapping table's menu, opened on the entry start added.
		assertEquals(Arrays.asList(DBMappingDeleteDomain.getAction().getValue(Action.NAME)),
				rightClickMenu(table, row(table, 0, "gbroker")));
		addPrincipal("menuuser", 3600);
		// A credential of its own, so the my-credentials table has a row to right-click.
		requestCredential("menuuser");
		showTab(frame, "CREDMGR.PERSONAL");
		table = table(frame);
		assertEquals(Arrays.asList(ViewPersonalCertificate.getAction().getValue(Action.NAME)),
				rightClickMenu(table, row(table, 0, credentialRow("menuuser"))));
	}
}
