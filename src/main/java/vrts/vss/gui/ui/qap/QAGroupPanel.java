package vrts.vss.gui.ui.qap;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.vss.gui.utils.OSUtils;

/**
 * Combo box panel listing group names in a chosen order and reporting selection changes to
 * QAGroupSelectionListeners.
 */
public class QAGroupPanel extends JPanel implements ActionListener
{
	//Contains list of names of all Groups. 
	private ArrayList m_groupNameList ;
	//Contains the shorted list of names of all Groups.
	private ArrayList m_currentGroupOrder ;
	//the default active group. 
	private String m_activeGroupName;
	//holds the flag weather to disply the tool tip or not.
	private boolean m_showToolTip ;
	// hold the sort order.
	private int m_sortOrder = SORT_DEFAULT ;
	//Object holding the listbox objects/.
	private JComboBox m_groupListDisplay; 
    private EventListenerList m_qaGroupSelectionListenerList ;

	// The sort order given is not one of the SORT_ constants.
	public static final String	INVALID_SORT_ORDER 				= "INVALID_SORT_ORDER";
	// Default active Group is invalid.
	public static final String INVALID_ACTIVE_GROUP_NAME 	= "INVALID_ACTIVE_GROUP_NAME";
	//the group is not found in the list.
	public static final String NO_SUCH_GROUP_EXISTS 	= "NO_SUCH_GROUP_EXISTS";

	///////////////////////////////////////////////////////////////
	public static final int SORT_ASCENDING  = 1 ;
	public static final int SORT_DESCENDING = 2 ;
	public static final int SORT_DEFAULT 	= 3 ;

	//////////////////////////////////////////////////////////////// Constructors .
	public QAGroupPanel() throws QAGroupNotFoundException
	{
		this (null);
	}

	public QAGroupPanel  (ArrayList groupNameList) throws QAGroupNotFoundException
	{
		this (groupNameList,QAGroupPanel.SORT_DEFAULT);
	}
	
	public QAGroupPanel  (ArrayList groupList , int sortOrder) throws QAGroupNotFoundException
	{
		this(groupList,sortOrder,null);
	}

	public QAGroupPanel  (ArrayList groupList ,
																String activeGroupName ) throws QAGroupNotFoundException
	{
		this (groupList,QAGroupPanel.SORT_DEFAULT,activeGroupName);
	}

