/*
 * Callback interface whose one method receives a command's result as a ResultSet.
 */
package vrts.vss.gui.commands;

import vrts.vss.gui.core.ResultSet;

public interface CommandListener {

  public abstract void receiveCommandResult(ResultSet result);

}
