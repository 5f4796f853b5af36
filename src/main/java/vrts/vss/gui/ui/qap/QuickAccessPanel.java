package vrts.vss.gui.ui.qap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;

import vrts.vss.gui.utils.OSUtils;

/**
 * Swing panel with a group selector on top and a scrolled details panel below. It listens to the
 * model, the group panel and the details panel, and re-fires action and item-selection events to
 * its own listeners.
 */
public class QuickAccessPanel
    extends JPanel
    implements Serializable, QAModelListener, 
               QAGroupSelectionListener, MouseListener, 
               ActionListener, ItemSelectionListener, 
               MouseMotionListener {

    /**
     * Never null after construction: a fresh QAModel replaces a null argument.
     */
    private IQAModel            m_qaModel;
    private QAGroupPanel        m_groupUI;
    private QAAbstractDetailPanel m_detailsUI;
    private ActionListener      m_actionListener;
    private MouseListener       m_mouseListener;
    private JScrollPane         m_scroll;
    private boolean             isGroupUIVisible;

    private EventListenerList m_listenerlist = new EventListenerList();

    public static final
        String CANNOT_SET_DETAILS_PANEL_TO_NULL	= "DETAILS_PANEL_NULL";
    public static final
        String INVALID_SORT_ORDER = "INVALID_SORT_ORDER";
	

    /**
     * Starts with a new empty QAModel and the default details panel.
     */
    public QuickAccessPanel() {
        this(null);
    } 

    public QuickAccessPanel (QAModel qaModel) {
        this(qaModel, null);
    } 
	
    public QuickAccessPanel (QAModel qaModel, String activeGroupName) {
        this(qaModel, null, activeGroupName);
    } 

    /**
     * A null details panel gets a large-icon panel in the default sort order. If the
     * named group is not found, the group panel is built with its default active group instead.
     */
    public QuickAccessPanel (QAModel qaModel,
                             QAAbstractDetailPanel detailsPanel,
                             String activeGroupName) {

        ArrayList itemList;
		
        if (qaModel == null) {
            m_qaModel = new QAModel ();
        }
        else {
            m_qaModel = qaModel;
        }
		
        if (activeGroupName == null) {
            // Use default active group first

            try {
                // If this constructor throws, m_groupUI stays null and the next line throws a
                // NullPointerException.
                m_groupUI = new QAGroupPanel (
                                              getGroupNameList (m_qaModel.getGroupList ()));
            }
            catch (QAGroupNotFoundException e) {
            }

            // Items are loaded from whichever group the group panel chose, so the details panel
            // matches what is shown as selected.
            activeGroupName = m_groupUI.getActiveGroupName ();
			
        } // No active group name passed

        else {
		
            // use the passed active group
		
            try {
                m_groupUI = new QAGroupPanel (
                                              getGroupNameList (m_qaModel.getGroupList ()), activeGroupName);
            }
			
            catch (QAGroupNotFoundException e) {
				
                // Fallback when the requested group name is not in the model: the group panel's
                // default active group is used instead. A failure here is only printed, which
                // leaves m_groupUI null.
                try {
                    m_groupUI = new QAGroupPanel (
                                                  getGroupNameList (m_qaModel.getGroupList ()));
                    activeGroupName = m_groupUI.getActiveGroupName ();
                }
                catch (QAGroupNotFoundException e1) {
                    e1.printStackTrace (System.out);
                }
            }
        } // Else of No active group name passed

        // When the name was passed in and then rejected by the group panel, this looks up the
        // fallback group instead.
        if (activeGroupName != null) {
            itemList =
                m_qaModel.getGroup (activeGroupName).getItemList ();
        }
        else {
            itemList = new ArrayList ();
        }

        if (detailsPanel == null) {
            // Preferred size is 120 wide and 400 high, and is set only on this default panel. A
            // caller-supplied panel keeps its own size.
            m_detailsUI = new QALargeIconDetailPanel (itemList, QAAbstractDetailPanel.SORT_DEFAULT, m_qaModel.getDefaultImagePath ());	
            m_detailsUI.setPreferredSize (new Dimension (120, 400));
        } else {
            m_detailsUI = detailsPanel;
        }

        // build the QuickAccessPanel
        initQuickAccessPanel();
				
    } // end constructor


    /**
     * Adds all the UI elements the panels and initializes listeners
     */
    private void initQuickAccessPanel () {

        // set the layout of this panel
        setLayout (new BorderLayout()); 

        // add the event listeners on the details panel
        m_detailsUI.addMouseListener (this);
        m_detailsUI.addMouseMotionListener (this);
        m_detailsUI.addActionListener (this);
	
        m_detailsUI.addItemSelectionListener (this);
	

        // add the event listener on the qaModel
        m_qaModel.addQAModelListener (this);
	
        // add the event listener on the groupUI
        m_groupUI.addQAGroupSelectionListener (this);
        
		// Listeners are attached before the components are added, so no event from either child is
		// missed once they are showing.
		m_groupUI.setBackground(Color.gray);

        // add the group panel to the qap	
        add (m_groupUI, BorderLayout.NORTH); 
        // Tracks whether m_groupUI is in the NORTH slot, so setGroupUIVisible does not add it
        // twice.
        isGroupUIVisible = true;
	
        // add the details panel the a scroll pane and add it to the qap
        m_scroll = new JScrollPane (m_detailsUI);
        m_scroll.setBackground(Color.gray);
        add (m_scroll, BorderLayout.CENTER);

        Font font;
        // Uses an 11-point plain font, Verdana on Windows and Helvetica elsewhere.
        if (OSUtils.isWindows())
            font = new Font("Verdana", Font.PLAIN, 11);
        else
            font = new Font("Helvetica", Font.PLAIN, 11);

        setFont(font);
	
        // pick up any changes and update the UI
        validate ();
        repaint ();
    }
	
	
    public IQAModel getQAModel () {
        return m_qaModel;
    }

    /**
     * Swaps the details panel, moving this panel's listeners from the old one to the new one. It
     * then reloads the items of the active group. A null argument is rejected with a message and
     * changes nothing.
     */
    public void setDetailsUI (QAAbstractDetailPanel newDetailsPanel) {
	
        if (newDetailsPanel == null) {
            System.err.println (CANNOT_SET_DETAILS_PANEL_TO_NULL);
            return;
        }
	
        ArrayList itemList;
		
        // remove the previous details panel
        if (m_detailsUI != null) {
            m_detailsUI.removeMouseListener (this);		
            m_detailsUI.removeMouseMotionListener (this);
            m_detailsUI.removeActionListener (this);		
		    
            m_detailsUI.removeItemSelectionListener (this);
		
            // The old scroll pane is dropped and a new one wraps the new panel. m_scroll always
            // refers to the pane that is currently shown.
            m_scroll.remove (m_detailsUI);
            this.remove (m_scroll);
        }
	
		
        // add the new details panel
	
        m_detailsUI = newDetailsPanel;
	
        // add the event listeners on the details panel
        m_detailsUI.addMouseListener (this);		
        m_detailsUI.addMouseMotionListener (this);
        m_detailsUI.addActionListener (this);	
        m_detailsUI.addItemSelectionListener (this);
	
        // add the details panel the a scroll pane and add it to the qap	
        m_scroll = new JScrollPane (m_detailsUI);
        add (m_scroll, BorderLayout.CENTER);
			
        // set the list of items into the details UI
        String activeGroup = m_groupUI.getActiveGroupName ();

        if (activeGroup != null) {
            itemList = m_qaModel.getGroup (activeGroup).getItemList ();
        }
        else {
            itemList = new ArrayList ();
        }
		
        // Without this the new panel would show no items until the next group selection or item
        // event.
        m_detailsUI.setListOfItems (itemList);
		
	
        // Needed because children were removed and added after the panel was already laid out.
        revalidate ();
        repaint (); 
    }

    /**
     * Same steps as setDetailsUI.
     */
    public void setDetailsPanel(QAAbstractDetailPanel dPanel){
	
        if (dPanel == null) {
            System.err.println (CANNOT_SET_DETAILS_PANEL_TO_NULL);
            return;
        }
	
        ArrayList itemList;
		
        // remove the previous details panel
        if (m_detailsUI != null) {
            m_detailsUI.removeMouseListener (this);		
            m_detailsUI.removeMouseMotionListener (this);
            m_detailsUI.removeActionListener (this);		
		    
            m_detailsUI.removeItemSelectionListener (this);
		
            m_scroll.remove (m_detailsUI);
            this.remove (m_scroll);
        }
	
		
        // add the new details panel
	
        m_detailsUI = dPanel;
	
        // add the event listeners on the details panel
        m_detailsUI.addMouseListener (this);		
        m_detailsUI.addMouseMotionListener (this);
        m_detailsUI.addActionListener (this);	
        m_detailsUI.addItemSelectionListener (this);
	
        // add the details panel the a scroll pane and add it to the qap	
        m_scroll = new JScrollPane (m_detailsUI);
        add (m_scroll, BorderLayout.CENTER);
			
        // set the list of items into the details UI
        String activeGroup = m_groupUI.getActiveGroupName ();

        if (activeGroup != null) {
            itemList = m_qaModel.getGroup (activeGroup).getItemList ();
        }
        else {
            itemList = new ArrayList ();
        }
		
        m_detailsUI.setListOfItems (itemList);
		
	
        revalidate ();
        repaint (); 
		
    }

    /**
     * Any IllegalArgumentException for an invalid direction comes from the details panel and
     * passes straight through.
     */
    public void setSortOrderForDetail(int direction) 
        throws IllegalArgumentException { 
		
        m_detailsUI.setSortOrder(direction);
    }

    /**
     * Any IllegalArgumentException for an invalid direction comes from the group panel and passes
     * straight through.
     */
    public void setSortOrderForGroup(int direction) 
        throws IllegalArgumentException {
		
        m_groupUI.setSortOrder(direction);
		
    }

	
    /**
     * Fired when a new group is added
     * 1. the group ui should be updated with the new groups
     */
    public void groupAdded (QAModelEvent qae) {
        // Rebuilds the full name list from the model instead of inserting only the added group.
        ArrayList qalist = m_qaModel.getGroupList ();
        ArrayList nameList = getGroupNameList (qalist);

        m_groupUI.setGroupNameList (nameList); 
    }
    
    /**
     * Fired when a group is removed from the qamodel
     * 1. check whether the active group is removed
     * 2. if removed set the next/previous group in the list as the active
     * selection in the group panel
     */
    public void groupRemoved (QAModelEvent qae) {
        
        // Throws a NullPointerException if no group is active.
        String oldSelectedName = m_groupUI.getActiveGroupName();
        String newSelectedName = oldSelectedName;
        IQAGroup removedGroup = qae.getGroup();
        
        // The neighbour is worked out from the old name list, before it is refreshed. Example:
        // removing the active "B" from [A, B, C] selects C. Removing the last group "C" from [A,
        // B, C] selects B.
        if (oldSelectedName.equals (removedGroup.getName ())) {
        
            ArrayList groups = m_groupUI.getGroupNameList ();
            int index = groups.indexOf (oldSelectedName);

            // If the removed group was the only one, index is 0 and the removed name is kept.
            // setActiveGroupName then fails, and that failure is ignored.
            if (index == groups.size () - 1) {

                // if there is no next element (last element) then set
                // the previous group as selected

                if (index != 0) {
                    newSelectedName = (String) groups.get (index - 1);
                }
            }
            else {
                newSelectedName = (String) groups.get (index + 1);
            }
        }
	
        // Runs even when the removed group was not active. The active group is then set again to
        // the same name.
        ArrayList qalist = m_qaModel.getGroupList ();
        ArrayList nameList = getGroupNameList (qalist);
	
        // update the group panel
        m_groupUI.setGroupNameList (nameList);

        try {
            m_groupUI.setActiveGroupName (newSelectedName);
        }
        catch (QAGroupNotFoundException ex) {
        }
		
    }

    /**
     * Only a change to the "Name" property updates the group panel. Other property changes are
     * ignored.
     */
    public void groupChanged (QAModelEvent qae) {

        String newSelectedName;
	
        // if group attr changed
        if (!qae.getPropertyName ().equals ("Name")) {
            return;
        }
	
        // get the old selected group in the UI
        newSelectedName = m_groupUI.getActiveGroupName ();
		
        // if group name changed, update the list of groups
		
        ArrayList qalist = m_qaModel.getGroupList ();
        ArrayList nameList = getGroupNameList (qalist);
		
        m_groupUI.setGroupNameList (nameList);
	
        // With no active group, the renamed group's current name is selected.
        if (newSelectedName == null) {
            newSelectedName = qae.getGroup ().getName ();
        }
	
        // If the active group was the one renamed, selection follows it to its new name, so the
        // list refresh does not lose the selection.
        if (qae.getOldValue () != null) {
            // did the changed group's name match the group selected?
            if (newSelectedName.equals (qae.getOldValue ())) {
                // set the new name as the new selected group
                newSelectedName = (String) qae.getNewValue ();
            }
        }
	
        try {
            m_groupUI.setActiveGroupName (newSelectedName);
        }
        catch (QAGroupNotFoundException ex) {
        }
    }
	
	
    /**
     * Fired when an item is changed while adding it to the quick
     * access for a specific group
     */
    public void itemAdded (QAModelEvent qae) {

        ArrayList itemList;
        IQAGroup group;
		
        group = qae.getGroup ();

        // check whether the item was added to the active group
        if (!group.getName ().equals (m_groupUI.getActiveGroupName ())) {
            return;
        }

        itemList = group.getItemList ();
	
        // set the list of items into the details UI
        m_detailsUI.setListOfItems (itemList);
    }


    /**
     * Fired when an item is changed while removing it to the quick
     * access for a specific group
     */
    public void itemRemoved (QAModelEvent qae) {
        ArrayList itemList;
        IQAGroup group;
		
        group = qae.getGroup ();

        // check whether the item belongs to the active group
        if (!group.getName ().equals (m_groupUI.getActiveGroupName ())) {
            return;
        }

        itemList = group.getItemList ();
	
        // set the list of items into the details UI
        m_detailsUI.setListOfItems (itemList);
    }


    /**
     * Fired when an item of a specific group in the quick access
     * is changed
     */
    public void itemChanged (QAModelEvent qae) {
        ArrayList itemList;
        IQAGroup group;
		
        group = qae.getGroup ();

        // check whether the item belongs to the active group
        if (!group.getName ().equals (m_groupUI.getActiveGroupName ())) {
            return;
        }

        itemList = group.getItemList ();
	
        // set the list of items into the details UI
        m_detailsUI.setListOfItems (itemList);
    }

	
	
    /**
     * Fired when a group is selected
     * 1. get the new group selected
     * 2. get the list of items in the group and set the details ui with this list
     * 3. repaint the panel
     */
    public void groupSelectionPerformed (QAGroupSelectionEvent qgse) {
	
        // Throws a NullPointerException if the event has no new value. An unknown group name
        // leaves the details panel unchanged.
        String groupName = qgse.getNewValue ().toString ();
        IQAGroup qagroup = m_qaModel.getGroup (groupName);
	
        if (qagroup != null) {
            // set the list of items into the details UI
            ArrayList itemList = qagroup.getItemList ();
            m_detailsUI.setListOfItems (itemList);
	    	
            revalidate ();
            repaint ();
        }
    }
	
    /**
     * Returns the active group
     */
    public IQAGroup getActiveGroup () {
	
        IQAGroup group = null;
        String activeGroupName = getActiveGroupName ();
	
        if (activeGroupName != null) {
            group = getQAModel ().getGroup (activeGroupName);
        }
	
        return group;
    }
	

    /**
     * Returns the number of groups in the quick access group
     */
    public int getGroupCount () {
        return m_qaModel.getGroupList ().size ();
    }
	
	
    /**
     * Returns true if the group is added to the quick access panel
     */
    public boolean contains (IQAGroup group) {
        if (m_qaModel.contains (group)) {
            return true;
        }

        return false;
    }
	
    public void addActionListener (ActionListener l) {	
        // The Class object is looked up on first use and then cached in a static field. This key
        // must match the one used in fireActionPerformed, or listeners are never found.
        m_listenerlist.add (actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass, l);
    }

    public void removeActionListener (ActionListener l) {	
        m_listenerlist.remove (actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass, l);
    }	

    protected void fireActionPerformed (ActionEvent ae) {
		
        // EventListenerList stores pairs of class and listener. Walking backwards two at a time
        // calls listeners in reverse order of registration.
        Object[] listeners = m_listenerlist.getListenerList ();
		
        for (int i= listeners.length - 2; i>= 0 ; i -= 2) {
            if (listeners[i] == (actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass)) {
                ((ActionListener)listeners[i + 1]).actionPerformed (ae);
            }
        }
    }

    /**
     * These overrides only delegate to the superclass, so mouse listeners go to the usual
     * Component list, not to m_listenerlist.
     */
    public void addMouseListener (MouseListener ml) {		
        super.addMouseListener (ml);
    }	

    public void removeMouseListener (MouseListener l) {		
        super.removeMouseListener (l);
    }

    public void addMouseMotionListener (MouseMotionListener ml) {		
        super.addMouseMotionListener (ml);
    }	

    public void removeMouseMotionListener (MouseMotionListener l) {		
        super.removeMouseMotionListener (l);
    }

    /**
     * Events from the details panel are handed to the superclass, which passes them to this
     * panel's own mouse listeners. The source of each event is still the details panel.
     */
    protected void fireMouseEvent (MouseEvent me) {				
        super.processMouseEvent (me);			
    }

    // add the qa group selection listener to the qa
    public void addQAGroupSelectionListener (QAGroupSelectionListener qgsl) {	
        m_groupUI.addQAGroupSelectionListener (qgsl);
    } 

    public void removeQAGroupSelectionListener (QAGroupSelectionListener qgsl) {	
        m_groupUI.removeQAGroupSelectionListener (qgsl);
    } 

    private ArrayList getGroupNameList (ArrayList groupList) {

        ArrayList nameList = new ArrayList ();
		
        for (Iterator it = groupList.iterator (); it.hasNext ();) {
            nameList.add ( ((QAGroup) it.next ()).getName ());
        }
		
        return nameList;
    }

    public String getActiveGroupName () {
        return m_groupUI.getActiveGroupName ();
    }

    public void setActiveGroupName (String groupName) 
        throws QAGroupNotFoundException {
        m_groupUI.setActiveGroupName (groupName);
    }

    /**
     * Always returns null.
     */
    public IQAItem getSelectedItem () {
        return null;
    }

    public void mouseReleased(MouseEvent e) {
        fireMouseEvent (e);
    } 

    public void mouseEntered(MouseEvent e) {
        fireMouseEvent (e);
    } 

    public void mouseClicked(MouseEvent e) {
        fireMouseEvent (e);
    } 

    public void mousePressed(MouseEvent e) {
        fireMouseEvent (e);
    } 

    public void mouseExited(MouseEvent e) {
        fireMouseEvent (e);
    } 

    public void actionPerformed(ActionEvent ae) {
        // Prints a line to standard output on every action before passing the event on.
        System.out.println("QuickAccessPanel firing event");	
        fireActionPerformed (ae);
    }

    public void itemSelectionChanged (ItemSelectionEvent ise) {
        fireitemSelectionChanged (ise);
    }	
	
    public void addItemSelectionListener (ItemSelectionListener l) {
        // Same pattern as the action listener key, with the class cached in its own field.
        m_listenerlist.add (itemSelectionListenerClass == null ? (itemSelectionListenerClass = classForName("vrts.vss.gui.ui.qap.ItemSelectionListener")) : itemSelectionListenerClass, l);
    }	
	
    public void removeItemSelectionListener (ItemSelectionListener l) {
        m_listenerlist.remove (itemSelectionListenerClass == null ? (itemSelectionListenerClass = classForName("vrts.vss.gui.ui.qap.ItemSelectionListener")) : itemSelectionListenerClass, l);
    }
	
    protected void fireitemSelectionChanged (ItemSelectionEvent ise) {

        Object[] listeners = m_listenerlist.getListenerList ();
		
        for (int i= listeners.length - 2; i>= 0 ; i -= 2) {
            if (listeners[i] == (itemSelectionListenerClass == null ? (itemSelectionListenerClass = classForName("vrts.vss.gui.ui.qap.ItemSelectionListener")) : itemSelectionListenerClass)) {
                ((ItemSelectionListener)listeners[i + 1]).itemSelectionChanged (ise);
            }
        }
    }
    public void mouseMoved(MouseEvent e) {
        fireMouseMotionEvent (e);
    } 


    public void mouseDragged(MouseEvent e) {		
        fireMouseMotionEvent (e);
    }

    protected void fireMouseMotionEvent (MouseEvent me) {				
        super.processMouseMotionEvent (me);			
    }

	/**
	 * Hiding always calls remove. Showing adds the group panel only if it is currently hidden. No
	 * revalidate is done here, so the layout updates only after the caller or Swing lays the panel
	 * out again.
	 */
	public void setGroupUIVisible(boolean flag) {
		if (flag == false) {
			remove(m_groupUI);
		} else {
			if(isGroupUIVisible == false)
				add(m_groupUI, BorderLayout.NORTH);
		}
		
		isGroupUIVisible = flag;
	}

	static Class actionListenerClass;
static Class itemSelectionListenerClass;
/**
 * A missing class is rethrown as NoClassDefFoundError, so callers do not have to handle a checked
 * exception.
 */
static Class classForName(String className) {
	try {
	return Class.forName(className);
	} catch(ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
	}
	}

}

// QuickAccessPanel
