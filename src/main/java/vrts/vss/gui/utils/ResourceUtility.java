/*
 * Looks up UI strings and mnemonics in resource bundles chosen by the default locale's language.
 * The main bundle loads when the class initializes; the AZ bundle loads only when
 * loadAzResourceBundle is called, and getLocalizedString uses it only for keys missing from the
 * main bundle. A failed lookup returns the key itself, or a space for mnemonics.
 */
package vrts.vss.gui.utils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Utility to handle resource bundle requests.
 */

public class ResourceUtility
{
	private static ResourceBundle defaultUIBundle = null;
	private static ResourceBundle azUIBundle = null;

	static
	{
		try {
			// Tries a name such as catalog.fr.UIResource first and falls back to the
			// language-neutral base bundle.
			defaultUIBundle = ResourceBundle.getBundle(getLocaleBundleString());
		} catch ( Exception e ) {
			// fall back to the default bundle
			System.out.println("Failed to load locale specific resource bundle");
			try {
				defaultUIBundle = ResourceBundle.getBundle("vrts.vss.gui.ui.UIResource");
			} catch ( Exception ex ) {
				System.out.println("Error Loading default resource bundle");
			}
		}
	}

	public static void loadAzResourceBundle()
	{
		// The null guard loads the bundle at most once, but a call made after both loads failed
		// tries again.
		if (azUIBundle == null) {
			try {
				azUIBundle = ResourceBundle.getBundle(getAzLocaleBundleString());
			} catch ( Exception e ) {
				// fall back to the default bundle
				System.out.println("Failed to load AZ locale specific resource bundle");
				try {
					azUIBundle = ResourceBundle.getBundle("vrts.vss.gui.ui.AzUIResource");
				} catch ( Exception ex ) {
					System.out.println("Error Loading AZ default resource bundle");
				}
			}
		}
	}

	public static char getMnemonic(String key)
	{
		char mnemonic = ' ';
		try {
			// A missing key, a missing bundle or an empty string throws here, which leaves the
			// space default.
			mnemonic = (defaultUIBundle.getString(key)).charAt(0);
		} catch ( Exception e ) {
		}
		return mnemonic;
	}

	public static String getLocalizedString(String key)
	{
		try {
			return defaultUIBundle.getString(key);
		} catch ( Exception e ) {
			try {
				if (azUIBundle != null)
					return azUIBundle.getString(key);
				else
					return key;
			} catch ( Exception ex ) {
				return key;
			}
		}
	}

	public static String getAzLocalizedString(String key)
	{
		try {
			// If the AZ bundle was never loaded, the null reference throws and the key is
			// returned.
			return azUIBundle.getString(key);
		} catch ( Exception e ) {
			return key;
		}
	}

	private static String getLocaleBundleString()
	{
		String language;
		StringBuffer bundleString = new StringBuffer();

		// Only the language code is used, so en_US and en_GB share catalog.en.
		language = Locale.getDefault().getLanguage();
		bundleString.append("catalog").append(".");
		bundleString.append(language).append(".");
		bundleString.append("UIResource");
		return bundleString.toString();
	}

	private static String getAzLocaleBundleString()
	{
		String language;
		StringBuffer bundleString = new StringBuffer();

		language = Locale.getDefault().getLanguage();
		bundleString.append("catalog").append(".");
		bundleString.append(language).append(".");
		bundleString.append("AzUIResource");
		return bundleString.toString();
	}
}
