package vrts.vss.gui.ui.qap;

import java.util.EventObject;

/**
 * Tells which item of a group was added, removed or changed; the change fields are set only for
 * a changed item, and name the item property with its old and new value.
 */
public class QAGroupEvent extends EventObject {
    /**
     * Holds the same object as EventObject's source.
     */
    private Object    m_eventSource;
    private IQAItem   m_item;
    private String    m_propertyName;
    private Object    m_oldValue;
    private Object    m_newValue;

    /**
     * Used for an added or removed item; the change fields stay null.
     */
    public QAGroupEvent(Object source,IQAItem item) {
        this(source,item,null,null,null);
    }

    /**
     * For a changed item; the property name is the one in the item's PropertyChangeEvent.
     */
    public QAGroupEvent(Object source,IQAItem item
                       ,String property,Object oldValue,Object newValue) {
        super(source);
        m_eventSource = source;
        m_item        = item;
        m_propertyName= property;
        m_oldValue    = oldValue;
        m_newValue    = newValue;
    }

    /**
     * The group the item belongs to.
     */
    public Object    getEventSource()  {
        return m_eventSource;
    }

    /**
     * The item that was added, removed or changed.
     */
    public IQAItem   getGroupItem()    {
        return m_item;
    }

    public String    getPropertyName() {
        return m_propertyName;
    }

    public Object    getOldValue()     {
        return m_oldValue;
    }

    public Object    getNewValue()     {
        return m_newValue;
    }
}
