package vrts.vss.gui.ui;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.ui.qap.IQAGroup;
import vrts.vss.gui.ui.qap.IQAItem;
import vrts.vss.gui.ui.qap.QAGroup;
import vrts.vss.gui.ui.qap.QAItem;
import vrts.vss.gui.ui.qap.QAModel;
import vrts.vss.gui.ui.qap.QANameAlreadyExistsException;
import vrts.vss.gui.ui.qap.QuickAccessPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The Quick Access Panel.
 *
 * @see QAModel
 * @see QuickAccessPanel
 * @see IQAGroup
 * @see IQAItem
 */
public class QAP 
{	
	// Object to manage Quick Access Panel (QAP)	
	private QAModel m_qaModel = null;
	// QAP Groups
	private IQAGroup m_qaGroup = null;
	
	//Quick Access items vector.
	private Vector m_qaItems = null;
	
	//The QAP UI object.
	private QuickAccessPanel m_qap = null;
    /**
     * Holds the most recently constructed QAP, so a second construction replaces the one earlier
     * callers saw.
     */
    private static QAP qapObject = null ; 

	/**
	 * Constructor for Quick Access Panel.
	 */
	public QAP() 
	{		
		// init() runs before the static instance is published, so getInstance() never returns a
		// half-built panel from this constructor.
		init();
        qapObject = this ;
	}
	
    /**
     * Function to get the Instance of this class
     */
    public static QAP getInstance()
    {
        // Returns null until a QAP has been constructed.
        return qapObject ;
    }
	
	/**
	 * Initialize the Quick Access Panel.
	 */
	public void init()
	{
		m_qaModel = new QAModel();
		m_qaItems = new Vector();
			
		// Create new default group
		m_qaGroup = new QAGroup("Default Group");
		
		// Configure and Domain Manager are only offered when the configuration enables the
		// authentication service or root broker; Credential Manager is always present.
		if(ConfigSettings.IS_AUTH_SERVICE || ConfigSettings.IS_AUTH_ROOT)
		{
			//Configure
			m_qaItems.add(new QAItem( ResourceUtility.getLocalizedString(
				"QAP.CONFIGURE"), QAItem.SYSTEMITEM, ImageFetcher.getImageIcon(getClass(),
				"VSS_configure_32.gif") ));
		
			//Domain Manager
			m_qaItems.add(new QAItem( ResourceUtility.getLocalizedString(
				"QAP.DOMAIN_MANAGER"), QAItem.SYSTEMITEM, ImageFetcher.getImageIcon(getClass(),
				"VSS_domain_32.gif") ));
		}
		// Credential
		m_qaItems.add(new QAItem( ResourceUtility.getLocalizedString(
				"QAP.CRED_MANAGER"), 
				QAItem.SYSTEMITEM, ImageFetcher.getImageIcon( getClass(),
				"VSS_credential_32.gif") ));
				
		// A duplicate item name stops the loop, so later items and the group itself are not added
		// to the model, and the exception is dropped silently.
		try
		{
			for(int i = 0; i < m_qaItems.size(); i++)
			{
				m_qaGroup.addItem(( (IQAItem) m_qaItems.elementAt(i)));
			}
	
			// The group is added to the model after it is filled, and before the panel is built
			// from the model.
			m_qaModel.addGroup(m_qaGroup);
		}
		catch(QANameAlreadyExistsException fe)
		{

		}

		// Create panel		
		m_qap = new QuickAccessPanel(m_qaModel);				
		// The panel is created from the filled model, so items added here are shown in the first
		// layout.
		m_qap.setBackground(Color.darkGray.darker());
		m_qap.setGroupUIVisible(false);	
	}
	
	/**
	 * Adds the Resources folder to the QAP.
	 */
	public void addResourcesQAP()
	{
		// Calling this twice gives a duplicate name; the item is still appended to m_qaItems
		// before the group rejects it, so the vector and group can disagree.
		QAItem item = new QAItem( ResourceUtility.getLocalizedString(
				"QAP.RESOURCES"),
				QAItem.SYSTEMITEM, ImageFetcher.getImageIcon( getClass(),
				"VSS_resources_32.gif") );
				
		try
		{
			m_qaItems.add(item);
			m_qaGroup.addItem(item );
		}
		catch(QANameAlreadyExistsException fe)
		{

		}
	}
	
	/**
	 * Adds the Responsibilities folder to the QAP.
	 */
	public void addResponsibilityQAP()
	{
		// A second call adds the item to m_qaItems even though the group throws on the duplicate
		// name.
		QAItem item = new QAItem( ResourceUtility.getLocalizedString(
				"QAP.RESPONSIBILITIES"),
				QAItem.SYSTEMITEM, ImageFetcher.getImageIcon( getClass(),
				"VSS_responsibilites_32.gif") );
				
		try
		{
			m_qaItems.add(item);
			m_qaGroup.addItem(item );
		}
		catch(QANameAlreadyExistsException fe)
		{

		}
	}
	
	/**
	 * Adds the Users folder to the QAP.
	 */
	public void addUsersQAP()
	{
		// Same rule as the other add methods: the vector grows even when the group rejects a
		// repeated name.
		QAItem item = new QAItem( ResourceUtility.getLocalizedString(
				"QAP.USERS"),
				QAItem.SYSTEMITEM, ImageFetcher.getImageIcon( getClass(),
				"VSS_users_32.gif") );
				
		try
		{
			m_qaItems.add(item);
			m_qaGroup.addItem(item );
		}
		catch(QANameAlreadyExistsException fe)
		{

		}
	}
	
	/**
	 * Returns the size of the category items.
	 */
	public int getCategoryItemCount()
	{
		// Counts m_qaItems, which can exceed the group's items after a rejected duplicate.
		return m_qaItems.size();
	}
	
	/**
	 * Returns the vector containing all the categories.
	 */
	public Vector getCategoryItems()
	{
		// Returns the live vector, so changes made by callers alter this panel's item list.
		return m_qaItems;
	}
	
	/**
	 * Returns the UI object.
	 */
	public QuickAccessPanel getQuickAccessPanel()
	{		
		return m_qap;
	}
	
	/**
	 * Adds the ActionListener that listens to the QAP items. 
	 */
	public void addActionListener( ActionListener l )
	{
		// Valid only after init(), because m_qap is null until then.
		m_qap.addActionListener(l);
	}
}
