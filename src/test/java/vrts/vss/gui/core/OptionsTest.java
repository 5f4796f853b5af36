package vrts.vss.gui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The command line's options (S6), parsed and applied as GUIManager.processCommandLine does,
 * without starting the program.
 */
public class OptionsTest {

	@Test
	public void aValueMayHoldAHyphen() {
		// The hyphen inside "Root-AB" stays part of the value, and "-d" followed only by a space
		// still yields the option, with an empty value.
		assertEquals(Map.of("auth", "Root-AB", "d", ""), new ArgumentParser("-auth Root-AB -d ").parseCommand());
	}

	@Test
	public void theAuthorizationOptionIsTakenInAnyCase() {
		// "-AZ" is given in upper case, yet it sets both the service flag and the local flag.
		new ArgumentProcessor(new ArgumentParser("-AZ 1 ").parseCommand()).processsArguments();
		assertTrue(ConfigSettings.getIsAuthoService());
		assertTrue(ConfigSettings.getIsAuthoLocal());
	}
}
