/*
 * Stacks titled sections vertically and lets a click on a title open its panel while closing the
 * others, much like an accordion. addPanel records each caller's JLabel and panel in two
 * index-parallel vectors, wrapped titles and panels, plus two maps keyed by that JLabel.
 * arrangePanels must run afterwards to lay them out, hiding every panel except the one at the
 * start index. One shared mouse listener on the titles does the toggling, and removePanel undoes a
 * registration.
 */
package vrts.vss.gui.ui.views;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.vss.gui.utils.ImageFetcher;

public class ExpandablePanel extends JPanel
{
    private Vector m_titleVector;
    private Vector m_panelVector;
    private HashMap m_titlePanelMap;
    private HashMap m_LabelPanelMap;
    private PanelExpansionListener m_panelExpansionListener;
	/**
	 * Index of the section that arrangePanels shows open; -1 leaves every section closed.
	 */
	private int m_expandItem = -1;

    public ExpandablePanel()
    {
		// Created first because each PanelLabel built by addPanel attaches this one instance to
		// its title.
		m_panelExpansionListener = new PanelExpansionListener(this);
		m_titlePanelMap = new HashMap();
		m_LabelPanelMap = new HashMap();
		m_titleVector = new Vector();
		m_panelVector = new Vector();
    }

    public ExpandablePanel(int expandItem)
    {
		this();
		m_expandItem = expandItem;
    }

    /**
     * The title JLabel is the key of both maps. Adding the same title twice replaces its map
     * entries but leaves both pairs in the vectors.
     */
    public void addPanel(JLabel title, JPanel panel)
    {
		PanelLabel pLabel = new PanelLabel(this, title);
		m_LabelPanelMap.put(title, pLabel);
		m_titlePanelMap.put(title, panel);
		m_titleVector.add(pLabel);
		m_panelVector.add(panel);
    }
    
    /**
     * A title that was never added finds nothing in the maps, so nothing is removed and the block
     * below is skipped.
     */
    public void removePanel(JLabel title)
    {
		PanelLabel pLabel = (PanelLabel)m_LabelPanelMap.get(title);
		JPanel panel = (JPanel)m_titlePanelMap.get(title);
		m_titlePanelMap.remove(title);
		m_LabelPanelMap.remove(title);
		m_titleVector.remove(pLabel);
		m_panelVector.remove(panel);
		// Once arranged, the title and panel are shown too; they go with the title's listener.
		if (pLabel != null)
		{
			title.removeMouseListener(m_panelExpansionListener);
			this.remove(pLabel);
			this.remove(panel);
			this.revalidate();
			this.repaint();
		}
	}
	
    public void arrangePanels()
    {
		init();
    }

    private void init()
    {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	
		this.setBorder(BorderFactory.createEmptyBorder());
	
		// Each title is followed directly by its panel, in the order they were added, and every
		// panel starts hidden.
		for (int i=0; i<m_titleVector.size(); i++)
		{
			PanelLabel label = (PanelLabel)m_titleVector.elementAt(i);
			this.add(label);
			JPanel panel = (JPanel)m_titlePanelMap.get(label.getLabel());
			this.add(panel);
			panel.setVisible(false);
	
			// The panel that starts open gets the collapse icon and the expanded state, so the
			// first click on it closes it.
			if ( m_expandItem == i )
			{
				panel.setVisible(true);
				label.getLabel().setIcon(ImageFetcher.getImageIcon(getClass(), "VSS_collapsePanel_16.gif"));
				label.setExpandState(true);
			}	
		}
    }


    public void clearFields()
    {
    }

    private static class PanelExpansionListener extends MouseAdapter
    {
		private final ExpandablePanel owner;
		private PanelExpansionListener(ExpandablePanel parent)
		{
			owner = parent;
		}
		@Override
		public void mouseEntered(MouseEvent e)
		{
			((Component)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			((Component)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
			// The event source is the JLabel this listener was attached to, which is also the key
			// into the label map.
			PanelLabel pLabel = (PanelLabel)owner.m_LabelPanelMap.get((JLabel)e.getSource());
			JPanel panel = (JPanel)owner.m_titlePanelMap.get(pLabel.getLabel());
			
			// Every title first gets the expand icon, so only the clicked title can end up with
			// the collapse icon.
			for (int i = 0; i< owner.m_titleVector.size(); i++)
			{
				PanelLabel plabel = (PanelLabel)owner.m_titleVector.elementAt(i);
				plabel.getLabel().setIcon(ImageFetcher.getImageIcon(getClass(), "VSS_expandPanel_16.gif"));
			}

			// Example with A open: clicking A closes it and leaves none open, while clicking B
			// hides A and B, clears every state and then opens B.
			if (pLabel.isExpanded())
			{
				pLabel.getLabel().setIcon(ImageFetcher.getImageIcon(getClass(), "VSS_expandPanel_16.gif"));
				panel.setVisible(false);
				pLabel.setExpandState(false);
			}
		else
			{
				// Index i lines up across both vectors because addPanel and removePanel change
				// them together.
				for (int i = 0; i< owner.m_panelVector.size(); i++)
				{
					JPanel panelHide = (JPanel)owner.m_panelVector.elementAt(i);
					panelHide.setVisible(false);
					PanelLabel plabel = (PanelLabel)owner.m_titleVector.elementAt(i);
					plabel.setExpandState(false);
				}
				pLabel.getLabel().setIcon(ImageFetcher.getImageIcon(getClass(), "VSS_collapsePanel_16.gif"));
				panel.setVisible(true);
				pLabel.setExpandState(true);
			}
		}
    } 

    /**
     * Wraps the caller's JLabel in a left-flowing row and records whether its panel is open; each
     * one starts closed with the expand icon.
     */
    private static class PanelLabel extends JPanel
    {
		private final ExpandablePanel owner;
		private boolean m_state;
		private JLabel m_labelString;

        public PanelLabel(ExpandablePanel parent, JLabel label)
		{
			owner = parent;
			m_state = false;
            m_labelString = label;
            m_labelString.setIcon(ImageFetcher.getImageIcon(getClass(), "VSS_expandPanel_16.gif"));			
			this.setLayout(new FlowLayout(FlowLayout.LEFT));			
			m_labelString.addMouseListener(parent.m_panelExpansionListener);
			this.add(m_labelString);
		}

		public JLabel getLabel()
		{return m_labelString;}
        
		public void setExpandState(boolean state)
		{m_state = state;}

		public boolean isExpanded(){return m_state;}
    }
}
