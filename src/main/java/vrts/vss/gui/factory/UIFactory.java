/*
 * Hands out one shared instance of each main GUI piece. The tool bar, menu bar, status bar and
 * quick access panel are built with new, while the six view panels are loaded by class name
 * through reflection and cast to VssPanel. Each getter creates its object only while its field is
 * null and then returns the cached one. A panel that fails to load yields null and leaves its
 * field null, so the next call tries again.
 */
package vrts.vss.gui.factory;

import vrts.vss.gui.ui.QAP;
import vrts.vss.gui.ui.VssMenuBar;
import vrts.vss.gui.ui.VssStatusBar;
import vrts.vss.gui.ui.VssToolBar;
import vrts.vss.gui.ui.qap.QuickAccessPanel;
import vrts.vss.gui.ui.views.VssPanel;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * This class is a singleton that creates different components of the
 * GUI and lazily instantiates and saves each for later use. 
 */
public class UIFactory {
 
    private VssMenuBar  m_menuBar;
    private VssToolBar  m_toolBar;
    private VssStatusBar  m_statusBar;
    private QAP         m_qap;

    // QAP panels
    private static UIFactory m_factory;
    private VssPanel configPanel, domainPanel, 
		credManagerPanel, resourcesPanel, usersPanel, userResp;

    private UIFactory () {}

    /**
     * Creates the single factory on the first call and returns that same object afterwards; the
     * constructor is private, so this is the only way to obtain one.
     */
    public static UIFactory getUIFactory() {
	if (m_factory == null) {
	    m_factory = new UIFactory();
	}
	return m_factory;
    }

    public VssToolBar getToolBar() {
	if (m_toolBar == null) {
	    // The tool bar name is looked up through ResourceUtility under the TOOLBAR.NAME key, and
	    // only when the tool bar is first created.
	    m_toolBar = new VssToolBar(ResourceUtility.getLocalizedString("TOOLBAR.NAME"));
	}
	return m_toolBar;
    }

    public VssMenuBar getMenuBar() {
	if (m_menuBar == null) 
	    m_menuBar = new VssMenuBar();
	return m_menuBar;
    }

    public VssStatusBar getStatusBar() {
	if (m_statusBar == null) 
	    m_statusBar = new VssStatusBar();
	return m_statusBar;
    }

    public QuickAccessPanel getQuickAccessPanel() {
	if (m_qap == null) 
	    m_qap = new QAP();
	// Returns the panel supplied by the cached QAP holder, asked anew on each call, rather than
	// the holder itself.
	return m_qap.getQuickAccessPanel();
    }

    public VssPanel getConfigurePanel() {
	if (configPanel == null) {
	    try {
		// Any exception from the class lookup, the construction or the cast lands in the catch
		// below, which prints a message to standard output and returns null to the caller; the
		// same pattern holds for each panel getter that follows.
		configPanel = (VssPanel)Class.forName("vrts.vss.gui.ui.views.ConfigurePanel").newInstance();
	    } catch (Exception e) {
		System.out.println("Configure Panel Object Not Found" /* NO18N */);
		return null;
	    }
	} 
	return  configPanel;
    }

    public VssPanel getDomainPanel() {
	if (domainPanel == null) {
	    try {
		domainPanel  = (VssPanel)Class.forName("vrts.vss.gui.ui.views.DomainManagerPanel").newInstance();
	    } catch (Exception e) {
		System.out.println("Domain Manager Panel Object Not Found" /* NO18N */);
		return null;
	    }
	} 
	return domainPanel;
    }

    public VssPanel getResourcesPanel() {
	if (resourcesPanel == null) {
	    try {
		resourcesPanel = (VssPanel)Class.forName("vrts.vss.gui.ui.views.ResourceCollectionPanel").newInstance();
	    } catch (Exception e) {
		System.out.println("Resources Panel Object Not Found" /* NO18N */);
		return null;
	    }
	} 
	return resourcesPanel;
    }

    public VssPanel getUsersPanel() {
	if (usersPanel == null) {
	    try {
		usersPanel = (VssPanel)Class.forName("vrts.vss.gui.ui.views.UsersPanel").newInstance();
	    } catch (Exception e) {
		System.out.println("Users Panel Object Not Found" /* NO18N */);
		return null;
	    }
	} 
	return usersPanel;
    }

    public VssPanel getUserRespPanel() {
	if (userResp == null) {
	    try {
		userResp = (VssPanel)Class.forName("vrts.vss.gui.ui.views.ResponsibilitiesPanel").newInstance();
	    } catch (Exception e) {
		System.out.println("REsponsibilities Panel Object Not Found" /* NO18N */);
		return null;
	    }
	} 
	return userResp;
    }

    public VssPanel getCredManagerPanel() {
	if (credManagerPanel == null) {
	    try {
		credManagerPanel  = (VssPanel)Class.forName("vrts.vss.gui.ui.views.CredManagerPanel").newInstance();
	    } catch (Exception e) {
		System.out.println("Credential Manager Panel Object Not Found" /* NO18N */);
		return null;
	    }
	} 
	return credManagerPanel;
    }
}
