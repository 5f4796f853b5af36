/*
 * Describes one change to a QAModel: a type code from 1 to 6, the group involved, and for item and
 * property changes the item, property name and old and new values. The shorter constructors chain
 * to the full one and leave the unused fields null; for example, a GROUP_ADDED event has a null
 * item and null property values.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventObject;

public class QAModelEvent extends EventObject {
    public static final int GROUP_ADDED   = 1;
    public static final int GROUP_REMOVED = 2;
    public static final int GROUP_CHANGED = 3;

    public static final int ITEM_ADDED   = 4;
    public static final int ITEM_REMOVED = 5;
    public static final int ITEM_CHANGED = 6;


    /**
     * Holds the same object as EventObject's source, which the superclass constructor rejects when
     * null.
     */
    private Object    m_eventSource;
    private int       m_eventType; 
    private IQAGroup  m_group;
    private IQAItem   m_item;
    /**
     * Set only for GROUP_CHANGED and ITEM_CHANGED events; the other types leave this field and
     * both value fields null.
     */
    private String    m_propertyName;
    private Object    m_oldValue;
    private Object    m_newValue;

    public QAModelEvent(Object source,int type,IQAGroup group) {
        this(source,type,group,null);
    }
    
    public QAModelEvent(Object source,int type,IQAGroup group,IQAItem item) {
        this(source,type,group,item,null,null,null);
    }
    
    public QAModelEvent(Object source,int type,IQAGroup group
                       ,String property,Object oldValue,Object newValue) {
        this(source,type,group,null,property,oldValue,newValue);
    }
    
    public QAModelEvent(Object source ,int type,IQAGroup group,IQAItem item
                       ,String property,Object oldValue,Object newValue) {
        super(source);
        m_eventSource = source;
        m_eventType   = type;
        m_group       = group;
        m_item        = item;
        m_propertyName= property;
        m_oldValue    = oldValue;
        m_newValue    = newValue;
    }
    
    public Object    getEventSource()  {
        return m_eventSource;
    }
    
    public int       getEventType()    {
        return m_eventType;
    }

    public IQAGroup  getGroup()        {
        return m_group;
    }

    public IQAItem   getItem()         {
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
