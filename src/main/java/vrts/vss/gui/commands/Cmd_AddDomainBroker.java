/*
 * Registers a domain-broker pair with the authenticator library and keeps the UI cache in step.
 * execute reads five parameters, builds the domain, broker and combined info objects, and calls
 * vrtsAtAddDomainInfoEntry with a scope derived from the global flag. On a zero return, the new
 * entry is appended to the matching half of the cached mapping, an information dialog is shown,
 * and the domain-broker mapping command is then run. Any other return shows an error dialog
 * instead.
 */
package vrts.vss.gui.commands;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.vss.gui.cache.DomainBrokerMap;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

/**
 * Add Domain Broker Command.
 * @see vrts.vss.gui.commands.Command
 * Adds the Broker and related Domain Info.
 */
public class Cmd_AddDomainBroker extends Command
{

    String dmnName = "";
    String brokerName = "";
    String domainName = "";
    String domainType = "";
    String brokerPort = "";
    boolean isGlobal = false;

    /**
     * @param params An ArrayList of strings representating ("Broker Name", "Broker Port",
     * "Domain Name", "Domain Type", Global?).
     * @see vrts.vss.gui.commands.Command#execute(ArrayList)
     */
    public void execute(ArrayList params)
    {

        long libHandle = -1L;

        // These five reads sit outside the try block, so a short list or a wrong element type
        // throws out of execute without any dialog. Values are trimmed, so ' b1 ' is registered as
        // 'b1'.
        brokerName = ((String) params.get(0)).trim();
        brokerPort = ((String) params.get(1)).trim();
        domainName = ((String) params.get(2)).trim();
        domainType = ((String) params.get(3)).trim();
        isGlobal = ((Boolean) params.get(4)).booleanValue();

        Authenticator at = Authenticator.getAuthenticator();

        try
        {

            // Scope is 1 for a global entry and 0 for a local one; this is the value passed to
            // vrtsAtAddDomainInfoEntry.
            int scope = 0;
            if (isGlobal)
                scope = 1;

            // The library handle is the one held by the initializer command that the factory
            // returns.
            libHandle = CommandFactory.getLibraryInitializer()
                    .initilizeLibrary();
            AtDomainInfo domainInfo = new AtDomainInfo(domainName, domainType);
            // A port that is not a number throws NumberFormatException, which the catch below
            // reports.
            AtBrokerInfo brokerInfo = new AtBrokerInfo(brokerName, Integer
                    .parseInt(brokerPort));
            AtDomainBrokerInfo dbInfo = new AtDomainBrokerInfo(domainInfo,
                    brokerInfo);
            int retVal = -1;

            retVal = at.vrtsAtAddDomainInfoEntry(libHandle, dbInfo,
                    scope);
            // Only a zero return counts as success. Any other code skips both the cache update and
            // the refresh.
            if (retVal == 0)
            {
                // For UI Caching. Set Cache.
                DomainBrokerMap dbm = DomainBrokerMap.getDomainBrokerMap();
                Vector domains = dbm.getDomainBrokerMapping();
                // Index 0 holds global entries and index 1 local ones, matching the layout
                // DomainBrokerMap reads; an empty cache is left for command 15 to fill.
                if (isGlobal && dbm.dataInCache())
                {
                    ((Vector) domains.elementAt(0)).add(dbInfo);
                }
                else if (dbm.dataInCache())
                {
                    ((Vector) domains.elementAt(1)).add(dbInfo);
                }

                
                // The dialog is modal, so the mapping command below starts only after the user
                // closes it.
                JOptionPane
                        .showMessageDialog(
                                GUIManager.getFrameContext(),
                                ResourceUtility
                                        .getLocalizedString("CREDMGR.DMNBROKER.ADD"),
                                ResourceUtility
                                        .getLocalizedString("CREDMGR.DMNBROKER"),
                                JOptionPane.INFORMATION_MESSAGE);
                

                
                
                Command cmd = CommandFactory
                        .getCommandProcessor(CommandFactory.CMD_GET_DOMAINBROKER_MAPPING);
                // The mapping command runs with a null parameter list, after this command has
                // already appended the entry to the cache.
                cmd.execute(null);

            } else
            {
                JOptionPane
                        .showMessageDialog(
                                GUIManager.getFrameContext(),
                                ResourceUtility
                                        .getLocalizedString("CREDMGR.DMNBROKER.DELETE"),
                                ResourceUtility
                                        .getLocalizedString("CREDMGR.DMNBROKER"),
                                JOptionPane.ERROR_MESSAGE);
            }

        } catch (Exception e)
        {
            // AT exceptions and a port that is not a number are reported.
            if (e instanceof VRTSAtException)
                CommandFactory.printAtCommandError((VRTSAtException) e,
                        ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER"));
            else if (e instanceof NumberFormatException)
                JOptionPane.showMessageDialog(GUIManager.getFrameContext(),
                        ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER.PORT.INVALID"),
                        ResourceUtility.getLocalizedString("CREDMGR.DMNBROKER"),
                        JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * @see vrts.vss.gui.commands.Command#getId()
     * Constant representing the ADDDOMAINBROKER command.
     */
    public int getId()
    {
        return CommandFactory.CMD_ADD_DOMAIN_BROKER;
    }

}
