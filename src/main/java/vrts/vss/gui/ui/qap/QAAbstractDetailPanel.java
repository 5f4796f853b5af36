/*
 * Keeps a list of IQAItem objects in a Swing panel, plus a second list holding the same items in
 * default, ascending or descending name order. Setting the list or the order rebuilds that second
 * list and then calls the subclass's init(). Action and item selection listeners share one
 * EventListenerList, and selection-state events this panel receives are passed on to its item
 * selection listeners.
 */
package vrts.vss.gui.ui.qap;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/*
 * Abstract QA Panel that contains list of items
 * under the group
 */

public abstract class QAAbstractDetailPanel extends JPanel implements SelectionStateListener {

    public static final String NULL_ITEMLIST = "";
    public static final String INVALID_SORT_ORDER = "";

    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;
    public static final int SORT_DEFAULT = 3;

    /**
     * Held by reference exactly as passed to setListOfItems, and lookups by name search this list,
     * not the sorted one.
     */
    protected ArrayList m_itemList;
    /**
     * Rebuilt by each sort, and the initializer runs before the constructor body, so the first
     * sort has a list to clear.
     */
    protected ArrayList m_sortedItemList = new ArrayList();

    protected int m_order;
    protected boolean m_showTooltip;

    protected EventListenerList m_listenerList = new EventListenerList();
    protected ImageIcon m_defaultImageIcon = null;

    public QAAbstractDetailPanel() {
	this(new ArrayList());
    }

    public QAAbstractDetailPanel(ArrayList aItemList) {
	this(aItemList, SORT_DEFAULT);
    }

    /**
     * m_order is set first because setListOfItems reads it. Since setListOfItems ends in init(),
     * init runs inside this constructor, before any subclass field initializers.
     */
    public QAAbstractDetailPanel(ArrayList aItemList, int aOrder) {
	m_order = aOrder;

	this.setLayout(new BorderLayout());

	if (aItemList != null) {
	    this.setListOfItems(aItemList);
	} else {
	    setListOfItems(new ArrayList());
	}
    }

    /**
     * Called after every sort, once m_sortedItemList is in order.
     */
    abstract protected void init();

    /**
     * Returns the list of IQAItems assigned to this panel
     */
    public ArrayList getListOfItems() {
	return this.m_itemList;
    }

    public void setListOfItems(ArrayList aItemList) {
	if (aItemList == null)
	    throw new IllegalArgumentException(NULL_ITEMLIST);

	// Later changes made to this list elsewhere reach m_sortedItemList only when setListOfItems or
	// setSortOrder runs again.
	m_itemList = aItemList;
	setSortOrder(m_order);
    }

    void setSortOrder(int aOrder)
	    throws IllegalArgumentException {
	if ((aOrder != SORT_ASCENDING) && (aOrder != SORT_DESCENDING) && (aOrder != SORT_DEFAULT))
	    throw new IllegalArgumentException(INVALID_SORT_ORDER);

	switch (aOrder) {
	case SORT_ASCENDING:
	    m_order = SORT_ASCENDING;
	    sortInAscendingOrder();

	    break;

	case SORT_DESCENDING:
	    m_order = SORT_DESCENDING;
	    sortInDescendingOrder();

	    break;

	case SORT_DEFAULT:
	    m_order = SORT_DEFAULT;
	    sortInDefaultOrder();

	    break;
	}

	init();
    }

    private void sortInDefaultOrder() {
	m_sortedItemList = new ArrayList(m_itemList);
    }

    private void sortInAscendingOrder()
    {
	int totalItems = m_itemList.size();

	// Removes all the items from m_sortedItemList.
 	int totalSortedItems;
 	try {
	    totalSortedItems = m_sortedItemList.size();
	      
	    // Removes index 0 once per entry, so the same list object is emptied and reused.
	    for(int i = 0; i < totalSortedItems; i++)
	      m_sortedItemList.remove(0);
	    
	    // Put all the items in m_sortedItemList
	    m_sortedItemList.addAll(m_itemList);
	}
	catch(UnsupportedOperationException usoe) //just in case removal is not supported
	{
	    //do nothing
	}


	// Exchange sort: position i is swapped with each later position j whose name is smaller. With
	// names c, a, b: i=0 gives a, c, b; i=1 gives a, b, c. String.compareTo orders by character
	// code, so "Z" precedes "a".
	for(int i = 0; i < totalItems; i++)
	{
	    for(int j = i + 1; j < totalItems; j++)
	    {
		if(((IQAItem)m_sortedItemList.get(i)).getName().compareTo(((IQAItem)m_sortedItemList.get(j)).getName()) > 0)
		{
		    // Swaps i and j: after remove(i) the item from j sits at j-1, inserting it at i pushes
		    // it back to j, and there it is replaced by the saved item.
		    Object swappedItem = m_sortedItemList.get(i);
		    m_sortedItemList.remove(i);
		    m_sortedItemList.add(i, m_sortedItemList.get(j-1));
		    m_sortedItemList.remove(j);
		    m_sortedItemList.add(j, swappedItem);
		}
	    }
	}
    }

