/*
 * Shows a centred, undecorated-content dialog holding either an image or a caller-supplied panel.
 * The image form is owned by GUIManager's frame context and is non-modal; a missing image falls
 * back to a text label. createSplashScreen only builds the dialog, while each showSplashScreen
 * builds and shows it. hideSplashScreen hides and then disposes it.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ImageFetcher;

public class AuthenticateAnimateDialog extends JDialog {
	private JLabel m_splashIcon;

    JTextField m_progressText;
    JProgressBar m_progressBar;

	private AuthenticateAnimateDialog(String sImageName) {
		super(GUIManager.getFrameContext(), false);

		ImageIcon icon = null ;

		try
		{	
			icon = ImageFetcher.getImageIcon( 	
				this.getClass(),
				sImageName );
		}
		catch ( Exception e )
		{
			// do nothing
		}
		
		// ImageFetcher failures are swallowed above, so a null icon shows the plain text "Image"
		// instead.
		if ( icon != null )
			m_splashIcon = new JLabel(icon);
		else
			m_splashIcon = new JLabel("Image");
		
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( "Center", m_splashIcon );
		// pack must run before centring, because getSize reads the packed size; for example, a
		// 1280-pixel screen and a 400-pixel dialog give x = 440.
		pack();

		//Center the window on the screen
		Dimension screenSize = this.getToolkit().getScreenSize();
		this.setLocation((screenSize.width - this.getSize().width)/2,
		(screenSize.height- this.getSize().height)/2);
	}

	/**
	 * The implicit no-argument JDialog constructor runs here, so unlike the image form this dialog
	 * has no owner frame.
	 */
	private AuthenticateAnimateDialog(JPanel panel) {

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.NORTH);
		pack();

		//Center the window on the screen
		Dimension screenSize = this.getToolkit().getScreenSize();
		this.setLocation((screenSize.width - this.getSize().width)/2,
		(screenSize.height- this.getSize().height)/2);
	}


	public static AuthenticateAnimateDialog createSplashScreen(String sImageName) {
		AuthenticateAnimateDialog dlg = null;
		// Only a NullPointerException during construction is caught, and the caller then receives
		// null.
		try {
			dlg = new AuthenticateAnimateDialog(sImageName);
		}
		catch ( NullPointerException e ) {
		}

		return dlg;
	}


	public static AuthenticateAnimateDialog showSplashScreen(JPanel panel) {
		AuthenticateAnimateDialog dlg = new AuthenticateAnimateDialog(panel);
        if ( dlg != null )
	       dlg.show();
        
		return dlg;
	}

	public static AuthenticateAnimateDialog showSplashScreen(String sImageName) {
		AuthenticateAnimateDialog dlg = new AuthenticateAnimateDialog(sImageName);
        if ( dlg != null )
	       dlg.show();

		return dlg;
	}


	/**
	 * The dialog is hidden before dispose releases its native resources.
	 */
	public void hideSplashScreen() {
		this.setVisible( false );
		this.dispose();

		System.out.println ("Disposed....");
	}

}
