package vrts.vss.sdk.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the product registry: keys holding string values. It starts from the properties
 * file that the system property security.registry names, with lines such as
 * <code>Security\\Authorization\\InstallDir=/opt/az</code>; without one it is empty, so every key
 * is absent.
 */
public class VSSRegHandler {

	private static VSSRegHandler m_regHandler;

	private final Properties values = new Properties();
	/** Key handles are positions in this list. */
	private final List<String> keys = new ArrayList<String>();

	private VSSRegHandler() throws Exception {
		String file = System.getProperty("security.registry");
		if (file != null) {
			InputStream in = new FileInputStream(file);
			try {
				values.load(in);
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Names the registry to open; the stand-in has only the one.
	 */
	public static void setRegistry(String registry) {
	}

	public static synchronized VSSRegHandler getInstance() throws Exception {
		if (m_regHandler == null)
			m_regHandler = new VSSRegHandler();
		return m_regHandler;
	}

	/**
	 * The handle of a key that holds at least one value; throws for an absent key.
	 */
	public long getKeyHandle(String key) throws Exception {
		for (String name : values.stringPropertyNames()) {
			if (name.startsWith(key + "\\")) {
				if (!keys.contains(key))
					keys.add(key);
				return keys.indexOf(key);
			}
		}
		throw new Exception("registry key not found: " + key);
	}

	public long getKeyHandle(long parent, String subKey) throws Exception {
		return getKeyHandle(key(parent) + "\\" + subKey);
	}

	public String getStringValue(long keyHandle, String valueName) throws Exception {
		String value = values.getProperty(key(keyHandle) + "\\" + valueName);
		if (value == null)
			throw new Exception("registry value not found: " + valueName);
		return value;
	}

	public void setStringValue(long keyHandle, String valueName, String value) throws Exception {
		values.setProperty(key(keyHandle) + "\\" + valueName, value);
	}

	private String key(long keyHandle) throws Exception {
		if (keyHandle < 0 || keyHandle >= keys.size())
			throw new Exception("invalid registry key handle " + keyHandle);
		return keys.get((int) keyHandle);
	}
}
