/*
 * Coordinates the main window as a single shared manager. processCommandLine picks the command
 * line (a fixed "-az 0" when the registry lookup succeeds and the AZ library and classes load),
 * then parses and applies it. displayGUI builds the frame, creates the panels and help viewer in
 * init, and shows the first panel through updateOnQAPSelection. Every selection id, whether from a
 * panel choice or a tab change, is sent to the registered IUpdateHandlers, and AllCommandsListener
 * routes command results to panels by header. initializeManager must run before
 * getGUIManagerInstance, and displayGUI before any selection, because the frame and panels are set
 * there.
 */
package vrts.vss.gui.ui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.help.api.IVxHelp;
import vrts.help.viewer.VxHelpViewer;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.commands.CommandListener;
import vrts.vss.gui.core.ArgumentParser;
import vrts.vss.gui.core.ArgumentProcessor;
import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.core.ResultSet;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.views.SplashScreen;
import vrts.vss.gui.ui.views.VssPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.util.VSSRegHandler;

public class GUIManager {
	private String m_cmdLine;

	/**
	 * Set only by initializeManager; getGUIManagerInstance returns null until then, and each new
	 * initializeManager call replaces it.
	 */
	private static GUIManager m_guiManager;

	/**
	 * Handlers receive every selection id in registration order; duplicates are not filtered, so a
	 * handler added twice is called twice.
	 */
	private Vector updateHandlers;

	/**
	 * Null until displayGUI runs, so getFrameContext gives dialogs shown during processCommandLine
	 * a null parent, and Swing then uses its default frame.
	 */
	private static Vssgui vssGui;

	/**
	 * The configure and domain panels are created by init only in one of the auth modes; otherwise
	 * these fields stay null.
	 */
	private VssPanel m_configurePanel;
	private VssPanel m_responsibilities;
	private VssPanel m_domainManagerPanel;
	private VssPanel m_usersPanel;
	private VssPanel m_creadManagerPanel;
	/**
	 * The resources, responsibilities and users panels are filled only by their public setters,
	 * never by init.
	 */
	private VssPanel m_resourcesPanel;

	/**
	 * Blank panel shown for any selection id that updateOnQAPSelection does not recognise.
	 */
	private VssPanel defaultPanel;

	private AllCommandsListener m_allcmdListener;

	private Vector priorSelectedButtons = new Vector();

	/**
	 * Written only by the resources, users and responsibilities branches of updateOnQAPSelection
	 * (the other branches change the local parameter), so getSelectedPanel returns the last of
	 * those three or null.
	 */
	private String selectedPanel;

	/**
	 * Set when the native AZ library or the JNI class cannot be loaded; once set, the check for
	 * the command class is skipped.
	 */
	boolean gotError = false;

	private IVxHelp helpviewer;

	/**
	 * Set by displayGUI from the running Java version before init reads it; when true, no help
	 * viewer is created.
	 */
	private static boolean isJava3 = false;
	
	private static HashMap cmdMap;

	/**
	 * The listener is registered when the manager is built so that results are routed from the
	 * first command on; each initializeManager call registers one more listener.
	 */
	private GUIManager() {

		updateHandlers = new Vector();

		/*
		 * Processes all the command results irrespective of whether the user
		 * is interested in updating the UI or not.
		 */
		m_allcmdListener = new AllCommandsListener();
		CommandFactory.getCommandFactory()
				.addCommandListener(m_allcmdListener);
	}

	public IVxHelp getHelpViewer() {
		return helpviewer;
	}

	public static GUIManager initializeManager() {
		m_guiManager = new GUIManager();
		return m_guiManager;
	}

	public static GUIManager getGUIManagerInstance() {
		return m_guiManager;
	}

