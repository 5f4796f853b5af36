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

/**
 * Shows each item as a 16x16 icon button stacked in one column, and republishes button clicks and
 * mouse events with the matching item as source.
 */
public class QASmallIconDetailPanel extends QAAbstractDetailPanel implements ActionListener,MouseListener,MouseMotionListener {
    public static final String DEFAULT_ICON_PATH="DEFAULT_ICON_PATH";

    
     
    private JPanel m_panel;
    
    public QASmallIconDetailPanel() {
	this (null,null);
    }
    public QASmallIconDetailPanel(ArrayList al) {
	this (al, null);
    }
    public QASmallIconDetailPanel(String defaultImageIconPath) {
	this (null, defaultImageIconPath);
    }
    public QASmallIconDetailPanel(ArrayList al, String defaultImageIconPath) {
	// With no sort order given, the items keep their default order.
	this(al, SORT_DEFAULT, defaultImageIconPath);
    }
    
    public QASmallIconDetailPanel(ArrayList al, int viewType, String defaultImageIconPath ) {

	super(al, viewType);
	// Runs before init() so that items without their own image already get the default icon.
	setDefaultImageIcon(defaultImageIconPath);
	JPanel p = new JPanel();
	m_panel = new JPanel();
	m_panel.setLayout(new GridBagLayout());
	p.add(m_panel, BorderLayout.NORTH);

	add(p, BorderLayout.WEST);

	init(); 
    }
    
     /**
      * Rebuilds every button from the sorted list; returns early while m_panel is still null,
      * which can happen if the superclass constructor calls init() before this constructor has
      * created it.
      */
     protected void init() {
	if (m_panel ==null) return;
	
	m_panel.removeAll();
	Iterator it = m_sortedItemList.iterator();
	QAItem t;
	java.awt.GridBagConstraints gbc = null;
	gbc = getGridBagConstraints();

	while (it.hasNext()) {
	    t = (QAItem) it.next();
	    String s = t.getName();
	    ImageIcon ico = (ImageIcon) getItemImage(t);
	    addQAItem(t, ico, gbc, m_panel);
	}
	Font f = null;
	if (OSUtils.isWindows()) {
	    f = new Font("Verdana", Font.PLAIN, 11);
	} else {
	    f = new Font("Helvetica", Font.PLAIN, 11);
	}
	m_panel.setFont(f);

	revalidate();
	repaint();
    }
    
    /**
     * Lookup order is the item's Image, then its image path, then its image URL, then the panel
     * default. A non-null but unusable path gives the default icon and never falls back to the
     * URL.
     */
    private  Icon getItemImage(IQAItem t){
	
	ImageIcon ico = null;
	if (t.getImage() !=null){
	    ico = (ImageIcon) t.getImage();
	} else {
	    URL url = null;
	    if (t.getImagePath() != null) {
		File inFile2 = null;
		String defaultImagePath = "";
		String imagepath = t.getImagePath().trim();
		if (!imagepath.equals(""))
		    url = this.getClass().getResource(imagepath);
		String baseURL = null;
		
		// Not found on the classpath, so treat the path as a URL or a plain file name and accept
		// it only if that file exists.
		if (url == null) {
		    try {
			URL completeURL = new URL(imagepath);
			inFile2 = new File(completeURL.getFile());
		    } catch (MalformedURLException sue) {
			inFile2 = new File(imagepath);
		    }

		    if (inFile2.exists()) {
			defaultImagePath = inFile2.getAbsolutePath();
			ico = new ImageIcon(defaultImagePath);
			url = null;
		    } else {
			defaultImagePath = null;
			url = null;
		    }
		}
	    } else if (t.getImageURL() != null) {
		url = t.getImageURL();
	    }
	    if (url != null) {
		ico = new ImageIcon(url);
	    }
	    
	}
	if (ico == null) {
	    ico = m_defaultImageIcon;
	}
	return ico;
	
    }
    
     protected void addQAItem(QAItem t, ImageIcon ico, java.awt.GridBagConstraints gbc, java.awt.Container container)	{

	// Scales the shared ImageIcon in place, so the item's own or the default icon is itself
	// changed to 16x16.
	if (ico != null)
	    ico.setImage(ico.getImage().getScaledInstance(16, 16, Image.SCALE_DEFAULT));
	String s = t.getName();
	QAButton label = new QAButton(s, ico, SwingConstants.TOP);
	label.addActionListener(this);
	label.addMouseListener(this);
	label.addMouseMotionListener(this);
	// Enter on a focused button fires the same action as a click.
	label.registerKeyboardAction(this, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0, true), javax.swing.JComponent.WHEN_FOCUSED);

