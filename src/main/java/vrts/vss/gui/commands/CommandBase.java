/*
 * Base class for commands that report results to registered ICommandListener objects. execute
 * stores its parameter list in the protected data field and then calls the subclass's run, so run
 * can read the parameters from data. Listeners are held in a Swing EventListenerList keyed by the
 * ICommandListener class object, which is loaded by name once and cached in a static field.
 * sendEvent builds one CommandResultEvent on the first delivery and afterwards refills that same
 * object, so every listener and every later call share one event instance.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public abstract class CommandBase implements ICommand {
   protected int resultId;

   protected Vector result = new Vector();

   protected ArrayList data;

   private EventListenerList listenerList = new EventListenerList();

   private Object source;

   /**
    * Created with whatever source is set at that moment; a later setSource call does not reach it,
    * because setInfo updates only the ids and results.
    */
   private CommandResultEvent resultEvent;

   public void setSource(Object source) {
      this.source = source;
   }

   public abstract void run();

   public void execute(ArrayList params) {
      data = params;
      run();
   }

   public void addCommandListener(ICommandListener commandListener) {
      listenerList.add(iCommandListenerClass==null?(iCommandListenerClass = classForName("vrts.vss.gui.commands.ICommandListener")):iCommandListenerClass, 
                       commandListener);
   }

   public void removeCommandListener(ICommandListener commandListener) {
      listenerList.remove(iCommandListenerClass==null?(iCommandListenerClass = classForName("vrts.vss.gui.commands.ICommandListener")):iCommandListenerClass, 
                          commandListener);
   }

   public void sendEvent(int eventId, Vector results) {
      Object listeners[] = listenerList.getListenerList();
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
         if (listeners[i] == (iCommandListenerClass==null?(
               iCommandListenerClass = classForName("vrts.vss.gui.commands.ICommandListener")):iCommandListenerClass)) {
            if (resultEvent == null) {
               resultEvent = new CommandResultEvent(source, eventId, results, resultId);
            } else {
               resultEvent.setInfo(eventId, results, resultId);
}
            ((ICommandListener) listeners[i + 1]).receiveCommandResult(resultEvent);
         }
      }
   }

   static Class iCommandListenerClass;

   static Class classForName(String s) {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException e) {

         // This exception will never happen
         // since iCommandListenerClass is local
         // and Class.forName will never throw
         // a ClassNotFoundException for local
         // objects.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
