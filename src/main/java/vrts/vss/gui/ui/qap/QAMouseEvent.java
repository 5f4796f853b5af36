package vrts.vss.gui.ui.qap;

import java.awt.event.MouseEvent;

/**
 * Copy of a mouse event on an item's button, carrying the item as well. The source stays the
 * component of the original event, since a MouseEvent source must be a Component.
 */
public class QAMouseEvent extends MouseEvent
{
    /**
     * Null when the event is not over an item.
     */
    private IQAItem m_item;

    /**
     * Keeps the original's id, time, modifiers, position on the component and on the screen,
     * click count, popup trigger and button. Passing the extended modifiers with the button gives
     * back both the old and the extended modifiers of the original.
     */
    public QAMouseEvent(MouseEvent event, IQAItem item)
    {
    //  @param event the mouse event on the item's button
    //  @param item the item under the mouse, may be null

        super(event.getComponent(), event.getID(), event.getWhen(), event.getModifiersEx(),
              event.getX(), event.getY(), event.getXOnScreen(), event.getYOnScreen(),
              event.getClickCount(), event.isPopupTrigger(), event.getButton());
        // A null component in the original makes the super constructor throw
        // IllegalArgumentException, since EventObject refuses a null source.
        m_item = item;
    }

    public IQAItem getItem()
    //return the item the mouse event happened on
    {
        return m_item;
    }
}
