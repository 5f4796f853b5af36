/*
 * Listener interface whose single callback receives an ItemSelectionEvent.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventListener;

public interface SelectionStateListener  extends EventListener{

    void selectionStateChanged(ItemSelectionEvent ev);
	
}
