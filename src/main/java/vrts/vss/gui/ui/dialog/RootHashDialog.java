/*
 * Modal dialog with one text field for entering a root hash, plus OK and Cancel buttons, opened on
 * behalf of an EstablishTrustDialog. The constructor builds and shows it, so the constructor
 * blocks until the dialog closes. OK passes the trimmed field text to the parent's addRootHash and
 * then disposes; Cancel only disposes.
 */
package vrts.vss.gui.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.vss.gui.ui.GUIManager;

public class RootHashDialog extends JDialog {
    private JLabel lbl_rootHashEntry;
    private JTextField txt_rootHash;
    private JButton m_okBtn;
    private JButton m_cancelBtn;
    private EstablishTrustDialog m_parent = null; 

    public RootHashDialog(EstablishTrustDialog parentDlg ) {
        super(GUIManager.getFrameContext(), true );
        m_parent=parentDlg;
        init();
    }

    /**
     * setVisible(true) on this modal dialog comes last, after sizing and centering, and does not
     * return until the dialog is disposed or hidden.
     */
    public void init() {
        this.setTitle( "Enter Root Hash..." );

        JPanel hashPnl = new JPanel();

        JPanel btnPnl = new JPanel();
        btnPnl.setLayout( new FlowLayout(FlowLayout.TRAILING));
        this.txt_rootHash = new JTextField(25);
        this.txt_rootHash.setPreferredSize(new Dimension(100,20));
        hashPnl.add( txt_rootHash );
        m_okBtn = new JButton("OK");
        m_okBtn.addActionListener( new ButtonListener());
        m_cancelBtn = new JButton("Cancel");
        m_cancelBtn.addActionListener( new ButtonListener());
        btnPnl.add(m_okBtn);
        btnPnl.add(m_cancelBtn);
        this.getContentPane().setLayout( new BorderLayout());
        this.getContentPane().add( hashPnl, BorderLayout.CENTER );
        this.getContentPane().add( btnPnl, BorderLayout.SOUTH );
        
        this.setSize(new Dimension( 300, 100));
        this.setLocationRelativeTo( GUIManager.getFrameContext());   
        this.setVisible(true);
    }

    private class ButtonListener implements ActionListener {
        ButtonListener() {}

        public void actionPerformed( ActionEvent e ) {
            // The buttons are told apart by action command, which defaults to the button label, so
            // renaming OK or Cancel breaks this match. Closing the window from the title bar
            // reaches neither branch and adds no hash.
            if ( e.getActionCommand().equalsIgnoreCase("Cancel"))
                RootHashDialog.this.dispose();
            else if ( e.getActionCommand().equalsIgnoreCase("OK"))  {
                RootHashDialog.this.m_parent.addRootHash(RootHashDialog.this.txt_rootHash.getText().trim());
                RootHashDialog.this.dispose(); 
            }

        }
    }
}
