/*
 * Shared Swing action that opens the principal-update dialog for the principal selected in the
 * domain manager's principal table. actionPerformed returns at once when no principal row is
 * selected. It then takes the domain name from column 0 of the selected private domain row, or of
 * row 0 when none is selected. From the selected principal row it reads name, type, expiry and two
 * proxy values out of columns 0 to 4. Those six values go to UpdatePrincipalDialog, which is then
 * shown; with a principal selected but an empty domain table, no dialog opens.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.comp.PrivateDomainDetailsTable;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.dialog.UpdatePrincipalDialog;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

public class UpdatePrincipal extends AbstractAction
{

    private static UpdatePrincipal m_updatePrpl = null;
    private  CredManagerPanel m_credPanel;
    private AtCredential m_cred;

    private UpdatePrincipal()
    {
        super( ResourceUtility.getLocalizedString("TOOLTIP.PRPL"));
        putValue(SMALL_ICON, ImageFetcher.getImageIcon(getClass(),"VSS_updateprpl.gif"));
    }
    /**
     * Returns the one instance, building it on the first call; later calls get the same object.
     */
    public static UpdatePrincipal getAction()
    {
        if( m_updatePrpl == null )
            m_updatePrpl = new UpdatePrincipal() ;

        return m_updatePrpl ;
    }

    public void actionPerformed( ActionEvent actionevent)
    {

        // These defaults are replaced in every branch that builds the dialog, so they never reach
        // it.
        String dmnName = "";
        String pName = "";
        String pType = "";
        int pExpiry = 0;
        int pCanProxy = 0;
        int pCanAcceptProxy = 0;

        int selectedRow = 0;

        DomainManagerPanel dmPanel = ( DomainManagerPanel )UIFactory.getUIFactory().getDomainPanel();
        PrivateDomainTable pdTable = ( PrivateDomainTable )dmPanel.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
        // Both tables come from the same domain manager panel, looked up by their mapped keys.
        PrivateDomainDetailsTable pdPrplTable = ( PrivateDomainDetailsTable)dmPanel.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
        // With no principal row selected there is nothing to update.
        if(pdPrplTable.getSelectedRow() == -1)
            return;

        // A selected domain row is used; with none, the first row is.
        if(pdTable.getSelectedRow() != -1)
        {

            selectedRow = pdTable.getSelectedRow();
            // The domain name is read from column 0, whichever column is selected.
            dmnName = (String)pdTable.getValueAt(selectedRow, 0);

            // Principal details come from the selected row of the principal table.
            selectedRow = pdPrplTable.getSelectedRow();
            pName = (String)pdPrplTable.getValueAt(selectedRow, 0);
            pType= (String)pdPrplTable.getValueAt(selectedRow, 1);
            // Columns 2 to 4 must hold Integer values: another type makes the cast throw
            // ClassCastException, and a null cell makes intValue throw NullPointerException.
            pExpiry = ((Integer)pdPrplTable.getValueAt(selectedRow, 2)).intValue();
            pCanProxy = ((Integer)pdPrplTable.getValueAt(selectedRow, 3)).intValue();
            pCanAcceptProxy = ((Integer)pdPrplTable.getValueAt(selectedRow, 4)).intValue();

            UpdatePrincipalDialog updatePrinDialog = new UpdatePrincipalDialog(dmnName, pName, pType, pExpiry, pCanProxy, pCanAcceptProxy);
            updatePrinDialog.setVisible(true);
        }
        else
        {
            // Row 0 stands in for the domain only when the table has rows; with an empty domain
            // table the method ends without showing anything.
            if(pdTable.getRowCount() > 0)
            {
                dmnName = (String)pdTable.getValueAt(0, 0);

                // All the principal's values come from the selected principal row.
                selectedRow = pdPrplTable.getSelectedRow();
                pName = (String)pdPrplTable.getValueAt(selectedRow, 0);
                pType= (String)pdPrplTable.getValueAt(selectedRow, 1);
                pExpiry = ((Integer)pdPrplTable.getValueAt(selectedRow, 2)).intValue();
                pCanProxy = ((Integer)pdPrplTable.getValueAt(selectedRow, 3)).intValue();
                pCanAcceptProxy = ((Integer)pdPrplTable.getValueAt(selectedRow, 4)).intValue();

                // Built and shown the same way as in the branch above; only the source of the
                // domain name differs.
                UpdatePrincipalDialog updatePrinDialog = new UpdatePrincipalDialog(dmnName, pName, pType, pExpiry, pCanProxy, pCanAcceptProxy);
                updatePrinDialog.setVisible(true);
            }
        }
    }
}//end UpdatePrincipal
