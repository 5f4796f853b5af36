package vrts.vss.gui.core;

import java.util.HashMap;

public class ArgumentParser {

	private String command; // the whole command string
	private HashMap args; // key is the option value is the associated value
	private String DELIMITER = "-"; // this character after a blank starts an option
	private String BLANK = " ";

	public ArgumentParser(String cmd) {
		args = new HashMap();
		command = cmd; // init the command string
	}

	public HashMap parseCommand() {

		// Splits where a "-" follows a blank or starts the line, so a value may contain a hyphen;
		// an input without such a "-" becomes a single key.
		String[] tokens = (BLANK + command).split(BLANK + DELIMITER);
		String token = null;
		for (int t = 0; t < tokens.length; t++) {
			token = tokens[t].trim();
			if (token.length() == 0)
				continue;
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
