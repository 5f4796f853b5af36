package vrts.vss.gui.ui.qap;

import java.util.EventListener;

/**
 * Receives notifications when items are added to, removed from or changed in a group, each
 * carried as a QAGroupEvent.
 */
public interface QAGroupListener extends EventListener {
    /**
     * Called once the item is already in the group's list.
     */
    public abstract void itemAdded(QAGroupEvent qaGroupEvent);

    /**
     * Called once the item has left the list.
     */
    public abstract void itemRemoved(QAGroupEvent qaGroupEvent);

    public abstract void itemChanged(QAGroupEvent qaGroupEvent);
}
