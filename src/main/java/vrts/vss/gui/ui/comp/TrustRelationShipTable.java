/*
 * Lists trust relationships in a single-selection table of three columns (issued to, issued by,
 * expiration) held by a private model. Rows are appended one at a time: addRowVector stores every
 * element of a vector as one row, addRow stores exactly three cells, and clearTable empties them.
 * A separate mouse listener selects the row under the pointer on press and release and shows a
 * popup holding the RemoveBrokerTrust action on a popup trigger. A click looks up the credential
 * named in column 0 of the selected row in the shared BrokerCredentialMap, hands it to the
 * ViewCertificate action, and runs that action on a double-click.
 */
package vrts.vss.gui.ui.comp;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.vss.gui.cache.BrokerCredentialMap;
import vrts.vss.gui.ui.actions.RemoveBrokerTrust;
import vrts.vss.gui.ui.actions.ViewCertificate;
import vrts.vss.gui.ui.views.TrustRelationShipPanel;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

public class TrustRelationShipTable extends JTable
{
public TrustRelationShipTable(TrustRelationShipPanel parent)
 {
   m_parent = parent;
   // The listener caches the table's selection model when built here; replacing the selection
   // model later with setSelectionModel would leave the listener selecting rows in the old one.
   m_tableMouseListener = new TrustRelationShipMouseListener(this);
   addMouseListener(m_tableMouseListener);
   // The model constructor adds the three columns to this table's column model, so the table must
   // already exist; on a fresh table numColumns becomes 3.
   m_tableModel = new TrustRelationShipTableModel(this, this);
   setOpaque(true);
   setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   setShowGrid(false);
   setModel(m_tableModel);
   setVisible(true);
 }

public void addRowVector(Vector rows)
{
	m_tableModel.addRowVector(rows);
}

public void addRow(Vector rowVal)
{
  m_tableModel.addRow(rowVal);
  repaint();
}

public void clearTable()
{
  m_tableModel.clearTable();
}

private void setColumnWidth()
{
getColumnModel().getColumn(0).setMinWidth(250);
getColumnModel().getColumn(1).setMinWidth(130);
getColumnModel().getColumn(2).setMinWidth(140);
}

public void deleteRow(String deleteThisTrustedObject)
{
}

private static class TrustRelationShipTableModel extends AbstractTableModel
{
    public TrustRelationShipTableModel(
      TrustRelationShipTable aTable_, TrustRelationShipTable theTable)
    {
      numRows = 0;
      numColumns = 0;
      rows = new Vector();
      m_table = theTable;
      addTableColumns();
	}

   /**
    * Appends one row holding every element of rowValues and keeps earlier rows. Only the first
    * three cells are shown because getColumnCount stays at 3, and the row needs at least three
    * elements for getValueAt to find each column.
    */
   public void addRowVector(Vector rowValues)
   {
     Vector eachRow = new Vector();
     for(int i = 0; i < rowValues.size(); i++)
     {
		eachRow.add(rowValues.elementAt(i));
	 }
	rows.add(eachRow);
	fireTableDataChanged();
  }

  public void clearTable()
  {
      rows.removeAllElements();
      fireTableDataChanged();
  }

  /**
   * Stores a three-cell copy of rowVal; cells that rowVal has no value for hold an empty string.
   */
  public void addRow(Vector rowVal)
  {
  	Vector eachRow = new Vector();
  	eachRow.add(rowVal.elementAt(0));
  	eachRow.add(new String(""));
  	eachRow.add(new String(""));
  	// The loop stops at the shorter size: a rowVal of size 2 copies only cell 1 and leaves cell 2
  	// empty, while one of size 5 copies cells 1 and 2 and ignores the rest. rowVal needs at least
  	// one element, since cell 0 is always read.
  	for(int i = 1; i < rowVal.size() && i < eachRow.size(); i++)
  	  eachRow.set(i, rowVal.elementAt(i));
  	rows.add(eachRow);
  	fireTableDataChanged();
  }

