/*
 * Builds the trust-relationship view of a CredManagerPanel: a padded scroll pane holding the trust
 * table fills the panel, with left-aligned headers on the first three columns and a certificate
 * icon in column 0. The constructor also creates a certificate-location label and combo box and
 * registers the combo box and the table with the parent under fixed string ids. getCredentialFor
 * looks up a broker's credential in the map returned by
 * BrokerCredentialMap.getBrokerCredentialMap().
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
import vrts.vss.gui.ui.comp.TrustRelationShipTable;
import vrts.vss.gui.ui.utils.IconColumnRenderer;
import vrts.vss.gui.ui.utils.TableCellAligner;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

public class TrustRelationShipPanel extends JPanel
{
    TrustRelationShipTable m_trustTable;
    private JButton m_viewCertificate;
    private JButton m_establishTrust;
    private JButton m_removeTrust;
    private IconColumnRenderer tableCellRenderer;
    /**
     * Parent that receives component registrations; it is set before any setComponentId call in
     * the constructor.
     */
    private CredManagerPanel m_parent;

    public TrustRelationShipPanel(CredManagerPanel p_parent)
    {
        super();

        this.m_parent = p_parent;

        Vector rootNodes = new Vector();

        // Construct the view
        JLabel l_certLabel = new JLabel(ResourceUtility.getLocalizedString(
                    "CERT.LOCATION"));
        JComboBox l_certCombo = new JComboBox();
        this.m_parent.setComponentId("CREDENTIAL_MANAGER_TRUSTSTORE",
            l_certCombo);
        // A preferred size of 500x20 gives the combo box a fixed width under FlowLayout, whatever
        // its entries.
        l_certCombo.setPreferredSize(new Dimension(500, 20));

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        JPanel wrapper = new JPanel();
        wrapper.setLayout(new BorderLayout());
        // The table is built with this panel as its argument, before any column setup, because the
        // column model comes from it.
        this.m_trustTable = new TrustRelationShipTable(this);

        TableColumnModel tcm = this.m_trustTable.getColumnModel();
        // This renderer aligns headers left, for columns 0 to 2; the model needs at least three
        // columns.
        TableCellAligner headerRenderer = new TableCellAligner(SwingConstants.LEFT);
        headerRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        tcm.getColumn(0).setHeaderRenderer(headerRenderer);
        tcm.getColumn(1).setHeaderRenderer(headerRenderer);
        tcm.getColumn(2).setHeaderRenderer(headerRenderer);

        this.m_parent.setComponentId("CREDENTIAL_MANAGER_TRUST_TABLE",
            this.m_trustTable);
        // The table is registered with the parent before it is wrapped, so the parent gets the
        // table itself and not its scroll pane.
        JScrollPane tableSp = this.getTableComponent(this.m_trustTable);
        topPanel.add(l_certLabel);
        topPanel.add(l_certCombo);
        topPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
        wrapper.add(tableSp, BorderLayout.CENTER);
        // The wrapper takes the table's background, and 10-pixel padding on top, left and bottom
        // with 5 on the right frames the scroll pane.
        wrapper.setBackground(this.m_trustTable.getBackground());
        wrapper.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 5));

        TableColumnModel cm = this.m_trustTable.getColumnModel();
        this.tableCellRenderer = new IconColumnRenderer(ImageFetcher.getImageIcon(
                    (this.getClass()), "VSS_certificate_16.gif"));
        // Column 0 cells draw the certificate icon; the header renderers set above are unaffected.
        cm.getColumn(0).setCellRenderer(this.tableCellRenderer);
        this.setLayout(new BorderLayout());
        this.add(wrapper, BorderLayout.CENTER);
    }

    /**
     * Wraps a table in a scroll pane whose white viewport shows the table as its view and fills
     * any space below the rows.
     */
    private JScrollPane getTableComponent(JTable p_table)
    {
        JScrollPane scrollPane = new JScrollPane();
        JViewport vw = scrollPane.getViewport();
        vw.add(p_table);

        vw.setBackground(Color.white);

        return scrollPane;
    }

    /**
     * Panel that holds a table directly, without a scroll pane, left-aligned with no gaps;
     * getHeader exposes the table header, which this wrapper does not add itself.
     */
    private static class TableWrapper extends JPanel
    {
        JTable w_table;
        final private TrustRelationShipPanel outer;

        public TableWrapper(TrustRelationShipPanel p_outer, JTable p_table)
        {
            super();
            this.outer = p_outer;
            setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            this.w_table = p_table;
            add(this.w_table);

            setBackground(this.w_table.getBackground());
        }

        private JTableHeader getHeader()
        {
            return w_table.getTableHeader();
        }

        /**
         * Runs during JPanel construction before w_table is set, so it touches only the
         * background; the constructor then applies the table's colour.
         */
        public void updateUI()
        {
            super.updateUI();

            setBackground(Color.white);
        }
    }

    /**
     * Returns whatever the broker credential map holds for the given broker name, unchanged.
     */
    private AtCredential getCredentialFor(String broker)
    {
        BrokerCredentialMap map = BrokerCredentialMap.getBrokerCredentialMap();
        AtCredential cred = map.getCredential(broker);

        return cred;
    }
}
