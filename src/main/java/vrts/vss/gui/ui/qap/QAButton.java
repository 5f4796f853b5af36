package vrts.vss.gui.ui.qap;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Button showing one item, with the item's name as its text, so the details panels find the item
 * again by getText(). It tells its SelectionListeners when it gains or loses the focus.
 */
public class QAButton extends JButton
{
    /**
     * Holds only SelectionListeners, added through addSelectionListener.
     */
    private EventListenerList m_selectionListener;

    /**
     * LEFT, CENTER, RIGHT, LEADING and TRAILING set the horizontal alignment, TOP and BOTTOM the
     * vertical one; any other value throws IllegalArgumentException, as JButton does.
     */
    public QAButton(String name, Icon icon, int alignment)
    {
    //  @param name the name of the item, shown as the button text
    //  @param icon the image of the item, may be null
    //  @param alignment where the content sits in the button

        super(name, icon);
        // TOP and BOTTOM set the vertical alignment; every other value goes to
        // setHorizontalAlignment, which checks it.
        if(alignment == SwingConstants.TOP || alignment == SwingConstants.BOTTOM)
            setVerticalAlignment(alignment);
        else
            setHorizontalAlignment(alignment);
        m_selectionListener = new EventListenerList();
        // Every focus event, temporary ones included, becomes a SelectionEvent.
        addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent event)
            {
                fireSelectionChanged(new SelectionEvent(SelectionEvent.FOCUS_GAINED));
            }

            public void focusLost(FocusEvent event)
            {
                fireSelectionChanged(new SelectionEvent(SelectionEvent.FOCUS_LOST));
            }
        });
    }

    public void addSelectionListener(SelectionListener l)
    //  @param l told of each focus change of this button, e.g. the item it shows
    {
        // EventListenerList allows duplicates, so a listener added twice is called twice.
        m_selectionListener.add(SelectionListener.class, l);
    }

    /**
     * EventListenerList stores class/listener pairs, so the loop steps by 2 from the end and calls
     * the latest added listener first.
     */
    protected void fireSelectionChanged(SelectionEvent event)
    {
        Object listeners[] = m_selectionListener.getListenerList();
        for(int index = listeners.length - 2; index >= 0; index -= 2)
            if(listeners[index] == SelectionListener.class)
                ((SelectionListener)listeners[index + 1]).selectionChanged(event);
    }
}
