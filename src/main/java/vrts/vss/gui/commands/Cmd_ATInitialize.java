package vrts.vss.gui.commands;

import java.util.ArrayList;

import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * This class is used to Call AtInitialize.
 * @see vrts.vss.gui.commands.Command
 * Return an "at_library_Handle".
 * Handle is the first parameter to all other AT( Authenticator )methods.
 */
public class Cmd_ATInitialize extends Command
{
    
    long libHandle = -1L;

    public Cmd_ATInitialize()
    {
        Authenticator at = Authenticator.getAuthenticator();
        try
        {
            // The handle is obtained once, when the command is built, and reused by every command
            // through initilizeLibrary.
            libHandle = at.vrtsAtInit(null);
        } catch (Exception e)
        {
            System.out.println("Unable to Find AtWrapper.dll");
            // Without the native library no AT call can work, so the application exits.
            System.exit(1);
        }
    }
    
    /**
     * @see vrts.vss.gui.commands.Command#getId()
     * Constant representing the AtInitialize command.
     */
    public int getId()
    {
        return CommandFactory.CMD_AT_INITIALIZE;
    }
    
    public long initilizeLibrary()
    {
        // Stays -1 if initialisation failed before the exit.
        return libHandle;
    }

    /**
     * @param params An ArrayList.
     * @see vrts.vss.gui.commands.Command#execute(ArrayList)
     */
    public void execute(ArrayList params)
    {
    }

}
