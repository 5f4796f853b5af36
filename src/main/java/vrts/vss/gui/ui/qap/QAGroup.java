package vrts.vss.gui.ui.qap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.EventListenerList;

/**
 * Named group of type USERGROUP or SYSTEMGROUP holding an ordered list of items whose names are
 * unique within it. Changes to the group itself go to PropertyChangeListeners; items added,
 * removed or changed go to QAGroupListeners as QAGroupEvents.
 */
public class QAGroup
    implements IQAGroup, PropertyChangeListener
{
    //Tells the user that an item or group with this name is already there
    public static final String ALREADY_EXISTS = "ALREADY_EXISTS";
    //Tells the user that the type passed in for the QAGroup is invalid
    public static final String INVALID_TYPE = "INVALID_TYPE";
    //Tells the user that the index is outside the item list
    public static final String INDEX_OUTOF_RANGE = "INDEX_OUTOF_RANGE";
    /**
     * The only types setType accepts.
     */
    public static final int USERGROUP = 0;
    public static final int SYSTEMGROUP = 1;
    private String m_name;
    private int m_type;
    /**
     * Declared as Object, but only an IQAModel or null is ever stored (see setModel).
     */
    private Object m_model;
    private ArrayList m_itemList;
    private Map m_userProperties;
    private Object m_userObject;
    private EventListenerList m_eventListener;

    public QAGroup(String name)
    //  @param name tells the name of this QAGroup; the group starts empty, as a USERGROUP
    {
        m_name = name;
        m_type = USERGROUP;
        m_model = null;
        m_itemList = new ArrayList();
        m_userProperties = new HashMap();
        m_userObject = null;
        m_eventListener = new EventListenerList();
    }

    public String getName()
    //return the name of this QAGroup
    {
        return m_name;
    }

    /**
     * A null or empty name is ignored. While the group belongs to a model, a name already used by
     * another group of that model is refused before anything changes.
     */
    public void setName(String name)
        throws QANameAlreadyExistsException
    {
        if(name == null || name.equals(""))
            return;
        if(!name.equals(m_name))
        {
            // The group's own current name never gets here, so renaming to it is not refused.
            if(m_model != null && ((IQAModel)m_model).getGroup(name) != null)
                throw new QANameAlreadyExistsException(" " + name + " " + QAGroup.ALREADY_EXISTS);
            // The event is built before the field changes so that it carries the old name.
            PropertyChangeEvent event = new PropertyChangeEvent(this, "Name", m_name, name);
            m_name = name;
            firePropertyChanged(event);
        }
    }

    public int getType()
    //return the type of this QAGroup. The type can be either USERGROUP or SYSTEMGROUP
    {
        return m_type;
    }

    public void setType(int type)
    //  @param type tells the type of this QAGroup
    //  @throws IllegalArgumentException if the type is not USERGROUP or SYSTEMGROUP
    {
        if(type != USERGROUP && type != SYSTEMGROUP)
            throw new IllegalArgumentException(QAGroup.INVALID_TYPE);
        if(m_type != type)
        {
            // The types travel as Strings, so listeners see "0" or "1", not Integers.
            PropertyChangeEvent event = new PropertyChangeEvent(this, "Type", String.valueOf(m_type), String.valueOf(type));
            m_type = type;
            firePropertyChanged(event);
        }
    }

    public boolean isSystemGroup()
    //return true if this QAGroup is a SYSTEMGROUP
    {
        return m_type == SYSTEMGROUP;
    }

    public Object getModel()
    //return the model this QAGroup was added to, or null
    {
        return m_model;
    }

    /**
     * Called by the model when the group is added to it. Only an IQAModel or null is kept;
     * anything else is ignored. No event is fired.
     */
    public void setModel(Object model)
    {
        if(model == null || model instanceof IQAModel)
            m_model = model;
    }

    public Map getUserProperties()
    //return the user properties of this QAGroup
    {
        return m_userProperties;
    }

    public Object getUserProperties(Object key)
    //  @param key the name of one user property of this QAGroup
    {
        return m_userProperties.get(key);
    }

    /**
     * The given map is used directly, not copied; null stands for an empty map.
     */
    public void setUserProperties(Map userProps)
    {
        if(userProps == null)
            userProps = new HashMap();
        // Maps are compared by content; for an equal map nothing changes and the caller's map is
        // not taken over.
        if(!m_userProperties.equals(userProps))
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this, "UserProperties", m_userProperties, userProps);
            m_userProperties = userProps;
            firePropertyChanged(event);
        }
    }

    /**
     * The event is named after the key, as QAItem does for its user properties.
     */
    public void setUserProperty(Object key, Object propertyObj)
    {
        // A null key throws NullPointerException here. The event fires even when the value is
        // unchanged, since nothing compares them.
        PropertyChangeEvent event = new PropertyChangeEvent(this, key.toString(), m_userProperties.get(key), propertyObj);
        m_userProperties.put(key, propertyObj);
        firePropertyChanged(event);
    }

    public Object getUserObject()
    //return user object
    {
        return m_userObject;
    }

    public void setUserObject(Object userObject)
    //  @param userObject user object; an event fires only on a real change
    {
        // A null-safe comparison, so null to null fires nothing.
        if(m_userObject == null ? userObject != null : !(m_userObject.equals(userObject)))
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this, "UserObject", m_userObject, userObject);
            m_userObject = userObject;
            firePropertyChanged(event);
        }
    }

    /**
     * Compares names only, so another item object with the same name counts as contained.
     */
    public boolean contains(IQAItem item)
    {
        // Every item here needs a non-null name, since getItem calls equals on it.
        return getItem(item.getName()) != null;
    }

    /**
     * Appends the item, makes this its group and listens to its changes. The QAGroupListeners,
     * among them the model, are told after the item is in the list, which is how a panel showing
     * this group picks it up.
     */
    public void addItem(IQAItem item)
        throws QANameAlreadyExistsException
    {
        insertItemAt(item, m_itemList.size());
    }

    /**
     * Same as addItem at the given place. An index outside 0..size throws the ArrayList
     * IndexOutOfBoundsException after the name check.
     */
    public void insertItemAt(IQAItem item, int index)
        throws QANameAlreadyExistsException
    {
        // The name check comes before any change, so a refused item leaves the list, its group and
        // its listeners untouched.
        if(contains(item))
            throw new QANameAlreadyExistsException(" " + item.getName() + " " + QAGroup.ALREADY_EXISTS);
        m_itemList.add(index, item);
        // The item is in the list and linked before listeners hear itemAdded.
        item.setGroup(this);
        item.addPropertyChangeListener(this);
        fireItemAdded(new QAGroupEvent(this, item));
    }

    /**
     * Lookup uses equals; an item that is not in the group is ignored. The item keeps its group
     * reference, since IQAItem offers no way to clear it.
     */
    public void removeItem(IQAItem item)
    {
        // Lookup uses equals, unlike contains, which compares names.
        int index = m_itemList.indexOf(item);
        if(index != -1)
        {
            IQAItem removed = (IQAItem)m_itemList.remove(index);
            // The removed item is no longer heard, so its later changes are not passed on.
            removed.removePropertyChangeListener(this);
            fireItemRemoved(new QAGroupEvent(this, removed));
        }
    }

    public void removeItemAt(int index)
        throws QAIndexOutOfBoundsException
    //  @param index the place of the item to remove
    //  @throws QAIndexOutOfBoundsException if index is outside the item list
    {
        // Checked here so callers get QAIndexOutOfBoundsException rather than the ArrayList one.
        if(index < 0 || index >= m_itemList.size())
            throw new QAIndexOutOfBoundsException(QAGroup.INDEX_OUTOF_RANGE);
        removeItem((IQAItem)m_itemList.get(index));
    }

    /**
     * Returns the live internal list; changing it bypasses the name checks and events.
     */
    public ArrayList getItemList()
    {
        return m_itemList;
    }

    /**
     * Replaces all items. A repeated name in the new list is refused before anything changes;
     * otherwise every current item is removed and every new one added, each with its event.
     */
    public void setItemList(ArrayList list)
        throws QANameAlreadyExistsException
    {
        if(list == null)
            list = new ArrayList();
        // Only the new names are checked against each other; the current items are all removed
        // before any new one is added.
        ArrayList names = new ArrayList();
        for(int index = 0; index < list.size(); index++)
        {
            String name = ((IQAItem)list.get(index)).getName();
            if(names.contains(name))
                throw new QANameAlreadyExistsException(" " + name + " " + QAGroup.ALREADY_EXISTS);
            names.add(name);
        }
        // The new list is copied first, since it may be the very list being emptied here.
        ArrayList newItems = new ArrayList(list);
        // Removing from the end, each with itemRemoved; every removal is heard before the first
        // itemAdded.
        while(m_itemList.size() > 0)
            removeItem((IQAItem)m_itemList.get(m_itemList.size() - 1));
        for(int index = 0; index < newItems.size(); index++)
            addItem((IQAItem)newItems.get(index));
    }

    public IQAItem getItem(String name)
    //  @param name the name of the item to look for
    //  return the item with this name, or null
    {
        for(int index = 0; index < m_itemList.size(); index++)
        {
            IQAItem item = (IQAItem)m_itemList.get(index);
            // Names must match exactly, and the first item with the name wins.
            if(item.getName().equals(name))
                return item;
        }
        return null;
    }

    /**
     * Hears the property changes of this group's items and passes each on to the QAGroupListeners
     * as itemChanged. Events from anything that is not one of its items are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Membership is by equals, as in removeItem.
        if(!(evt.getSource() instanceof IQAItem) || !m_itemList.contains(evt.getSource()))
            return;
        fireItemChanged(new QAGroupEvent(this, (IQAItem)evt.getSource(), evt.getPropertyName(),
                                         evt.getOldValue(), evt.getNewValue()));
    }

    public void addPropertyChangeListener(PropertyChangeListener lst)
    {
        m_eventListener.add(PropertyChangeListener.class, lst);
    }

    public void removePropertyChangeListener(PropertyChangeListener lst)
    {
        m_eventListener.remove(PropertyChangeListener.class, lst);
    }

    public void addQAGroupListener(QAGroupListener lst)
    {
        m_eventListener.add(QAGroupListener.class, lst);
    }

    public void removeQAGroupListener(QAGroupListener lst)
    {
        m_eventListener.remove(QAGroupListener.class, lst);
    }

    /**
     * EventListenerList stores class/listener pairs, so the fire methods step by 2 from the end
     * and call the latest added listener first.
     */
    protected void firePropertyChanged(PropertyChangeEvent event)
    {
        // Listeners run on the calling thread, one after another.
        Object listeners[] = m_eventListener.getListenerList();
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == PropertyChangeListener.class)
                ((PropertyChangeListener)listeners[index + 1]).propertyChange(event);
    }

    protected void fireItemAdded(QAGroupEvent event)
    {
        Object listeners[] = m_eventListener.getListenerList();
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == QAGroupListener.class)
                ((QAGroupListener)listeners[index + 1]).itemAdded(event);
    }

    protected void fireItemRemoved(QAGroupEvent event)
    {
        Object listeners[] = m_eventListener.getListenerList();
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == QAGroupListener.class)
                ((QAGroupListener)listeners[index + 1]).itemRemoved(event);
    }

    protected void fireItemChanged(QAGroupEvent event)
    {
        Object listeners[] = m_eventListener.getListenerList();
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == QAGroupListener.class)
                ((QAGroupListener)listeners[index + 1]).itemChanged(event);
    }

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        // The items are printed through ArrayList.toString, each by its own toString.
        stringbuffer.append(m_name).append(",").append(m_type).append(",").append(m_itemList);
        return stringbuffer.toString();
    }
}
