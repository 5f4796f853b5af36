package vrts.vss.gui.ui.qap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;

/**
 * Named item of type USERITEM or SYSTEMITEM, with optional image, group and user properties,
 * announcing changes to PropertyChangeListeners.
 */
public class QAItem
    implements IQAItem, SelectionListener
{
	public static final String ALREADY_EXISTS = "";
    //Tell the user that this type passed in for the QAItem is invalid
	public static final String INVALID_TYPE = "";
    //Tells the user that another item with the same name exists in this group 
	public static final String ITEM_WITH_NAME = "";
    public static final int USERITEM = 0;
    public static final int SYSTEMITEM = 1;
    private String m_name;
    private int m_type;
    private String m_imagePath;
    private ImageIcon m_image;
    private URL m_imageUrl;
    private Object m_group;
    private Map m_userProperties;
    private Object m_userObject;
    private EventListenerList m_eventListener;

    public QAItem(String name)
    //  @param name Tells the name of this QAItem
    {
        this(name, USERITEM);
    }

    public QAItem(String name, int type)
    //  @param name tells the name of this QAItem
    //  @param type tells the type of this QAItem
    {
        this(name, type, (String)null);
    }

    public QAItem(String name, int type, String imagePath)
    {
    // @param name tells the name of this QAItem
    // @param type tells the type of this QAItem
    // @param imagePath tells the image for this QAItem

        this(name, type, imagePath, null);
    }

    public QAItem(String name, int type, ImageIcon image)
    {
    // @param name tells the name of this QAItem
    // @param type tells the type of this QAItem
    // @param image tells the image for this QAItem

        this(name, type, image, null);
    }

    public QAItem(String name, int type, URL imageUrl)
    {
    // @param name tells the name of this item
    // @param type tells the type of this item
    // @param imageUrl tells the url for the image of this item

        this(name, type, imageUrl, null);
    }

    public QAItem(String name, int type, Map userProperties)
    {
    // @param name tells the name of this QAItem
    // @param type tells the type of this QAItem
    // @param userProperties tells the user properties for this QAItem

        this(name, type, (String)null, userProperties);
    }

    public QAItem(String name, int type, String imagePath, Map userProperties)
    {
    //  @param name tells the name of this QAItem
    //  @param type tells the type of this QAItem
    //  @param imagePath tells the image for this QAItem
    //  @param userProperties tells the user properties for this QAItem

        m_name = name;
		
        // Type must be USERITEM (0) or SYSTEMITEM (1).
        if(type != SYSTEMITEM && type != USERITEM)
            throw new IllegalArgumentException(QAItem.INVALID_TYPE);
        m_type = type;
        m_imagePath = imagePath;
        m_image = null;
        m_imageUrl = null;
        m_group = null;
		
        // The given map is used directly, so later changes made through this item show in the
        // caller's map.
        if(userProperties != null)
            m_userProperties = userProperties;
        else
        	m_userProperties = new HashMap();
        m_eventListener = new EventListenerList();
    }

    public QAItem(String name, int type, ImageIcon image, Map userProperties)
    {
    // @param name tells the name of this QAItem
    // @param type tells the type of this QAItem
    // @param image tells the image for this QAItem
    // @param userProperties tells the user properties for this QAItem

        m_name = name;
		
        if(type != SYSTEMITEM && type != USERITEM)
            throw new IllegalArgumentException(QAItem.INVALID_TYPE);
        m_type = type;
        m_imagePath = null;
        m_image = image;
        m_imageUrl = null;
        m_group = null;
		
        if(userProperties != null)
            m_userProperties = userProperties;
        else
            m_userProperties = new HashMap();
        m_eventListener = new EventListenerList();
    }

    public QAItem(String name, int type, URL imageUrl, Map userProperties)
    {
    //  @param name tells the name of this QAItem
    //  @param type tells the type of this QAItem
    //  @param imageUrl tells the url for the image of this QAItem
    //  @param userProperties tells the user properties for this QAItem

        m_name = name;
        // This constructor does not check the type, unlike the others.
        m_type = type;
        m_imagePath = null;
        m_image = null;
        m_imageUrl = imageUrl;
        m_group = null;
        if(userProperties != null)
            m_userProperties = userProperties;
        else
            m_userProperties = new HashMap();
        m_eventListener = new EventListenerList();
    }

    public String getName()
    //return the name of this QAItem
    {
		return m_name;
    }

    public void setName(String name)
        throws QANameAlreadyExistsException
    //  @param name the name of this QAItem; a null or empty name is ignored
    //  @throws QANameAlreadyExistsException If the new name is already an item in this item's group
    {
		// Null or empty names are ignored silently, without an event.
		if( name == null || name.equals(""))
            return;
        if(!m_name.equals(name))
        {
            // The uniqueness check happens only when the item belongs to a group, and before the
            // name changes.
            if(m_group != null && ((IQAGroup)m_group).getItem(name) != null)
                throw new QANameAlreadyExistsException(" " + name + " " + QAItem.ITEM_WITH_NAME);
            PropertyChangeEvent  event = new PropertyChangeEvent(this, "Name", m_name, name);
            m_name = name;
            firePropertyChanged(event);
        }
    }

    public int getType()
    //return the type of this QAItem. The type can be either USERITEM or SYSTEMITEM
    {
        return m_type;
    }

    public void setType(int type)
    // @param type tells the type of this QAItem 
    //  @throws IllegalArgumentException if the type is not USERITEM or SYSTEMITEM 
    {
        if(type != SYSTEMITEM && type != USERITEM)
            throw new IllegalArgumentException(QAItem.INVALID_TYPE);
        if(m_type != type)
        {
			PropertyChangeEvent event = new PropertyChangeEvent(this, "Type", String.valueOf(m_type), String.valueOf(type));
            m_type = type;
            firePropertyChanged(event);
        }
    }

    public String getImagePath()
    //return the image path of this QAItem
    {
        return m_imagePath;
    }

    public void setImagePath(String imagePath)
    // @param imagePath the string describing the path of this QAItem
    {
        // Compares by equals and handles a null current value; an event fires only on a real
        // change.
        if(m_imagePath == null ? imagePath != null : !(m_imagePath.equals(imagePath)))
        {
			PropertyChangeEvent event = new PropertyChangeEvent(this, "ImagePath", m_imagePath, imagePath);
			m_imagePath = imagePath;
			firePropertyChanged(event);
		}
    }

    public Icon getImage()
    // return the image of this QAItem
    {
        return m_image;
    }

    public void setImage(Icon image)
    //  @param image Image for this QAItem
    {
        // A null image is ignored, so the image can never be cleared here. Non-ImageIcon icons
        // fail the cast.
        if(image==null) return;
        if(m_image!=image)
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this, "Image", m_image, image);
            m_image =(ImageIcon) image;
            firePropertyChanged(event);
        }
    }

    public java.net.URL getImageURL()
    //return the image url of this QAItem 
    {
        return m_imageUrl;
    }

    public void setImageURL(java.net.URL imageUrl)
    // @param imageUrl the url which points to the image of this QAItem
    {
        // A null URL is ignored, so it can never be cleared here.
        if(imageUrl==null) return;
        if(m_imageUrl != imageUrl)
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this, "ImageUrl", m_imageUrl, imageUrl);
            m_imageUrl = imageUrl;
            firePropertyChanged(event);
        }
    }

    public Object getGroup()
    // return the group of this QAItem 
    {
        return m_group;
    }

    public void setGroup(Object group)
    //  @param group this QAItem's group
    {

        if(group==null)
            return;
        // Anything that is not an IQAGroup is ignored silently, and a group once set can never be
        // removed.
        if((group instanceof IQAGroup))
            m_group = group;
        else
            return;
    }

    public Map getUserProperties()
    //  return the user properties of this QAItem 
    {
        return m_userProperties;
    }

    public Object getUserProperties(Object name)
    // @param name the user properties of this QAItem 
    {
        return m_userProperties.get(name);
    }

    public void setUserProperties(Map userProperties)
    // @param userProperties the list of the "name-object" pairs which define user properties of this QAItem 
    {
        // A null map is taken as an empty one, as in the constructors.
        if(userProperties == null)
            userProperties = new HashMap();
        if(!(m_userProperties.equals(userProperties)))
        {
            PropertyChangeEvent event = new PropertyChangeEvent(this, "UserProperties", m_userProperties, userProperties);
            m_userProperties = userProperties;
            firePropertyChanged(event);
        }
    }

    public void setUserProperties(Object name, Object object)
    {
    //  @param name the user properties of this QAItem 
    //  @param object the value of this user property

        PropertyChangeEvent event = new PropertyChangeEvent(this, name.toString(), m_userProperties.get(name), object);
        m_userProperties.put(name, object);
        firePropertyChanged(event);
    }

    public Object getUserObject()
    //  return user object
    {
        return m_userObject;
    }

    public void setUserObject(Object object)
    //  @param object user object
    {
        // Compares by equals and handles a null current value; an event fires only on a real
        // change.
        if(m_userObject == null ? object != null : !(m_userObject.equals(object)))
        {
			PropertyChangeEvent event = new PropertyChangeEvent(this, "UserObject", m_userObject, object);
			m_userObject = object;
            firePropertyChanged(event);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener  l)
    {
        m_eventListener.add(propertyChangeListenerClass==null?
                (propertyChangeListenerClass = classForName("java.beans.PropertyChangeListener")):
                propertyChangeListenerClass, l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        m_eventListener.remove(propertyChangeListenerClass==null?
                (propertyChangeListenerClass = classForName("java.beans.PropertyChangeListener")):
                propertyChangeListenerClass, l);
    }

    protected void firePropertyChanged(PropertyChangeEvent propertychangeevent)
    {
        Object listeners[] = m_eventListener.getListenerList();
        // Goes through the shared listener list backwards in class and listener pairs, calling
        // only the entries registered as PropertyChangeListener.
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == (propertyChangeListenerClass == null?
                 (propertyChangeListenerClass = classForName("java.beans.PropertyChangeListener")):
                 propertyChangeListenerClass))
                ((PropertyChangeListener)listeners[index + 1]).propertyChange(propertychangeevent);

    }

    /**
     * Two items are equal when names match and they belong to the very same group object. hashCode
     * follows the name, so equal items hash alike.
     */
    public boolean equals(Object object)
    {
        if(object instanceof IQAItem)
        {
            if(!(m_name.equals(((IQAItem)object).getName())) || m_group != ((IQAItem)object).getGroup())
                return false;
            else
                return true;
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return m_name == null ? 0 : m_name.hashCode();
    }

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(m_name).append(",").append(m_type).append(",").append(m_userProperties);
        return stringbuffer.toString();
    }
    
    public void selectionChanged(SelectionEvent event)
    {
        // A lost focus is passed on as FOCUS_LOST, a gained one as FOCUS_GAINED.
        if(event.getState()==SelectionEvent.FOCUS_LOST)
            fireSelectionStateChanged( new ItemSelectionEvent(this, ItemSelectionEvent.FOCUS_LOST));
        else
            fireSelectionStateChanged( new ItemSelectionEvent(this, ItemSelectionEvent.FOCUS_GAINED));
    }
    
    protected void fireSelectionStateChanged(ItemSelectionEvent event)
    {
        Object listeners[] = m_eventListener.getListenerList();
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == (selectionStateListenerClass == null?
		    		(selectionStateListenerClass = classForName("vrts.vss.gui.ui.qap.SelectionStateListener")):
            		selectionStateListenerClass))
                    ((SelectionStateListener)listeners[index + 1]).selectionStateChanged(event);
    }
    
    public void addSelectionStateListener(SelectionStateListener stateListener)
    {
        m_eventListener.add(selectionStateListenerClass==null?
                (selectionStateListenerClass = classForName("vrts.vss.gui.ui.qap.SelectionStateListener")):
            selectionStateListenerClass, stateListener);
    }
    
    public void removeSelectionStateListener(SelectionStateListener stateListener)
    {
        m_eventListener.remove(selectionStateListenerClass==null?
                (selectionStateListenerClass = classForName("vrts.vss.gui.ui.qap.SelectionStateListener")):
            selectionStateListenerClass, stateListener);
    }
    
    static Class classForName(String s)
    {
        try
        {
			return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

	static Class propertyChangeListenerClass;
        static Class selectionStateListenerClass;
}
