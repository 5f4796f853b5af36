/*
 * Implements VssView as a JPanel in which every setter does nothing and every getter returns null.
 * Subclasses can override only the methods they use and inherit these defaults for the rest.
 */
package vrts.vss.gui.ui.views;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ButtonModel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

import vrts.vss.gui.core.ResultSet;

public class VssPanel extends JPanel implements VssView
{
    public void setActionListener(String command, ActionListener listener)
    {
    }

    public void setButtonModel(String component, ButtonModel model)
    {
    }

    public void setKeyListener(String component, KeyListener keyListener)
    {
    }

    public void setMouseListener(String componentId, MouseListener mouseListener)
    {
    }

    public void setTableModel(String component, TableModel model)
    {
    }

    public void setTreeModel(String p_component, TreeModel p_model)
    {
    }

    /**
     * Returns null for any component id unless overridden, so callers that use the base behaviour
     * must handle null.
     */
    public String getCurrentValue(String component)
    {
        return null;
    }

    public Vector getCurrentValues(String component)
    {
        return null;
    }

    public void setResult(ResultSet result)
    {
    }

    /**
     * Returns null unless overridden, so callers must not assume a child component exists.
     */
    public Component getChildComponent()
    {
        return null;
    }

    public void setRootNodeSelected()
    {
    }

    public void clearFields()
    {
    }
}
