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
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.vss.gui.ui.actions.AddPDPrincipal;
import vrts.vss.gui.ui.actions.AddPrivateDomain;
import vrts.vss.gui.ui.actions.DeletePrivateDomain;
import vrts.vss.gui.ui.actions.UpdateDomain;
import vrts.vss.gui.ui.views.PrivateDomainPanel;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPDDomainAttributes;

/**
 *  This is the table that shows the list of private principal domains.
 *  This extends the Table Model. 
 *  
 *  The constructor of the <B> PrivateDomainTable </B> class receives <B> reference 
 *  </B> to the <B> PrivateDomainPanel </B>.
 *  
 *  There are two columns defined for the table.
 *  
 *  <B> name column </B>
 *  <B> expiry column </B>
 * 
 */

public class PrivateDomainTable extends JTable {

    private PDTableModel m_tableModel;
	private PrivateDomainPanel m_parent;
	
    public PrivateDomainTable(final PrivateDomainPanel parent) {
	
		m_parent = parent;
		m_tableModel = new PDTableModel(this);
		// This listener ignores every event; selection changes reach the parent through
		// valueChanged.
		m_tableModel.addTableModelListener(new PDTableModelListener());
		setOpaque(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setShowGrid(false);
		// setModel keeps the model's columns, with their widths, instead of building new ones.
		setAutoCreateColumnsFromModel(false);
		this.setModel(m_tableModel);
		setColumnWidth();
		// Gives an enclosing scroll pane a starting view of 300 by 100 pixels.
		this.setPreferredScrollableViewportSize(new Dimension(300, 100));

		addMouseListener(new MouseAdapter() {
			// The selection model is read once when the listener is created; if it is replaced
			// later, this listener keeps using the old one.
			ListSelectionModel listModel = getSelectionModel();
			public void mousePressed(MouseEvent event) {
			    int selRow = rowAtPoint(new Point(event.getX(),event.getY()));
				listModel.setSelectionInterval(selRow,selRow);
				// Some platforms report the popup trigger on press, the others on release.
				if (event.isPopupTrigger()) {
					JPopupMenu menu = getPopupMenu();
					menu.show(PrivateDomainTable.this, event.getX(), event.getY());
					menu.setVisible(true);
				}
			}
			
			public void mouseReleased(MouseEvent event) {
			//fetch the selection, if popup trig allow.
			int selRow = rowAtPoint(new Point(event.getX(),event.getY()));
			listModel.setSelectionInterval(selRow,selRow);
				String selClientID = "";
				JPopupMenu menu = null;
				// The popup trigger is checked on release, after the row under the pointer has
				// been selected.
				if (event.isPopupTrigger()) {
					menu = getPopupMenu();	
					menu.show(PrivateDomainTable.this, event.getX(), event.getY());
					menu.setVisible(true);
				}
			}
		});
    }
	
	/**
	 * The popup menu shown on a popup trigger.
	 */
	private JPopupMenu popup;
	
	final JPopupMenu getPopupMenu() {	
	
		popup = null; 
		
		// The four domain actions are added in a fixed order, with separators between them.
		popup = new JPopupMenu();
		popup.setLightWeightPopupEnabled(true);
		popup.add(AddPrivateDomain.getAction());
		popup.addSeparator();		
		popup.add(DeletePrivateDomain.getAction());
		popup.addSeparator();		
		popup.add(UpdateDomain.getAction());
		popup.addSeparator();		
		popup.add(AddPDPrincipal.getAction());
		popup.pack();		
		
		return popup;		
	}

	/**
	 * The listener for the table model. Does nothing.
	 */
	private class PDTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent event) {
		}
	}
	
	/**
	 * This method adds the given list of domains to the table
	 *@param domains Vector. Vector of domains to be added to the table
	 */
    public void addRowVector(Vector domains) {
	     m_tableModel.addRowVector(domains);
    }

	/**
	 * This method adds the given domain to the table
	 *@param aDomain 
	 */
    public void addRow(Vector aDomain) {
        m_tableModel.addRow(aDomain);
        this.repaint();
    }
    
	/**
	 * This method deletes the given domain from the table
	 *@param name String. name of the domain to be deleted
	 */
    public void deleteRow(String name) {
        m_tableModel.deleteRow(name);
    
    }
    
    /**
     * This method clears the table.
     */
    public void clearTable() {
        m_tableModel.clearTable();
	}    
    /**
     * Does nothing; the column widths are set when the columns are added.
     */
	private void setColumnWidth() {
	}

	/**
	 * Notifies the parent panel of the selected row.
	 */
	public void valueChanged(ListSelectionEvent event) {
		// The selection model calls this for every selection change. When nothing is selected, for
		// example after the rows are cleared, getSelectedRow returns -1 and the parent is not
		// notified.
		if (event != null) {
			super.valueChanged(event);
			int selRow = getSelectedRow();
			if (selRow != -1) {
				m_parent.fireTableRowSelection(selRow);
			}
		}
	}
	
