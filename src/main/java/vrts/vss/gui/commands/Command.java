/*
 * Base for GUI commands: each runs from an argument list and has an id.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;

public abstract class Command {

    public Command() {
    }

    public abstract void execute(ArrayList arrayList);

    public abstract int getId();

}