	// Links selection both ways: the button notifies the item, and the item notifies this panel.
	label.addSelectionListener(t);
	t.addSelectionStateListener(this);
	container.add(label, gbc);

    }
    
     
    public java.awt.GridBagConstraints getGridBagConstraints() {

	java.awt.GridBagConstraints gbc = null;

	gbc = new java.awt.GridBagConstraints();
	gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gbc.fill = java.awt.GridBagConstraints.NONE;
	// REMAINDER with gridx 0 puts each button on its own row in a single column.
	gbc.gridwidth = gbc.REMAINDER;
	gbc.insets = new java.awt.Insets(10, 0, 0, 10);
	gbc.gridx = 0;

	return gbc;
    }
    
    public void actionPerformed(ActionEvent e) {

	// Looks the item up by button text, so the lookup depends on item names being unique; t would
	// be null for an unknown name.
	QAButton b = (QAButton) e.getSource();
	String name = b.getText();
		
	IQAItem t = getQAItemByName(name);
	fireActionPerformed(new ActionEvent(t, ActionEvent.ACTION_PERFORMED, t.getName()));
    }

    private long getCurrentTime() {
	java.util.Date date = new java.util.Date();
	return date.getTime();
    }
    public void mouseClicked(MouseEvent mouseevent) {

	
	Object obj = mouseevent.getSource();
	MouseEvent receiver = mouseevent;
	// Only JButton sources are wrapped as QAMouseEvent; other sources are forwarded unchanged.
	if (obj instanceof JButton) {
	    String name = ((JButton) obj).getText();
	    IQAItem t = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    receiver = new QAMouseEvent(mouseevent, t);

	} 
	fireMouseEvent(receiver);

    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered(MouseEvent mouseevent) {

	Object obj = mouseevent.getSource();
	MouseEvent receiver = mouseevent;
	if (obj instanceof JButton) {
	    String name = ((JButton) obj).getText();
	    IQAItem t = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    receiver = new QAMouseEvent(mouseevent, t);
	} 

	fireMouseEvent(receiver);

    }

    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited(MouseEvent mouseevent) {
	Object obj = mouseevent.getSource();

	MouseEvent receiver = mouseevent;
	if (obj instanceof JButton) {
	    String name = ((JButton) obj).getText();
	    IQAItem t = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    receiver = new QAMouseEvent(mouseevent, t);

	} 
	fireMouseEvent(receiver);

    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public void mousePressed(MouseEvent mouseevent) {

	Object obj = mouseevent.getSource();
	MouseEvent receiver = mouseevent;
	if (obj instanceof JButton) {
	    String name = ((JButton) obj).getText();
	    IQAItem t = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    receiver = new QAMouseEvent(mouseevent, t);

	} 
	fireMouseEvent(receiver);
    }

    /**
     * Invoked when a mouse button has been released on a component.
     */
    public void mouseReleased(MouseEvent mouseevent) {
	Object obj = mouseevent.getSource();

	MouseEvent receiver = mouseevent;
	if (obj instanceof JButton) {
	    String name = ((JButton) obj).getText();
	    IQAItem t = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    receiver = new QAMouseEvent(mouseevent, t);
	} 
	fireMouseEvent(receiver);
    }

    /**
     * A blank or unresolvable path leaves the current default icon as it is. The classpath is
     * tried first, then the path as a URL or as a file name.
     */
    void setDefaultImageIcon(String defaultImagePath) {

	URL url = null;
	
	if (defaultImagePath==null) return;
	
	String imagepath = defaultImagePath.trim();
	
		
	if ( !defaultImagePath.equals("")){
	    if (!imagepath.equals(""))
		url = this.getClass().getResource(imagepath);
	    File inFile2 = null;
    
	    if (url == null) {
		try {
		    URL completeURL = new URL(imagepath);
		    inFile2 = new File(completeURL.getFile());
		} catch (MalformedURLException sue) {
		    inFile2 = new File(imagepath);

		}
		
		
		if (inFile2.exists()) {
		    defaultImagePath = inFile2.getAbsolutePath();
		    m_defaultImageIcon = new ImageIcon(defaultImagePath);
		}    

	    } else {
		m_defaultImageIcon = new ImageIcon(url);
	    }
	}
    }
    
    
  
    
    public void setDefaultImageIcon(URL u){
	 m_defaultImageIcon = new ImageIcon(u);
    }
    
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
    
	Object obj = mouseevent.getSource();

	MouseEvent receiver = mouseevent;
	if (obj instanceof JButton) {
	    String name = ((JButton) obj).getText();
	    IQAItem t = getQAItemByName(name);
	    long eventtime = getCurrentTime();
	    receiver = new QAMouseEvent(mouseevent, t);
	} 
	fireMouseMotionEvent(receiver);

    
}

}
