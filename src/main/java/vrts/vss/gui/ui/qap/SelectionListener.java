/*
 * Receives SelectionEvent callbacks carrying a focus-gained or focus-lost state.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventListener;

public interface SelectionListener extends EventListener {

    void selectionChanged(SelectionEvent ev);
	

} // SelectionListener
