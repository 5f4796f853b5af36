/*
 * Listener for CommandResultEvent objects; extending EventListener lets CommandBase keep it in an
 * EventListenerList.
 */
package vrts.vss.gui.commands;

import java.util.EventListener;

public interface ICommandListener extends EventListener {
   void receiveCommandResult(CommandResultEvent resultEvent);
}
