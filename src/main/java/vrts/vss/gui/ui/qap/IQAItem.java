/*
 * Declares a named, typed item whose image can be given as a path, an Icon or a URL. It also holds
 * its group as a plain Object, user properties, a user object and property-change listeners.
 * Renaming can raise QANameAlreadyExistsException.
 */
package vrts.vss.gui.ui.qap;

import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Map;

import javax.swing.Icon;

public interface IQAItem {
	public String getName();

	public void setName(String name) throws QANameAlreadyExistsException;

	public int getType();

	public void setType(int type);

	public String getImagePath();

	public void setImagePath(String image);

	public Icon getImage();

	public void setImage(Icon image);

	public URL getImageURL();

	public void setImageURL(URL imageURL);

	public Object getGroup();

	public void setGroup(Object groupObj);

	public Map getUserProperties();

	public Object getUserProperties(Object key);

	public void setUserProperties(Map userProps);

	public void setUserProperties(Object key, Object ObjValue);

	public Object getUserObject();

	public void setUserObject(Object userObject);

	/* Event handling methods */
	public void addPropertyChangeListener(PropertyChangeListener lst);

	public void removePropertyChangeListener(PropertyChangeListener lst);
}