    private void sortInDescendingOrder() {
	int totalItems = m_itemList.size();

	// Removes all the items from m_sortedItemList.
 	int totalSortedItems;
 	try {
	    totalSortedItems = m_sortedItemList.size();
	      
	    for(int i = 0; i < totalSortedItems; i++)
	      m_sortedItemList.remove(0);
	    
	    // Put all the items in m_sortedItemList
	    m_sortedItemList.addAll(m_itemList);
	}
	catch(UnsupportedOperationException usoe) //just in case removal is not supported
	{
	    //do nothing
	}


	for(int i = 0; i < totalItems; i++)
	{
	    for(int j = i + 1; j < totalItems; j++)
	    {
		// Same sort with the test reversed, so the largest name ends first.
		if(((IQAItem)m_sortedItemList.get(i)).getName().compareTo(((IQAItem)m_sortedItemList.get(j)).getName()) < 0)
		{
		    Object swappedItem = m_sortedItemList.get(i);
		    m_sortedItemList.remove(i);
		    m_sortedItemList.add(i, m_sortedItemList.get(j-1));
		    m_sortedItemList.remove(j);
		    m_sortedItemList.add(j, swappedItem);
		}
	    }
	}
    }

    /**
     * Searches the unsorted list and returns the first item whose name matches, or null if none
     * does. A null strName throws NullPointerException unless the list is empty.
     */
    protected IQAItem getQAItemByName(String strName) {
	IQAItem qaItem = null, retItem = null;

	for (Iterator iter = m_itemList.iterator(); iter.hasNext(); ) {
	    qaItem = (IQAItem) iter.next();

	    if (strName.equals(qaItem.getName())) {
		retItem = qaItem;

		break;
	    }
	}

	return retItem;
    }

    void addActionListener(ActionListener l) {
	// The Class key is looked up once and cached statically, and add, remove and fire must share
	// it because listeners are matched by identity.
	m_listenerList.add(actionListenerClass == null ? (actionListenerClass = classForName(
		"java.awt.event.ActionListener")) : actionListenerClass, l);
    }

    void removeActionListener(ActionListener l) {
	m_listenerList.remove(actionListenerClass == null ? (actionListenerClass = classForName(
		"java.awt.event.ActionListener")) : actionListenerClass, l);
    }

    protected void fireActionPerformed(ActionEvent e) {
	// The array alternates listener class and listener, so stepping back by two from length-2
	// visits each pair, most recently added first, and skips pairs of other classes.
	Object[] listeners = m_listenerList.getListenerList();

	/* Process the listeners last to first */
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    if (listeners[i] == (actionListenerClass == null ? (actionListenerClass = classForName(
		    "java.awt.event.ActionListener")) : actionListenerClass)) {
		((ActionListener) listeners[i + 1]).actionPerformed(e);
	    }
	}
    }

    // Method Override from Component class
    public void addMouseListener(MouseListener ml) {
	super.addMouseListener(ml);
    }

    // Method Override from Component class
    public void removeMouseListener(MouseListener ml) {
	super.removeMouseListener(ml);
    }

    protected void fireMouseEvent(MouseEvent source) {
	// processMouseEvent hands the event to the MouseListeners registered on this panel, so
	// subclasses can pass mouse events on to them.
	super.processMouseEvent(source);
    }

    // Method override from Component class
    public void addMouseMotionListener(MouseMotionListener ml) {
	super.addMouseMotionListener(ml);
    }

    // Method Override from Component class
    public void removeMouseMotionListener(MouseMotionListener ml) {
	super.removeMouseMotionListener(ml);
    }

    protected void fireMouseMotionEvent(MouseEvent source) {
	super.processMouseMotionEvent(source);
    }

    /*
     * SelectionStateListener implementation. Forwards the event to the
     * registered ItemSelectionListeners.
     */
    public void selectionStateChanged(ItemSelectionEvent e) {
	fireItemSelectionChanged(e);
    }

    void addItemSelectionListener(ItemSelectionListener l) {
	m_listenerList.add(itemSelectionListenerClass == null ? (itemSelectionListenerClass = classForName(
		"vrts.vss.gui.ui.qap.ItemSelectionListener")) : itemSelectionListenerClass, l);
    }

    void removeItemSelectionListener(ItemSelectionListener l) {
	m_listenerList.remove(itemSelectionListenerClass == null ? (itemSelectionListenerClass = classForName(
	    "vrts.vss.gui.ui.qap.ItemSelectionListener")) : itemSelectionListenerClass, l);
    }

    protected void fireItemSelectionChanged(ItemSelectionEvent e) {
	Object[] listeners = m_listenerList.getListenerList();

	/* Process the listeners last to first */
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    if (listeners[i] == (itemSelectionListenerClass == null ? (itemSelectionListenerClass = classForName
		( "vrts.vss.gui.ui.qap.ItemSelectionListener")) : itemSelectionListenerClass))

		((ItemSelectionListener) listeners[i + 1]).itemSelectionChanged(e);
	}
    }

    /* Listener class keys, resolved lazily by name */
    static Class actionListenerClass;
    static Class itemSelectionListenerClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
     * lookups above need no try block.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