   private void addTableColumns()
   {
	  m_table.removeAll();
      TableColumn issuedToColumn = new TableColumn(0);
      TableColumn issuedByColumn = new TableColumn(1);
      TableColumn expirationColumn = new TableColumn(2);
      m_table.getColumnModel().addColumn(issuedToColumn);
      m_table.getColumnModel().addColumn(issuedByColumn);
      m_table.getColumnModel().addColumn(expirationColumn);

      numColumns = m_table.getColumnModel().getColumnCount();	
        m_table.validate();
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
    	colName = ResourceUtility.getLocalizedString("TRT.ISSUEDTO");
    	break;
   	  case 1:
    	colName = ResourceUtility.getLocalizedString("TRT.ISSUEDBY");
   		break;
   	case 2:
   		colName = ResourceUtility.getLocalizedString("TRT.EXPIRATION");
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
TrustRelationShipTable m_table;
}

/**
 * The name from column 0 is the lookup key into the map shared through
 * BrokerCredentialMap.getBrokerCredentialMap().
 */
private AtCredential getCredentialFor(String to)
{
  return BrokerCredentialMap.getBrokerCredentialMap().getCredential(to);
}

private static class TrustRelationShipMouseListener extends MouseAdapter
{
  /**
   * mousePressed has normally selected the clicked row first; a click with no row selected does
   * nothing.
   */
  public void mouseClicked(MouseEvent e)
  {
     if(outerTable.getSelectedRow() == -1)
       return;
     String selectedName = (String) outerTable.getValueAt(outerTable.getSelectedRow(), 0);

     // setCredential runs on every click, so a single click already updates the action before any
     // double-click runs it.
     AtCredential cred =
       outerTable.getCredentialFor((String)(outerTable.getValueAt(outerTable.getSelectedRow(), 0)));
     ViewCertificate.getAction().setCredential(cred);
     // The action is run directly with a null event.
     if(e.getClickCount() == 2)
       ViewCertificate.getAction().actionPerformed(null);

  }

  public void mousePressed(MouseEvent e)
  {
    int row = outerTable.rowAtPoint(new Point(e.getX(), e.getY()));
    listModel.setSelectionInterval(row, row);

    // Some platforms report the popup trigger on press, the others on release.
    if(e.isPopupTrigger())
    {
       JPopupMenu mypopup = outerTable.getPopupMenu();
       mypopup.show(outerTable, e.getX(), e.getY());
       mypopup.setVisible(true);
    }
  }

  /**
   * Repeats the popup check from mousePressed, so the menu shows here on platforms that report the
   * trigger on release.
   */
  public void mouseReleased(MouseEvent e)
  {
    int row = outerTable.rowAtPoint(new Point(e.getX(), e.getY()));
    listModel.setSelectionInterval(row, row);
    Object rv = null;

    if(e.isPopupTrigger())
    {
       JPopupMenu mypopup = outerTable.getPopupMenu();
       mypopup.show(outerTable, e.getX(), e.getY());
       mypopup.setVisible(true);
    }
  }

  private TrustRelationShipMouseListener(TrustRelationShipTable table)
  {
     outerTable = table;
     listModel = outerTable.getSelectionModel();
  }
  ListSelectionModel listModel;
  private final TrustRelationShipTable outerTable;
}

/**
 * Builds a new menu on each call, kept in popup, with RemoveBrokerTrust's action as its only item.
 */
private JPopupMenu getPopupMenu()
  {
    popup = null;
    popup = new JPopupMenu();
    popup.setLightWeightPopupEnabled(true);
    popup.add(RemoveBrokerTrust.getAction());
    popup.pack();
    return popup;
  }

private TrustRelationShipTableModel m_tableModel;
private TrustRelationShipPanel m_parent;
private TrustRelationShipMouseListener m_tableMouseListener;
private JPopupMenu popup;

}
