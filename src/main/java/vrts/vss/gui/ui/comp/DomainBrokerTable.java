/*
 * Single-selection table of domain-to-broker mappings, each row holding broker name, domain type,
 * domain name and a Boolean scope flag. Rows live in the nested model as Vectors: addRowVector
 * builds a row from broker and domain info, addRow appends a caller's Vector, and clearTable
 * empties the store, each firing a data-changed event so the view redraws. The constructor
 * installs the model, then sets a centred text editor on column 3. Mouse presses and releases
 * select the row under the pointer. On a popup trigger they show a freshly built menu holding the
 * shared DBMappingDeleteDomain action.
 */
package vrts.vss.gui.ui.comp;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.vss.gui.ui.actions.DBMappingDeleteDomain;
import vrts.vss.gui.ui.views.DomainBrokerPanel;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;

public class DomainBrokerTable extends JTable
{

    private DomainBrokerTableModel m_dmnBrokerModel;
    private DomainBrokerPanel m_parent;

    /*******************************************************************************************
     *                                          START RIGHT CLICK STUFF                        *
     ********************************************************************************************/
    private JPopupMenu popup;
    /********************************************************************************************
     *                                          END RIGHT CLICK STUFF
     ********************************************************************************************/

    public DomainBrokerTable(DomainBrokerPanel panelParent)
    {
        this.m_parent = panelParent;
        // The table is passed twice: once as the owner handed to the renderer and once as the
        // table whose column model the model fills.
        m_dmnBrokerModel = new DomainBrokerTableModel(this, this);


        setOpaque(true);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setShowGrid(false);
        // With the default JTable constructor, autoCreateColumnsFromModel is on, so setModel
        // rebuilds the columns from the model's column count and names; the model reports 4
        // because its constructor already ran addTableColumns.
        setModel(m_dmnBrokerModel);
        // centered text editor for the scope column
        JTextField tf = new JTextField();
        tf.setHorizontalAlignment(JTextField.CENTER);
        // Set after setModel, since that call replaces every TableColumn; an editor set earlier
        // would be dropped with its column.
        getColumnModel().getColumn(3).setCellEditor
        (new DefaultCellEditor(tf));

        setVisible(true);

        // The listener reads the selection model once, when it is created; a later
        // setSelectionModel call would not reach it.
        addMouseListener( new MouseAdapter()
        {
            ListSelectionModel listModel = getSelectionModel();

            public void mousePressed(MouseEvent event)
            {
                int selectedRow = rowAtPoint( new Point( event.getX() , event.getY() ) ) ;
                // Any press, left or right, first moves the single selection to the row under the
                // pointer, so that row is selected before the menu appears.
                listModel.setSelectionInterval( selectedRow , selectedRow ) ;

                // Some platforms report the popup trigger on press, the others on release.
                if( event.isPopupTrigger() )
                {
                    JPopupMenu rightClickMenu = getPopupMenu() ;
                    rightClickMenu.show( DomainBrokerTable.this , event.getX() , event.getY() ) ;
                    rightClickMenu.setVisible ( true ) ;
                }
            }

            public void mouseReleased(MouseEvent event)
            {

                int selectedRow = rowAtPoint( new Point( event.getX() , event.getY() ) ) ;
                // The release handler selects the same way, so the menu always follows a selection
                // of the clicked row.
                listModel.setSelectionInterval( selectedRow , selectedRow ) ;

                JPopupMenu rightClickMenu = null ;

                // The popup trigger is checked on release too, for platforms that fire it there.
                if( event.isPopupTrigger() )
                {
                    rightClickMenu = getPopupMenu() ;
                    rightClickMenu.show( DomainBrokerTable.this , event.getX() , event.getY() ) ;
                    rightClickMenu.setVisible ( true ) ;
                }

            }
        } ) ;



    }

    /*******************************************************************************************
     *                                          START RIGHT CLICK STUFF                        *
     ********************************************************************************************/
    final JPopupMenu getPopupMenu()
    {
        // A new menu replaces the stored one on each trigger; only the delete action inside it is
        // a shared instance.
        popup = null ;
        popup = new JPopupMenu();
        popup.setLightWeightPopupEnabled ( true ) ;

        popup.add( DBMappingDeleteDomain.getAction()    ) ;

        popup.pack() ;

        return popup ;
    }
    /********************************************************************************************
     *                                          END RIGHT CLICK STUFF
     ********************************************************************************************/

    public void addRowVector(AtDomainInfo dmnInfo, AtBrokerInfo brokerInfo, boolean add)
    {
        // The model stores broker name, domain type, domain name and the flag in that column
        // order.
        m_dmnBrokerModel.addRowVector(dmnInfo, brokerInfo, add);
    }

    /**
     * addRow
     * Adds a row to the table
     * @param   inValues   Vector
     */
    public void addRow(Vector inValues)
    {
        // The model already fires a data-changed event; this repaint is an extra redraw request.
        m_dmnBrokerModel.addRow(inValues);

        repaint();
    }

