/*
 * Classifies the host operating system by searching for substrings in the os.name property, which
 * is read once when the class loads. Each check is independent of the others.
 */
package vrts.vss.gui.utils;

public class OSUtils {
	/**
	 * Lower-casing here lets every check match a name such as "Windows 10" against its lower-case
	 * substring.
	 */
	private static String m_OSName = System.getProperty("os.name").toLowerCase();
	public static boolean isWindows() {
		if (m_OSName.indexOf("windows") != -1)
			return true;
		else
			return false;
	}

	public static boolean isSolaris() {
		if (m_OSName.indexOf("solaris") != -1)
			return true;
		else
			return false;
	}

	public static boolean isLinux() {
		if (m_OSName.indexOf("linux") != -1)
			return true;
		else
			return false;
	}

	public static boolean isAIX() {
		if (m_OSName.indexOf("aix") != -1)
			return true;
		else
			return false;
	}

	public static boolean isHP() {
		if (m_OSName.indexOf("hp-ux") != -1)
			return true;
		else
			return false;
	}
}