	public QAGroupPanel  (ArrayList groupList , 
																int sortOrder , 
																String activeGroupName ) throws QAGroupNotFoundException
	{
		// Only the three SORT_ constants are accepted; anything else fails before any component is
		// built.
		if (!(	(sortOrder == QAGroupPanel.SORT_ASCENDING )||
					(sortOrder == QAGroupPanel.SORT_DESCENDING ) ||
					(sortOrder == QAGroupPanel.SORT_DEFAULT ) 
					)
					)
		{
			throw new IllegalArgumentException (QAGroupPanel.INVALID_SORT_ORDER) ;
		}
		m_sortOrder = sortOrder ;
		//Initialise Components.
		init() ;
		//A null list is treated as an empty one.
		if (groupList == null)
		{
			groupList = new ArrayList() ;
		}
		//Without an explicit active group, the first entry of the list becomes active.
		if (activeGroupName != null)
		{
			// An explicit active group must already be in the list, otherwise the constructor
			// fails with INVALID_ACTIVE_GROUP_NAME.
			if (!groupList.contains(activeGroupName))
				throw new QAGroupNotFoundException (QAGroupPanel.INVALID_ACTIVE_GROUP_NAME); 			
		}
		else
		{
			if (groupList.size() > 0)
				activeGroupName = (String) groupList.get(0);
		}
		//Create the list of group selection listeners.
		m_qaGroupSelectionListenerList = new EventListenerList() ;
		//Set the Item list to the m_groupNameList.
		setGroupNameList (groupList) ;
		//Set the initial active group.
		m_activeGroupName = activeGroupName ;
		//Show the Active Group.
		changeActiveGroup();
	}
	/**
	 * A null list is ignored and leaves the current list in place. The list is kept by reference,
	 * not copied, and is re-sorted for display at once.
	 */
	public void setGroupNameList( ArrayList list)
	{
		if (list == null)
			return ;
		m_groupNameList = list ;
		this.changeSortOrder(m_sortOrder);
	}
	/**
	 * Loops to the size of m_groupNameList but reads m_currentGroupOrder, so both lists must hold
	 * the same number of entries.
	 */
	private void refreshJComboBox()
	{
		m_groupListDisplay.removeAllItems();
		for ( int index = 0; index < m_groupNameList.size();index++)
		{
			Object item = m_currentGroupOrder.get(index);
			m_groupListDisplay.addItem(item.toString());
		}
	}
	private void changeSortOrder(int order)
	{
		switch (order)
		{
			case SORT_ASCENDING :
				sortInAscendingOrder();
				break;
			case SORT_DESCENDING:
				sortInDescendingOrder();
				break;
			default:
				// SORT_DEFAULT shows the names in the order given, in a fresh copy.
				m_currentGroupOrder = new ArrayList (m_groupNameList);
		}
		//refresh the jcombobox.
		refreshJComboBox();
		// Refilling the combo box selects its first item, so the active group becomes the first
		// displayed name; the first name of the unsorted list is used only if nothing is selected.
		String name = (String)m_groupListDisplay.getSelectedItem();
		if (name != null)
			m_activeGroupName = name;
		else
		{
			if (m_groupNameList.size() > 0)
				m_activeGroupName = (String)m_groupNameList.get(0);
		}
		changeActiveGroup();
	}
	//Sort the List in Ascending Order.
	private void sortInAscendingOrder()
	{
		int size = m_groupNameList.size() ;
		// The sorted list is reused across calls and emptied from the front before being refilled.
		if (m_currentGroupOrder == null)
			m_currentGroupOrder = new ArrayList();
		//populate the currentGroupOrder .
		try
		{
			//Just remove all the elements from the m_currentGroupOrder.
			int tSize = m_currentGroupOrder.size();
			for (int tI = 0; tI < tSize ; tI++)
			{
				m_currentGroupOrder.remove(0);
			}
			//add all the elements present in the groupNameList.
			m_currentGroupOrder.addAll(m_groupNameList);
		}
		//just in case that the collection does not support add,addAll.
		catch (UnsupportedOperationException uoe)
		{
			//do nothing.
		}
		// Exchange sort: each position is compared with every later one and swapped when out of
		// order, giving ascending order, e.g. "b","a" becomes "a","b".
		for ( int index = 0; index < size ;index++)
		{
			for ( int index1 = index+1;index1 < size;index1++)
			{
				String currentItem = (String)m_currentGroupOrder.get(index);
				String nextItem = (String)m_currentGroupOrder.get(index1);
				if (currentItem.compareTo(nextItem) > 0)
				{
					//swap
					String swappedName = (String) m_currentGroupOrder.get(index);
					// After removing at index and reinserting, the element at index1 still sits at
					// index1, so get(index1-1) is read after the removal has shifted it down by
					// one.
					m_currentGroupOrder.remove(index);
					m_currentGroupOrder.add(index,m_currentGroupOrder.get(index1-1));
					m_currentGroupOrder.remove(index1);
					m_currentGroupOrder.add(index1,swappedName);
				}
			}
		}
	}
	//Sort the List in Descending Order.
	private void sortInDescendingOrder()
	{
		int size = m_groupNameList.size() ;
		if (m_currentGroupOrder == null)
			m_currentGroupOrder = new ArrayList();
		//populate the currentGroupOrder .
		try
		{
			//Just remove all the elements from the m_currentGroupOrder.
			int tSize = m_currentGroupOrder.size();
			for (int tI = 0; tI < tSize ; tI++)
			{
				m_currentGroupOrder.remove(0);
			}
			//add all the elements present in the groupNameList.
			m_currentGroupOrder.addAll(m_groupNameList);
		}
		//just in case that the collection does not support add,addAll.
		catch (UnsupportedOperationException uoe)
		{
			//do nothing.
		}
		// Same exchange sort as the ascending case, with the comparison reversed so larger names
		// come first.
		for ( int index = 0; index < size ;index++)
		{
			for ( int index1 = index+1;index1 < size;index1++)
			{
				String currentItem = (String)m_currentGroupOrder.get(index);
				String nextItem = (String)m_currentGroupOrder.get(index1);
				if (currentItem.compareTo(nextItem) < 0)
				{
					//swap
					String swappedName = (String) m_currentGroupOrder.get(index);
					m_currentGroupOrder.remove(index);
					m_currentGroupOrder.add(index,m_currentGroupOrder.get(index1-1));
					m_currentGroupOrder.remove(index1);
					m_currentGroupOrder.add(index1,swappedName);
				}
			}
		}
	}
	protected void init()
	{
		m_groupListDisplay = new JComboBox() ;
		//Setup the layout of the panel.
		setLayout (new BorderLayout()) ;
		add (m_groupListDisplay,BorderLayout.CENTER) ;
		// The panel listens to its own combo box; every selection change, including those caused
		// by refilling, reaches actionPerformed.
		m_groupListDisplay.addActionListener(this);
		String fn = null ;
		//Pick the font depending on the platform.
		Font f = null;
		if (OSUtils.isWindows())
		{
			f = new Font ("Verdana",Font.PLAIN,11) ;
		}
		else
		{
			f = new Font ("Helvetica",Font.PLAIN,11) ;
		} 
		setFont (f)	;
		// The combo box gets no font of its own, so it takes the panel font set above.
		m_groupListDisplay.setFont (null);
	}