    /**
     * Removes every row and tells the table, so its rows and selection go too.
     */
    public void clearTable()
    {
        // The model fires a data-changed event after removing all rows, so the view drops its rows
        // and selection.
        m_dmnBrokerModel.clearTable();
    }

    public void deleteRow(String name)
    {
    }
    /**
     * Backs the table with a Vector of row Vectors; getValueAt reads the row, then the column, so
     * each row must hold at least as many elements as the highest column read.
     */
    private static class DomainBrokerTableModel extends AbstractTableModel
    {
        DomainBrokerTable m_table;
        int numRows;
        /**
         * Copied from the column model once addTableColumns has added four columns, so
         * getColumnCount returns 4.
         */
        int numColumns;
        private Vector rows; // list of vectors

        private final DomainBrokerTable outer;

        /**
         * DomainBrokerTableModel
         * constructor
         */
        public DomainBrokerTableModel(DomainBrokerTable outer, DomainBrokerTable tableIn)
        {
            this.outer = outer;
            numRows = 0;
            numColumns = 0;
            rows = new Vector();
            m_table = tableIn;
            // Runs before the table's setModel call, so numColumns is 4 by the time the table asks
            // for the column count.
            addTableColumns();
        }

        public void addRowVector(AtDomainInfo dmnInfo, AtBrokerInfo brokerInfo, boolean add)
        {
            Vector vector = new Vector();

            vector.add(brokerInfo.getBrokerName());
            vector.add(dmnInfo.getDomainType());
            vector.add(dmnInfo.getDomainName());
            // The flag becomes column 3, the scope column that has the centred editor.
            vector.add(new Boolean(add));

            rows.add(vector);
            fireTableDataChanged();
        }

        public void clearTable()
        {
            rows.removeAllElements();
            fireTableDataChanged();
        }

        /**
         * addRow
         * Adds a row to the table
         * @param   inValues   Vector
         */
        public void addRow(Vector inValues)
        {
            Vector values = new Vector();
            values.add(inValues.elementAt(0));
            values.add(new String(""));
            values.add(new String(""));
            values.add(new String(""));
            // The caller's Vector itself is stored as the row, so later changes to it show in the
            // table; it needs four elements for every column to render.
            rows.add(inValues);
            fireTableDataChanged();
        }


        private void addTableColumns()
        {
            // Container.removeAll removes child components of the table; the column model is left
            // as it is.
            m_table.removeAll();
            TableColumn	column0, column1, column2, column3;
            DefaultTableCellRenderer renderer = new
            LeftAlignRenderer(outer);
            renderer.setHorizontalAlignment(JLabel.LEFT);
            column0	= new TableColumn(0);
            column1	= new TableColumn(1);
            column2 = new TableColumn(2);
            column3 = new TableColumn(3);

            m_table.getColumnModel().addColumn(column0);
            m_table.getColumnModel().addColumn(column1);
            m_table.getColumnModel().addColumn(column2);
            m_table.getColumnModel().addColumn(column3);

            // With an empty column model beforehand, this count is 4.
            numColumns = m_table.getColumnModel().getColumnCount();
            m_table.validate();
        }

        public int getColumnCount()
        {
            return numColumns;
        }

        public int getRowCount()
        {
            return(rows.size());
        }

        /**
         * Headers come from localized resource keys; an index outside 0 to 3 gets an empty name.
         */
        public String getColumnName(int column)
        {
            String columnName = "";
            switch(column)
            {
                case 0:
                    columnName = ResourceUtility.getLocalizedString(
                            "DBT.BROKER.NAME");
                    break;
                case 1:
                    columnName = ResourceUtility.getLocalizedString(
                            "DBT.DOMAIN.TYPE");
                    break;
                case 2:
                    columnName = ResourceUtility.getLocalizedString(
                            "DBT.DOMAIN.NAME");
                    break;
                case 3:
                    columnName = ResourceUtility.getLocalizedString(
                            "DBT.SCOPE");
                    break;

            }
            return columnName;
        }

        /**
         * Vector.elementAt throws ArrayIndexOutOfBoundsException when the row or column is past
         * the stored elements.
         */
        public Object getValueAt(int row, int column)
        {
            Vector rowVector = (Vector)rows.elementAt(row);
            return rowVector.elementAt(column);
        }

    }
    /**
     * Renders exactly as DefaultTableCellRenderer does; left alignment comes from a
     * setHorizontalAlignment call on the instance, as addTableColumns makes.
     */
    private static class LeftAlignRenderer extends DefaultTableCellRenderer
    {
        private final DomainBrokerTable outer;

        private LeftAlignRenderer(DomainBrokerTable outer)
        {
            this.outer = outer;
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean isSelected, boolean hasFocus, int row,
                                                       int column)
        {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
