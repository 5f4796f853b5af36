/*
 * Declares a model holding an indexed list of IQAGroup objects and a default image given as a
 * path, an Icon or a URL. Adding or inserting a group can raise QANameAlreadyExistsException.
 * Removing can raise QAGroupNotEmptyException or QALastGroupException, and removing by index can
 * also raise QAIndexOutOfBoundsException. The model takes QAGroupEvent and property-change
 * callbacks and registers its own listeners.
 */
package vrts.vss.gui.ui.qap;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;

public interface IQAModel {

	public String getDefaultImagePath();

	public void setDefaultImagepath(String image);

	public Icon getDefaultImage();

	public void setDefaultImage(Icon image);

	public URL getDefaultImageURL();

	public void setDefaultImageURL(URL imageURL);

	public boolean contains(IQAGroup group);

	public void addGroup(IQAGroup group) throws QANameAlreadyExistsException;

	public void insertGroupAt(IQAGroup group, int index) throws QANameAlreadyExistsException;

	public void removeGroup(IQAGroup group) throws QAGroupNotEmptyException, QALastGroupException;

	public void removeGroupAt(int index)
		throws QAIndexOutOfBoundsException, QAGroupNotEmptyException, QALastGroupException;

	public IQAGroup getGroup(String groupName);

	public int getGroupCount();

	public ArrayList getGroupList();

	public void propertyChange(PropertyChangeEvent evt);

	public void itemAdded(QAGroupEvent evt);

	public void itemRemoved(QAGroupEvent evt);

	public void itemChanged(QAGroupEvent evt);

	public void addPropertyChangeListener(PropertyChangeListener lst);

	public void removePropertyChangeListener(PropertyChangeListener lst);
	
	public void addQAModelListener(QAModelListener lst);

	public void removeQAModelListener(QAModelListener lst);
}
