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
import vrts.vss.gui.ui.actions.ViewPersonalCertificate;
import vrts.vss.gui.ui.views.PersonalCredentialsPanel;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

/**
 * This is the table that shows personal certificate details. This extends the <B> JTable </B>  Table 
 * Model.
 * The constructor of the <B> PersonalCredentialsTable </B> class receives <B> reference </B> to 
 * <B> PersonalCredentialsPanel </B>.
 * <P> The following <B> name </B> column positions of the table are pre-defined :
 * <LI> ISSUEDTO
 * <LI> ISSUEDBY
 * <LI> EXPIRATION
 * 
 */
public class PersonalCredentialsTable extends JTable {

    private PersonalCredentialsTableModel m_tableModel;
	private PersonalCredentialsPanel m_parent;
	private PersonalCredentialsMouseListener m_tableMouseListener;
	
    public PersonalCredentialsTable(final PersonalCredentialsPanel parent) {
		m_parent = parent;
		m_tableMouseListener = new PersonalCredentialsMouseListener();
		addMouseListener(m_tableMouseListener);
		// The model constructor adds three columns to this table's column model, so getColumnCount
		// is 3 once setModel runs.
		m_tableModel = new PersonalCredentialsTableModel(this);

		setOpaque(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setShowGrid(false);
		this.setModel(m_tableModel);
		setVisible(true);
    }
    
    /**
     * This method adds a row built from the values present in the Vector to the table.
     *@param vec Vector. Values of the row to be added to the table
     */
    public void addRowVector(Vector vec) {
	     m_tableModel.addRowVector(vec);
    }

    /**
     * This method adds the given row vector to the table.
     *@param vec 
     */
    public void addRow(Vector vec) {
        m_tableModel.addRow(vec);
        this.repaint();
    }
    /**
     * Does nothing.
     *@param name String.
     */
    public void deleteRow(String name) {
    }
    
    /**
     * This method clears the table.
     */
    public void clearTable() {
        m_tableModel.clearTable();
	}    
    /**
     * This method sets the minimum widths of the three columns of the table.
     */
	 private void setColumnWidth() {
         // Indices 0 to 2 are the three columns the model adds, in the order ISSUEDTO, ISSUEDBY,
         // EXPIRATION.
         getColumnModel().getColumn(0).setMinWidth(250);
         getColumnModel().getColumn(1).setMinWidth(130);
         getColumnModel().getColumn(2).setMinWidth(140);
	 }    
	 
	private static class PersonalCredentialsTableModel extends AbstractTableModel {

		PersonalCredentialsTable m_table;
	    int numRows ;
	    int numColumns;
	    private Vector rows;
		
		public PersonalCredentialsTableModel(PersonalCredentialsTable tab) {
			numRows = 0;
			numColumns = 0;
			rows = new Vector();
			m_table = tab;
			this.addTableColumns();

		}

		public void addRowVector(Vector vec) {
        
			Vector vector = new Vector();
			// The values are copied into a new Vector, so later changes to the caller's vector do
			// not alter the stored row.
			for(int i = 0;i<vec.size();i++) {			
				vector.add(vec.elementAt(i));
			}
			rows.add(vector);
			fireTableDataChanged();
		    
		}

        /**
         *  This method clears the table.
         */
        public void clearTable() {
            rows.removeAllElements();
            fireTableDataChanged();
	    }   		
	    
	    public void addRow(Vector vec) {
		
			// Columns that vec has no value for show an empty string.
			Vector v = new Vector();
			v.add(vec.elementAt(0));
			v.add(new String(""));
			v.add(new String(""));
			for(int i = 1;i<vec.size() && i<v.size();i++)
				v.set(i, vec.elementAt(i));
			rows.add(v);
			fireTableDataChanged();
		}

	    private void addTableColumns() {
		
			TableColumn tc[] =new TableColumn[3];
		
			tc[0] = new TableColumn(0);
			tc[1] = new TableColumn(1);		   
			tc[2] = new TableColumn(2);
			
	
			m_table.removeAll();
			m_table.getColumnModel().addColumn(tc[0]);
			m_table.getColumnModel().addColumn(tc[1]);	
			m_table.getColumnModel().addColumn(tc[2]);
			
			// Read back from the column model, so this is 3 here and getColumnCount follows the
			// columns actually added.
			numColumns = m_table.getColumnModel().getColumnCount();
			m_table.validate();	    	
	    }	 
	    
	
		public int getColumnCount() {
	    	return numColumns;
		}
	
		public int getRowCount() {
		    return rows.size();
		}
		
		public String getColumnName(int c) {
		
			String columnName = "";
	//Using the resource utility class
			switch(c) {
			
				// Any column index other than 0, 1 or 2 gets an empty name.
				case 0 :  columnName = ResourceUtility.getLocalizedString("TRT.ISSUEDTO");
						  break;
				case 1 :  columnName = ResourceUtility.getLocalizedString("TRT.ISSUEDBY");
						  break;
				case 2: columnName = ResourceUtility.getLocalizedString("TRT.EXPIRATION");   
			}	
			return columnName;
		}
	
	
		public Object getValueAt(int r, int c) {
			
			// r must be below getRowCount and c below the stored row's size, or elementAt throws
			// ArrayIndexOutOfBoundsException.
			Vector vec = (Vector)rows.elementAt(r);
			return vec.elementAt(c);
		}		
    }

    /**
     * Returns the credential for the given broker from the broker credential map.
     */
    private AtCredential getCredentialFor(String broker) {
		return BrokerCredentialMap.getBrokerCredentialMap().getCredential(broker);
		
    }    

private class PersonalCredentialsMouseListener extends MouseAdapter {

	ListSelectionModel listModel;
	
	private PersonalCredentialsMouseListener() {		
		// The selection model is taken once here; if the table's selection model is replaced
		// later, this listener keeps selecting in the old one.
		listModel = PersonalCredentialsTable.this.getSelectionModel();	
	}

	/**
	*  Handles the mouse click action. Views the certificate if it is a double click.
	*/	
	public void mouseClicked(MouseEvent event) {
	//now get the selected row
		int selRow = PersonalCredentialsTable.this.getSelectedRow();
		// A click with no row selected does nothing.
		if (selRow == -1)
			return;
		String selKey = (String)PersonalCredentialsTable.this.getValueAt(selRow,0);

		// A double click opens the view action, which is given a null event rather than this mouse
		// event.
		if (event.getClickCount()==2) {
			//view cert on selection
			ViewPersonalCertificate.getAction().actionPerformed(null);
		}
	}
	
	public void mousePressed(MouseEvent event) {

			Point currentPoint = new Point(event.getX(),event.getY());
			// rowAtPoint returns -1 when the pointer is below the last row.
			int selRow = PersonalCredentialsTable.this.rowAtPoint(currentPoint);
			
			// Pressing selects the row under the pointer, so a double click or popup acts on that
			// row rather than the earlier selection.
			listModel.setSelectionInterval(selRow,selRow);

		// Some platforms report the popup trigger on press, the others on release.
		if (event.isPopupTrigger()) {
			JPopupMenu menu = getPopupMenu();
			menu.show(PersonalCredentialsTable.this, event.getX(), event.getY());
			menu.setVisible(true);
		}
	}

	public void mouseReleased(MouseEvent event) {

			Point currentPoint = new Point(event.getX(),event.getY());
			int selRow = PersonalCredentialsTable.this.rowAtPoint(currentPoint);
			
			listModel.setSelectionInterval(selRow,selRow);
		
		//fetch the selection, if popup trig allow.
		String selClientID = "";
		// Some platforms report the popup trigger on release; the row is selected again first so
		// the menu acts on the row under the pointer.
		if (event.isPopupTrigger()) {
			JPopupMenu menu = getPopupMenu();
			menu.show(PersonalCredentialsTable.this, event.getX(), event.getY());
			menu.setVisible(true);
		}

	}   


}
//End of Listener class.

	private JPopupMenu popup;

    /**
     * Builds the popup menu for the table.
     */
	private JPopupMenu getPopupMenu() {	
	
		// A new menu is built on every popup, so the action's current enabled state is picked up
		// each time.
		popup = null; 
	
		popup = new JPopupMenu();
		popup.setLightWeightPopupEnabled(true);
		popup.add(ViewPersonalCertificate.getAction());
		popup.pack();
		return popup;		
	}


}
