package vrts.vss.gui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vss.gui.GuiTestSupport.findAll;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.vss.gui.GuiTestSupport;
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
}
