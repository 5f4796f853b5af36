/*
 * Builds a Swing panel for public domain plugins: a plugin table with an icon column and
 * right-aligned value columns, a read-only list of available domains, Save and Cancel buttons, and
 * a set of expiry-interval controls. The constructor stores the parent DomainManagerPanel and then
 * calls init, which creates the widgets and registers several of them with the parent under fixed
 * string ids through setComponentId. The table is built with a reference to this panel, and
 * fireTableRowSelection passes a row index up to the parent tagged with this view's id. An inner
 * listener handles Save and Cancel actions, asking the user to confirm before it sends the
 * selected table cell to a command processor.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.comp.PublicDomainTable;
import vrts.vss.gui.ui.utils.IconColumnRenderer;
import vrts.vss.gui.ui.utils.TableCellAligner;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * Panel that owns the widgets of the public domain view; its parent must exist before construction
 * finishes because init registers components on it.
 */
public class PublicDomainPanel extends JPanel
{
    /**
     * Plugin table; init configures renderers on columns 0 to 4, so its column model must hold at
     * least five columns or getColumn throws ArrayIndexOutOfBoundsException.
     */
    private PublicDomainTable m_domainTable;
    private JLabel lbl_description;
    private JLabel lbl_pluginLoc;
    private JPanel pluginDetailsPanel;
    private JPanel expiryPanel;
    private JLabel lblDefault;
    private JLabel lblUser;
    private JLabel lblServices;
    private JRadioButton rdDefaultTime;
    private JRadioButton rdUserTime;
    private JRadioButton rdServicesTime;
    private JRadioButton rdodefaultUserDefined;
    private JRadioButton rdouserUserDefined;
    private JRadioButton rdoservicesUserDefined;
    private JTextField txtdefaultHoursDef;
    private JTextField txtdefaultDaysDef;
    private JTextField txtdefaultMonthsDef;
    private JTextField txtpluginLoc;
    private JTextField txtdefaultHoursUser;
    private JTextField txtdefaultDaysUser;
    private JTextField txtdefaultMonthsUser;
    private JTextField txtdefaultHoursServices;
    private JTextField txtdefaultDaysServices;
    private JTextField txtdefaultMonthsServices;
    private JLabel lbldefaultHoursDef;
    private JLabel lbldefaultDaysDef;
    private JLabel lbldefaultMonthsDef;
    private JLabel lbldefaultHoursUser;
    private JLabel lbldefaultDaysUser;
    private JLabel lbldefaultMonthsUser;
    private JLabel lbldefaultHoursServices;
    private JLabel lbldefaultDaysServices;
    private JLabel lbldefaultMonthsServices;
    private JComboBox cboDefaultTime;
    private JComboBox cboUserTime;
    private JComboBox cboServicesTime;
    private JButton btnBrowse;
    private JButton btnSave;
    private JButton btnRevert;
    private Vector sampleVector;
    private JList lstDomains;
    /**
     * Backing model of the domain list; it is this model, not the JList, that is registered with
     * the parent, and the JList shows whatever the model holds.
     */
    private DefaultListModel m_defaultListModel;
    /**
     * Receives component registrations and row-selection events; it must be non-null before init
     * runs.
     */
    private DomainManagerPanel m_parent;
    /**
     * Shared listener for the Save and Cancel actions, created at the start of init.
     */
    private PublicDomainButtonListener publicDomainButtonListener;
    /**
     * Renderer that draws column 0 of the plugin table with the plugin icon.
     */
    private IconColumnRenderer pluginCellRenderer;

    public PublicDomainPanel(DomainManagerPanel p_parent)
    {
        super();

        // Assigned before init because init calls setComponentId on the parent; with a null
        // parent, init throws NullPointerException at its first registration.
        this.m_parent = p_parent;

        this.sampleVector = new Vector();

        this.init();
    }

