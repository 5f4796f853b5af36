package vrts.vss.gui.ui.qap;

/**
 * Carries only a focus state, FOCUS_LOST or FOCUS_GAINED. It is not an EventObject.
 */
public class SelectionEvent {

    // Available selection state can be focus gained or focus lost
	
    public final static int FOCUS_LOST = 0; 
    public final static int FOCUS_GAINED = 1;

    private int m_state = FOCUS_LOST;


    public SelectionEvent(int state) {

        // Out-of-range values, such as -1 or 2, quietly become FOCUS_LOST.
        if (state < FOCUS_LOST || state > FOCUS_GAINED) {
            m_state = FOCUS_LOST;
        }
        else {
            m_state = state;
        }
    }

    public int getState() {
        return m_state;
    }
	

} // SelectionEvent
