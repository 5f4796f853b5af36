package vrts.vss.gui.ui.qap;

import java.util.EventListener;

/**
 * Listener told of actions performed on a QAItem.
 */
public interface QAItemListener extends EventListener
//  A class of this type must implement the method  actionPerformedOnQAItem(QAItemEvent event).
{
	void actionPerformedOnQAItem(QAItemEvent qaitemevent);
}
