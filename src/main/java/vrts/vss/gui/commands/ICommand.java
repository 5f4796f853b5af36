/*
 * Contract for commands: run and execute do the work, two methods manage listeners, and sendEvent
 * delivers results.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

public interface ICommand {
   void run();
   void execute(ArrayList array);
   void addCommandListener(ICommandListener commandListener);
   void removeCommandListener(ICommandListener commandListener);
   void sendEvent(int eventId, Vector result);
}
