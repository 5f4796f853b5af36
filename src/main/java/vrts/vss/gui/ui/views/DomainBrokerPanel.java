/*
 * Builds the domain broker view. It puts a DomainBrokerTable inside a scroll pane with a white
 * viewport and a padded border, and registers the table with the owning CredManagerPanel under a
 * fixed id. The first four columns share one left-aligned header renderer. Column 3 is drawn by
 * RegistryColumnRenderer, which turns each Boolean cell into localized global or local text.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import vrts.vss.gui.ui.comp.DomainBrokerTable;
import vrts.vss.gui.ui.utils.TableCellAligner;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * A panel showing the domain broker table.
 *
 * @see javax.swing.JPanel
 */

public class DomainBrokerPanel extends JPanel
{
	DomainBrokerTable		m_dmnBrokerTable;
	private RegistryColumnRenderer tableCellRenderer;
	private CredManagerPanel m_parent;

	public DomainBrokerPanel(CredManagerPanel parent)
	{
		super();
		this.m_parent = parent;
		// Create a panel to contain the table.
		JPanel tablePanel = new JPanel();

		tablePanel.setLayout(new BorderLayout());
		m_dmnBrokerTable = new DomainBrokerTable(this);
		// The table is registered with the parent under this string id, and any lookup by the same
		// id depends on this exact text.
		this.m_parent.setComponentId("CREDENTIAL_MANAGER_DMNBROKER_TABLE", m_dmnBrokerTable);
		tablePanel.add(getTableComponent(m_dmnBrokerTable), BorderLayout.CENTER );
		tablePanel.setBackground(m_dmnBrokerTable.getBackground());
		tablePanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,5));

		// The table must supply at least four columns, since columns 0 to 3 are fetched by index
		// below and a missing index throws.
		TableColumnModel cm = m_dmnBrokerTable.getColumnModel();

		// One renderer instance serves all four headers, so a change to it shows in every header.
		TableCellAligner headerRenderer =
		    new TableCellAligner(SwingConstants.LEFT);
		headerRenderer.setHorizontalAlignment( SwingConstants.LEFT );
		// Set header alignment
		cm.getColumn( 0 ).setHeaderRenderer( headerRenderer );

		cm.getColumn( 1 ).setHeaderRenderer( headerRenderer );

		cm.getColumn( 2 ).setHeaderRenderer( headerRenderer );

		cm.getColumn( 3 ).setHeaderRenderer( headerRenderer );

		tableCellRenderer = new RegistryColumnRenderer(this);	
		cm.getColumn( 3 ).setCellRenderer(tableCellRenderer);
		
		this.setLayout(new BorderLayout());
		this.add(tablePanel, BorderLayout.CENTER);
		
	}

	/**
	 * The table goes straight into the viewport of a scroll pane, so JTable places its header in
	 * the scroll pane's column header when it joins the hierarchy. The white viewport fills the
	 * area below the last row.
	 */
	private JScrollPane getTableComponent(JTable table)
    {
        JScrollPane scrollPane = new JScrollPane();
        JViewport vp = scrollPane.getViewport();
		
        vp.add(table);
        vp.setBackground(Color.white);
        
		return scrollPane;
    }
	/**
	 * Lays one table out flush left with no gaps. It sets white again after super.updateUI has
	 * installed the new look-and-feel defaults.
	 */
	private static class TableWrapper extends JPanel
	{
		private final DomainBrokerPanel owner;
		JTable w_table;
		public TableWrapper(DomainBrokerPanel parent, JTable table)
		{
			owner = parent;
		    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0)); 
			w_table = table;
			add(w_table);
			setBackground(w_table.getBackground());
		}
		private JTableHeader getHeader()
		{
			return(w_table.getTableHeader());
		}
		@Override
		public void updateUI()
		{
			super.updateUI();
			setBackground(Color.white);
		}
		
	}

       
    /**
     * Draws each cell left-aligned with the header cell border and replaces the cell text with a
     * localized word chosen by the cell's Boolean value.
     */
    public static class RegistryColumnRenderer extends DefaultTableCellRenderer
    {
		private final DomainBrokerPanel owner;
    	private ImageIcon m_trueIcon, m_falseIcon;
    	private boolean m_showText;
    	public RegistryColumnRenderer(DomainBrokerPanel parent)
    	{
    		owner = parent;
	        m_trueIcon = null;
	        m_falseIcon = null;
			setHorizontalAlignment(SwingConstants.LEFT);
	        setOpaque( true );
    		setBorder( UIManager.getBorder( "TableHeader.cellBorder" ) );
			m_trueIcon  = ImageFetcher.getImageIcon(getClass(), "VSS_tick_16.gif" );
			m_falseIcon = ImageFetcher.getImageIcon(getClass(), "VSS_cross_16.gif" );
    	}

    	@Override
    	public void updateUI()
    	{
    		// A look-and-feel switch calls updateUI, so the header border is read again from the
    		// new defaults.
    		super.updateUI();
    		setBorder( UIManager.getBorder( "TableHeader.cellBorder" ) );
    	}

    	@Override
    	public Component getTableCellRendererComponent( JTable table,
    													Object value,
    													boolean isSelected,
    													boolean hasFocus,
    													int row,
    													int column )
    	{
    		// The superclass sets the label's colours and selection state first; only the text is
    		// replaced afterwards.
    		JLabel label = (JLabel)super.
    			getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
	        // Cell values must be Boolean: true shows the DBT.GLOBAL string and false shows
	        // DBT.LOCAL, and a null or any other type throws at this cast.
	        if (((Boolean)value).booleanValue() )
				label.setText(ResourceUtility.getLocalizedString("DBT.GLOBAL"));
			else
				label.setText(ResourceUtility.getLocalizedString("DBT.LOCAL"));
			return label;
    	}
    } 	
}
