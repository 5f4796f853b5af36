package vrts.vss.gui.ui.qap;

import java.util.EventListener;

/**
 * Listener notified by QAGroupPanel whenever the active group changes.
 */
public interface QAGroupSelectionListener extends EventListener
//  A class of this type must implement the method  groupSelectionPerformed(QAGroupSelectionEvent event)
//  groupSelectionPerformed is invoked whenever a selection is made in the QAGroupPanel
{
	void groupSelectionPerformed(QAGroupSelectionEvent qagroupselectionevent);
}
