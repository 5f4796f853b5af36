/*
 * Shows each item of the inherited sorted list as a button in a single column, with the item's
 * name as its text and a 16x16 icon. The icon comes from the item's own image, its image path or
 * its image URL, and falls back to the panel's default icon. Clicks and Enter key presses on a
 * button are mapped back to the item by its text and re-fired as ActionEvents whose source is the
 * item. Mouse events from buttons are wrapped as QAMouseEvents carrying that item and are
 * forwarded. Each button and its item are linked both ways for selection.
 */
package vrts.vss.gui.ui.qap;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.vss.gui.utils.OSUtils;

public class QASmallIconDetailPanel extends QAAbstractDetailPanel implements ActionListener,MouseListener,MouseMotionListener {
    public static final String DEFAULT_ICON_PATH="DEFAULT_ICON_PATH";

    
     
    /**
     * Grid that holds one button per item; it is null until the full constructor creates it.
     */
    private JPanel m_panel;
    
    /**
     * Each shorter constructor passes null for the arguments it omits.
     */
    public QASmallIconDetailPanel() {
	this (null,null);
    }
    public QASmallIconDetailPanel(ArrayList itemList) {
	this (itemList, null);
    }
    public QASmallIconDetailPanel(String defaultImageIconPath) {
	this (null, defaultImageIconPath);
    }
    public QASmallIconDetailPanel(ArrayList itemList, String defaultImageIconPath) {
	// With no sort order given, the items keep their default order.
	this(itemList, SORT_DEFAULT, defaultImageIconPath);
    }
    
    public QASmallIconDetailPanel(ArrayList itemList, int sortOrder, String defaultImageIconPath ) {

	super(itemList, sortOrder);
	// The default icon is set before init so that items without a usable image already have a
	// fallback.
	setDefaultImageIcon(defaultImageIconPath);
	JPanel outerPanel = new JPanel();
	m_panel = new JPanel();
	m_panel.setLayout(new GridBagLayout());
	outerPanel.add(m_panel, BorderLayout.NORTH);

	// outerPanel keeps JPanel's default FlowLayout, so the grid stays at its preferred size
	// instead of stretching.
	add(outerPanel, BorderLayout.WEST);

	// Runs last, once m_panel exists to be filled.
	init(); 
    }
    
     protected void init() {
	// Does nothing if called before the constructor has created m_panel.
	if (m_panel ==null) return;
	
	// Clearing first lets init be called again without duplicating buttons.
	m_panel.removeAll();
	Iterator it = m_sortedItemList.iterator();
	QAItem item;
	java.awt.GridBagConstraints gbc = null;
	// One constraints object is reused for every button; this works because GridBagLayout copies
	// the constraints on each add.
	gbc = getGridBagConstraints();

	while (it.hasNext()) {
	    item = (QAItem) it.next();
	    String name = item.getName();
	    // Any image an item supplies through getImage must be an ImageIcon, or the cast in
	    // getItemImage fails.
	    ImageIcon icon = (ImageIcon) getItemImage(item);
	    addQAItem(item, icon, gbc, m_panel);
	}
	Font f = null;
	if (OSUtils.isWindows()) {
	    f = new Font("Verdana", Font.PLAIN, 11);
	} else {
	    f = new Font("Helvetica", Font.PLAIN, 11);
	}
	m_panel.setFont(f);

	// The child buttons have changed, so the layout must be recomputed and the panel redrawn.
	revalidate();
	repaint();
    }
    
    /**
     * Tries the item's image first, then a classpath resource, then a URL's file part, then a
     * plain file path, then the item's URL. For example, "icons/a.png" is first looked up relative
     * to this class's package; if it is not found there, new URL throws for lack of a protocol,
     * and the path is tried as a file relative to the working directory.
     */
    private  Icon getItemImage(IQAItem item){
	
	ImageIcon icon = null;
	if (item.getImage() !=null){
	    icon = (ImageIcon) item.getImage();
	} else {
	    URL url = null;
	    if (item.getImagePath() != null) {
		File imageFile = null;
		String absolutePath = "";
		String imagepath = item.getImagePath().trim();
		// A blank path skips the classpath lookup.
		if (!imagepath.equals(""))
		    url = this.getClass().getResource(imagepath);
		String baseURL = null;
		
		if (url == null) {
		    try {
			URL completeURL = new URL(imagepath);
			imageFile = new File(completeURL.getFile());
		    } catch (MalformedURLException sue) {
			imageFile = new File(imagepath);
		    }

		    if (imageFile.exists()) {
			absolutePath = imageFile.getAbsolutePath();
			icon = new ImageIcon(absolutePath);
			// Clearing url stops the check below from replacing the icon just loaded from the
			// file.
			url = null;
		    } else {
			absolutePath = null;
			url = null;
		    }
		}
	    } else if (item.getImageURL() != null) {
		url = item.getImageURL();
	    }
	    if (url != null) {
		icon = new ImageIcon(url);
	    }
	    
	}
	// The default icon may itself be null; addQAItem accepts a null icon.
	if (icon == null) {
	    icon = m_defaultImageIcon;
	}
	return icon;
	
    }
    
     protected void addQAItem(QAItem item, ImageIcon icon, java.awt.GridBagConstraints gbc, java.awt.Container container)	{

	if (icon != null)
	    icon.setImage(icon.getImage().getScaledInstance(16, 16, Image.SCALE_DEFAULT));
	String name = item.getName();
	QAButton button = new QAButton(name, icon, SwingConstants.TOP);
	button.addActionListener(this);
	button.addMouseListener(this);
	button.addMouseMotionListener(this);
	// Pressing and releasing Enter while the button has focus triggers actionPerformed, just as a
	// click does.
	button.registerKeyboardAction(this, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0, true), javax.swing.JComponent.WHEN_FOCUSED);

