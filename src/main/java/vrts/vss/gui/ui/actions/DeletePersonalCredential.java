/*
 * Deletes the personal credential selected in the credential manager's personal table after a
 * Yes/No confirmation. actionPerformed looks up the panel and the table and stores them in fields.
 * getCredentialFor then reads the selected row index from that stored table to pick an entry from
 * the cached credential store, so it must run after those fields are set. The broker host is cut
 * out of the credential's issuer string and paired with a fixed port. The user info and broker
 * info are then handed to the delete command.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import vrts.vss.gui.cache.PersonalCredentialMap;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtCredential;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;

public class DeletePersonalCredential extends AbstractAction
{
	/**
	 * Created lazily by getAction; every caller then shares this one instance and its fields.
	 */
	private static DeletePersonalCredential m_deleteCred = null;
	private CredManagerPanel m_credPanel = null;
	private JTable m_personalTable = null;

	private DeletePersonalCredential(){
		super(ResourceUtility.getLocalizedString("ACTION.DELETECRED"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_deletedomain_16.gif"));
	}

	public static DeletePersonalCredential getAction(){
		if(m_deleteCred == null)
			m_deleteCred = new DeletePersonalCredential();

		return m_deleteCred;
	}

	public void actionPerformed(ActionEvent ae)
	{
		final StringBuffer msgBuf = new StringBuffer();
		String strYes = ResourceUtility.getLocalizedString("ACTION.YES");
		String strNo = ResourceUtility.getLocalizedString("ACTION.NO");
		Object[] options = {strYes, strNo};
		msgBuf.append(ResourceUtility.getLocalizedString("ACTION.DELETE_PERSONAL_CREDENTIAL_MESSAGE"));
		msgBuf.append("\n ");
		int option = JOptionPane.showOptionDialog(GUIManager.getFrameContext(), msgBuf.toString(),
							ResourceUtility.getLocalizedString("ACTION.DELETE_PERSONAL_CREDENTIAL"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[0]);
		// Only the first button (Yes, index 0) matches YES_OPTION; choosing No or closing the
		// dialog leaves everything unchanged.
		if(option == JOptionPane.YES_OPTION){
			m_credPanel = (CredManagerPanel)UIFactory.getUIFactory().getCredManagerPanel();
			m_personalTable = (JTable)m_credPanel.getMappedComponent("CREDENTIAL_MANAGER_PERSONAL_TABLE");
			if(m_personalTable.getSelectedRow() != -1){
				AtCredential cred = getCredentialFor((String)m_personalTable.getValueAt(m_personalTable.getSelectedRow(),0));
				AtUserInfo user = cred.getUserInfo();
				String issuedBy = cred.getIssuedBy();
				String issuedTo = cred.getIssuedTo();
				int len = issuedBy.length();


				// The broker name sits between the '@' and the last "/O=" of the issuer
				int atIndex = -1;
				String brokerName = null;
				int ouIndex = issuedBy.indexOf("/OU=");
				int oIndex = issuedBy.lastIndexOf("/O=");
				atIndex = issuedBy.indexOf("@");
				// Example: "/OU=root@bhost/O=vx" gives ouIndex 0, atIndex 8 and oIndex 14, so the
				// broker is substring(9,14), "bhost". If there is no '@' after the OU part, or
				// nothing between it and the last "/O=", brokerName stays null.
				if((atIndex > ouIndex) && (atIndex+1 < oIndex) && (atIndex>= 0) && (oIndex >= 0)){
					brokerName = issuedBy.substring(atIndex +1,oIndex);
				}

				if(brokerName != null && brokerName.equalsIgnoreCase(""))
					brokerName = "NULL";
				// The port comes from a fixed string, not from the credential.
				AtBrokerInfo brokerInfo = new AtBrokerInfo(brokerName,Integer.parseInt("2821"));

				CommandFactory cf = CommandFactory.getCommandFactory();
				Command deletePersonalCredential = CommandFactory.getCommandProcessor(CommandFactory.CMD_DELETE_PERSONAL_CREDENTIALS);
				ArrayList al = new ArrayList();
				// The list order matters: user info at index 0 and broker info at index 1, as in
				// the renew action.
				al.add(0,user);
				al.add(1,brokerInfo);
				deletePersonalCredential.execute(al);
			}
		}
	}
	/**
	 * Returns the store entry at the stored table's selected row index, so table rows and store
	 * entries must be in the same order.
	 */
	private AtCredential getCredentialFor(String selectedRow){
		AtCredential cred = (AtCredential)PersonalCredentialMap.getPersonalCredentialMap().getCredentialStore().elementAt(m_personalTable.getSelectedRow());
		return cred;
	}
}
