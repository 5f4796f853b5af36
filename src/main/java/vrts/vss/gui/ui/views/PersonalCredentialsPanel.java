/*
 * Builds the Swing panel that holds a PersonalCredentialsTable, which is given this panel as its
 * owner. The constructor registers a location combo box and the table with the parent
 * CredManagerPanel under fixed identifier strings. It left-aligns the first three column headers
 * and sets an icon renderer on the first column. The table goes into a scroll pane with a white
 * background, which fills the centre of this panel. A private helper looks up a credential by
 * domain name in the shared BrokerCredentialMap.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import vrts.vss.gui.cache.BrokerCredentialMap;
import vrts.vss.gui.ui.comp.PersonalCredentialsTable;
import vrts.vss.gui.ui.utils.IconColumnRenderer;
import vrts.vss.gui.ui.utils.TableCellAligner;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

/**
 * This panel contains the table showing the personal credentials of the user.
 */

public class PersonalCredentialsPanel extends JPanel {

	/**
	 * Created with this panel as its argument, so the table can refer back to it; its column model
	 * needs at least three columns, or the header setup throws.
	 */
	PersonalCredentialsTable m_credentialsTable;
	private JButton m_viewCertificate;
	private JButton m_establishTrust;
	private JButton m_removeTrust;
	
	private IconColumnRenderer tableCellRenderer;

	private CredManagerPanel m_parent;


	public PersonalCredentialsPanel(CredManagerPanel parent){

		JScrollPane tableScrollPane;
		Vector<?> credentialLoc;
		
		// Assigned first because the setComponentId calls below use it; a null parent fails at the
		// first of them with a NullPointerException.
		m_parent = parent;


		credentialLoc = new Vector<Object>();



		JLabel lbl_certLocation = new JLabel(ResourceUtility.getLocalizedString("CERT.LOCATION"));
	
		JComboBox credLocCmb = new JComboBox();
		m_parent.setComponentId("CREDENTIAL_MANAGER_PERSONAL", credLocCmb);
		// FlowLayout, which the header panel uses, honours the preferred size, so the box is drawn
		// 500 by 20 pixels.
		credLocCmb.setPreferredSize(new Dimension(500,20));

		JPanel headerPanel = new JPanel();
		JPanel tablePanel = new JPanel();

		headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		tablePanel.setLayout(new BorderLayout());


		m_credentialsTable = new PersonalCredentialsTable(this);
		TableColumnModel tcm = m_credentialsTable.getColumnModel();
		TableCellAligner cellAlignLeft = new TableCellAligner(SwingConstants.LEFT);
		// One aligner instance serves as the header renderer for columns 0, 1 and 2.
		tcm.getColumn(0).setHeaderRenderer(cellAlignLeft);
		tcm.getColumn(1).setHeaderRenderer(cellAlignLeft);
		tcm.getColumn(2).setHeaderRenderer(cellAlignLeft);

		m_parent.setComponentId("CREDENTIAL_MANAGER_PERSONAL_TABLE", m_credentialsTable);


		tableScrollPane = getTableComponent(m_credentialsTable);
	

		headerPanel.add(lbl_certLocation);
		headerPanel.add(credLocCmb);
		headerPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));

		tablePanel.add(tableScrollPane, BorderLayout.CENTER);
		// Matching the table's background makes the empty border margins look like part of the
		// table.
		tablePanel.setBackground(m_credentialsTable.getBackground());
		// Insets are top, left, bottom, right: 10, 10, 10 and 5 pixels.
		tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10,10,5 ));
		
		
	        TableColumnModel tcmcertIssuer = m_credentialsTable.getColumnModel();
	        // The icon is loaded relative to this class, and the renderer then replaces the
	        // default renderer of column 0 only.
	        tableCellRenderer = new IconColumnRenderer(ImageFetcher.getImageIcon(getClass(),"VSS_certificate_16.gif"));
	        tcmcertIssuer.getColumn(0).setCellRenderer(tableCellRenderer);

		setLayout(new BorderLayout());
		add(tablePanel, BorderLayout.CENTER);

	}


	/**
	 * Adds the table to the viewport rather than passing it to the JScrollPane constructor; the
	 * white viewport shows below the last row whenever the table is shorter than the visible area.
	 */
	private JScrollPane getTableComponent(JTable table){
		JScrollPane jsp = new JScrollPane();
		JViewport viewport = jsp.getViewport();
		viewport.add(table);
		viewport.setBackground(Color.white);
		return jsp;
	}


	/**
	 * Lays out one table left-aligned with no gaps. JPanel's constructor calls updateUI before
	 * w_table is set, which works because updateUI does not read it. The constructor then copies
	 * the table's background, and later look-and-feel updates set it back to white.
	 */
	private static class TableWrapper extends JPanel {
		JTable w_table;
		private final PersonalCredentialsPanel owner;

		public TableWrapper(PersonalCredentialsPanel owner, JTable table) {
			this.owner = owner;
			this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			w_table = table;
			this.add(w_table);
			setBackground(w_table.getBackground());
		}
		private JTableHeader getHeader(){
			return w_table.getTableHeader();}
		public void updateUI(){
			super.updateUI();

			this.setBackground(Color.white);

		}
	}


	/**
	 * Reads from the shared BrokerCredentialMap singleton, so it returns whatever that map
	 * currently holds for the name.
	 */
	private AtCredential getCredentialFor(String domain_name) {

		return BrokerCredentialMap.getBrokerCredentialMap().getCredential(domain_name);
	}
	
}
