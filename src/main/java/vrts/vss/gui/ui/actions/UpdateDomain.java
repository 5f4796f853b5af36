/*
 * Shared Swing action that opens the domain-update dialog, filled in from the private domain table
 * on the domain manager panel. getAction builds the instance on its first call and returns that
 * same object afterwards. actionPerformed reads the selected row, or row 0 when nothing is
 * selected, and passes that row's name and interval cells to UpdateDomainDialog.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.dialog.UpdateDomainDialog;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 *
 *	Action for updating Domain Properties
 **/

public class UpdateDomain extends AbstractAction
{

    private static UpdateDomain m_pvtDomainUpdate;

    private UpdateDomain()
    {
        super( ResourceUtility.getLocalizedString("UPDATE.DMN.TITLE"));
        putValue(SMALL_ICON,ImageFetcher.getImageIcon(getClass(),"VSS_updatedomain_16.gif"));
    }

    public static UpdateDomain getAction()
    {
        // Built on the first call only, so the localized name and icon are set once and every
        // caller shares one action.
        if( m_pvtDomainUpdate == null )
        {
            m_pvtDomainUpdate = new UpdateDomain() ;
        }

        return m_pvtDomainUpdate ;
    }


    /**
     *
     *	Action Method
     **/

    public void actionPerformed( ActionEvent e )
    {

        // Empty strings stay in place when the table has no rows, so the dialog then opens with
        // blank name and interval.
        String dmnName = "";
        String dmnInterval = "";

        int selectedRow = -1;

        DomainManagerPanel dmPanel = (DomainManagerPanel)UIFactory.getUIFactory().getDomainPanel();
        PrivateDomainTable pdTable = (PrivateDomainTable)dmPanel.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");

        selectedRow = pdTable.getSelectedRow();

        if(selectedRow != -1)
        {
            // Both cells are cast to String, so columns 0 and 1 of the table must hold String
            // values or the cast throws ClassCastException.
            dmnName = (String)pdTable.getValueAt(selectedRow, 0);
            dmnInterval = (String)pdTable.getValueAt(selectedRow, 1);
        }
        else
        {
            // With no selection, row 0 supplies the values; for example, rows A and B with nothing
            // selected give the values of A.
            if(pdTable.getRowCount() > 0)
            {
                dmnName = (String)pdTable.getValueAt(0, 0);
                dmnInterval = (String)pdTable.getValueAt(0, 1);
            }
        }

        UpdateDomainDialog updateDomainDialog = new UpdateDomainDialog(dmnName, dmnInterval);

    }
}
