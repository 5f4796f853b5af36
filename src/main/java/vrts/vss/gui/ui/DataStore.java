/*
 * Turns a quick access panel key into the command that loads that panel's data and runs it through
 * the shared CommandFactory. update matches the key against known strings. Most branches consult a
 * flag so their command runs only on the first visit, while the trust/lifecycle and personal
 * credential keys run theirs on every call. Visiting the private domain tab clears the public
 * domain flag, so the next public visit fetches again. The domain broker mapping fetch is deferred
 * to the Swing event queue behind a wait cursor. Keys that match no branch do nothing.
 */
package vrts.vss.gui.ui;

import java.awt.Cursor;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import vrts.vss.gui.factory.CommandFactory;

public class DataStore implements IUpdateHandler {

    boolean configureAuthDataFetched = false;
    boolean configureRBAuthDataFetched = false;
    boolean privateDomainDataFetched = false;
    boolean publicDomianDataFetched = false;            
    boolean credmgrGeneralDataFetched = false;
    boolean credmgrTrustDataFetched = false;
    boolean credmgrDomainBrokerDataFetched = false;
    boolean credmgrPersonal = false;    
    boolean credmgrPersonalDataFetched = false;

  

    CommandFactory commandFactory = null;

    public DataStore() {
        commandFactory = CommandFactory.getCommandFactory();        
    }

    /**
     * Every command here is executed with null parameters. Each flag is set before its command
     * runs, so it stays true even if execute fails. Nothing shown sets a flag back to false except
     * the public domain one.
     */
    public void update(String key) {
        ArrayList params = null;

        if (key.equals("QAP_CONFIGURE_AUTH" /* NO18N */)) {
            if (configureAuthDataFetched == false) {
                configureAuthDataFetched = true;
                // build params for the command
                params = null;

                // Execute command
                commandFactory.getCommandProcessor(CommandFactory.CMD_GET_AT_BROKER_SETTING).execute(params);
            }
        } else if (key.equals("QAP_CONFIGURE_AUTH_ROOT" /* NO18N */)) {
            if (configureRBAuthDataFetched == false) {
                configureRBAuthDataFetched = true;
                // build params for the command
                params = null;

                // Execute command
                commandFactory.getCommandProcessor(CommandFactory.CMD_GET_ROOTAT_BROKER_SETTING).execute(params);
            }
        } else if (key.equals("QAP_DOMAIN_MANAGER_PRIVATE" /* NO18N */)) {
            // This data is fetched every time. Domains may change here, so the
            // public tab fetches its plug-ins again on its next visit.
        
            publicDomianDataFetched = false;
            // build params for the command
            params = null;
            // Execute command
            commandFactory.getCommandProcessor(CommandFactory.CMD_GET_PRIVATE_DOMAIN_INFORMATION).
            execute(params);
            
        } else if (key.equals("QAP_DOMAIN_MANAGER_PUBLIC" /* NO18N */)) {
            if (publicDomianDataFetched == false) {
                publicDomianDataFetched = true;
                // build params for the command
                params = null;
                // Execute command
                commandFactory.getCommandProcessor(CommandFactory.CMD_GET_PUBLIC_DOMAIN_INFORMATION).
                                  execute(params);
            }
            
            
        } else if (key.equals("QAP_CREDENTIAL_MANAGER_GENERAL" /* NO18N */) ||
                   key.equals("QAP_CREDENTIAL_MANAGER" /* NO18N */)) {
            if (credmgrGeneralDataFetched== false) {
                credmgrGeneralDataFetched = true;
                commandFactory.getCommandProcessor(
                      CommandFactory.CMD_GET_CREDENTIALSTORE_SETTINGS).
                      execute(null);
            }
        } else if (key.equals("QAP_CREDENTIAL_MANAGER_LIFECYCLE" /* NO18N */) ||
                   key.equals("QAP_CREDENTIAL_MANAGER_TRUST" /* NO18N */)) {
             commandFactory.getCommandProcessor(
                    CommandFactory.CMD_GET_TRUSTED_BROKERINFO).execute(null);
                       
        } else if (key.equals(
                    "QAP_CREDENTIAL_MANAGER_DOMAINBROKER_MAPPING" /* NO18N */)) {
            if (credmgrDomainBrokerDataFetched== false)  {
                credmgrDomainBrokerDataFetched = true;
                // The wait cursor is set on the main frame now, and the fetch itself is queued
                // with invokeLater, so update returns before the command runs.
                GUIManager.getFrameContext().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                SwingUtilities.invokeLater(new DBGet());                
            }
        } else if(key.equals("QAP_CREDENTIAL_MANAGER_PERSONAL" /* NO18N */)) {
            // This branch sets its flag but never tests it, so the personal credentials command
            // runs on each call.
            credmgrPersonal = true;
            commandFactory.getCommandProcessor(
                CommandFactory.CMD_GET_PERSONAL_CREDENTIALS).execute(null);
                   
        } 
    }

    /**
     * Runnable posted to the event queue that runs the domain broker mapping command, taking its
     * own CommandFactory reference rather than using the outer field.
     */
    private class DBGet implements Runnable {
        public void run(){
            CommandFactory commandFactory = CommandFactory.getCommandFactory();        
            ArrayList params = null;        
            commandFactory.getCommandProcessor(
                CommandFactory.CMD_GET_DOMAINBROKER_MAPPING).
                execute(params);
            
        }
    }
}
