/*
 * Holds the ordered list of item groups, keeps group names unique, and reports changes to
 * listeners. When a group is added, the model sets itself as the group's model and listens to it
 * both as a property listener and as a group listener. Group property changes and item added,
 * removed or changed callbacks are then re-sent to model listeners as QAModelEvents. One
 * EventListenerList stores both property listeners and model listeners, and each fire method picks
 * out its own kind.
 */
package vrts.vss.gui.ui.qap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.EventListenerList;

public class QAModel implements PropertyChangeListener,QAGroupListener,IQAModel {
    public static final String GROUP_WITH_NAME
     = "";
    public static final String ALREADY_EXISTS
     = "";
    public static final String LAST_GROUP_CANNOT_BE_REMOVED
     = "";
    public static final String INDEX_OUTOF_RANGE
     = "";
    public static final String GROUP_NOT_EMPTY
     = "";

    
    /**
     * The three default-image fields are independent; each constructor sets at most one of them
     * and leaves the others null.
     */
    private String		m_defaultImagePath;
    private Icon  		m_defaultImage;
    private URL   		m_defaultImageUrl;
    /**
     * The list passed to a constructor is stored itself, not copied, so the caller and the model
     * share it.
     */
    private ArrayList   m_groupList;
    private EventListenerList m_modelEventListener;

    public QAModel() {             
        this((String)null,new ArrayList());    
    }

    public QAModel(String defaultImagePath) {
        this(defaultImagePath,new ArrayList());
    }

    public QAModel(ImageIcon defaultImage) {
        this(defaultImage,new ArrayList());
    }
    
    public QAModel(URL defaultImageUrl) {
        this(defaultImageUrl,new ArrayList());
    }

    /**
     * A null group list is replaced with an empty one, so the list field is never null.
     */
    public QAModel(String defaultImagePath,ArrayList itemGroupList) {
        m_defaultImagePath  	= defaultImagePath;
        m_defaultImage       	= null;
        m_defaultImageUrl       = null;
        if(itemGroupList != null) { 
            m_groupList = itemGroupList;
        }
        else {
            m_groupList = new ArrayList();        
        }

        m_modelEventListener = new EventListenerList();
    }
    
    public QAModel(Icon defaultImage,ArrayList itemGroupList) {
        m_defaultImagePath   	= null;
        m_defaultImage       	= defaultImage;
        m_defaultImageUrl       = null;

        if(itemGroupList != null) { 
            m_groupList = itemGroupList;
        }
        else {
            m_groupList = new ArrayList();        
        }

        m_modelEventListener = new EventListenerList();
    }

    public QAModel(URL defaultImageUrl, ArrayList itemGrouplist) {
        m_defaultImagePath  	= null;
        m_defaultImage          = null;
        m_defaultImageUrl       = defaultImageUrl;
        if(itemGrouplist != null) {
            m_groupList = itemGrouplist;
        }
        else {
            m_groupList = new ArrayList();        
        }

        m_modelEventListener = new EventListenerList();
    }

    public String getDefaultImagePath() {
        return m_defaultImagePath;
    }

    /**
     * Fires a "DefaultImagePath" change whenever the value really changes, and also whenever the
     * old value was null, even if the new one is null too. For example, going from "a.png" to null
     * fires because "a.png".equals(null) is false.
     */
    public void setDefaultImagepath(String imagePath) {
        if(m_defaultImagePath != null) {
            if(!m_defaultImagePath.equals(imagePath)) {
                PropertyChangeEvent pce = new PropertyChangeEvent(this
                                                                 ,"DefaultImagePath"
                                                                 ,m_defaultImagePath
                                                                 ,imagePath
                                                                 );
                m_defaultImagePath = imagePath;
                firePropertyChanged(pce);
            }
        }
        else if(m_defaultImagePath == null) {
            PropertyChangeEvent pce = new PropertyChangeEvent(this
                                                             ,"DefaultImagePath"
                                                             ,m_defaultImagePath
                                                             ,imagePath
                                                             );
            m_defaultImagePath = imagePath;
            firePropertyChanged(pce);
        }
    }
    
    public Icon getDefaultImage() {
        return m_defaultImage;
    }
    
    /**
     * Null is ignored, so once a default image is set it cannot be cleared here. The change event
     * carries the old image, which is null the first time.
     */
    public void setDefaultImage(Icon newDefaultImage) {
        if(newDefaultImage == null) {   
            return;
        }

        if(m_defaultImage == null || !m_defaultImage.equals(newDefaultImage)) {
            PropertyChangeEvent pce = new PropertyChangeEvent(this
                                                             ,"DefaultImage"
                                                             ,m_defaultImage
                                                             ,newDefaultImage
                                                             );
            m_defaultImage = newDefaultImage;
            firePropertyChanged(pce);
        }        
    }
    
