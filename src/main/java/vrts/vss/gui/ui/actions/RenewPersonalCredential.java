/*
 * Renews the personal credential selected in the credential manager's personal table. The selected
 * row index picks the credential from the cached credential store, so table rows and store entries
 * must share an order. A broker selection dialog supplies the broker host and port. The user info
 * and broker info are then passed, in that order, to the renew command.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

import vrts.vss.gui.cache.PersonalCredentialMap;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.dialog.BrokerSelectionDialog;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;

public class RenewPersonalCredential extends AbstractAction
{
	private static RenewPersonalCredential m_renewCred = null;

	private RenewPersonalCredential(){
		super(ResourceUtility.getLocalizedString("ACTION.RENEWCRED"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_deletedomain_16.gif"));
	}

	public static RenewPersonalCredential getAction(){
		if(m_renewCred == null)
			m_renewCred = new RenewPersonalCredential();

		return m_renewCred;
	}

	public void actionPerformed(ActionEvent ae)
	{
		ArrayList al = new ArrayList();
		CredManagerPanel credMgrPanel = (CredManagerPanel)UIFactory.getUIFactory().getCredManagerPanel();
		JTable personalCredTable = (JTable)credMgrPanel.getMappedComponent("CREDENTIAL_MANAGER_PERSONAL_TABLE");
		// With no selected row nothing happens and no dialog opens.
		if(personalCredTable.getSelectedRow() != -1){
			AtCredential cred = (AtCredential)PersonalCredentialMap.getPersonalCredentialMap().getCredentialStore().elementAt(personalCredTable.getSelectedRow());
			AtUserInfo userInfo = cred.getUserInfo();
			BrokerSelectionDialog brokerSelectionDialog = new BrokerSelectionDialog();
			// A disposed dialog means the user cancelled or closed it, so nothing is sent.
			if(!brokerSelectionDialog.isDialogDisposed()){
				String brokerName = brokerSelectionDialog.getBrokerName();
				String brokerPort = brokerSelectionDialog.getBrokerPort();
				// Integer.parseInt throws NumberFormatException if the port text is empty or not a
				// decimal number, and the command is then not run.
				AtBrokerInfo brokerInfo = new AtBrokerInfo(brokerName, Integer.parseInt(brokerPort));
				CommandFactory cf = CommandFactory.getCommandFactory();
				Command renewPersonalCredentialCommand = CommandFactory.getCommandProcessor(CommandFactory.CMD_RENEW_BROKER_CREDENTIAL);
				// User info goes at index 0 and broker info at index 1, the same layout the delete
				// action builds.
				al.add(0,userInfo);
				al.add(1,brokerInfo);
				renewPersonalCredentialCommand.execute(al);
			}
		}
	}
}
