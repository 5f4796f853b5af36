package vrts.vss.gui.ui.qap;

/**
 * Wraps the QAItem that an action was performed on.
 */
public class QAItemEvent
{
	QAItem m_qaitem = null;

	QAItemEvent(QAItem qaitem)
	{
		m_qaitem = qaitem;
	}

	QAItem getEventSource()
	//This method returns the QAItem this event is about
	{
		return m_qaitem;
	}
}
