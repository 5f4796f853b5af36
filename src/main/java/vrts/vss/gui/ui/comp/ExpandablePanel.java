/*
 * Vertical accordion of titled sections in which, after arrangePanels, clicks keep at most one
 * section body open. addPanel wraps each title in a PanelLabel and records it in parallel title
 * and panel Vectors plus a label-to-panel map. arrangePanels then adds every header and body in
 * that order, hides the bodies and opens the one at the index given to the constructor. A single
 * shared listener handles clicks on all headers: it resets all icons, then either closes the
 * clicked section or closes the others and opens it. Sections added after arrangePanels appear
 * only when it is called again.
 */
package vrts.vss.gui.ui.comp;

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

/** The panel which expands when the header label is clicked.  The label also shows the current state of the panel
 *  by changing the +/- icon.
 */

public class ExpandablePanel extends JPanel
{

    /**
     * m_titleVector and m_panelVector are parallel: index i in each belongs to the same section,
     * and the click handler walks them together by that index.
     */
    private Vector m_titleVector ;
    private Vector m_panelVector ;
    private HashMap m_titlePanelMap ;
    private PanelExpansionListener m_panelExpansionListener ;
    /**
     * Index of the section arrangePanels opens; the default -1 opens none, as does any index at or
     * past the section count.
     */
    private int m_expandItem = -1;

    public ExpandablePanel()
    {
        m_panelExpansionListener = new PanelExpansionListener(this) ;
        m_titlePanelMap          = new HashMap() ;
        m_titleVector = new Vector() ;
        m_panelVector = new Vector() ;
    }

    public ExpandablePanel(int expandItem)
    {
        this() ;
        // expandItem counts from 0 in the order of addPanel calls.
        m_expandItem = expandItem ;
    }

    /**
     * Call order sets both the top-to-bottom layout and the index that m_expandItem refers to.
     */
    public void addPanel( JLabel title , JPanel panelInfo )
    {
        PanelLabel panelLabel = new PanelLabel(this, title) ;
        m_titlePanelMap.put( panelLabel , panelInfo ) ;
        m_titleVector.add( panelLabel ) ;
        m_panelVector.add( panelInfo ) ;
    }

    public void removePanel( JLabel title )
    {
        // The map key is the wrapper that addPanel built around this title.
        PanelLabel panelLabel = null ;
        // Matches by identity; if the same title was added twice, the last match wins. With no
        // match panelLabel stays null, and the removals below find nothing.
        for( int i = 0 ; i < m_titleVector.size() ; i++ )
            if( ( ( PanelLabel ) m_titleVector.elementAt( i ) ).getLabel() == title )
                panelLabel = ( PanelLabel ) m_titleVector.elementAt( i ) ;
        JPanel panelInfo = ( JPanel ) m_titlePanelMap.get( panelLabel ) ;

        m_titlePanelMap.remove( panelLabel ) ;
        m_titleVector.remove(panelLabel) ;
        m_panelVector.remove(panelInfo) ;
        // Once arranged, the section's header and panel are shown too and must go.
        if( panelLabel != null )
        {
            remove( panelLabel ) ;
            remove( panelInfo ) ;
            revalidate() ;
            repaint() ;
        }
    }


    /**
     * Call after the addPanel calls; each call adds every header and body again and hides the
     * bodies.
     */
    public void arrangePanels()
    {
        //hide all panels
        init() ;
    }

    private void init()
    {
        this.setLayout( new BoxLayout( this , BoxLayout.Y_AXIS ) ) ;
        this.setBorder ( javax.swing.BorderFactory.createEmptyBorder ( ) ) ;

        //Add Titles & Panels
        for( int i = 0 ; i < m_titleVector.size() ; i++ )
        {
            PanelLabel pLabel = ( PanelLabel ) m_titleVector.elementAt( i ) ;
            add( pLabel ) ;

            JPanel panelInfo = ( JPanel ) m_titlePanelMap.get( pLabel ) ;
            add ( panelInfo );
            panelInfo.setVisible(false) ;

            // if this panel is to be expanded initially...

            if(m_expandItem == i)
            {
                panelInfo.setVisible(true);
                pLabel.getLabel().setIcon( ImageFetcher.getImageIcon(getClass(),
                    "VSS_collapsePanel_16.gif")) ;
                pLabel.setExpandState(true) ;
            }
        }//end for

    }//end init()

