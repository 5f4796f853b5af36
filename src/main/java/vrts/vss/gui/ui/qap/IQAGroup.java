/*
 * Declares a named, typed group of IQAItem objects with an attached model, user properties and a
 * user object. Items can be added, inserted, removed and looked up by name, by reference or by
 * index. Adding, inserting, replacing the list or renaming can raise QANameAlreadyExistsException,
 * and removing by index can raise QAIndexOutOfBoundsException. A group takes PropertyChangeEvents
 * through propertyChange and registers property-change and QAGroupListener listeners.
 */
package vrts.vss.gui.ui.qap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Map;

public interface IQAGroup {

	public String getName();

	public void setName(String name) throws QANameAlreadyExistsException;

	public int getType();

	public void setType(int type);

	public Object getModel();

	public void setModel(Object model);

	public Map getUserProperties();

	public Object getUserProperties(Object key);

	public boolean contains(IQAItem item);

	public void setUserProperties(Map userProps);

	public void setUserProperty(Object key, Object propertyObj);

	public Object getUserObject();

	public void setUserObject(Object userObject);

	public void addItem(IQAItem item) throws QANameAlreadyExistsException;

	public void insertItemAt(IQAItem item, int index) throws QANameAlreadyExistsException;

	public void removeItem(IQAItem item);

	public void removeItemAt(int index) throws QAIndexOutOfBoundsException;

	public ArrayList getItemList();

	public void setItemList(ArrayList list) throws QANameAlreadyExistsException;

	public IQAItem getItem(String name);

	public boolean isSystemGroup();

	/* Event handling methods */
	public void propertyChange(PropertyChangeEvent evt);

	public void addPropertyChangeListener(PropertyChangeListener lst);
	
	public void removePropertyChangeListener(PropertyChangeListener lst);
	
	public void addQAGroupListener(QAGroupListener lst);
	
	public void removeQAGroupListener(QAGroupListener lst);
}