private static class PDTableModel extends AbstractTableModel {

		PrivateDomainTable m_table;
	    int numRows ;
	    int numColumns;
	    private Vector rows;
		
		public PDTableModel(final PrivateDomainTable tab) {
			numRows = 0;
			numColumns = 0;
			rows = new Vector();
			m_table = tab;
			this.addTableColumns();
		}
		
		public void addRowVector(Vector domains) {
		
			Vector vector = null;
			AtPDDomainAttributes domAttr = null;
			for(int i = 0;i<domains.size();i++) {	
							
				domAttr = (AtPDDomainAttributes)domains.elementAt(i);
				vector = new Vector();	
				vector.add(domAttr.getDomainName());
				// The expiry interval is stored as a String, unlike the Integer values in the
				// details table.
				vector.add(String.valueOf(domAttr.getExpiryInterval()));
				rows.add(vector);
			}
			fireTableDataChanged();
		}

	    public void clearTable() {
	        rows.removeAllElements();
	        fireTableDataChanged();
		}   		
	    
	    public void addRow(Vector aDomain) {
		
			// A missing expiry shows as an empty string.
			Vector vc = new Vector();
			vc.add(aDomain.elementAt(0));
			vc.add(new String(""));
			if (aDomain.size() > 1)
				vc.set(1, aDomain.elementAt(1));
			
			rows.add(vc);
			fireTableDataChanged();

		}

		/**
		 *removes the rows pointed to by the name
		 */
	    public void deleteRow(String name) {
		
			for(int i =0;i<rows.size();i++) {
			
				Vector rowVector =  (Vector)rows.elementAt(i);
				// Names match ignoring case.
				if (((String)rowVector.elementAt(0)).equalsIgnoreCase(name)) {
					// The next row moves into slot i, so i is looked at again.
					rows.remove(i--);
					fireTableDataChanged();
				}		
			}
	    }
				
	    private void addTableColumns() {
		
			// Two columns: name and expiry.
			TableColumn tc[] =new TableColumn[2];
			tc[0] = new TableColumn(0);
			tc[0].setPreferredWidth(100);
			tc[1] = new TableColumn(1);	
			for (int i = 0; i < tc.length; i++)
				tc[i].setHeaderValue(getColumnName(i));
	
			m_table.removeAll();
			m_table.getColumnModel().addColumn(tc[0]);
			m_table.getColumnModel().addColumn(tc[1]);		
	
			// Read back from the column model, so this is 2 and any column index above 1 gets an
			// empty name.
			numColumns = m_table.getColumnModel().getColumnCount();
			m_table.validate();	    	
	    }
	
		public int getColumnCount() {
	    	return numColumns;
		}
	
		public int getRowCount() {
		    return rows.size();
		}
	
		public String getColumnName(int column) {
		
			String columnName = "";
	
	//Using the resource utility class
			switch(column) {
			
				case 0 :  columnName = ResourceUtility.getLocalizedString("PDT.NAME");
                          break;
                case 1 :  columnName = ResourceUtility.getLocalizedString("PDT.EXPIRY");
                          break;
			}	
			return columnName;
		}	

		public Object getValueAt(int row, int col) {			
			// row must be below getRowCount and col below the stored row's size, or elementAt
			// throws ArrayIndexOutOfBoundsException.
			Vector vec = (Vector)rows.elementAt(row);
			return vec.elementAt(col);
		}
}

}
