/*
 * Holds a caller-supplied Vector of views; addView appends to that same Vector, so the caller's
 * reference sees each addition.
 */
package vrts.vss.gui.ui.views;

import java.util.Vector;

public class ViewStore
{
    private Vector m_viewStore;

    public ViewStore(Vector p_viewStore)
    {
        // Keeps the reference, not a copy; a null Vector makes addView throw NullPointerException.
        this.m_viewStore = p_viewStore;
    }

    public void addView(VssView p_vssView)
    {
        this.m_viewStore.add(p_vssView);
    }

    public VssView getViewAt(int p_intLoc)
    {
        return null;
    }

    public int getViewCount()
    {
        return 0;
    }
}
