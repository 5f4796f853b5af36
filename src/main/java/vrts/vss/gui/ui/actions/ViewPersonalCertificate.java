/*
 * Shared Swing action that shows the certificate of the entry selected in the credential manager's
 * personal table. actionPerformed stores the panel and table in fields and checks for a selected
 * row. When there is one, it takes the credential from PersonalCredentialMap's store at the same
 * index as that row and opens a VSSCertificateDialog for it. Row order in the table must therefore
 * match element order in the store.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

import vrts.vss.gui.cache.PersonalCredentialMap;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.dialog.VSSCertificateDialog;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

public class ViewPersonalCertificate extends AbstractAction
{

    private static ViewPersonalCertificate m_viewCertificate = null;
    private  CredManagerPanel m_credPanel;
    private AtCredential m_cred;
    /**
     * Assigned on each actionPerformed call and read by getCredentialFor, so that method needs
     * this field set first.
     */
    private JTable m_personalTable;

    private  ViewPersonalCertificate()
    {
        super( ResourceUtility.getLocalizedString("ACTION.VIEW.CERTIFICATE"));
        putValue(SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_viewcertificate_16.gif"));
    }

    public static ViewPersonalCertificate getAction()
    {
        if( m_viewCertificate == null )
            m_viewCertificate = new ViewPersonalCertificate() ;

        return m_viewCertificate ;
    }

    public void  setCredential( AtCredential cred )
    {
        m_cred = cred;
    }

    private AtCredential getCredentialFor(String name)
    {
        PersonalCredentialMap credMap = PersonalCredentialMap.getPersonalCredentialMap();
        // The lookup goes by position: the selected row index indexes the store, whatever name is
        // passed. Vector.elementAt throws ArrayIndexOutOfBoundsException when the store holds
        // fewer elements than that index needs.
        return (AtCredential)credMap.getCredentialStore().elementAt(m_personalTable.getSelectedRow());
    }

    public void actionPerformed(ActionEvent e)
    {

        String brokerAlias;
        AtCredential cred;

        UIFactory uiFactory = UIFactory.getUIFactory();
        m_credPanel = (CredManagerPanel)uiFactory.getCredManagerPanel();
        m_personalTable = (JTable)( m_credPanel.getMappedComponent( "CREDENTIAL_MANAGER_PERSONAL_TABLE" ) );

        if( m_personalTable.getSelectedRow() != -1)
        {
            // Column 0 of the selected row is cast to String; the credential returned depends on
            // the row index alone.
            brokerAlias = (String)m_personalTable.getValueAt(m_personalTable.getSelectedRow(), 0);
            cred = getCredentialFor(brokerAlias);
            // With a null store element, no dialog opens.
            if(cred != null)
            {
                VSSCertificateDialog dialog = new VSSCertificateDialog(cred);
                dialog.setVisible(true);
            }
        }

    }
}//end ViewPersonalCertificate