	public ArrayList getGroupNameList()
	{
		// Returns the stored list itself, so callers change the panel data directly.
		return m_groupNameList;
	}

	//Get the Active Group Name.
	public String getActiveGroupName()
	{
		return m_activeGroupName;
	}

	//Set the Active Group Name
	public void setActiveGroupName(String groupName) throws QAGroupNotFoundException
	{
		//First check whether the group is valid or not.
		if (m_groupNameList.indexOf(groupName) == -1)
			throw new QAGroupNotFoundException(this.NO_SUCH_GROUP_EXISTS);
		// Fails with NO_SUCH_GROUP_EXISTS for names not in the list before anything changes.
		// Selecting the name fires actionPerformed, which reports the previous active group and
		// then makes this one active.
		m_groupListDisplay.setSelectedItem(groupName);
	}
	//private method to be used when the Active Group needs to changed. 
	private void changeActiveGroup()
	{
		//Set the new ActiveGroupName.
		if (m_activeGroupName != null)
		{
			// Selecting the item fires actionPerformed, which notifies the selection listeners.
			m_groupListDisplay.setSelectedItem(m_activeGroupName);
		}
	}
	public boolean getToolTipFlag()
	{
		return m_showToolTip ;
	}

	public void setToolTipFlag(boolean tip)
	{
		m_showToolTip = tip ;
	}
	public int getsortOrder()
	{
		return m_sortOrder ;
	}
	public void setSortOrder(int sortOrder) throws IllegalArgumentException
	{
		if ( !(
							(sortOrder == QAGroupPanel.SORT_ASCENDING ) || 
							(sortOrder == QAGroupPanel.SORT_DESCENDING ) ||
							(sortOrder == QAGroupPanel.SORT_DEFAULT )
						))
			throw new IllegalArgumentException(QAGroupPanel.INVALID_SORT_ORDER) ;
		//Set the sortOrder.
		m_sortOrder = sortOrder ;
		// Re-sorts at once and resets the active group to the first displayed name.
		changeSortOrder((sortOrder));
	}

	void addQAGroupSelectionListener(QAGroupSelectionListener  l)
	{
		// The listener class is looked up once by name and cached in the static field for later
		// calls.
		m_qaGroupSelectionListenerList.add(qaGroupSelectionListenerClass==null?
				(qaGroupSelectionListenerClass = classForName("vrts.vss.gui.ui.qap.QAGroupSelectionListener")):
				qaGroupSelectionListenerClass, l);
	}

	void removeQAGroupSelectionListener(QAGroupSelectionListener  l)
	{
		m_qaGroupSelectionListenerList.remove(qaGroupSelectionListenerClass==null?
				(qaGroupSelectionListenerClass = classForName("vrts.vss.gui.ui.qap.QAGroupSelectionListener")):
				qaGroupSelectionListenerClass, l);
	}

	protected void fireGroupSelection(QAGroupSelectionEvent event) 
	{
	    Object listeners[] = m_qaGroupSelectionListenerList.getListenerList();
			// EventListenerList stores pairs of class and listener, so the loop steps by two from
			// the end and notifies the latest added listener first.
			for(int index = listeners.length - 2; index >= 0; index -= 2)
				if(listeners[index] == (qaGroupSelectionListenerClass == null?
		    		(qaGroupSelectionListenerClass = classForName("vrts.vss.gui.ui.qap.QAGroupSelectionListener")):
		    		qaGroupSelectionListenerClass))
						((QAGroupSelectionListener)listeners[index + 1]).groupSelectionPerformed(event);
	}

	public void actionPerformed(ActionEvent event)
	{
		// Events fired while the combo box is empty, such as during removeAllItems, notify no one.
		if (m_groupListDisplay.getItemCount() > 0)
		{
			Object selected = m_groupListDisplay.getSelectedItem();
			String newValue = null ;
			if (selected != null)
				newValue = selected.toString();
			// The event carries the previous and new active names, and the field is updated before
			// listeners run.
			QAGroupSelectionEvent evt = new QAGroupSelectionEvent(this,m_activeGroupName,newValue);
			m_activeGroupName = newValue;
			fireGroupSelection(evt);
		}
	}
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// A missing listener class is turned into an Error, as it can only happen when the
			// class path is broken.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
	static Class qaGroupSelectionListenerClass;
}
