package vrts.vss.gui.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.qap.IQAItem;
import vrts.vss.gui.ui.qap.QuickAccessPanel;
import vrts.vss.gui.ui.utils.LFUtility;
import vrts.vss.gui.ui.views.SplashScreen;
import vrts.vss.gui.ui.views.VssPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The class defines the main frame window for the Vss GUI.
 *
 */
public class Vssgui extends JFrame implements MouseListener {
	private VssMenuBar m_menuBar;
	VssToolBar m_toolBar;
	private VssStatusBar m_statusBar;
	private JPanel m_middlePanel;
	private QuickAccessPanel m_qap;
	private JPanel m_detailsPanel;
	private UIFactory m_UIFactory;
	private JPanel m_currentPanel; // the current content panel
	public static GUIManager guiManager;
	private String currentQAPSelection = "";
	private VssPanel currentPanel;
	private JPanel rightPanel;
	private Component glassPane;


	/**
	 * Constructs a VSS GUI frame.
	 */
	public Vssgui() {
		super();
		setTitle(ResourceUtility.getLocalizedString("FRAME.TITLE")); 
		setIconImage(ImageFetcher.getImage(this.getClass(), "VSS_product_16.gif"));
		// try with the OS Look and Feel
		try {
			// A failure to load the system look and feel is ignored, so the frame falls back to
			// the default one.
			UIManager.setLookAndFeel(LFUtility.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}

		// closing is handled by the window listener, which asks for confirmation
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		m_UIFactory = UIFactory.getUIFactory();
		m_menuBar = m_UIFactory.getMenuBar();
		// guiManager is static and set only by main before the frame is built; constructing this
		// frame any other way meets a null manager here.
		guiManager.registerUpdateHandler(m_menuBar);

		m_toolBar = m_UIFactory.getToolBar();
		guiManager.registerUpdateHandler(m_toolBar);

		m_statusBar = m_UIFactory.getStatusBar();

		m_qap = m_UIFactory.getQuickAccessPanel();

		m_qap.addActionListener(new QAPListener());

		// Create an instance of the Datastore class pass to the GUI Manager
		// and register with the GUI Manager
		DataStore datastore = new DataStore();
		guiManager.registerUpdateHandler(datastore);

		// Register the Window Listneres
		addWindowListener(new VSSWindowListener(this));

		this.setJMenuBar(m_menuBar);

		this.getContentPane().add(m_toolBar, "North");
		this.getContentPane().add(m_statusBar, "South");

		// The quick access panel has not been laid out yet, so its size here is whatever the
		// factory gave it.
		m_qap.setMaximumSize(m_qap.getSize());
		this.getContentPane().add(m_qap, "West");

		// Set the default size of the GUI frame.
		this.setSize(870, 550);
		// The glass pane gets a mouse listener whose methods are empty; while it is visible it
		// catches mouse events so clicks do not reach the components beneath.
		glassPane = this.getGlassPane();
		glassPane.addMouseListener(this);

	} // end constructor

	public void mouseClicked(MouseEvent e) {

	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	/**
	 * Shows the glass pane with a wait cursor; pair each call with stopProcessing, or the window
	 * stays blocked.
	 */
	public void startProcessing() {
		glassPane.setVisible(true);
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void stopProcessing() {
		glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		glassPane.setVisible(false);

	}

	/**
	 * Sets the new details panel. The old one is removed.
	 */
	public void setDetailsPanel(VssPanel detailsPanel) {
		// Only the previous details panel is removed before the new one is added to the centre, so
		// a single details panel stays in the content pane.
		VssPanel oldPanel = getDetailsPanel();
		if (oldPanel != null) {
			this.getContentPane().remove(oldPanel);

		}
		currentPanel = detailsPanel;
		// detailsPanel must not be null; it is dereferenced here after currentPanel has already
		// been replaced.
		detailsPanel.setRootNodeSelected();
		this.getContentPane().add(detailsPanel, "Center");
		SwingUtilities.updateComponentTreeUI(detailsPanel);
	}

	/**
	 * Gets the details panel that is currently displayed in the window.
	 */
	private VssPanel getDetailsPanel() {
		return currentPanel;
	}


	/**
	 * The listener to the Quick Access Pane events. The picked selection is tracked in the
	 * frame so that repeated selections of the same item are ignored.
	 * 
	 */
	private class QAPListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			IQAItem item = (IQAItem) e.getSource();
			String selection = "";
			int selectedNode = 0;

			String itemName = item.getName();
			// Item names are matched case-insensitively against localized labels; a name matching
			// none leaves selection empty.
			if (itemName.equalsIgnoreCase(ResourceUtility.getLocalizedString("QAP.CONFIGURE"))) {

				selection = "QAP_CONFIGURE";
			}
			else if (itemName.equalsIgnoreCase(ResourceUtility.getLocalizedString("QAP.DOMAIN_MANAGER"))) {

				selection = "QAP_DOMAIN_MANAGER";
			}
			else if (itemName.equalsIgnoreCase(ResourceUtility.getLocalizedString("QAP.CRED_MANAGER"))) {

				selection = "QAP_CREDENTIAL_MANAGER";
			}
			else if (itemName.equalsIgnoreCase(ResourceUtility.getLocalizedString("QAP.RESOURCES"))) {

				selection = "QAP_RESOURCES";
			}
			else if (itemName.equalsIgnoreCase(ResourceUtility.getLocalizedString("QAP.USERS"))) {

				selection = "QAP_USERS";
			}
			else if (itemName.equalsIgnoreCase(ResourceUtility.getLocalizedString("QAP.RESPONSIBILITIES"))) {

				selection = "QAP_RESPONSIBILITIES";
			}

			// Repeating the current selection is ignored, so the manager is told only of changes.
			// An unmatched item becomes the empty selection, which is also the starting value and
			// is therefore never sent first.
			if (!currentQAPSelection.equalsIgnoreCase(selection)) {
				// If the new selection is different from the current one then update the new selection.

				System.out.println("QAP Item selected  : " + selection);

				currentQAPSelection = selection;
				guiManager.updateOnQAPSelection(currentQAPSelection);
			}

			System.out.println("QAP selection done");

		}
	}// end QAPListener

	

	/** The Listener class for window events for this frame */
	private static class VSSWindowListener extends WindowAdapter {

		private final Vssgui vssgui;
		
		private VSSWindowListener(Vssgui theVssgui){
			vssgui=theVssgui;
		}

		/**
		 * Action on closing the main window -> popup a dialog box to confirm client's intention.
		 * 
		 * @param e
		 *            WindowEvent
		 */
		public void windowClosing(WindowEvent e) {
			// Closing proceeds only on an explicit Yes; No or dismissing the dialog leaves the
			// window open, because the frame is set to do nothing on close.
			int response = JOptionPane.showConfirmDialog(GUIManager.getFrameContext(), ResourceUtility
					.getLocalizedString("ACTION.EXIT_MESSAGE"), ResourceUtility
					.getLocalizedString("ACTION.EXIT_TITLE"), JOptionPane.YES_NO_OPTION);
			if (response == JOptionPane.YES_OPTION) {
				vssgui.dispose();
				System.exit(0);
			}

		} // end windowClosing() method

	} // end WindowListener

	/**
	 * The main entry point that brings up the Vssgui.
	 */
	public static void main(String[] args) {

		// Build the command line from the arguments.
		String commandLine = "";
		// Each argument gets a trailing space, so for args "a" and "b" the line is "a b " with a
		// final blank.
		for (int i = 0; i < args.length; i++) {
			commandLine += args[i] + " ";

		}

		// Create the splash screen and then create the Vssgui instance
		SplashScreen spashScreen = SplashScreen.showSplashScreen("SPAAS4.3_splash_plain.gif");

		// Start the main frame creation
		guiManager = GUIManager.initializeManager();
		// guiManager must be assigned before the frame is constructed, since the constructor
		// registers handlers with it.
		guiManager.processCommandLine(commandLine);
		// pass the splash screen so that it can be kept visible till the main GUI screen appears
		guiManager.displayGUI(spashScreen);
	}


}
