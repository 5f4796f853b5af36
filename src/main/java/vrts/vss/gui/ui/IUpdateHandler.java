/*
 * Callback that receives the id of each panel or tab selection.
 */
package vrts.vss.gui.ui;

public interface IUpdateHandler {
	public void update(String currentSelection);
}