    public URL getDefaultImageURL() {
        return m_defaultImageUrl;        
    }
    
    /**
     * Same rules as setDefaultImage: null is ignored, and an equal URL fires nothing.
     */
    public void setDefaultImageURL(URL newDefaultImageUrl) {
        if(newDefaultImageUrl == null) {
            return;
        }

        if(m_defaultImageUrl == null || !m_defaultImageUrl.equals(newDefaultImageUrl)) {
            PropertyChangeEvent pce =
                 new PropertyChangeEvent(this
                                        ,"DefaultImageUrl"
                                        ,m_defaultImageUrl
                                        ,newDefaultImageUrl
                                        );
            m_defaultImageUrl = newDefaultImageUrl;
            firePropertyChanged(pce);
        }
        
    }

    /**
     * Groups are unique by name, not by identity, so a different group object with an existing
     * name is rejected. On success the group is appended, bound to this model, and listened to
     * before GROUP_ADDED is fired.
     */
    public void addGroup(IQAGroup aGroup) throws QANameAlreadyExistsException {
        if(contains(aGroup)) { 
            throw new QANameAlreadyExistsException(" "+aGroup.getName()+" "
                                               +ALREADY_EXISTS);
        }

        m_groupList.add(aGroup);        
        aGroup.setModel(this);
        aGroup.addPropertyChangeListener(this);
        aGroup.addQAGroupListener(this);

        QAModelEvent qe = new QAModelEvent(this,QAModelEvent.GROUP_ADDED,aGroup);
        fireGroupAdded(qe);
    }        

    /**
     * Same as addGroup but places the group at the index; an index outside 0 to the group count
     * makes the list throw before the group is bound or any event fires.
     */
    public void insertGroupAt(IQAGroup aGroup,int index) throws QANameAlreadyExistsException {
        if(contains(aGroup)) { 
            throw new QANameAlreadyExistsException(" "+aGroup.getName()+" "
                                               +ALREADY_EXISTS);
        }

        m_groupList.add(index,aGroup);        
        aGroup.setModel(this);
        aGroup.addPropertyChangeListener(this);
        aGroup.addQAGroupListener(this);

        QAModelEvent qe = new QAModelEvent(this,QAModelEvent.GROUP_ADDED,aGroup);
        fireGroupAdded(qe);
    }

    /**
     * Compares names with equals, scanning in list order and stopping at the first match.
     */
    public boolean contains(IQAGroup grp) {
        boolean contains = false;
        int grp_count = m_groupList.size();
        String group_name = grp.getName();

        for(int i=0;i<grp_count;i++) {
            IQAGroup current_grp = (IQAGroup)m_groupList.get(i);
            if(current_grp.getName().equals(group_name)) { 
                contains = true;
                break;
            }
        }

        return contains;
    }

    public int getGroupCount() {
        return m_groupList.size();
    }
    
    
    /**
     * Removal has two guards in order: the last remaining group cannot be removed, and a group
     * that still holds items cannot be removed. A single non-empty group therefore gets
     * QALastGroupException, not QAGroupNotEmptyException. A group not in the list, as found by
     * indexOf and equals, is ignored with no event.
     */
    public void removeGroup(IQAGroup aGroup) 
                           throws QAGroupNotEmptyException,QALastGroupException {
        int index = m_groupList.indexOf(aGroup);
        if(index != -1) { 
            if(m_groupList.size() == 1) {
                throw new QALastGroupException(LAST_GROUP_CANNOT_BE_REMOVED);
            }

            IQAGroup group = (IQAGroup)m_groupList.get(index);
            if(group.getItemList().size() > 0) {
                throw new QAGroupNotEmptyException(GROUP_NOT_EMPTY);
            }
            
            m_groupList.remove(index);
            // Unhooking both listeners stops the removed group's later changes from being re-sent
            // by this model.
            aGroup.removePropertyChangeListener(this);
            aGroup.removeQAGroupListener(this);

            QAModelEvent qme = new QAModelEvent(this,QAModelEvent.GROUP_REMOVED,aGroup);
            fireGroupRemoved(qme);
        }
    }
    
    /**
     * Checks the index against the current size first, for example index 3 with 3 groups throws
     * QAIndexOutOfBoundsException, then applies the same rules as removeGroup.
     */
    public void removeGroupAt(int index) 
                            throws QAIndexOutOfBoundsException
                                  ,QAGroupNotEmptyException
                                  ,QALastGroupException {
        if((index < 0) || (index >= m_groupList.size())) {
            throw new QAIndexOutOfBoundsException(INDEX_OUTOF_RANGE);
        }
        
        IQAGroup grp = (IQAGroup)m_groupList.get(index);
        removeGroup(grp);
    }

