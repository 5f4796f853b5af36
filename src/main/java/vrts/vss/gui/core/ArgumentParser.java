package vrts.vss.gui.core;

import java.util.HashMap;
import java.util.StringTokenizer;

public class ArgumentParser {

	private String command; // the whole command string
	private HashMap args; // key is the option value is the associated value
	private String DELIMITER = "-"; // this character separates options
	private String BLANK = " ";

	public ArgumentParser(String cmd) {
		args = new HashMap();
		command = cmd; // init the command string
	}

	public HashMap parseCommand() {

		// Splits on every "-", so a value containing a hyphen is cut into a new option; an input
		// without any "-" becomes a single key.
		StringTokenizer st = new StringTokenizer(command, DELIMITER);
		String token = null;
		while (st.hasMoreTokens()) {
			token = st.nextToken().trim();
			int index = token.indexOf(BLANK);
			String key = null, value = null;
			if (index != -1) {
				key = token.substring(0, index);
				value = token.substring(index);
			} else {
				key = token;
				value = "";
			}
			// A repeated option keeps only its last value; "-d -auth Root" yields {d="",
			// auth="Root"}.
			args.put(key.trim(), value.trim());
		}

		return args;
	}
}