    /**
     * Creates and lays out the panel's components in one pass; called once from the constructor,
     * and it also fills the expiry fields by calling getExpiryPanel.
     */
    private void init()
    {
        this.setLayout(new BorderLayout());

        JPanel pluginInfoPan = new JPanel();

         JPanel pluginExpiryPan = new JPanel();

        this.publicDomainButtonListener = new PublicDomainButtonListener();
        this.txtpluginLoc = new JTextField(15);
        // Registers the plugin-location field under its id before any layout work, so the parent
        // holds it as soon as init passes this point.
        this.m_parent.setComponentId("DOMAIN_MANAGER_PUBLIC_PLUGIN_LOCATION",
            this.txtpluginLoc);
        this.txtpluginLoc.setMinimumSize(new Dimension(30, 20));
        this.btnBrowse = new JButton("...");

        JPanel panList = new JPanel();
        panList.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEmptyBorder(),
                ResourceUtility.getLocalizedString("AVAILABLE.DOMAINS")));
        panList.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.m_defaultListModel = new DefaultListModel();
        this.lstDomains = new JList(this.m_defaultListModel);
        // The list is disabled, so it only displays domains and takes no user selection.
        this.lstDomains.setEnabled(false);
        this.m_parent.setComponentId("DOMAIN_MANAGER_PUBLIC_DOMAIN_LIST",
            this.m_defaultListModel);
        // A fixed cell width of 150 pixels keeps the list from resizing to the longest entry.
        this.lstDomains.setFixedCellWidth(150);

        JScrollPane scrLstDomains = new JScrollPane(this.lstDomains);
        scrLstDomains.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEmptyBorder(),
                ResourceUtility.getLocalizedString("AVAILABLE.DOMAINS")));
        panList.add(scrLstDomains);

        JPanel pan_PubButtons = new JPanel();

        pan_PubButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        this.btnSave = new JButton(ResourceUtility.getLocalizedString("BTN.SAVE"));
        this.btnRevert = new JButton(ResourceUtility.getLocalizedString(
                    "BTN.CANCEL"));
        pan_PubButtons.add(this.btnSave);
        pan_PubButtons.add(this.btnRevert);

        pluginInfoPan.setLayout(new BorderLayout());
        pluginExpiryPan.setLayout(new BorderLayout());

        this.lbl_description = new JLabel(ResourceUtility.getLocalizedString(
                    "PLUGIN.DOMAIN.INFO"));
        this.lbl_pluginLoc = new JLabel(ResourceUtility.getLocalizedString(
                    "PLUGIN.LOCATION"));
        // The table gets this panel as a constructor argument, giving it a way back to
        // fireTableRowSelection.
        this.m_domainTable = new PublicDomainTable(this);
        this.m_parent.setComponentId("DOMAIN_MANAGER_PUBLIC_PLUGIN_TABLE",
            this.m_domainTable);

        // The table goes into a scroll pane with a white viewport, so the area below the last row
        // is white rather than the panel colour.
        JScrollPane scrollPanel = this.getTableComponent(this.m_domainTable);
        scrollPanel.setMaximumSize(new Dimension(250, 50));
        pluginInfoPan.add(this.lbl_description, BorderLayout.NORTH);
        pluginInfoPan.add(scrollPanel, BorderLayout.CENTER);

        // Padding of 15 pixels on top, 5 on each side and 40 below separates the description and
        // table from the list underneath.
        pluginInfoPan.setBorder(BorderFactory.createEmptyBorder(15, 5, 40, 5));

        pluginExpiryPan.add(this.getExpiryPanel(), BorderLayout.CENTER);

        // Column setup assumes the fixed column order of PublicDomainTable: the icon column at 0
        // and right-aligned values at 1 to 4.
        TableColumnModel tcm = this.m_domainTable.getColumnModel();
        TableCellAligner rightHeader = new TableCellAligner(SwingConstants.RIGHT);
        TableCellAligner leftHeader = new TableCellAligner(SwingConstants.LEFT);

        this.pluginCellRenderer = new IconColumnRenderer(ImageFetcher.getImageIcon(
                    (this.getClass()), "VSS_plugin_16.gif"));
        // Column 0 gets the icon renderer for its cells and a left-aligned header.
        tcm.getColumn(0).setCellRenderer(this.pluginCellRenderer);
        tcm.getColumn(0).setHeaderRenderer(leftHeader);

        // One renderer instance serves columns 1 to 4; this works because Swing renderers are
        // reconfigured for each cell they paint.
        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tcm.getColumn(1).setCellRenderer(dtcr);

        tcm.getColumn(2).setCellRenderer(dtcr);
        tcm.getColumn(3).setCellRenderer(dtcr);
        tcm.getColumn(4).setCellRenderer(dtcr);

        // Headers of columns 1 to 3 are right-aligned to match their cells; column 4 keeps the
        // table's default header renderer.
        tcm.getColumn(1).setHeaderRenderer(rightHeader);
        tcm.getColumn(2).setHeaderRenderer(rightHeader);
        tcm.getColumn(3).setHeaderRenderer(rightHeader);
        // Adding scrLstDomains here takes it out of panList, since a Swing component has one
        // parent at a time, so the list sits in this panel's center.
        this.add(scrLstDomains, BorderLayout.CENTER);
        this.add(pluginInfoPan, BorderLayout.NORTH);
    }

    /**
     * Builds three expiry rows (default, user, services), each with a preset choice (radio button
     * plus combo box) and a user-defined choice (radio button plus hours, days and months fields),
     * and returns them stacked in a titled panel. It also assigns every expiry field, so it must
     * run before those fields are read.
     */
    private JPanel getExpiryPanel()
    {
        this.lblDefault = new JLabel(ResourceUtility.getLocalizedString(
                    "EXPIRY.DEFAULT"));
        this.lblUser = new JLabel(ResourceUtility.getLocalizedString(
                    "EXPIRY.USER"));
        this.lblServices = new JLabel(ResourceUtility.getLocalizedString(
                    "EXPIRY.SERVICE"));
        this.rdDefaultTime = new JRadioButton();
        this.rdUserTime = new JRadioButton();
        this.rdServicesTime = new JRadioButton();
        this.cboDefaultTime = new JComboBox();
        // The three preset combo boxes are created empty and registered with the parent under
        // separate ids.
        this.m_parent.setComponentId("DOMAIN_MANAGER_PUBLIC_DEFAULT_EXPIRY",
            this.cboDefaultTime);

        this.cboUserTime = new JComboBox();
        this.m_parent.setComponentId("DOMAIN_MANAGER_PUBLIC_USER_EXPIRY",
            this.cboUserTime);
        this.cboServicesTime = new JComboBox();
        this.m_parent.setComponentId("DOMAIN_MANAGER_PUBLIC_SERVICES_EXPIRY",
            this.cboServicesTime);
        this.rdodefaultUserDefined = new JRadioButton(ResourceUtility.getLocalizedString(
                    "USERDEFINED.EXPIRY"));
        this.rdouserUserDefined = new JRadioButton(ResourceUtility.getLocalizedString(
                    "USERDEFINED.EXPIRY"));
        this.rdoservicesUserDefined = new JRadioButton(ResourceUtility.getLocalizedString(
                    "USERDEFINED.EXPIRY"));

        // Each row gets its own ButtonGroup, so preset and user-defined exclude each other within
        // a row while the three rows stay independent; no button starts selected.
        ButtonGroup btngroup = new ButtonGroup();
        btngroup.add(this.rdDefaultTime);
        btngroup.add(this.rdodefaultUserDefined);

        ButtonGroup btngroup_User = new ButtonGroup();
        btngroup_User.add(this.rdUserTime);
        btngroup_User.add(this.rdouserUserDefined);

        ButtonGroup btngroup_Serv = new ButtonGroup();
        btngroup_Serv.add(this.rdServicesTime);
        btngroup_Serv.add(this.rdoservicesUserDefined);

        // Each interval field is 5 columns wide, and FlowLayout sizes it from that preferred
        // width.
        this.txtdefaultHoursDef = new JTextField(5);
        this.txtdefaultHoursDef.setMaximumSize(new Dimension(0, 20));
        this.lbldefaultHoursDef = new JLabel("hrs");

        this.txtdefaultDaysDef = new JTextField(5);
        this.lbldefaultDaysDef = new JLabel("Days");
        this.txtdefaultMonthsDef = new JTextField(5);
        this.lbldefaultMonthsDef = new JLabel("Months");

        this.txtdefaultHoursUser = new JTextField(5);
        this.txtdefaultHoursUser.setMaximumSize(new Dimension(0, 20));
        this.lbldefaultHoursUser = new JLabel("hrs");
        this.txtdefaultDaysUser = new JTextField(5);
        this.lbldefaultDaysUser = new JLabel("Days");
        this.txtdefaultMonthsUser = new JTextField(5);
        this.lbldefaultMonthsUser = new JLabel("Months");

        this.txtdefaultHoursServices = new JTextField(5);
        this.txtdefaultHoursServices.setMaximumSize(new Dimension(0, 20));
        this.lbldefaultHoursServices = new JLabel("hrs");
        this.txtdefaultDaysServices = new JTextField(5);
        this.lbldefaultDaysServices = new JLabel("Days");
        this.txtdefaultMonthsServices = new JTextField(5);
        this.lbldefaultMonthsServices = new JLabel("Months");

        // The default row: its label sits in a bordered panel on the west, and the choices sit in
        // the center with the preset line above the user-defined line.
        JPanel p_defaultEx = new JPanel();
        JPanel p_labels1 = new JPanel();
        p_labels1.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 15));
        p_labels1.setLayout(new BorderLayout(20, 5));
        p_labels1.add(this.lblDefault, BorderLayout.NORTH);

        p_defaultEx.setLayout(new BorderLayout());
        p_defaultEx.add(p_labels1, BorderLayout.WEST);

        JPanel pcbo = new JPanel();
        pcbo.setLayout(new BorderLayout());

        JPanel defaultPresetPanel = new JPanel();
        defaultPresetPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        defaultPresetPanel.add(this.rdDefaultTime);
        defaultPresetPanel.add(this.cboDefaultTime);
        pcbo.add(defaultPresetPanel, BorderLayout.NORTH);

        JPanel defaultUserDefinedPanel = new JPanel();
        defaultUserDefinedPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        defaultUserDefinedPanel.add(this.rdodefaultUserDefined);
        defaultUserDefinedPanel.add(this.txtdefaultHoursDef);
        defaultUserDefinedPanel.add(this.lbldefaultHoursDef);
        defaultUserDefinedPanel.add(this.txtdefaultDaysDef);
        defaultUserDefinedPanel.add(this.lbldefaultDaysDef);
        // setSize is overwritten when the FlowLayout lays out defaultUserDefinedPanel.
        this.txtdefaultMonthsDef.setSize(5, 20);
        defaultUserDefinedPanel.add(this.txtdefaultMonthsDef);
        defaultUserDefinedPanel.add(this.lbldefaultMonthsDef);
        pcbo.add(defaultUserDefinedPanel, BorderLayout.CENTER);

        p_defaultEx.add(pcbo, BorderLayout.CENTER);

        // The user row repeats the structure of the default row with its own widgets.
        JPanel p_userEx = new JPanel();
        JPanel p_labels2 = new JPanel();
        p_labels2.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 15));
        p_labels2.setLayout(new BorderLayout(20, 5));
        p_labels2.add(this.lblUser, BorderLayout.NORTH);

        p_userEx.setLayout(new BorderLayout());
        p_userEx.add(p_labels2, BorderLayout.WEST);

        JPanel pcbouser = new JPanel();
        pcbouser.setLayout(new BorderLayout());

        JPanel userPresetPanel = new JPanel();
        userPresetPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        userPresetPanel.add(this.rdUserTime);
        userPresetPanel.add(this.cboUserTime);
        pcbouser.add(userPresetPanel, BorderLayout.NORTH);

        JPanel userUserDefinedPanel = new JPanel();
        userUserDefinedPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        userUserDefinedPanel.add(this.rdouserUserDefined);
        userUserDefinedPanel.add(this.txtdefaultHoursUser);
        userUserDefinedPanel.add(this.lbldefaultHoursUser);
        userUserDefinedPanel.add(this.txtdefaultDaysUser);
        userUserDefinedPanel.add(this.lbldefaultDaysUser);
        userUserDefinedPanel.add(this.txtdefaultMonthsUser);
        userUserDefinedPanel.add(this.lbldefaultMonthsUser);
        pcbouser.add(userUserDefinedPanel, BorderLayout.CENTER);

        p_userEx.add(pcbouser, BorderLayout.CENTER);

        // The services row repeats the same structure again.
        JPanel p_srvEx = new JPanel();
        JPanel p_labels3 = new JPanel();
        p_labels3.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 15));
        p_labels3.setLayout(new BorderLayout(20, 5));
        p_labels3.add(this.lblServices, BorderLayout.NORTH);

        p_srvEx.setLayout(new BorderLayout());
        p_srvEx.add(p_labels3, BorderLayout.WEST);

        JPanel pcbo_Srv = new JPanel();
        pcbo_Srv.setLayout(new BorderLayout());

        JPanel servicesPresetPanel = new JPanel();
        servicesPresetPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        servicesPresetPanel.add(this.rdServicesTime);
        servicesPresetPanel.add(this.cboServicesTime);
        pcbo_Srv.add(servicesPresetPanel, BorderLayout.NORTH);

        JPanel servicesUserDefinedPanel = new JPanel();
        servicesUserDefinedPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        servicesUserDefinedPanel.add(this.rdoservicesUserDefined);
        servicesUserDefinedPanel.add(this.txtdefaultHoursServices);
        servicesUserDefinedPanel.add(this.lbldefaultHoursServices);
        servicesUserDefinedPanel.add(this.txtdefaultDaysServices);
        servicesUserDefinedPanel.add(this.lbldefaultDaysServices);
        servicesUserDefinedPanel.add(this.txtdefaultMonthsServices);
        servicesUserDefinedPanel.add(this.lbldefaultMonthsServices);
        pcbo_Srv.add(servicesUserDefinedPanel, BorderLayout.CENTER);

        p_srvEx.add(pcbo_Srv, BorderLayout.CENTER);

        JPanel expiryRowsPanel = new JPanel();
        // A 3-by-1 grid gives the three rows equal height, sized by the tallest row.
        expiryRowsPanel.setLayout(new GridLayout(3, 1));
        expiryRowsPanel.add(p_defaultEx);
        expiryRowsPanel.add(p_userEx);
        expiryRowsPanel.add(p_srvEx);

        expiryRowsPanel.setBorder(BorderFactory.createTitledBorder("Expiry Intervals:"));

        return expiryRowsPanel;
    }

    /**
     * Returns a layout description in a table-like markup: two rows and one column with a vertical
     * gap of 8 and a horizontal gap of 5, placing descriptionLbl above pdTable, both left-aligned.
     */
    private String getTopPanelLayoutString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<table rows=2 cols=1 vgap=8 hgap=5>");
        buffer.append("<tr>");
        buffer.append("<td horz=LEFT  component=descriptionLbl>");
        buffer.append("<tr>");
        buffer.append("<td horz=LEFT component=pdTable>");
        buffer.append("</table>");

        return buffer.toString();
    }

    /**
     * Wraps a table in a new scroll pane; JViewport.add makes the table the viewport's view, and
     * the white viewport fills any space the rows do not cover.
     */
    private JScrollPane getTableComponent(JTable p_table)
    {
        JScrollPane scrollPane = new JScrollPane();
        JViewport vw = scrollPane.getViewport();
        vw.setBackground(Color.white);
        vw.add(p_table);

        return scrollPane;
    }

    /**
     * Forwards a selected row index to the parent, tagged with the fixed id
     * "QAP_DOMAIN_MANAGER_PUBLIC".
     */
    public void fireTableRowSelection(int rowIndex)
    {
        this.m_parent.fireTableRowSelection(rowIndex,
            "QAP_DOMAIN_MANAGER_PUBLIC");
    }

    /**
     * Panel that holds a table directly, left-aligned with no gaps; without a scroll pane the
     * table does not place its own header, so getHeader exposes it for the caller to lay out.
     */
    private static class TableWrapper extends JPanel
    {
        JTable w_table;
        final private PublicDomainPanel outer;

        public TableWrapper(PublicDomainPanel p_outer, JTable p_table)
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
         * The JPanel constructor calls updateUI before the TableWrapper constructor assigns
         * w_table, so this override must not touch the table; the constructor later replaces the
         * white background with the table's own.
         */
        public void updateUI()
        {
            super.updateUI();

            setBackground(Color.white);
        }
    }

    /**
     * Handles actions by comparing the action command string, which for a JButton defaults to its
     * label text.
     */
    private class PublicDomainButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            ArrayList paramList = new ArrayList();
            int confirm = 0;

            // Matches only when the action command is exactly "Save".
            if (e.getActionCommand().equals("Save")) {
                // The dialog offers Yes, No and Cancel; JOptionPane.OK_OPTION and YES_OPTION share
                // the value 0, so choosing Yes passes the check below.
                confirm = JOptionPane.showConfirmDialog(GUIManager.getFrameContext(),
                        "Changes Have been made to the Plugin Expiry intervals. Do you want to save those ?");

                if (confirm == JOptionPane.OK_OPTION) {
                    // Sends the single selected cell, so a cell must be selected: with no
                    // selection both indices are -1. The cast requires that cell to hold a String
                    // or null, otherwise ClassCastException.
                    paramList.add((String) (PublicDomainPanel.this.m_domainTable.getValueAt(
                            PublicDomainPanel.this.m_domainTable.getSelectedRow(),
                            PublicDomainPanel.this.m_domainTable.getSelectedColumn())));

                    // Runs the plugin-attribute command with a one-element list holding that cell
                    // value.
                    CommandFactory cf = CommandFactory.getCommandFactory();
                    cf.getCommandProcessor(CommandFactory.CMD_SET_PLUGIN_ATTRIBS)
                      .execute(paramList);
                }
            }

            // Compares against the same localized key used for btnRevert's label, so it matches
            // that button's default action command.
            if (e.getActionCommand().equals(ResourceUtility.getLocalizedString(
                            "BTN.CANCEL"))) {
                confirm = JOptionPane.showConfirmDialog(GUIManager.getFrameContext(),
                        "Reverting back changes...Proceed ?");

                if (confirm == JOptionPane.OK_OPTION) {
                    ;
                }
            }
        }
    }
}
