/*
 * Receives ItemSelectionEvent objects when an item's selection state changes.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventListener;

public interface ItemSelectionListener extends EventListener  {
	
	public void itemSelectionChanged(ItemSelectionEvent e);
}