	// Selection state flows both ways: the button notifies the item, and the item notifies this
	// panel.
	button.addSelectionListener(item);
	item.addSelectionStateListener(this);
	container.add(button, gbc);

    }
    
     
    public java.awt.GridBagConstraints getGridBagConstraints() {

	java.awt.GridBagConstraints gbc = null;

	gbc = new java.awt.GridBagConstraints();
	gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gbc.fill = java.awt.GridBagConstraints.NONE;
	// With gridx 0 and REMAINDER, each button takes its own row, anchored top-left, with 10 px of
	// space above and to the right.
	gbc.gridwidth = gbc.REMAINDER;
	gbc.insets = new java.awt.Insets(10, 0, 0, 10);
	gbc.gridx = 0;

	return gbc;
    }
    
    public void actionPerformed(ActionEvent e) {

	// Looks the item up by button text, so the lookup depends on item names being unique; item would
	// be null for an unknown name.
	QAButton b = (QAButton) e.getSource();
	String name = b.getText();
		
	IQAItem item = getQAItemByName(name);
	// Listeners receive the item as the source and its name as the action command, not the button.
	fireActionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getName()));
    }

    private long getCurrentTime() {
	java.util.Date date = new java.util.Date();
	return date.getTime();
    }
    public void mouseClicked(MouseEvent mouseevent) {

	
	Object source = mouseevent.getSource();
	MouseEvent event = mouseevent;
	// Events from buttons are wrapped with the item found by the button's text; events from any
	// other source are forwarded unchanged.
	if (source instanceof JButton) {
	    String name = ((JButton) source).getText();
	    IQAItem item = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    event = new QAMouseEvent(mouseevent, item);

	} 
	fireMouseEvent(event);

    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered(MouseEvent mouseevent) {

	Object source = mouseevent.getSource();
	MouseEvent event = mouseevent;
	// Wraps and forwards the event the same way mouseClicked does.
	if (source instanceof JButton) {
	    String name = ((JButton) source).getText();
	    IQAItem item = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    event = new QAMouseEvent(mouseevent, item);
	} 

	fireMouseEvent(event);

    }

    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited(MouseEvent mouseevent) {
	Object source = mouseevent.getSource();

	MouseEvent event = mouseevent;
	if (source instanceof JButton) {
	    String name = ((JButton) source).getText();
	    IQAItem item = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    event = new QAMouseEvent(mouseevent, item);

	} 
	fireMouseEvent(event);

    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public void mousePressed(MouseEvent mouseevent) {

	Object source = mouseevent.getSource();
	MouseEvent event = mouseevent;
	if (source instanceof JButton) {
	    String name = ((JButton) source).getText();
	    IQAItem item = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    event = new QAMouseEvent(mouseevent, item);

	} 
	fireMouseEvent(event);
    }

    /**
     * Invoked when a mouse button has been released on a component.
     */
    public void mouseReleased(MouseEvent mouseevent) {
	Object source = mouseevent.getSource();

	MouseEvent event = mouseevent;
	if (source instanceof JButton) {
	    String name = ((JButton) source).getText();
	    IQAItem item = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    event = new QAMouseEvent(mouseevent, item);
	} 
	fireMouseEvent(event);
    }

    void setDefaultImageIcon(String defaultImagePath) {

	URL url = null;
	
	// A null path leaves the current default icon in place.
	if (defaultImagePath==null) return;
	
	String imagepath = defaultImagePath.trim();
	
		
	// The untrimmed path is tested here, so an all-blank path still reaches the file lookup, but
	// it skips the classpath lookup.
	if ( !defaultImagePath.equals("")){
	    if (!imagepath.equals(""))
		url = this.getClass().getResource(imagepath);
	    File imageFile = null;
    
	    if (url == null) {
		try {
		    URL completeURL = new URL(imagepath);
		    imageFile = new File(completeURL.getFile());
		} catch (MalformedURLException sue) {
		    imageFile = new File(imagepath);

		}
		
		
		// If the file does not exist, the previous default icon is kept.
		if (imageFile.exists()) {
		    defaultImagePath = imageFile.getAbsolutePath();
		    m_defaultImageIcon = new ImageIcon(defaultImagePath);
		}    

	    } else {
		m_defaultImageIcon = new ImageIcon(url);
	    }
	}
    }
    
    
  
    
    public void setDefaultImageIcon(URL url){
	 m_defaultImageIcon = new ImageIcon(url);
    }
    
    /**
     * Only items built by a later init use the new default; buttons that already exist keep their
     * icons.
     */
    public void setDefaultImageIcon(ImageIcon m_defaultImageIcon) {
	this.m_defaultImageIcon = m_defaultImageIcon;
    }
    

    /**
     * Invoked when the mouse has been moved on a component.
     */

    public void	mouseMoved(MouseEvent mouseevent) 
    {

    }

/**
 * Invoked when a mouse button is pressed on a component and then
 * dragged.
 */
public void mouseDragged(MouseEvent mouseevent) 
{
    
	Object source = mouseevent.getSource();

	MouseEvent event = mouseevent;
	if (source instanceof JButton) {
	    String name = ((JButton) source).getText();
	    IQAItem item = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    event = new QAMouseEvent(mouseevent, item);
	} 
	// Drags go to the motion listeners, unlike the other handlers, which go to fireMouseEvent.
	fireMouseMotionEvent(event);

    
}

}
