package vrts.vss.gui.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class HelpAboutDialog extends JDialog {
    /**
     * The single instance handed out by getInstance; it stays null until the first call.
     */
    private static HelpAboutDialog m_ahDlg = null;
    private static String m_productVersion = null;
    private static String m_productVersionString = null;
    private static String m_copyrightMessage = null;
    private static String m_thirdPartyCopyrightMessage = null;
    private static String m_trademarkLegend = null;
    private static ImageIcon m_brandLogoIcon = null;
    private static ImageIcon m_corporateLogoIcon = null;
    private static ImageIcon m_productNameIcon = null;
    private JPanel m_southPanel;
    private JLabel m_watermarkLogo;
    /**
     * These areas are static, so each construction replaces the areas that setCopyrightMessage and
     * setThirdPartyCopyrightMessage write into.
     */
    private static JTextArea m_copyrightArea;
    private static JTextArea m_thirdPartyCopyrightArea;
    private static JTextArea m_trademarkLegendArea;
    private JScrollPane m_thirdPartyCopyrightAreaPane;
    Container m_dialogContentPane;
    private JLabel m_productIcon;
    /**
     * When non-null, show() adds this panel to the content pane instead of running
     * layoutComponents.
     */
    private static JPanel m_skinAboutBox = null;
    boolean m_isPacked = false;

    /**
     * createComponents must run after the static messages and icons are set, because it reads them
     * while building the labels and text areas.
     */
    public HelpAboutDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        addKeyListener(new KeyHandler(this));
        addWindowListener(new WindowHandler(this));
        m_copyrightMessage = new StringBuffer().append(ResourceUtility.getLocalizedString("COPYRIGHT.YEAR")).append("\n").append(ResourceUtility.getLocalizedString("COPYRIGHT.COMPANY")).append("\n").append(ResourceUtility.getLocalizedString("COPYRIGHT.RIGHTS_RESERVED")).toString();
        // The three third-party pieces are joined with no separator, so any spacing or line breaks
        // must be inside the localized strings themselves.
        m_thirdPartyCopyrightMessage = new StringBuffer().append(ResourceUtility.getLocalizedString("THIRDPARTY.COPYRIGHT.STRING1")).append(ResourceUtility.getLocalizedString("THIRDPARTY.COPYRIGHT.STRING2")).append(ResourceUtility.getLocalizedString("THIRDPARTY.COPYRIGHT.STRING3")).toString();
        // A blank line separates the trademark legend from the license text.
        m_trademarkLegend = new StringBuffer().append(ResourceUtility.getLocalizedString("COPYRIGHT.TM_LEGEND")).append("\n\n").append(ResourceUtility.getLocalizedString("COPYRIGHT.LICENSE")).toString();
        m_brandLogoIcon = ImageFetcher.getImageIcon(this.getClass(), "ABT_Panel_SPAAS.gif");
        m_corporateLogoIcon = ImageFetcher.getImageIcon(this.getClass(), "ABT_Header.gif");
        m_productNameIcon = ImageFetcher.getImageIcon(this.getClass(), "ABT_Name_SPAAS.gif");
        createComponents(frame);
        // The size is fixed here, and the dialog is never packed.
        this.setSize(525, 585);
    }

    private void createComponents(Frame frame) {
        JPanel versionNumberPanel;
        m_dialogContentPane = this.getContentPane();
        m_dialogContentPane.setLayout(new BorderLayout());
        m_southPanel = new JPanel(new BorderLayout());
        JButton button = new JButton(ResourceUtility.getLocalizedString("BTN.OK"));
        // The mnemonic lets Alt+O press the button.
        button.setMnemonic('O');
        button.addActionListener(new OkHandler());
        versionNumberPanel = new JPanel();
        versionNumberPanel.add(button);
        // At this point versionNumberPanel holds only the button; the variable is reused further
        // down for the center column.
        m_southPanel.add(versionNumberPanel);
        m_southPanel.add(new JSeparator(), "North");
        m_dialogContentPane.add(m_southPanel, "South");
        m_watermarkLogo = new JLabel(m_brandLogoIcon);
        m_watermarkLogo.setIconTextGap(0);
        m_dialogContentPane.add(m_watermarkLogo, "West");
        m_watermarkLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
        JLabel veritasCorporateLogo = new JLabel(m_corporateLogoIcon);
        veritasCorporateLogo.setIconTextGap(0);
        veritasCorporateLogo.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel productIcon = new JLabel(m_productNameIcon);
        productIcon.setOpaque(true);
        productIcon.setIconTextGap(0);
        productIcon.setHorizontalAlignment(SwingConstants.CENTER);
        m_copyrightArea = new JTextArea("");
        m_copyrightArea.setEditable(false);
        // Disabling stops editing and input, and setDisabledTextColor keeps the text black instead
        // of the look-and-feel's disabled color.
        m_copyrightArea.setEnabled(false);
        m_copyrightArea.setDisabledTextColor(Color.black);
        m_copyrightArea.setOpaque(false);
        m_copyrightArea.setLineWrap(true);
        m_copyrightArea.setWrapStyleWord(true);
        // The version line is the localized label, a space, and a version number fixed in this
        // code.
        m_productVersion = new StringBuffer().append(ResourceUtility.getLocalizedString("PRODUCT.VERSION")).append(" ").append("4.4.113.0").toString();
        m_copyrightArea.setText(new StringBuffer().append(m_productVersion).append("\n\n").append(m_copyrightMessage).toString());
        m_copyrightArea.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        // The 5 rows by 40 columns set the preferred size, so longer notices scroll vertically.
        // Horizontal scrolling is off, and word wrap breaks long lines instead.
        m_thirdPartyCopyrightArea = new JTextArea("", 5, 40);
        m_thirdPartyCopyrightArea.setEditable(false);
        m_thirdPartyCopyrightArea.setEnabled(false);
        m_thirdPartyCopyrightArea.setLineWrap(true);
        m_thirdPartyCopyrightArea.setWrapStyleWord(true);
        // Keeps the normal foreground color even though the area is disabled.
        m_thirdPartyCopyrightArea.setDisabledTextColor(m_thirdPartyCopyrightArea.getForeground());
        m_thirdPartyCopyrightAreaPane = new JScrollPane(m_thirdPartyCopyrightArea);
        m_thirdPartyCopyrightAreaPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_thirdPartyCopyrightAreaPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_thirdPartyCopyrightArea.setBackground(Color.white);
        m_thirdPartyCopyrightAreaPane.setBackground(Color.white);
        m_trademarkLegendArea = new JTextArea(m_trademarkLegend);
        m_trademarkLegendArea.setEditable(false);
        m_trademarkLegendArea.setEnabled(false);
        m_trademarkLegendArea.setDisabledTextColor(Color.black);
        m_trademarkLegendArea.setOpaque(false);
        m_trademarkLegendArea.setLineWrap(true);
        m_trademarkLegendArea.setWrapStyleWord(true);
        m_trademarkLegendArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The variable is reused as the center column, and BoxLayout stacks its children from top
        // to bottom.
        versionNumberPanel = new JPanel();
        versionNumberPanel.setLayout(new BoxLayout(versionNumberPanel, BoxLayout.Y_AXIS));
        versionNumberPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        JPanel productNamePanel = new JPanel(new BorderLayout());
        productNamePanel.add(productIcon, "West");
        versionNumberPanel.add(productNamePanel);
        versionNumberPanel.add(m_copyrightArea);
        versionNumberPanel.add(m_thirdPartyCopyrightAreaPane);
        versionNumberPanel.add(m_trademarkLegendArea);
        m_dialogContentPane.add(veritasCorporateLogo, "North");
        m_dialogContentPane.add(versionNumberPanel, "Center");
    }

    /**
     * Runs from show() on each display when no skin panel is set. It reloads the third-party area
     * from the stored message and centers the dialog on the main frame.
     */
    private void layoutComponents() {
        m_thirdPartyCopyrightArea.setText(this.getThirdPartyCopyrightMessage());
        this.setLocationRelativeTo(GUIManager.getFrameContext());
    }

    public String getProductVersion() {
        return m_productVersion;
    }

    public String getCopyrightMessage() {
        return m_copyrightMessage;
    }

    public String getThirdPartyCopyrightMessage() {
        return m_thirdPartyCopyrightMessage;
    }

    public void setProductVersion(String version) {
        m_productVersion = version;
    }

    public void setProductLogo(String productName) {
    }

    public void setProductLogo(ImageIcon productLogo) {
    }

    /**
     * Rebuilds the area text from the current m_productVersion, so calling setProductVersion first
     * makes the new version appear here.
     */
    public void setCopyrightMessage(String copyrightMessage) {
        m_copyrightMessage = copyrightMessage;
        m_copyrightArea.setText(new StringBuffer().append(m_productVersion).append("\n\n").append(m_copyrightMessage).toString());
    }

    /**
     * Appends instead of replacing: each call adds a newline and then the new text. For example, a
     * stored "A" followed by set("B") and set("C") gives "A\nB\nC". show() later writes the same
     * accumulated field into the area again.
     */
    public void setThirdPartyCopyrightMessage(String copyrightMessage) {
        m_thirdPartyCopyrightMessage = new StringBuffer().append(m_thirdPartyCopyrightMessage).append("\n").append(copyrightMessage).toString();
        m_thirdPartyCopyrightArea.setText(m_thirdPartyCopyrightMessage);
    }

    public void setVeritasBrandLogo(String watermarkLogo) {
    }

    public void setVeritasBrandLogo(ImageIcon watermarkLogo) {
    }

    public void setVeritasCorporateLogo(String corporateLogo) {
    }

    public void setVeritasCorporateLogo(ImageIcon corporateLogo) {
    }

    /**
     * Builds the dialog lazily, as modal, on the main frame with a localized title.
     * updateComponentTreeUI runs on every call, so a look-and-feel change made since creation is
     * applied to the reused instance.
     */
    public static HelpAboutDialog getInstance() {
        if (m_ahDlg == null) {
            m_ahDlg = new HelpAboutDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("HELP.TITLE"), true);
        }
        SwingUtilities.updateComponentTreeUI(m_ahDlg);
        return m_ahDlg;
    }

    /**
     * Static listener that holds its owner explicitly, because it has no enclosing instance.
     */
    private static class KeyHandler
    extends KeyAdapter {
        private final HelpAboutDialog dialog;

        private KeyHandler(HelpAboutDialog owner) {
            this.dialog = owner;
        }

        public void keyReleased(KeyEvent e) {
            // Releasing the Escape key hides the dialog without disposing it, so the singleton can be
            // shown again.
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                this.dialog.setVisible(false);
            }
        }
    }

    /**
     * Hides the dialog without disposing it, so getInstance can show the same instance again.
     */
    private class OkHandler
    implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            HelpAboutDialog.this.setVisible(false);
        }
    }

    private static class WindowHandler
    extends WindowAdapter {
        private final HelpAboutDialog dialog;

        private WindowHandler(HelpAboutDialog owner) {
            this.dialog = owner;
        }

        /**
         * The dialog is hidden, not disposed, which keeps the shared instance reusable.
         */
        public void windowClosing(WindowEvent e) {
            this.dialog.setVisible(false);
        }
    }

    /**
     * Prepares the content before display. Because the dialog is modal, super.show() blocks until
     * the dialog is hidden.
     */
    public void show() {
        if (m_skinAboutBox != null) {
            // The skin panel is added with no constraint, which BorderLayout treats as the center
            // position.
            m_dialogContentPane.add(m_skinAboutBox);
        } else {
            this.layoutComponents();
        }
        super.show();
    }

}
