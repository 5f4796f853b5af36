/*
 * Callbacks for additions, removals and changes of groups and of items, each receiving a
 * QAModelEvent, so an implementation must supply all six.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventListener;

public interface QAModelListener extends EventListener {
    public abstract void groupAdded(QAModelEvent qaevent);

    public abstract void groupRemoved(QAModelEvent qaevent);

    public abstract void groupChanged(QAModelEvent qaevent);

    public abstract void itemAdded(QAModelEvent qaevent);

    public abstract void itemRemoved(QAModelEvent qaevent);

    public abstract void itemChanged(QAModelEvent qaevent);
}