    /**
     * One instance is shared by all headers of this panel, so it finds the clicked section through
     * the event source and the map.
     */
    private static class PanelExpansionListener extends MouseAdapter
    {
        private final ExpandablePanel outer;

        private PanelExpansionListener(ExpandablePanel outer)
        {
            this.outer = outer;
        }

        public void mouseEntered( MouseEvent event )
        {
            ( ( Component ) event.getSource() ).setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) ) ;
        }

        public void mouseExited( MouseEvent event )
        {
            ( ( Component ) event.getSource() ).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) ) ;
        }

        public void mousePressed( MouseEvent event )
        {
            // The cast holds because this listener is registered only in the PanelLabel
            // constructor.
            PanelLabel source = ( PanelLabel ) event.getSource() ;

            JPanel panel = ( JPanel ) outer.m_titlePanelMap.get( source ) ;
            JLabel panelLabel ;
            JPanel panelInfo ;

            //Preset all icons to + again...

            for( int i = 0 ; i < outer.m_panelVector.size() ; i++ )
            {
                panelInfo = ( JPanel ) outer.m_panelVector.elementAt( i ) ;
                panelLabel = (( PanelLabel ) outer.m_titleVector.elementAt( i ) ).getLabel() ;

                panelLabel.setIcon( ImageFetcher.getImageIcon(getClass(),
                    "VSS_expandPanel_16.gif")) ;
            }

            //If the panel is already expanded, then close the panel...
            if( source.isExpanded() )
            {
                source.getLabel().setIcon(ImageFetcher.getImageIcon(
                    getClass(), "VSS_expandPanel_16.gif" )) ;
                panel.setVisible( false ) ;
                source.setExpandState(false) ;
            }
            else	//Set the panel expansion
            {
                //Before expanding the panel, contract all other panels
                for( int i = 0 ; i < outer.m_panelVector.size() ; i++ )
                {

                    panelInfo = ( JPanel ) outer.m_panelVector.elementAt( i ) ;
                    panelInfo.setVisible ( false ) ;
                    PanelLabel label = (( PanelLabel ) outer.m_titleVector.elementAt( i ) ) ;
                    label.setExpandState(false) ;
                }

                source.getLabel().setIcon (ImageFetcher.getImageIcon(getClass(), "VSS_collapsePanel_16.gif")) ;
                panel.setVisible ( true ) ;
                source.setExpandState(true) ;
            }
        }
    }

    public void clearFields() {
	}

	/**
	 * Header row for one section: a left-aligned FlowLayout holding the caller's label, plus the
	 * open flag that the listener reads and sets.
	 */
	private static class PanelLabel extends JPanel
    {
        private boolean m_state ;
        private JLabel m_labelString;
        private final ExpandablePanel outer;

        public PanelLabel(ExpandablePanel outer, JLabel title)
        {
            this.outer = outer;
            m_state			= false ;
            m_labelString   = title ;
            m_labelString.setIcon( ImageFetcher.getImageIcon(getClass(),"VSS_expandPanel_16.gif")) ;
            this.setLayout( new FlowLayout( FlowLayout.LEFT ) ) ;

            // Reads the parent's listener field, so the parent's constructor must have built it
            // before addPanel creates any header.
            this.addMouseListener( outer.m_panelExpansionListener ) ;
            this.add( m_labelString ) ;
        }

        public JLabel getLabel()
        {
            return m_labelString ;
        }

        public void setExpandState( boolean val )
        {
            m_state = val ;
        }

        public boolean isExpanded()
        {
            return m_state ;
        }
    }
}
