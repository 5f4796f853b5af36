/*
 * A modal, read-only view of an AtCredential, shown in a single tab. The tab lists the expiry
 * time, the issuer and subject built from slash-separated DN strings, the domain name and type,
 * and the groups. GeneralPanel builds the whole text once when it is constructed. The OK button,
 * Enter on the tab pane and Escape all just dispose the dialog.
 */
package vrts.vss.gui.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtCredential;

/**
 * The Certificate Dialog. The dialog will obtain the attributes from the
 * AtCredential and display them in meaningful manner.
 */
public class VSSCertificateDialog extends JDialog
{
    /**
     * Constructor.
     * @param credential AtCredential, The credential object pertaining to the GUI.
     */
    public VSSCertificateDialog(AtCredential credential)
    {
        // Modal and owned by the main frame, so the frame is blocked until the dialog closes.
        super(GUIManager.getFrameContext(), true);
        setTitle(ResourceUtility.getLocalizedString("TITLE.CERTDLG"));
        certPane = new JTabbedPane();
		
        JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		helpButton = new JButton(ResourceUtility.getLocalizedString("BTN.HELP"));
		if(GUIManager.isJava3Ver()){
			helpButton.setEnabled(false);
		}
		else {
			GUIManager.getGUIManagerInstance().getHelpViewer().registerComponent(helpButton, 									 "CHAPTER_Management_Through_GUI15_html_1037449");
		}
		// These two listener instances are separate from escListener below; they only hear keys
		// while the tab pane has focus.
		certPane.addKeyListener(new EscapeKeyListener());	
			
		certPane.addKeyListener(new EnterKeyListener());

		// m_buttonOk is created by its field initializer, which runs before this constructor body,
		// so it is already non-null here.
		buttonPanel.add(m_buttonOk);
		if(!GUIManager.isJava3Ver())
			buttonPanel.add(helpButton);
	

        m_buttonOk.addActionListener(new CertDialogButtonListener());

		
		escListener = new EscapeKeyListener();
		this.addKeyListener(escListener);

		helpButton.addKeyListener(escListener);
		m_buttonOk.addKeyListener(escListener);



        getContentPane().setLayout(new BorderLayout());
        // The panel reads every credential value in its constructor, so the text is fixed before
        // the dialog is shown.
        addCertificateTab(new GeneralPanel(this, credential));
        getContentPane().add(certPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setSize(new Dimension(430, 370));
        setLocationRelativeTo(GUIManager.getFrameContext());
    }

    /**
     * Adds the certificate tab to the dialog.
     * @param pnl JPanel, The general panel containing the certificate information.
     */
    public void addCertificateTab(JPanel pnl)
    {
        // Each call appends another tab under the same localized title.
        certPane.addTab(ResourceUtility.getLocalizedString("CERTIFICATE.TAB1"), pnl);
    }

    /**
     * Panel which displays relevant credential details.
     */
    private static class GeneralPanel extends JPanel
    {
        /**
         * Constructor.
         * @param dlg VSSCertificateDialog, The dialog owning this panel.
         * @param cred AtCredential, The credential whose details are shown.
         */
        public GeneralPanel(VSSCertificateDialog dlg, AtCredential cred)
        {
            outerDialog = dlg;
            m_cred = cred;
            init();
        }

        /**
         * Initializes the panel.
         */
        private void init()
        {
            setLayout(new BorderLayout());
            
            JPanel certificationPanel = new JPanel(); 
            certificationPanel.setBackground(Color.white);
            JLabel certificateIcon = new JLabel();
            // The image is looked up relative to GeneralPanel's class.
            certificateIcon.setIcon(ImageFetcher.getImageIcon(getClass(), "VSS_certificate_16.gif"));
            certificateIcon.setBackground(Color.white);
            JTextArea jtaInfo = new JTextArea();
            jtaInfo.setText(ResourceUtility.getLocalizedString("CERT.INFO"));
            jtaInfo.setEditable(false);
            certificationPanel.add(certificateIcon);
            certificationPanel.add(jtaInfo);
            certificationPanel.setBackground(Color.white);

            txt_certInfo = new JTextArea();
            JScrollPane certInfoPane = new JScrollPane(txt_certInfo);
            txt_certInfo.setEditable(false);

            String strCertificate = "";
            // Each entry is a localized label, a tab, then the value, one per line.
            strCertificate += "\n\n" + ResourceUtility.getLocalizedString("EXPIRY.INTERVAL") + 
                                "\t" + m_cred.getExpireTime() + "\n";

				String strDN, strIssuer;
				int indx, lastIndx;
				strDN = m_cred.getIssuedBy();
				int len = strDN.length();
				// The issuer is expected in the form "/CN=name/OU=domain/O=org". The first four
				// characters are skipped as the CN prefix. For "/CN=a/OU=d/O=o" this yields "a
				// [o:d]". An issuer without OU or a later O is shown as it is.
				indx = strDN.indexOf("/OU=");
				lastIndx = strDN.lastIndexOf("/O=");
				String domain = null, org = null;
				// Requiring 4 <= indx keeps substring(4, indx) in range, and indx < lastIndx
				// requires the O part to follow the OU part. The org runs to the end of the
				// string.
				if (4 <= indx && indx < lastIndx) {
					strIssuer = strDN.substring(4,indx) + " [";
					domain = strDN.substring(indx+4,lastIndx);
					org = strDN.substring(lastIndx + 3,len);
					strIssuer = strIssuer + org + ":" + domain + "]";
				} else
					strIssuer = strDN;
				strCertificate += ResourceUtility.getLocalizedString("ISSUED.BY") + 
										"\t" + strIssuer + "\n";

				// domain and org keep the issuer's values (null without them) unless the subject
				// provides its own
				String cnName = null;

				// The subject is parsed with independent checks, so each one may or may not
				// replace cnName, domain or org.
				strDN = m_cred.getIssuedTo();

				int indx1, indx2;
				int len1 = strDN.length();
				indx1 = strDN.indexOf("/OU=");
				indx2 = strDN.lastIndexOf("/O=");

				// For "/CN=bob/OU=d1/O=acme" (length 20), indx1 is 7 and indx2 is 13. That gives
				// "bob [" here, "d1" as the domain and "acme" as the org, so the result is "bob
				// [acme:d1]".
				if ( 4 < indx1 && indx1 < len1)
				{ 
					cnName = strDN.substring(4,indx1) + " [";
				}
				if ( indx1 + 4 < indx2 && indx2 < len1)
				{
					domain = strDN.substring(indx1 +4 , indx2);
				}

				if ( indx2 + 3 < len1)
				{
					org = strDN.substring(indx2 + 3,len1);
				}
				
				// domain and org hold at least the issuer's values here when it has them.
				if ( cnName != null && org != null && domain != null )
				{
						cnName = cnName + org + ":" + domain + "]";
				} 
				else if ((cnName == null)) {


				  indx1 = strDN.indexOf("/CN=");
				  indx2 = strDN.lastIndexOf("/O=");
		
				  // For "/CN=svc/O=acme" (length 14), indx1 is 0 and indx2 is 7. The name is "svc"
				  // and the org is "acme", giving "svc [acme]".
				  if ((indx1 != -1) && (indx2 != -1) && (indx1+4 < indx2) && (indx2 < len1) && (indx2+3 < len1) )
				  {
				  	cnName = strDN.substring(indx1+4,indx2);
				  	org = strDN.substring(indx2 + 3,len1);
					cnName = cnName + " [" + org + "]" ;
				  } else {
				  	System.out.println(" **** In VSSCertDialog could not get issued to 1***");
				  }
				 
				} else {
					System.out.println(" **** In VSSCertDialog could not get issued to***");
				}						
					
				// If neither branch set cnName, it is still null, and the concatenation below
				// prints it as "null".
				String issuedTo = cnName;

            strCertificate += ResourceUtility.getLocalizedString("ISSUED.TO") + 
                                "\t" + issuedTo + "\n";
            // The domain name and type come from the credential's user info, not from the parsed
            // DN strings.
            strCertificate += ResourceUtility.getLocalizedString("DMN.NAME") + 
                                "\t" + m_cred.getUserInfo().getDomainInfo().getDomainName() + "\n";
            strCertificate += ResourceUtility.getLocalizedString("DMN.TYPE") + 
                                "\t" + m_cred.getUserInfo().getDomainInfo().getDomainType() + "\n";

            strCertificate += "\n" + ResourceUtility.getLocalizedString("GROUPS") + "\n\n"; 
            String[] groups = m_cred.getGroups();
            // A null array adds only the heading. An empty array adds the localized no-groups
            // line, and otherwise there is one line per group.
            if(groups != null)
            {
                if(groups.length == 0)
                    strCertificate += ResourceUtility.getLocalizedString("NO.GROUPS") + "\n";

                for(int iCount = 0; iCount < groups.length; iCount++)
                    strCertificate += groups[iCount] + "\n";
            }

            // The text is set once; later changes to the credential don't show here.
            txt_certInfo.setText(strCertificate);
            txt_certInfo.setBackground(Color.white);
            setBackground(Color.white);

            add(certificationPanel, BorderLayout.NORTH);
            add(certInfoPane, BorderLayout.CENTER);
        }

        private JTextArea txt_certInfo;
        private VSSCertificateDialog outerDialog;
        private AtCredential m_cred;
    }

    /** Class which closes the dialog on the escape key. */
    private class EscapeKeyListener implements KeyListener
    {
        public void keyPressed(KeyEvent ev){}
        public void keyReleased(KeyEvent ev)
        {
             // VK_ESCAPE equals the Escape character, so either the release or the typed event
             // closes the dialog.
             if(ev.getKeyChar() == KeyEvent.VK_ESCAPE)
                 dispose();
        }
        public void keyTyped(KeyEvent ev)
        {
            if(ev.getKeyChar() == KeyEvent.VK_ESCAPE)
                dispose();
        }
    }

    /** class to handle enter key events */
    private class EnterKeyListener implements KeyListener {
        /**
         * Enter is only heard on the tab pane. The pressed and typed events each print a trace
         * line and dispose.
         */
        public void keyPressed (KeyEvent ev){
                if(ev.getKeyChar() == KeyEvent.VK_ENTER )
                {
                	System.out.println("In Key pressed");
				
                        dispose();

                }

        }
                public void keyReleased(KeyEvent ev)
                {
                }
                public void keyTyped(KeyEvent ev)
                {
                        if(ev.getKeyChar() == KeyEvent.VK_ENTER)
                        {
                                	System.out.println("In Key pressed");  
								
                                dispose();

			}

                }

        }

    /**
     * Action listener to handle the Ok button event.
     */
    private class CertDialogButtonListener implements ActionListener
    {
        /**
         * OK closes the dialog with no other action, since nothing here can be changed.
         */
        public void actionPerformed(ActionEvent ae)
        {
            dispose();
        }
    }

    private JTabbedPane certPane;
    private JButton m_buttonOk = 
            new JButton(ResourceUtility.getLocalizedString("BTN.OK"));

	private JButton helpButton;
	IVxHelp helpviewer;
	EscapeKeyListener escListener;
}
