/*
 * Loads images from the /images/ folder at the classpath root through the calling class, returning
 * either a Swing ImageIcon or a plain AWT Image.
 */
package vrts.vss.gui.utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageFetcher
{
	public static ImageIcon getImageIcon(Class callingClass,
										 String iconName)
	{
		Image icon = null;
		try {
			// The leading slash makes getResource resolve from the classpath root rather than from
			// the caller's package.
			URL iconURL = callingClass.getResource("/images/"+iconName);
			icon = Toolkit.getDefaultToolkit().getImage(iconURL);
		} catch (Exception e) {
			return null;
		}
		return new ImageIcon(icon);
	}

	public static Image getImage(Class callingClass,
								 String iconName)
	{
		try {
			URL iconURL = callingClass.getResource("/images/"+iconName);
			return Toolkit.getDefaultToolkit().getImage(iconURL);
		} catch (Exception e) {
			return null;
		}
	}

}
