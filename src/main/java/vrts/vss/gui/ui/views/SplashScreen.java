/*
 * Shows an undecorated window centred on the screen that holds either an image loaded by name or a
 * panel the caller supplies. Both private constructors pack the window and then centre it, and the
 * static methods build it and, in the show variants, make it visible. hideSplashScreen only hides
 * the window.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JWindow;

import vrts.vss.gui.utils.ImageFetcher;

public class SplashScreen extends JWindow
{
    private JLabel m_splashIcon;
    JTextField m_progressText;
    JProgressBar m_progressBar;

    /**
     * Loads the image through ImageFetcher; if loading throws or returns null, a plain "Image"
     * text label takes its place, so a missing image still produces a window.
     */
    private SplashScreen(String p_splashImage)
    {
        super();

        ImageIcon icon = null;

        try {
            icon = ImageFetcher.getImageIcon(this.getClass(), p_splashImage);
        } catch (Exception e) {
            // fall back to a text label below
        }

        if (icon != null) {
            this.m_splashIcon = new JLabel(icon);
        } else {
            this.m_splashIcon = new JLabel("Image");
        }

        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add("Center", this.m_splashIcon);

        // pack must run before centring, because getSize is zero until the window is sized; for
        // example, a 1920x1080 screen and a 400x300 window give the location (760, 390).
        this.pack();

        Dimension screenSize = this.getToolkit().getScreenSize();
        int xPos = (screenSize.width - this.getSize().width) / 2;
        int yPos = (screenSize.height - this.getSize().height) / 2;
        this.setLocation(xPos, yPos);
    }

    private SplashScreen(JPanel p_splashPanel)
    {
        super();
        this.getContentPane().setLayout(new BorderLayout());
        // The panel goes in the NORTH region, so the packed window takes the panel's preferred
        // size.
        this.getContentPane().add(p_splashPanel, BorderLayout.NORTH);

        this.pack();

        Dimension screenSize = this.getToolkit().getScreenSize();
        int xPos = (screenSize.width - this.getSize().width) / 2;
        int yPos = (screenSize.height - this.getSize().height) / 2;
        this.setLocation(xPos, yPos);
    }

    /**
     * Builds the window without showing it; a NullPointerException during construction is
     * swallowed and null is returned, so callers must check the result.
     */
    public static SplashScreen createSplashScreen(String p_splashImage)
    {
        SplashScreen l_splash = null;

        try {
            l_splash = new SplashScreen(p_splashImage);
        } catch (NullPointerException e) {
            //do nothing
        }

        return l_splash;
    }

    /**
     * Builds a window around the given panel and shows it at once.
     */
    public static SplashScreen showSplashScreen(JPanel p_splashPanel)
    {
        SplashScreen lSplash = null;

        lSplash = new SplashScreen(p_splashPanel);

        if (lSplash != null) {
            lSplash.show();
        }

        return lSplash;
    }

    /**
     * Builds a window around the named image and shows it at once; unlike createSplashScreen, a
     * construction failure propagates to the caller.
     */
    public static SplashScreen showSplashScreen(String p_splashImage)
    {
        SplashScreen lSplash = null;

        lSplash = new SplashScreen(p_splashImage);

        if (lSplash != null) {
            lSplash.show();
        }

        return lSplash;
    }

    //just sets the visibility to false
    public void hideSplashScreen()
    {
        this.setVisible(false);
    }
}
