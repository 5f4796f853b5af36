/*
 * Declares the contract for a view that is wired and queried by component name. Callers attach
 * key, mouse and action listeners and button, tree and table models to named components, read back
 * either one string value or a Vector of values per name, and push in a ResultSet.
 */
package vrts.vss.gui.ui.views;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ButtonModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

import vrts.vss.gui.core.ResultSet;

/**
 * The model interface used to store a View and its associated objects.
 */

public interface VssView
{
	public void setKeyListener(String componentName, KeyListener listener);
	public void setMouseListener(String componentName, MouseListener listener);
	public void setActionListener(String componentName, ActionListener listener);
	public void setButtonModel(String buttonComponentName, ButtonModel model);
	public void setTreeModel(String treeComponentName, TreeModel model);
	public void setTableModel(String tableComponentName, TableModel model);
    public String getCurrentValue(String componentName);
    public Vector getCurrentValues(String componentName);
    public void setResult(ResultSet result);
    public Component getChildComponent();
    public void setRootNodeSelected();
}
