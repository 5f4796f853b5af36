/*
 * Shows a single-selection Swing table of five cells per row, a name followed by four expiry
 * values, backed by a private model that owns the row data. Callers hand addRowVector a vector of
 * row vectors. The model copies the first five cells of each, replaces any earlier rows, and
 * selects row 0 when any arrived. Every selection change passes through valueChanged, which
 * reports the selected row index to the owning PublicDomainPanel. Pressing or releasing the mouse
 * selects the row under the pointer, and a popup trigger on release shows a menu holding the
 * ChangeExpiry action.
 */
package vrts.vss.gui.ui.comp;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.vss.gui.ui.actions.ChangeExpiry;
import vrts.vss.gui.ui.views.PublicDomainPanel;
import vrts.vss.gui.utils.ResourceUtility;

public class PublicDomainTable
  extends JTable
{
  public PublicDomainTable(PublicDomainPanel parent)
  {
    // The model is built before setModel because its constructor adds the five columns to this
    // table's column model and reads the column count back from it.
    m_tableModel = new PDTableModel(this, this);
    m_parent = parent;

	setRowHeight(18);
	setOpaque(true);
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	setShowGrid(false);

	setModel(m_tableModel);
    setColumnWidth();

    setPreferredScrollableViewportSize(new Dimension(300,100));

    // Selection runs on both press and release so the row under the pointer is already selected
    // when the popup shows.
    addMouseListener(new MouseAdapter()
    {
       // Selection model of the table

       ListSelectionModel listModel = getSelectionModel();

       /* Process the mouse-pressed event on the JTable.
          The rowAtPoint() method computes the table row corresponding
          to the y-coordinate of the press event.  This row is then
          "selected" in the table's list model by setting both endpoints
          of the selection interval to that row number.
      */

      public void mousePressed(MouseEvent e)
      {
       int row = rowAtPoint(new Point(e.getX(), e.getY()));
       listModel.setSelectionInterval(row, row);
      } // end mousePressed

      public void mouseReleased(MouseEvent e)
      {
       int row = rowAtPoint(new Point(e.getX(), e.getY())); // Set the list's selection
       listModel.setSelectionInterval(row, row);
       Object rv = null;

       if(e.isPopupTrigger())
       {
         JPopupMenu mypopup = getPopupMenu();
         mypopup.show(PublicDomainTable.this, e.getX(), e.getY());
         mypopup.setVisible(true);
       }
      } // end mouseReleased
    }); // end MouseAdapter
  }  // end constructor

  /**
   * Builds a new menu on every call and keeps the latest one in popup; its only item is the action
   * returned by ChangeExpiry.getAction().
   */
  final JPopupMenu getPopupMenu()
  {
     popup = null;
     popup = new JPopupMenu();
     popup.setLightWeightPopupEnabled(true);
     popup.add(ChangeExpiry.getAction());
     popup.pack();
     return popup;
  }

public void addRowVector(Vector rows)
{
	m_tableModel.addRowVector(rows);
}

public void deleteCurrentRow()
{
}

public void clearTable()
{
  m_tableModel.clearTable();
  repaint();
}

private void setColumnWidth()
{
}

/**
 * Rows are a Vector of five-element Vectors; the table reads cells through getValueAt(row, column)
 * and the column count from numColumns.
 */
private static class PDTableModel extends AbstractTableModel
{
    public PDTableModel(
      PublicDomainTable aTable_, PublicDomainTable theTable)
    {
      m_table = theTable;
      numRows = 0;
      numColumns = 0;
      rows = new Vector();
      addTableColumns();
    }

   public void clearTable()
   {
     rows.removeAllElements();
     fireTableDataChanged();
   }

   private void addTableColumns()
   {
       m_table.removeAll();
       
      TableColumn nameColumn = new TableColumn(0);
      TableColumn defaultExpiryColumn = new TableColumn(1);
      TableColumn userExpiryColumn = new TableColumn(2);
      TableColumn serviceExpiryColumn = new TableColumn(3);
      TableColumn webExpiryColumn = new TableColumn(4);
      m_table.getColumnModel().addColumn(nameColumn);
      m_table.getColumnModel().addColumn(defaultExpiryColumn);
      m_table.getColumnModel().addColumn(userExpiryColumn);
      m_table.getColumnModel().addColumn(serviceExpiryColumn);
      m_table.getColumnModel().addColumn(webExpiryColumn);

      // On a freshly built table the column model starts empty, so this records 5; getColumnCount
      // later returns this stored value rather than recounting.
      numColumns = m_table.getColumnModel().getColumnCount();	
        m_table.validate();

   }

   /**
    * Replaces all rows. Each element of segments must be a Vector of at least five elements: cells
    * past index 4 are dropped, and a shorter row throws from elementAt. For example, three input
    * rows of seven cells each become three rows of five cells.
    */
   public void addRowVector(Vector segments)
   {
     rows.removeAllElements();
     for(int i = 0; i < segments.size(); i++)
       {
         Vector eachRow = new Vector();
         Vector fromRow = (Vector)segments.elementAt(i);
         eachRow.add(fromRow.elementAt(0));
         eachRow.add(fromRow.elementAt(1));
         eachRow.add(fromRow.elementAt(2));
         eachRow.add(fromRow.elementAt(3));
         eachRow.add(fromRow.elementAt(4));
         rows.add(eachRow);
       }
   fireTableDataChanged();

   // Selecting row 0 goes through valueChanged, so the parent panel is told about row 0 right
   // after a non-empty load; after an empty load no row is selected and nothing is sent.
   if(segments.size() > 0)
     {
       m_table.grabFocus();
       m_table.setRowSelectionInterval(0, 0);
     }
  }

public int getColumnCount()
{
  return numColumns;
}
public int getRowCount()
{
  return rows.size();
}
public String getColumnName(int columnIndex)
{
	String colName = "";
	switch(columnIndex)
  	{
   	  case 0:
    	colName = ResourceUtility.getLocalizedString("PDT.PLUGIN.NAME");
    	break;
   	  case 1:
    	colName = ResourceUtility.getLocalizedString("PDT.DEFAULT_EXPIRY");
   		break;
   	case 2:
   		colName = ResourceUtility.getLocalizedString("PDT.USER_EXPIRY");
   		break;
   	case 3:
   		colName = ResourceUtility.getLocalizedString("PDT.SERVICE_EXPIRY");
   		break;
   	case 4:
   		colName = ResourceUtility.getLocalizedString("PDT.WEB_EXPIRY");
   		break;
   	default:
   		break;
   	}
   	return colName;
}
public Object getValueAt(int i, int j)
{
   return ((Vector) rows.elementAt(i)).elementAt(j);
}

private Vector rows;
int numRows;
int numColumns;
PublicDomainTable m_table;
} // end private static class

/**
 * Overrides JTable's own selection listener; super runs first to keep JTable's default handling,
 * then only a real row index, never -1, is passed to m_parent.fireTableRowSelection.
 */
public void valueChanged(ListSelectionEvent lse)
    {
      if (lse != null)
      {
		  super.valueChanged(lse);
		  int selRow = getSelectedRow();
		if(selRow != -1)
		  {
		    m_parent.fireTableRowSelection(selRow);
		  }
		}
    }

private PDTableModel m_tableModel;
PublicDomainPanel m_parent;
private JPopupMenu popup;
}
