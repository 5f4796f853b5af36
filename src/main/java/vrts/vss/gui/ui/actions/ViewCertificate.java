/*
 * Shared Swing action that shows the certificate of the broker selected in the credential
 * manager's trust table. actionPerformed reads the alias from column 0 of the selected row and
 * looks it up in the shared BrokerCredentialMap through getCredentialFor. It then opens a
 * VSSCertificateDialog for the credential found. Nothing happens when no row is selected or when
 * the lookup returns null.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

import vrts.vss.gui.cache.BrokerCredentialMap;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.dialog.VSSCertificateDialog;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

public class ViewCertificate extends AbstractAction
{

    private static ViewCertificate m_viewCertificate = null;
    private  CredManagerPanel m_credPanel;
    private AtCredential m_cred;

    private  ViewCertificate()
    {
        super( ResourceUtility.getLocalizedString("ACTION.VIEW.CERTIFICATE"));
        putValue(SMALL_ICON,
                ImageFetcher.getImageIcon(getClass(),
                                          "VSS_viewcertificate_16.gif"));
    }

    /**
     * Returns the one instance, building it on the first call; later calls get the same object.
     */
    public static ViewCertificate getAction()
    {
        if( m_viewCertificate == null )
            m_viewCertificate = new ViewCertificate() ;

        return m_viewCertificate ;
    }

    public  void setCredential( AtCredential cred )
    {
        m_cred = cred;
    }

    /**
     * Looks the alias up in the shared broker credential map; the caller treats a null result as
     * nothing to show.
     */
    private AtCredential getCredentialFor(String name)
    {
        BrokerCredentialMap credMap = BrokerCredentialMap.getBrokerCredentialMap();
        AtCredential cert = credMap.getCredential(name);

        return cert;
    }

    public void actionPerformed(ActionEvent e)
    {

        String brokerAlias;
        int row;
        JTable trustTable;
        AtCredential cred;
        UIFactory uiFactory = UIFactory.getUIFactory();
        CredManagerPanel cm = (CredManagerPanel)uiFactory.getCredManagerPanel();
        trustTable = (JTable)( cm.getMappedComponent( "CREDENTIAL_MANAGER_TRUST_TABLE" ) );

        if( trustTable.getSelectedRow() != -1)
        {

            row = trustTable.getSelectedRow();
            // Column 0 holds the broker alias used as the map key and must be a String for the
            // cast.
            brokerAlias = (String)trustTable.getValueAt(row, 0);
            cred = getCredentialFor(brokerAlias);
            // A null lookup result opens no dialog, so the click has no visible effect.
            if(cred != null)
            {
                VSSCertificateDialog dialog = new VSSCertificateDialog(cred);
                dialog.setVisible(true);
            }
        }

    }
}//end ViewCertificate
