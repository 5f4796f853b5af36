/*
 * Shows a sorted list of items as a single column of buttons, each with a 32×32 icon and the
 * item's name, and turns button activity into events about those items. init clears the grey inner
 * panel and adds one button per item through addQAItem, which registers this panel as action,
 * mouse and motion listener on each button. getItemImage picks each icon from the item's own
 * image, then its path, then its URL, and falls back to the default icon set by the
 * setDefaultImageIcon overloads. The handlers map a button back to its item by the button text and
 * pass the item on through the inherited fire methods.
 */
package vrts.vss.gui.ui.qap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class QALargeIconDetailPanel extends QAAbstractDetailPanel implements ActionListener, MouseListener, MouseMotionListener {
    /**
     * Font the most recently created button started with; actionPerformed reuses its family, so it
     * is set by addQAItem before any button can fire.
     */
    private Font oldFont =null;
    public static final String DEFAULT_ICON_PATH = "DEFAULT_ICON_PATH";
    
    /**
     * Every button created by addQAItem, in creation order; actionPerformed walks it to reset
     * fonts. init empties the panel but not this list.
     */
    private Vector qapButtons = new Vector();
    /**
     * Inner panel that holds the buttons; it is added with the NORTH constraint and laid out by
     * GridBagLayout.
     */
    private JPanel m_panel;

    public QALargeIconDetailPanel() {
        this(null,null);
    }

    public QALargeIconDetailPanel(ArrayList itemList) {
        this(itemList,null);
    }

    public QALargeIconDetailPanel(String defaultImgIconPath) {
        this(null,defaultImgIconPath);
    }

    public QALargeIconDetailPanel(ArrayList itemList,String defaultImgIconPath) {
        this(itemList,SORT_DEFAULT,defaultImgIconPath); 
    }

    /**
     * The default icon is set before init runs, so items with no usable image of their own can
     * fall back to it while their buttons are built.
     */
    public QALargeIconDetailPanel(ArrayList itemList,int sortOrder,String defaultImgIconPath) {
        super(itemList,sortOrder);
        setDefaultImageIcon(defaultImgIconPath);

        // Set the Layout of the panel
        m_panel  = new JPanel();
        m_panel.setLayout(new GridBagLayout());
        m_panel.setBackground(java.awt.Color.gray);

        add(m_panel,BorderLayout.NORTH);
        init();        
    }

    protected void init() {
        // Does nothing while the inner panel is still null, as for any call made before this
        // constructor has created it.
        if(m_panel != null) {
            // Starting from an empty panel keeps a repeat call from adding a second set of
            // buttons.
            m_panel.removeAll();

            Iterator iterator = m_sortedItemList.iterator();        
            // One constraints object serves every button; GridBagLayout copies the constraints
            // when a component is added, so changing it later does not move buttons already
            // placed.
            GridBagConstraints gc = getGridBagConstraints();
            while(iterator.hasNext()) {
                QAItem item  = (QAItem) iterator.next();
                String name = item.getName();
                ImageIcon icon = (ImageIcon)getItemImage(item);
                addQAItem(item,icon,gc,m_panel);
            }
            // revalidate and repaint make Swing lay out and draw the new children after the
            // panel's contents changed.
            revalidate();
            repaint();
            setBackground(java.awt.Color.gray);    
        }
    }

    /**
     * Resolves the icon in a fixed order: the item's image, else its trimmed image path, else its
     * image URL, else the default icon. The image URL is consulted only when the path is null. The
     * result may still be null if no default was set.
     */
    private Icon getItemImage(IQAItem item) {
        ImageIcon img_icon = null;
        if(item.getImage() != null) {
            img_icon = (ImageIcon)item.getImage();
        }
        else {
            URL img_url = null;
            if(item.getImagePath() != null ) {                        
                String img_path = "";
                img_path = item.getImagePath().trim();
                if(!img_path.equals("")) {
                    // A non-blank path is first looked up as a class-path resource relative to
                    // this class.
                    img_url = getClass().getResource(img_path);
                }
                File img_file = null;
                if(img_url == null ) {                    
                    // If the resource lookup fails, a path that parses as a URL is turned into a
                    // file by its file part, for example "file:/tmp/a.png" gives /tmp/a.png;
                    // "icons/a.png" is not a URL and is used as a file path relative to the
                    // working directory.
                    try {
                        URL path_url = new URL(img_path);                                                    
                        img_file = new File(path_url.getFile());
                    }
                    catch(MalformedURLException mue) {                               
                        img_file = new File(img_path);       
                    }

                    // The icon is loaded only when the file exists; otherwise the item falls
                    // through to the default icon.
                    if(img_file.exists()) {
                        img_path = img_file.getAbsolutePath();
                        img_file = null;
                        img_url = null;
                        img_icon = new ImageIcon(img_path);
                    }
                    else { 
                        img_file = null;
                        img_url = null;
                    }                    
                }                 
            }
            else if(item.getImageURL() != null) {
                img_url = item.getImageURL();
            }            
            if(img_url != null) {                
                img_icon = new ImageIcon(img_url);
            }            
        }

        // Any case above that produced no icon uses the panel's default.
        if(img_icon == null) {
            img_icon = m_defaultImageIcon;
        }
        return img_icon;
    }

    /**
     * Builds one button for an item, styles it, wires all listeners and adds it to the container
     * with the given constraints.
     */
    protected void addQAItem(QAItem item,ImageIcon icon,GridBagConstraints gCons,Container container) {
        if(icon!=null) {
            Image img = icon.getImage();
            // Scaled to exactly 32×32 whatever the source aspect ratio; setImage replaces the
            // image inside the passed ImageIcon, so an icon shared between items, such as the
            // default, is changed for all of them.
            Image icon_img = img.getScaledInstance(32,32,Image.SCALE_DEFAULT);
            icon.setImage(icon_img);
        }        
        String text = item.getName();
        QAButton button = new QAButton(text,icon,SwingConstants.LEFT);
        //button text font
        oldFont = button.getFont();
        if(qapButtons.size()==0){
        	button.setFont(new Font(oldFont.getName(), Font.PLAIN, 12));
        }else{ 
        	button.setFont(new Font(oldFont.getName(), Font.PLAIN, 12));
        }
        qapButtons.add(button);

        button.addActionListener(this);
        button.addMouseListener(this);
        button.addMouseMotionListener(this);
        // Releasing Enter while the button has focus calls actionPerformed just as a click does.
        button.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true)
                                          , JComponent.WHEN_FOCUSED);
        // Links the button and the item in both directions: the item listens for the button's
        // selection, and this panel listens for the item's selection state.
        button.addSelectionListener(item);
        item.addSelectionStateListener(this);
        container.add(button,gCons);
    }

    /**
     * Marks the activated button by making it bold after resetting every button to plain, then
     * fires an action event whose source is the item and whose command is the item's name.
     */
    public void actionPerformed(ActionEvent ae) {
    	
    	for(int i=0; i<qapButtons.size(); i++){
    		((QAButton)qapButtons.elementAt(i)).setFont(new Font(oldFont.getName(), Font.PLAIN, 12));
    	}
    	((QAButton)ae.getSource()).setFont(new Font(oldFont.getName(), Font.BOLD, 12));
    	
        // The button text is the item's name, so the name is the key that maps a button back to
        // its item.
        IQAItem item = getQAItemByName(((QAButton)ae.getSource()).getText());
        fireActionPerformed(new ActionEvent(item,ActionEvent.ACTION_PERFORMED,item.getName()));
    }

    private long getCurrentTime() {
        return (new Date()).getTime();
    }

    /**
     * Wraps a click on a button in a QAMouseEvent carrying the matching item; events from any
     * other source are forwarded unchanged. The enter, exit, press, release and drag handlers
     * below follow the same pattern.
     */
    public void mouseClicked(MouseEvent evt) {
        Object src = evt.getSource();
        MouseEvent event = evt;
        if(src instanceof JButton) { 
            JButton  b = (JButton)src;
            String txt = b.getText();
            IQAItem item = getQAItemByName(txt);
            long cur_time = getCurrentTime();
            event = new QAMouseEvent(evt,item);
        }
        fireMouseEvent(event);
    }

    public void mouseEntered(MouseEvent evt) {
        Object src = evt.getSource();
        MouseEvent event = evt;
        if(src instanceof JButton) {
            JButton  b = (JButton)src;
            String txt = b.getText();
            IQAItem item = getQAItemByName(txt);
            long cur_time = getCurrentTime();
            event = new QAMouseEvent(evt,item);
        }
        fireMouseEvent(event);
    }

    public void mouseExited(MouseEvent evt) {        
        Object src = evt.getSource();
        MouseEvent event = evt;
        if(src instanceof JButton) {
            JButton  b = (JButton)src;
            String txt = b.getText();
            IQAItem item = getQAItemByName(txt);
            long cur_time = getCurrentTime();
            event = new QAMouseEvent(evt,item);
        }
        fireMouseEvent(event);
    }

    /**
     * Plain movement without a button held is not forwarded.
     */
    public void mouseMoved(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent evt) {
        Object src = evt.getSource();
        MouseEvent event = evt;
        if(src instanceof JButton) {
            JButton  b = (JButton)src;
            String txt = b.getText();
            IQAItem item = getQAItemByName(txt);
            long cur_time = getCurrentTime();
            event = new QAMouseEvent(evt,item);
        }
        fireMouseEvent(event);                
    }

    public void mouseReleased(MouseEvent evt) {
        Object src = evt.getSource();
        MouseEvent event = evt;
		if(src instanceof JButton) {
            JButton  b = (JButton)src;
            String txt = b.getText();
            IQAItem item = getQAItemByName(txt);
            long cur_time = getCurrentTime();
            event = new QAMouseEvent(evt,item);
        }
        fireMouseEvent(event);                
    }

    /**
     * Drags go to fireMouseMotionEvent rather than fireMouseEvent.
     */
    public void mouseDragged(MouseEvent evt) {
        Object src = evt.getSource();
        MouseEvent event = evt;
		if(src instanceof JButton) {
            JButton  b = (JButton)src;
            String txt = b.getText();
            IQAItem item = getQAItemByName(txt);
            long cur_time = getCurrentTime();
            event = new QAMouseEvent(evt,item);
        }
        fireMouseMotionEvent(event);                        
    }

    /**
     * Constraints that stack the buttons in one column, each at its natural size with a 5-pixel
     * gap above it.
     */
    private GridBagConstraints getGridBagConstraints() {
        GridBagConstraints gCons = new GridBagConstraints();
        gCons.anchor = GridBagConstraints.NORTH;
        gCons.fill = GridBagConstraints.NONE;
        // REMAINDER with gridx 0 puts each button on its own row in the first column.
        gCons.gridwidth = GridBagConstraints.REMAINDER;
        gCons.insets = new Insets(5,0,0,0);
        gCons.weighty = 0;
        gCons.gridx = 0;
        return gCons;
    }
    
    /**
     * Loads the default icon from a path using the same lookup order as getItemImage: class-path
     * resource, then the file part of a URL, then a plain file path. A null or blank path, or a
     * file that does not exist, leaves the current default unchanged.
     */
    public void setDefaultImageIcon(String img_path) {
        URL img_url = null;
        
        if(img_path == null) {
            return;
        }
        
        img_path = img_path.trim();
        if(img_path.equals("")) {
            return;
        }
        
        if(!img_path.equals("")) {
            img_url = getClass().getResource(img_path);
        }
        File img_file = null;
        if(img_url == null ) {
            
            try {
                URL path_url = new URL(img_path);
                img_file = new File(path_url.getFile());
            }
            catch(MalformedURLException mue) {
                img_file = new File(img_path);
            }

            if(img_file.exists()) {
                img_path = img_file.getAbsolutePath();
                img_file = null;
                img_url = null;
                m_defaultImageIcon = new ImageIcon(img_path);
            }
            else { 
                img_file = null;
                img_url = null;
            }            
        } 
        else { 
            // Reached only when the class-path lookup found the resource.
            m_defaultImageIcon = new ImageIcon(img_url);
        }
    }

    /**
     * Sets the default icon straight from a URL; null is ignored and keeps the current default.
     */
    public void setDefaultImageIcon(URL img_url) {
        if(img_url == null) {
            return;
        }

        m_defaultImageIcon = new ImageIcon(img_url);
    }

    /**
     * Uses the given icon as the default as is, without copying; null is ignored.
     */
    public void setDefaultImageIcon(ImageIcon img_icon) {
        if(img_icon == null) {
            return;
        }

        m_defaultImageIcon = img_icon;
    }
}
