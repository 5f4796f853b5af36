package vrts.vss.gui.ui.qap;

/*
 * This class is used to communicate the selection state of a QAItem.
 */
public class ItemSelectionEvent{
    
    /**
     * The two states getState can report, as in SelectionEvent.
     */
    public static final int FOCUS_LOST		= 0;  
    public static final int FOCUS_GAINED	= 1; 
    
    private int m_state				= FOCUS_LOST;//default
    private IQAItem m_item			= null;
    
    
    /**
     * Accepts the concrete QAItem but exposes it only as IQAItem.
     */
    public ItemSelectionEvent(QAItem item, int state){
	m_state		= state;
	m_item		= item; 
    }
    
    public IQAItem getItem(){
	return m_item;
    }
    
    public int getState(){
	return m_state;
    }

}
