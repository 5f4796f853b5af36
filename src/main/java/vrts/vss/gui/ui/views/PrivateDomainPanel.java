/*
 * Builds a two-part view: a table of private domains at the top and, below it, a details table
 * headed by a selected-domain label. init creates both tables and sets their header alignment and
 * column renderers. It wraps each table in a white-backed scroll pane and registers both with the
 * parent DomainManagerPanel under fixed identifiers. The domain table is given this panel, and the
 * row selections it reports through fireTableRowSelection are passed to the parent with a fixed
 * context string. The parent must be set before init runs, because init registers components with
 * it.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import vrts.vss.gui.ui.comp.PrivateDomainDetailsTable;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.utils.IconColumnRenderer;
import vrts.vss.gui.ui.utils.TableCellAligner;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class PrivateDomainPanel extends JPanel {

	/**
	 * Constructed with this panel so it can call fireTableRowSelection back on it.
	 */
	private PrivateDomainTable m_domainTable;
	private PrivateDomainDetailsTable m_domainDetailsTable;

	/**
	 * Receives the component registrations made in init and every forwarded row selection.
	 */
	private DomainManagerPanel m_parent;
	private JLabel lbl_selectedDomain;
	/**
	 * Holds the default background of a new JPanel, captured before any background in init is
	 * changed.
	 */
	private Color bkColor;
	private IconColumnRenderer domainCellRenderer;
	private IconColumnRenderer prplCellRenderer;

	public PrivateDomainPanel(DomainManagerPanel parent){
		m_parent = parent;
		init();
	}

	private void init(){

		JPanel domainDetailsPanel = new JPanel();
		JPanel domainsPanel = new JPanel();
		bkColor = domainDetailsPanel.getBackground();
		
		domainDetailsPanel.setLayout(new BorderLayout());
		domainsPanel.setLayout(new BorderLayout());

		lbl_selectedDomain = new JLabel(ResourceUtility.getLocalizedString("PRPLS.DOMAIN"));
		JLabel lbl_domains = new JLabel(ResourceUtility.getLocalizedString("PRIVATE.DOMAINS"));

		setLayout(new BorderLayout());

		m_domainTable = new PrivateDomainTable(this);
	        TableColumnModel tcm = m_domainTable.getColumnModel();
	        TableCellAligner cellAlignLeft = new TableCellAligner(SwingConstants.LEFT);
	        // The left and right aligners are each shared between the header renderers of both
	        // tables.
	        TableCellAligner cellAlignRight = new TableCellAligner(SwingConstants.RIGHT);
	        tcm.getColumn(0).setHeaderRenderer(cellAlignLeft);
	        tcm.getColumn(1).setHeaderRenderer(cellAlignRight);
	        // This single renderer instance is used for column 1 here and column 2 of the details
	        // table, so changing it affects both.
	        DefaultTableCellRenderer rightCellRenderer = new DefaultTableCellRenderer();
	        rightCellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
	        tcm.getColumn(1).setCellRenderer(rightCellRenderer);
		m_parent.setComponentId("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE", m_domainTable);
	        
		// Built without a reference to this panel, so this panel forwards no selections made in
		// the details table.
		m_domainDetailsTable = new PrivateDomainDetailsTable();
	        TableColumnModel detailsTcm = m_domainDetailsTable.getColumnModel();
	        // Headers are set for columns 0 to 5, so the details model must expose at least six
	        // columns.
	        detailsTcm.getColumn(0).setHeaderRenderer(cellAlignLeft);
	        detailsTcm.getColumn(1).setHeaderRenderer(cellAlignLeft);
	        detailsTcm.getColumn(2).setHeaderRenderer(cellAlignRight);
	        detailsTcm.getColumn(2).setCellRenderer(rightCellRenderer);
	        detailsTcm.getColumn(3).setHeaderRenderer(cellAlignLeft);
	        detailsTcm.getColumn(4).setHeaderRenderer(cellAlignLeft);
	        detailsTcm.getColumn(5).setHeaderRenderer(cellAlignLeft);
		m_parent.setComponentId("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE", m_domainDetailsTable);

		JScrollPane domainTableSP =  getTableComponent(m_domainTable);
		domainTableSP.setMaximumSize(new Dimension(250,150));

		JScrollPane domainDetailsTableSP =  getTableComponent(m_domainDetailsTable);

		domainDetailsPanel.add(lbl_selectedDomain, BorderLayout.NORTH);
		domainDetailsPanel.add(domainDetailsTableSP, BorderLayout.CENTER);
		// Insets of 15 top, 5 left, 30 bottom and 5 right pixels, the same as the domains panel
		// below.
		domainDetailsPanel.setBorder(BorderFactory.createEmptyBorder(15, 5,30,5 ));
		// Only the details panel takes its table's background; the domains panel keeps the default
		// one.
		domainDetailsPanel.setBackground(m_domainDetailsTable.getBackground());

		domainsPanel.add(lbl_domains, BorderLayout.NORTH);
		domainsPanel.add(domainTableSP, BorderLayout.CENTER);
		domainsPanel.setBorder(BorderFactory.createEmptyBorder(15, 5,30,5 ));
	        TableColumnModel domainIconTcm = m_domainTable.getColumnModel();
	        domainCellRenderer = new IconColumnRenderer(ImageFetcher.getImageIcon(getClass(),"VSS_privatedomain_16.gif"));
	        // Replaces only column 0's renderer; column 1 keeps the right-aligned renderer set
	        // earlier.
	        domainIconTcm.getColumn(0).setCellRenderer(domainCellRenderer);
	        
	        TableColumnModel principalIconTcm = m_domainDetailsTable.getColumnModel();
	        prplCellRenderer = new IconColumnRenderer(ImageFetcher.getImageIcon(getClass(),"VSS_principal_16.gif"));
	        principalIconTcm.getColumn(0).setCellRenderer(prplCellRenderer);

		// BorderLayout gives NORTH its preferred height and CENTER the rest, so any extra vertical
		// space goes to the details table.
		add(domainsPanel, BorderLayout.NORTH);
		add(domainDetailsPanel, BorderLayout.CENTER);
		
	}

	/**
	 * Puts one table in a left-aligned FlowLayout with no gaps. After a look-and-feel update it
	 * turns white, replacing the table background that was copied in the constructor.
	 */
	private static class TableWrapper extends JPanel {
		
		JTable w_table;
		private final PrivateDomainPanel owner;

		public TableWrapper(PrivateDomainPanel owner, JTable table) {
			this.owner = owner;
			this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			w_table = table;
			this.add(w_table);
			setBackground(w_table.getBackground());
		}
		private JTableHeader getHeader(){ return w_table.getTableHeader();}
		public void updateUI(){
			super.updateUI();

			this.setBackground(Color.white);

		}
	}


	/**
	 * Adds the table through the viewport, which is painted white so any area below the last row
	 * stays white.
	 */
	private JScrollPane getTableComponent(JTable table){
		JScrollPane jsp = new JScrollPane();
		JViewport viewport = jsp.getViewport();
		viewport.add(table);
		viewport.setBackground(Color.white);
		return jsp;
	}
	
	/**
	 * This method is called from the table when a row in the table is selected.
	 * @param row : table row selected
	 */
	public void fireTableRowSelection(int row){
		
		// Passes the row index on unchanged with a fixed context string; this method does no range
		// check, so any value the table sends, such as -1, reaches the parent as it is.
		m_parent.fireTableRowSelection(row, "QAP_DOMAIN_MANAGER_PRIVATE");

	}
}