    /**
     * Returns the first group whose name equals the argument, or null when none does.
     */
    public IQAGroup getGroup(String grpName) {
        int groupCount = m_groupList.size();
        IQAGroup retGroup = null;
        for(int i=0;i<groupCount;i++) {
            IQAGroup aGroup = (IQAGroup)m_groupList.get(i);
            if(aGroup.getName().equals(grpName)) {
                retGroup = aGroup;
                break;
            }
        }
        
        return retGroup;
    }


    /**
     * Returns the live list; changes made through it skip the name check and fire no events.
     */
    public ArrayList getGroupList() {
        return m_groupList;
    }


    /**
     * Re-sends a group's property change as GROUP_CHANGED; the cast assumes the source is a group,
     * which holds for the sources this model registers with in addGroup and insertGroupAt.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        QAModelEvent qme = new QAModelEvent(this
                                           ,QAModelEvent.GROUP_CHANGED
                                           ,(IQAGroup)evt.getSource()
                                           ,evt.getPropertyName()
                                           ,evt.getOldValue()
                                           ,evt.getNewValue()
                                           );
        fireGroupChanged(qme);
    }

    /**
     * The three item callbacks turn a group event into the matching ITEM_ model event, keeping the
     * group and the item.
     */
    public void itemAdded(QAGroupEvent evt) {
        QAModelEvent qme = new QAModelEvent(this
                                           ,QAModelEvent.ITEM_ADDED
                                           ,(IQAGroup)evt.getEventSource()
                                           ,evt.getGroupItem()
                                           );
        fireItemAdded(qme);
    }

    public void itemRemoved(QAGroupEvent evt) {
        QAModelEvent qme = new QAModelEvent(this
                                           ,QAModelEvent.ITEM_REMOVED
                                           ,(IQAGroup)evt.getEventSource()
                                           ,evt.getGroupItem()
                                           );

        fireItemRemoved(qme);
    }

    public void itemChanged(QAGroupEvent evt) {
        QAModelEvent qme = new QAModelEvent(this
                                           ,QAModelEvent.ITEM_CHANGED
                                           ,(IQAGroup)evt.getEventSource()
                                           ,evt.getGroupItem()
                                           ,evt.getPropertyName()
                                           ,evt.getOldValue()
                                           ,evt.getNewValue()
                                           );
        fireItemChanged(qme);
    }



    /**
     * Property and model listeners share one EventListenerList, told apart by the class key each
     * is stored under.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        m_modelEventListener.add(PropertyChangeListener.class,pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        m_modelEventListener.remove(PropertyChangeListener.class,pcl);        
    }

    
    public void addQAModelListener(QAModelListener aModelListener) {
        m_modelEventListener.add(QAModelListener.class,aModelListener);        
    }

    public void removeQAModelListener(QAModelListener aModelListener) {
        m_modelEventListener.remove(QAModelListener.class,aModelListener);
    }

    protected void firePropertyChanged(PropertyChangeEvent evt) {
        
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        // getListenerList holds class and listener pairs, so the loop steps by two from the last
        // pair backward, calling the most recently added listener first.
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==PropertyChangeListener.class) {
                
                ((PropertyChangeListener)listeners[i+1]).propertyChange(evt);        
            }
        }
    }                        

    protected void fireGroupAdded(QAModelEvent qme) {
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==QAModelListener.class) {
                
                ((QAModelListener)listeners[i+1]).groupAdded(qme);        
            }
        }
    }

    protected void fireGroupRemoved(QAModelEvent qme) {
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==QAModelListener.class) {
                
                ((QAModelListener)listeners[i+1]).groupRemoved(qme);        
            }
        }
    }

    protected void fireGroupChanged(QAModelEvent qme) {
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==QAModelListener.class) {
                
                ((QAModelListener)listeners[i+1]).groupChanged(qme);        
            }
        }
    }

    protected void fireItemAdded(QAModelEvent qme) {
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==QAModelListener.class) {

                ((QAModelListener)listeners[i+1]).itemAdded(qme);        
            }
        }
    }

    protected void fireItemRemoved(QAModelEvent qme) {
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==QAModelListener.class) {
                
                ((QAModelListener)listeners[i+1]).itemRemoved(qme);        
            }
        }
    }

    protected void fireItemChanged(QAModelEvent qme) {
        Object[] listeners = 
                         m_modelEventListener.getListenerList();
        
        for(int i=listeners.length-2;i>=0;i-=2) {
            
            if(listeners[i]==QAModelListener.class) {
                
                ((QAModelListener)listeners[i+1]).itemChanged(qme);        
            }
        }
    }

    /**
     * Shows the default image path and the group list, joined by an apostrophe.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(m_defaultImagePath).append("'").append(m_groupList);
        return sb.toString(); 
    }
}
