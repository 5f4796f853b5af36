/*
 * Carries the active group name before and after a selection change; QAGroupPanel builds one in
 * actionPerformed, and the new value is null when the combo box has no selected item.
 */
package vrts.vss.gui.ui.qap;

import java.util.EventObject;

public class QAGroupSelectionEvent extends EventObject{

	private Object m_eventSource ;
	private String m_oldValue ;
	private String m_newValue ;
	
	public QAGroupSelectionEvent(Object eventSource , String oldValue , String newValue)
	{
		super (eventSource);	
		// The source is also kept here, so getEventSource returns the same object as EventObject's
		// getSource.
		m_eventSource = eventSource ;
		m_oldValue = oldValue ;
		m_newValue = newValue ;
	}
	public Object getEventSource ()
	{
		return m_eventSource;
	}
	public String getOldValue ()
	{
		return m_oldValue;
	}
	public String getNewValue()
	{
		return m_newValue ;
	}
}
