package vrts.vss.gui.ui.comp;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.vss.gui.ui.actions.DeletePDPrincipal;
import vrts.vss.gui.ui.actions.ResetPrincipalPassword;
import vrts.vss.gui.ui.actions.UpdatePrincipal;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtPDPrincipalAttributes;

/**
 * This is the table that shows the details of a private principal getting selected from the 
 * <B> Private Domain table.</B>
 * This extends the <B> JTable </B>  Table Model.
 * The constructor of the <B> PrivateDomainDetailsTable </B> class does not receive any parameters
 * <P> The following <B> name </B> column positions of the table are pre-defined :
 * <LI> NAME 
 * <LI> TYPE
 * <LI> EXP_INTERVAL
 * <LI> CANPROXY
 * <LI> ACCEPTPROXY
 * <LI> DESCRIPTION
 * 
 */
public class PrivateDomainDetailsTable extends JTable {

    /**
     * Field initializers run before the constructor body, so the six columns exist before setModel
     * and setColumnWidth use them.
     */
    private PDDetailsTableModel m_tableModel = new PDDetailsTableModel(this);
	private ProxyPrincipalRenderer proxyRenderer = new ProxyPrincipalRenderer(this);
	
	
    public PrivateDomainDetailsTable() {
	
		setRowHeight(18);
		setOpaque(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Added before setModel; it selects rows through the selection model it reads when it is
		// created.
		addMouseListener(new PDDetailsMouseListener());
		setShowGrid(false);
		// setModel keeps the model's columns, with their widths, instead of building new ones.
		setAutoCreateColumnsFromModel(false);
		this.setModel(m_tableModel);
		setColumnWidth();
		
    }
     
    /**
     * This method adds the users present in the Vector to the table.
     *@param users Vector of users to be added to the table
     */
    public void addRowVector(Vector users) {
	     m_tableModel.addRowVector(users);
    }
    
    /**
     * This method deletes the user with the given name from the table.
     *@param name name of the user to be deleted
     */
    public void deleteRowVector(String name) {
	     m_tableModel.deleteRowVector(name);
    }
    
    /**
     * This method clears the table.
     */
    public void clearTable() {
        m_tableModel.clearTable();
    }
    
    /**
     * This method sets the icon renderer for the CANPROXY and ACCEPTPROXY columns.
     */    
	private void setColumnWidth() {
		TableColumnModel tcl = this.getColumnModel();
		// Columns 3 and 4 hold the Integer proxy flags; the renderer casts each value to Integer,
		// so no other column may use it.
		tcl.getColumn(3).setCellRenderer(proxyRenderer);
		tcl.getColumn(4).setCellRenderer(proxyRenderer);

	}

	private static class PDDetailsTableModel extends AbstractTableModel {

		PrivateDomainDetailsTable m_table;
	    int numRows ;
	    int numColumns;
	    private Vector rows;
		
		public PDDetailsTableModel(final PrivateDomainDetailsTable tab) {
			numRows = 0;
			numColumns = 0;
			rows = new Vector();
			m_table = tab;
			this.addTableColumns();
        }
        
        /**
         * Removes the row of the entry with a specified name
         */
        public void deleteRowVector(String name) {
			for(int i = 0 ;i < rows.size(); i++) {			
				Vector rowVector =  (Vector)rows.elementAt(i);
				// Names match ignoring case, so "Admin" and "admin" count as the same principal.
				if (((String)rowVector.elementAt(0)).equalsIgnoreCase(name)) {
						// The next row moves into slot i, so i is looked at again.
						rows.remove(i--);
						fireTableDataChanged();
				}		
			}
		}

        /**
         * Adds rows to the table.
         */		
		public void addRowVector(Vector users) 
		{
			Vector inner = null;
			AtPDPrincipalAttributes userAttr = null;
			for(int i = 0;i<users.size();i++) {				
				userAttr = (AtPDPrincipalAttributes)users.elementAt(i);
				inner = new Vector();	
				inner.add(userAttr.getPrincipalName());
				String type = "";
				// type 0 is the default principal, type 1 a user
				if (userAttr.getPrincipalType() == 0) {
					type = ResourceUtility.getLocalizedString("PRPL.DEFAULT");	
				} else if (userAttr.getPrincipalType() == 1) {
					type = ResourceUtility.getLocalizedString("PRPL.USER");
				} else {
					type = ResourceUtility.getLocalizedString("PRPL.SERVICE");
				}					
				inner.add(type);	
				// Stored as Integer objects; the flags in columns 3 and 4 must stay Integer for
				// the renderer's cast.
				inner.add(new Integer(userAttr.getExpiryInterval()));	
				inner.add(new Integer(userAttr.getCanProxyFlag()));			
				inner.add(new Integer(userAttr.getCanAcceptProxyFlag()));			
				// The description column always holds an empty string.
				inner.add("");		
				rows.add(inner);
			}	
			// One change event is fired for the whole batch rather than one per row.
			fireTableDataChanged();
			//select the first row
			if (users.size() > 0) {
				// Row 0 is the first row of the whole table, which is an earlier row if the table
				// was not cleared first. It is selected only when rows were added, because on an
				// empty table setRowSelectionInterval(0,0) throws IllegalArgumentException.
				m_table.setRowSelectionInterval(0,0);
			}
		}

		/**
		 * Clear the table.
		 */
	    public void clearTable() {
	        rows.removeAllElements();
	        fireTableDataChanged();
	    }   	

		private void addTableColumns() {
		
			TableColumn tc[] =new TableColumn[6];
			tc[0] = new TableColumn(0);
			// Minimum widths keep the name and type columns readable; column 2 only gets a
			// preferred width.
			tc[0].setMinWidth(100);
			tc[1] = new TableColumn(1);	
			tc[1].setMinWidth(100);	
			tc[2] = new TableColumn(2);
			tc[2].setPreferredWidth(200);
			tc[3] = new TableColumn(3);
			tc[3].setMinWidth(60);
			tc[4] = new TableColumn(4);
			tc[5] = new TableColumn(5);		
			for (int i = 0; i < tc.length; i++)
				tc[i].setHeaderValue(getColumnName(i));
			m_table.removeAll();
			m_table.getColumnModel().addColumn(tc[0]);
			m_table.getColumnModel().addColumn(tc[1]);		
			m_table.getColumnModel().addColumn(tc[2]);
			m_table.getColumnModel().addColumn(tc[3]);
			m_table.getColumnModel().addColumn(tc[4]);
			m_table.getColumnModel().addColumn(tc[5]);		
	
			// Read back from the column model, so this is 6 and getColumnCount follows the columns
			// actually added.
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
			switch(c) {			
				case 0 :  columnName = ResourceUtility.getLocalizedString("PDDT.NAME");
				          break;
				case 1 :  columnName = ResourceUtility.getLocalizedString("PDDT.TYPE");
		                  break;
				case 2 :  columnName = ResourceUtility.getLocalizedString("PDDT.EXP_INTERVAL");
		                  break;
				case 3 :  columnName = ResourceUtility.getLocalizedString("PDDT.CANPROXY");
		                  break;
				case 4 :  columnName = ResourceUtility.getLocalizedString("PDDT.ACCEPTPROXY");
		                  break;
		        case 5 :  columnName = ResourceUtility.getLocalizedString("PDDT.DESCRIPTION");				
			}	
			return columnName;
		}	
	
		public Object getValueAt(int r, int c) {			
			// r must be below getRowCount; each stored row has six values, so c ranges from 0 to
			// 5.
			Vector vec = (Vector)rows.elementAt(r);
			return vec.elementAt(c);
		}
	}    
	
    private static class ProxyPrincipalRenderer extends DefaultTableCellRenderer {
			     	
		private ImageIcon m_trueIcon;
		private ImageIcon m_falseIcon;
		private boolean m_showText;
        
		/**
		 * Loads the tick and cross icons.
		 */
		public ProxyPrincipalRenderer(PrivateDomainDetailsTable table) {
			m_trueIcon = null; 
			m_falseIcon = null;
			m_trueIcon = ImageFetcher.getImageIcon(this.getClass(),"VSS_tick_16.gif"); 
			m_falseIcon = ImageFetcher.getImageIcon(this.getClass(),"VSS_cross_16.gif");					
				
		}
			 
		/**
		* Override to provide icons and centrality
		*/
        public Component getTableCellRendererComponent(JTable table,
													  Object value,
													  boolean isSelected,
													  boolean hasFocus,
													  int row,
													  int column)
		{
		
			// The superclass sets the foreground and background colours for the selected and
			// focused states.
			JLabel label = (JLabel)super.getTableCellRendererComponent(table,
                                                                                                     value,
                                                                                                     isSelected,
                                                                                                     hasFocus,
                                                                                                     row,
                                                                                                     column);


			label.setHorizontalAlignment(JLabel.CENTER);

			// A flag of exactly 1 shows the tick; 0 or any other value shows the cross.
			if (((Integer)value).intValue() == 1) {
				label.setIcon(m_trueIcon);	
			} else {
				label.setIcon(m_falseIcon);				
			}	

			// Clears the text the superclass set from the Integer value, so the cell shows only
			// the icon.
			setText("");
            return label;
        }    	    

	}

	private class PDDetailsMouseListener extends MouseAdapter {
		
		ListSelectionModel listModel;
		
		private PDDetailsMouseListener() {		
			listModel = PrivateDomainDetailsTable.this.getSelectionModel();	
		}

		public void mouseClicked(MouseEvent event) {	
		}
		
		public void mousePressed(MouseEvent event) {
			Point currentPoint = new Point(event.getX(),event.getY());
			int selRow = PrivateDomainDetailsTable.this.rowAtPoint(currentPoint);
			
			// Pressing selects the row under the pointer, so the popup actions work on the
			// principal that was clicked.
			listModel.setSelectionInterval(selRow,selRow);

			// Some platforms report the popup trigger on press, the others on release.
			if (event.isPopupTrigger()) {
				JPopupMenu menu = getPopupMenu();
				menu.show(PrivateDomainDetailsTable.this, event.getX(), event.getY());
				menu.setVisible(true);
			}
		}

		public void mouseReleased(MouseEvent event) {
			Point currentPoint = new Point(event.getX(),event.getY());
			int selRow = PrivateDomainDetailsTable.this.rowAtPoint(currentPoint);
			
			listModel.setSelectionInterval(selRow,selRow);
		//fetch the selection, if popup trig allow.
			String selClientID = "";
			// Some platforms report the popup trigger on release, so the row is selected again
			// before the menu is shown.
			if (event.isPopupTrigger()) {
				JPopupMenu menu = getPopupMenu();
				menu.show(PrivateDomainDetailsTable.this, event.getX(), event.getY());
				menu.setVisible(true);
			}

		}   
	}    
			
	private JPopupMenu popup;
	
	private JPopupMenu getPopupMenu() {	
	
		popup = null; 
		
		// The menu is rebuilt on each popup, with delete, reset password and update separated.
		popup = new JPopupMenu();
		popup.setLightWeightPopupEnabled(true);
		popup.add(DeletePDPrincipal.getAction());
		popup.addSeparator();		
		popup.add(ResetPrincipalPassword.getAction());
		popup.addSeparator();
		
		popup.add(UpdatePrincipal.getAction());
		popup.pack();
		return popup;		
	}
}
