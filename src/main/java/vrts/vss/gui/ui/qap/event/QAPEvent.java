/*
 * Carries an IQAItem source and an integer event type, both set once in the constructor; the
 * static codes 1, 2 and 3 name selected, added and removed.
 */
package vrts.vss.gui.ui.qap.event;

import vrts.vss.gui.ui.qap.IQAItem;

public class QAPEvent
{
	public static int ITEM_SELECTED = 1;
	public static int ITEM_ADDED = 2;
	public static int ITEM_REMOVED = 3;

	private IQAItem m_source;
	private int m_eventType;

	public QAPEvent( IQAItem source, int iEventType )
	{
		m_source = source;
		m_eventType = iEventType;
	}


	public IQAItem getSource()
	{
		return m_source;
	}

	public int getEventType()
	{
		return m_eventType;
	}

}