	/**
	 * The registry read serves only as a probe: if it throws anything, the caller's line is kept;
	 * if it succeeds, the fixed "-az 0" line replaces it and status becomes 1. In AZ mode, any
	 * later load failure restores the caller's line, so the arguments that get parsed are either
	 * "-az 0" or the original text.
	 */
	public void processCommandLine(String cmdLine) {
		// fetch AZ install dir from registry
		int status = 0;
		try {
			VSSRegHandler.setRegistry("VRTSAZ");
			VSSRegHandler vssRegHandler = VSSRegHandler
					.getInstance();
			// The value read is discarded; only whether the call succeeds matters.
			vssRegHandler.getStringValue(
					vssRegHandler.getKeyHandle("Security\\Authorization"),
					"InstallDir");

			// AZ is installed; continue with AZ related functionality.
			m_cmdLine = "-az 0";
			status = 1;
		} catch (Throwable e) {
			m_cmdLine = cmdLine;
		}
		// executed only in AZ mode
		if (status != 0) {
			// May set gotError and restore m_cmdLine when the native library cannot be loaded.
			loadAzLibrary(cmdLine);
			ResourceUtility.loadAzResourceBundle();
			try {
				// Class.forName is used only to test that the JNI class is on the classpath; a
				// missing class sets gotError and shows a dialog.
				Class testClass = Class.forName("vrts.vss.sdk.az.VRTSAz");
			} catch (ClassNotFoundException cnfe) {
				m_cmdLine = cmdLine;
				gotError = true;
				JOptionPane
						.showMessageDialog(
								GUIManager.getFrameContext(),
								ResourceUtility
										.getLocalizedString("AZ_JNI_JAR_NOT_FOUND"),
								ResourceUtility
										.getLocalizedString("AZ_JNI_JAR_NOT_FOUND_TITLE"),
								JOptionPane.ERROR_MESSAGE);
			}
			try {
				// Skipped after an earlier failure, so the restored command line is not
				// overwritten and no second check runs.
				if (!gotError) {
					Class testClass = Class
							.forName("vrts.vss.gui.commands.Cmd_FetchCommonAzData");
				}
			} catch (ClassNotFoundException cnfe) {
				m_cmdLine = cmdLine;
				JOptionPane
						.showMessageDialog(
								GUIManager.getFrameContext(),
								ResourceUtility
										.getLocalizedString("AZ_JAR_NOT_FOUND"),
								ResourceUtility
										.getLocalizedString("AZ_JAR_NOT_FOUND_TITLE"),
								JOptionPane.ERROR_MESSAGE);
			}
		}
		// Example: when the registry probe and all AZ loads succeed, the text "-az 0" is parsed
		// and the caller's arguments are ignored.
		cmdMap = new ArgumentParser(m_cmdLine).parseCommand();
		new ArgumentProcessor(cmdMap).processsArguments();

		// The set broker mode command is run with a null argument if the factory has one. If
		// it has none, nothing happens.
		Command cmdProc = CommandFactory.getCommandFactory()
				.getCommandProcessor(CommandFactory.CMD_SET_BROKER_MODE);

		if (cmdProc != null)
			cmdProc.execute(null);
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public static Vssgui getFrameContext() {
		
		return vssGui;
	}

	

	/**
	 * Must run after the frame exists and after isJava3 is set. Each panel's child component is
	 * cast to JTabbedPane so that a tab listener can be attached. The credential panel is always
	 * created, while the configure and domain panels are created only in the auth modes.
	 */
	private void init() {
		if (!isJava3) {
			helpviewer = VxHelpViewer.getInstance();

			// size of the viewer
			helpviewer.setSize(800, 625);

			// icon of the viewer
			ImageIcon icon = new ImageIcon(ImageFetcher.getImage(this.getClass(),
					"VSS_product_16.gif"));
			helpviewer.setIcon(icon);

			// Title of the viewer
			helpviewer
					.setTitle(ResourceUtility.getLocalizedString("PRODUCT.NAME"));

			// load the helpset
			String helpsetName = gethelpFileDirName();
			// gethelpFileDirName returns null when no classpath entry matches; if loading fails,
			// the viewer is closed, but the field still refers to it.
			if (!helpviewer.initializeHelp(helpsetName)) {
				// Unable to load helpset
				System.out.println("Fails to load helpset....!");
				helpviewer.closeHelpViewer();
			}
		} else {
			helpviewer = null;
		}

		// The same three-way test in displayGUI decides whether the configure panel can be shown,
		// so the two checks must stay in step.
		if (ConfigSettings.IS_AUTH_SERVICE || ConfigSettings.IS_AUTH_ROOT
				|| ConfigSettings.getIsAuthoService()) {
			m_configurePanel = UIFactory.getUIFactory().getConfigurePanel();
			((JTabbedPane) m_configurePanel.getChildComponent())
					.addChangeListener(new ConfigureTabListener());

			m_domainManagerPanel = UIFactory.getUIFactory().getDomainPanel();
			((JTabbedPane) m_domainManagerPanel.getChildComponent())
					.addChangeListener(new DomainTabListener());

		}

		m_creadManagerPanel = UIFactory.getUIFactory().getCredManagerPanel();
		((JTabbedPane) m_creadManagerPanel.getChildComponent())
				.addChangeListener(new CredentialTabListener());

		defaultPanel = new VssPanel();

	}

	/**
	 * Must be called before a QAP_RESOURCES selection, or that selection leaves the current
	 * details panel in place.
	 */
	public void setResourcesPanel() {
		m_resourcesPanel = UIFactory.getUIFactory().getResourcesPanel();
		System.out.println("instantiating m_resourcesPanel");
	}

	public void setResponsibilitiesPanel() {
		m_responsibilities = UIFactory.getUIFactory().getUserRespPanel();
		System.out.println("instantiating m_responsibilities");
	}

	public void setUsersPanel() {
		m_usersPanel = UIFactory.getUIFactory().getUsersPanel();
		System.out.println("instantiating m_usersPanel");
	}

	
	/**
	 * Checks the Java version before init because init reads isJava3, and builds the frame before
	 * init so the panels have a frame context.
	 */
	public void displayGUI(SplashScreen splashScreen) {

		String jv = System.getProperty("java.version");

		if ((jv != null) && (jv.startsWith("1.3"))) {
			isJava3 = true;
		} else {
			isJava3 = false;
		}
		vssGui = new Vssgui();

		init();

		// center the frame on the screen
		Dimension dimension = vssGui.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: with a 1280x1024 screen and an 800x600 frame, x = 240 and y = 212; a frame
		// larger than the screen gets a negative position.
		int x = (screenSize.width - dimension.width) / 2;
		int y = (screenSize.height - dimension.height) / 2;
		vssGui.setLocation(x, y);

		// The splash is hidden before the first panel is selected, and that selection makes the
		// frame visible.
		splashScreen.hideSplashScreen();

		if (ConfigSettings.IS_AUTH_SERVICE || ConfigSettings.IS_AUTH_ROOT
				|| ConfigSettings.getIsAuthoService()) {
			// Setting the configure as the main panel
			updateOnQAPSelection("QAP_CONFIGURE");

		} else {

			// Do not display the configure panel; display the credential
			// Manager Panel
			updateOnQAPSelection("QAP_CREDENTIAL_MANAGER");
		}
	}

	/**
	 * displayGUI hides the splash again itself, so the splash is hidden twice on this path.
	 */
	public void displayLoginScreen(SplashScreen splashScreen) {
		splashScreen.hideSplashScreen();
		GUIManager.getGUIManagerInstance().displayGUI(splashScreen);
	}

	/**
	 * Resolves a broad selection into a specific tab id, installs the matching panel in the frame,
	 * passes the resolved id to every handler, then restores the cursor and shows the frame. The
	 * wait cursor is set on the frame, so displayGUI must have run first.
	 */
	public void updateOnQAPSelection(String selectedPanel) {
		JPanel panel = new JPanel();
		GUIManager.getFrameContext().setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (selectedPanel.equalsIgnoreCase("QAP_CONFIGURE")) {
			// The configure panel exists only in the auth modes, so this branch depends on init
			// having created it.
			int tabIndex = ((JTabbedPane) m_configurePanel.getChildComponent())
					.getSelectedIndex();
			// Example: IS_AUTH_SERVICE true with tab 0 gives QAP_CONFIGURE_AUTH; tab 1 with both
			// flags true gives QAP_CONFIGURE_AUTH_ROOT; any other index, including -1 for no
			// selection, gives QAP_CONFIGURE_AZ.
			if (tabIndex == 0) {
				if (ConfigSettings.IS_AUTH_SERVICE) {
					selectedPanel = "QAP_CONFIGURE_AUTH";
				} else if (ConfigSettings.IS_AUTH_ROOT) {
					selectedPanel = "QAP_CONFIGURE_AUTH_ROOT";
				} else {
					selectedPanel = "QAP_CONFIGURE_AZ";
				}
			} else if (tabIndex == 1) {
				if (ConfigSettings.IS_AUTH_SERVICE
						&& ConfigSettings.IS_AUTH_ROOT) {
					selectedPanel = "QAP_CONFIGURE_AUTH_ROOT";
				} else {
					selectedPanel = "QAP_CONFIGURE_AZ";
				}
			}else {
				selectedPanel = "QAP_CONFIGURE_AZ";
			}
			vssGui.setDetailsPanel(m_configurePanel);
		} else if (selectedPanel
				.equalsIgnoreCase("QAP_CREDENTIAL_MANAGER")) {
			int index = ((JTabbedPane) m_creadManagerPanel.getChildComponent())
					.getSelectedIndex();
			// Indexes outside 0 to 4 leave the id as "QAP_CREDENTIAL_MANAGER", which the handlers
			// then receive unchanged.
			if (index == 0) {
				selectedPanel = "QAP_CREDENTIAL_MANAGER_GENERAL";
			} else if (index == 1) {
				selectedPanel = "QAP_CREDENTIAL_MANAGER_TRUST";
			} else if (index == 2) {
				selectedPanel = "QAP_CREDENTIAL_MANAGER_LIFECYCLE";
			} else if (index == 3) {
				selectedPanel = "QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING";
			} else if (index == 4) {
				selectedPanel = "QAP_CREDENTIAL_MANAGER_PERSONAL";
			}
			vssGui.setDetailsPanel(m_creadManagerPanel);
		} else if (selectedPanel.equalsIgnoreCase("QAP_DOMAIN_MANAGER")) {
			int index = ((JTabbedPane) m_domainManagerPanel.getChildComponent())
					.getSelectedIndex();
			// Any index other than 0, including -1, maps to the public domain tab.
			if (index == 0) {
				selectedPanel = "QAP_DOMAIN_MANAGER_PRIVATE";
			} else {
				selectedPanel = "QAP_DOMAIN_MANAGER_PUBLIC";
			}
			vssGui.setDetailsPanel(m_domainManagerPanel);
		} else if (selectedPanel.equalsIgnoreCase("QAP_RESOURCES")) {
			// In these three branches the details panel is replaced only when the setter has
			// created the panel; otherwise the frame keeps its previous panel, but the handlers
			// are still notified.
			this.selectedPanel = "QAP_RESOURCES";
			if (m_resourcesPanel != null) {
				vssGui.setDetailsPanel(m_resourcesPanel);
				m_resourcesPanel.repaint();
			}
		} else if (selectedPanel.equalsIgnoreCase("QAP_USERS")) {
			this.selectedPanel = "QAP_USERS";
			if (m_usersPanel != null) {
				vssGui.setDetailsPanel(m_usersPanel);
			}
		} else if (selectedPanel
				.equalsIgnoreCase("QAP_RESPONSIBILITIES")) {
			this.selectedPanel = "QAP_RESPONSIBILITIES";
			if (m_responsibilities != null) {
				vssGui.setDetailsPanel(m_responsibilities);
			}
		} else {
			// An unrecognised id shows the blank panel, but the handlers are told that the private
			// domain tab is selected.
			selectedPanel = "QAP_DOMAIN_MANAGER_PRIVATE";
			vssGui.setDetailsPanel(defaultPanel);
		}

		for (int i = 0; i < updateHandlers.size(); i++) {
			((IUpdateHandler) updateHandlers.elementAt(i))
					.update(selectedPanel);
		}
		GUIManager.getFrameContext().setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		vssGui.setVisible(true);
	}

	/*
	 * This function returns the current panel selected
	 */
	public String getSelectedPanel() {
		return selectedPanel;
	}

    /**
     * Matches the selected tab's title against localized strings, unlike the index-based mapping
     * in updateOnQAPSelection; a title that matches neither string sends the empty id to the
     * handlers.
     */
    private class DomainTabListener implements ChangeListener {
        private Vector priorSelectedTabs = new Vector();


        public void stateChanged(ChangeEvent e) {
            String id = "";
            JTabbedPane pane = (JTabbedPane) e.getSource();

            String title = pane.getTitleAt(pane.getSelectedIndex());

           // The two tests are independent, so if both localized strings were equal, the later
           // assignment would win.
           if(title.equals(ResourceUtility.getLocalizedString("DMN.PRIVATE"))){
        	   id = "QAP_DOMAIN_MANAGER_PRIVATE";   
           }
           if(title.equals(ResourceUtility.getLocalizedString("DMN.PUBLIC"))){
        	   id = "QAP_DOMAIN_MANAGER_PUBLIC";                 	   
           }

            for (int i = 0; i < updateHandlers.size(); i++) {
                ((IUpdateHandler) updateHandlers.elementAt(i)).update(id);
            }
        }

    }

	/**
	 * Uses the same title-matching scheme as the domain listener; when no title matches, every
	 * handler still receives the empty string.
	 */
	private class ConfigureTabListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			String id = "";
			JTabbedPane pane = (JTabbedPane) e.getSource();

			String title = pane.getTitleAt(pane.getSelectedIndex());

			if (title.equals(ResourceUtility
					.getLocalizedString("CONFIGURE.AUTH"))) {
				id = "QAP_CONFIGURE_AUTH";
			}
			if (title.equals(ResourceUtility
					.getLocalizedString("CONFIGURE.AUTH.ROOT"))) {
				id = "QAP_CONFIGURE_AUTH_ROOT";
			}
			if (title.equals(ResourceUtility
					.getLocalizedString("CONFIGURE.AUTHO"))) {
				id = "QAP_CONFIGURE_AZ";
			}

			for (int i = 0; i < updateHandlers.size(); i++) {
				((IUpdateHandler) updateHandlers.elementAt(i)).update(id);
			}
		}

	}

	/**
	 * Tab titles are compared, not indexes, so the ids still match the tabs if the tab order
	 * changes.
	 */
	private class CredentialTabListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			String id = "";
			JTabbedPane pane = (JTabbedPane) e.getSource();

			String title = pane.getTitleAt(pane.getSelectedIndex());
			if (title.equals(ResourceUtility
					.getLocalizedString("CREDMGR.GENERAL"))) {
				id = "QAP_CREDENTIAL_MANAGER_GENERAL";
			}
			if (title.equals(ResourceUtility
					.getLocalizedString("CREDMGR.LIFECYCLE"))) {
				id = "QAP_CREDENTIAL_MANAGER_LIFECYCLE";
			}
			if (title.equals(ResourceUtility
					.getLocalizedString("CREDMGR.TRUST"))) {
				id = "QAP_CREDENTIAL_MANAGER_TRUST";
			}
			if (title.equals(ResourceUtility
					.getLocalizedString("CREDMGR.DMNBROKER"))) {
				id = "QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING";
			}
			if (title.equals(ResourceUtility
					.getLocalizedString("CREDMGR.PERSONAL"))) {
				id = "QAP_CREDENTIAL_MANAGER_PERSONAL";
			}

			for (int i = 0; i < updateHandlers.size(); i++) {
				((IUpdateHandler) updateHandlers.elementAt(i)).update(id);
			}
		}

	}

	/**
	 * Routes each result to a panel by the String header it carries. Headers matching none of the
	 * listed ids, such as the users or resources views, are dropped. In the non-auth modes the
	 * configure and domain panel fields are null.
	 */
	private class AllCommandsListener implements CommandListener {

		/**
		 * Function receives the result from the commands executed.
		 */

		public void receiveCommandResult(ResultSet result) {

			String viewId = (String) result.getHeader();
			if (viewId.equals("QAP_CONFIGURE_AUTH")
					|| viewId.equals("QAP_CONFIGURE_AUTH_ROOT")
					|| viewId.equals("QAP_CONFIGURE_AZ")) {
				m_configurePanel.setResult(result);
			} else if (viewId.equals("QAP_DOMAIN_MANAGER")
					|| viewId.equals("QAP_DOMAIN_MANAGER_PRIVATE")
					|| viewId.equals("QAP_DOMAIN_MANAGER_PUBLIC")) {
				m_domainManagerPanel.setResult(result);
			} else if (viewId.equals("QAP_CREDENTIAL_MANAGER_GENERAL")
					|| viewId
							.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLE")
					|| viewId
							.equals("QAP_CREDENTIAL_MANAGER_TRUST")
					|| viewId
							.equals("QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING")
					|| viewId
							.equals("QAP_CREDENTIAL_MANAGER_PERSONAL")
					|| viewId
							.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLEQAP_CREDENTIAL_MANAGER_TRUST")) {
				m_creadManagerPanel.setResult(result);
			}
		}
	}

	/**
	 * On Windows the library is looked up by name on the library path. Elsewhere each line of the
	 * location file is read as key=value, and the library under the value's lib directory is
	 * loaded, one load per line. Any failure, such as a missing file, a line without '=', or a
	 * failed load, falls back to the by-name lookup. Only NoClassDefFoundError and
	 * UnsatisfiedLinkError from that fallback set gotError and show a dialog; other throwables are
	 * swallowed.
	 */
	private void loadAzLibrary(String cmdLine) {

		{
			String osName = System.getProperty("os.name").toLowerCase();
			if (osName.indexOf("windows") != -1) {
				try {
					System.loadLibrary("AzWrapper");
				} catch (Throwable t) {
					if ((t instanceof NoClassDefFoundError)) {
						m_cmdLine = cmdLine;
						gotError = true;
						JOptionPane
								.showMessageDialog(
										GUIManager.getFrameContext(),
										ResourceUtility
												.getLocalizedString("AZ_LIB_NOT_FOUND"),
										ResourceUtility
												.getLocalizedString("AZ_LIB_NOT_FOUND_TITLE"),
										JOptionPane.ERROR_MESSAGE);
					} else if (t instanceof UnsatisfiedLinkError) {
						m_cmdLine = cmdLine;
						gotError = true;
						JOptionPane
								.showMessageDialog(
										GUIManager.getFrameContext(),
										ResourceUtility
												.getLocalizedString("AZ_LIB_NOT_FOUND"),
										ResourceUtility
												.getLocalizedString("AZ_LIB_NOT_FOUND_TITLE"),
										JOptionPane.ERROR_MESSAGE);
					}
				}
			} else {
				try (BufferedReader br = new BufferedReader(new FileReader(
							"/etc/vx/vss/VRTSaz.loc"))) {
					String strLine = "";
					while ((strLine = br.readLine()) != null) {
						StringTokenizer st = new StringTokenizer(strLine, "=");
						st.nextToken();
						// The token ends at the next '=', so "key=/opt/az=x" gives "/opt/az"; a
						// line with no '=' throws and triggers the fallback.
						String azInstallDir = st.nextToken();
						String libname = "";
						// Example: a value of /opt/az gives /opt/az/lib/libAzWrapper.a on AIX, .sl
						// on HP-UX outside IA64, and .so elsewhere; "aix" is tested first.
						if (osName.indexOf("aix") != -1) {
							libname = azInstallDir + "/lib/libAzWrapper.a";
						} else if (osName.indexOf("hp") != -1) {
							String archName = System.getProperty("os.arch")
									.toLowerCase();
							if (archName.indexOf("ia64") >= 0) {
								// HP-UX on IA64
								libname = azInstallDir + "/lib/libAzWrapper.so";
							} else {
								// other HP-UX
								libname = azInstallDir + "/lib/libAzWrapper.sl";
							}
						} else {
							// other platforms
							libname = azInstallDir + "/lib/libAzWrapper.so";
						}
						System.load(libname);
					}
				} catch (Throwable t) {
					try {
						System.loadLibrary("AzWrapper");
					} catch (Throwable t1) {
						if ((t1 instanceof NoClassDefFoundError)) {
							m_cmdLine = cmdLine;
							gotError = true;
							JOptionPane
									.showMessageDialog(
											GUIManager.getFrameContext(),
											ResourceUtility
													.getLocalizedString("AZ_LIB_NOT_FOUND"),
											ResourceUtility
													.getLocalizedString("AZ_LIB_NOT_FOUND_TITLE"),
											JOptionPane.ERROR_MESSAGE);
						} else if (t1 instanceof UnsatisfiedLinkError) {
							m_cmdLine = cmdLine;
							gotError = true;
							JOptionPane
									.showMessageDialog(
											GUIManager.getFrameContext(),
											ResourceUtility
													.getLocalizedString("AZ_LIB_NOT_FOUND"),
											ResourceUtility
													.getLocalizedString("AZ_LIB_NOT_FOUND_TITLE"),
											JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}

		}
	}

	/**
	 * Passes the given string to the handlers unchanged, with none of the tab-index resolution
	 * that updateOnQAPSelection does.
	 */
	public void updateMenuToolBar(String currentMenuAndToolBar) {
		for (int i = 0; i < updateHandlers.size(); i++) {

			((IUpdateHandler) updateHandlers.elementAt(i))
					.update(currentMenuAndToolBar);

		}
		vssGui.setVisible(true);
	}

	/**
	 * Scans the class path with the platform separator for an entry containing AtWrapper.jar; the
	 * last matching entry wins, and null is returned when none matches. Windows example:
	 * C:\p\bin\AtWrapper.jar gives C:\p\bin\VxSS_Help.vxa. Other systems: /opt/p/lib/AtWrapper.jar
	 * gives /opt/p/bin/VxSS_Help.vxa.
	 */
	private String gethelpFileDirName() {
		String classPath = System.getProperty("java.class.path");
		String helpFileDirName = null;

		String OsName = System.getProperty("os.name").toLowerCase();
		if (OsName.indexOf("windows") >= 0) {
			StringTokenizer st = new StringTokenizer(classPath, ";");
			while (st.hasMoreTokens()) {
				String classPathEntry = st.nextToken();
				if (classPathEntry.indexOf("AtWrapper.jar") >= 0) {
					int i = classPathEntry.lastIndexOf("bin");
					if (i >= 0) {
						// Adding 3 keeps the "bin" text itself in the prefix.
						helpFileDirName = classPathEntry.substring(0, (i + 3))
								+ "\\VxSS_Help.vxa";
					}
				}
			}
		} else {
			StringTokenizer st = new StringTokenizer(classPath, ":");
			while (st.hasMoreTokens()) {
				String classPathEntry = st.nextToken();
				if (classPathEntry.indexOf("AtWrapper.jar") >= 0) {
					int i = classPathEntry.lastIndexOf("lib");
					if (i >= 0) {
						helpFileDirName = classPathEntry.substring(0, i)
								+ "bin/VxSS_Help.vxa";
					}
				}
			}
		}
		return helpFileDirName;
	}

	/**
	 * Requires displayGUI to have created the frame.
	 */
	public static void refreshAzGui() {
		vssGui.m_toolBar.refreshAzGui();
	}

	public static boolean isJava3Ver() {
		return isJava3;
	}
}
