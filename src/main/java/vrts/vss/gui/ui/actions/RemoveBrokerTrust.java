/*
 * Removes trust in the broker selected in the credential manager's trust table. The broker name is
 * read from column 1 of the selected row. If the user confirms, the name is sent as the only
 * element of the request list to the remove-trust command. As with private domain deletion, a Help
 * button is added unless GUIManager.isJava3Ver() is true.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class RemoveBrokerTrust extends AbstractAction
{
	private static RemoveBrokerTrust m_removeTrust = null;
	IVxHelp helpviewer = null;
	private RemoveBrokerTrust(){
		super(ResourceUtility.getLocalizedString("ACTION.REMOVE.TRUST.TITLE"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "removeTrust-alt_16.gif"));
	}

	public static RemoveBrokerTrust getAction(){
		if(m_removeTrust == null)
			m_removeTrust = new RemoveBrokerTrust();

		return m_removeTrust;
	}

	public void actionPerformed(ActionEvent ae) {

		final ArrayList removetrustrequest = new ArrayList();
		CredManagerPanel credManagerPanel = (CredManagerPanel)UIFactory.getUIFactory().getCredManagerPanel();
		JTable brokerTable = (JTable)credManagerPanel.getMappedComponent("CREDENTIAL_MANAGER_TRUST_TABLE");
		Object[] options = null;
		String strYes = ResourceUtility.getLocalizedString("ACTION.YES");
		String strNo = ResourceUtility.getLocalizedString("ACTION.NO");
		// Only with three buttons can the dialog return 2, the index of Help.
		if (GUIManager.isJava3Ver()) {
			Object[] optionsTmp = {strYes, strNo};
			options = optionsTmp;
		} else {
			String strHelp = ResourceUtility.getLocalizedString("ACTION.HELP");
			Object[] optionsTmp = {strYes, strNo, strHelp};
			options = optionsTmp;
		}

		// Without a selected row no dialog appears.
		if(brokerTable.getSelectedRow() != -1){
			int value= -1;
			String brokerName = (String)brokerTable.getValueAt(brokerTable.getSelectedRow(),1);
				// Defaults to the last button, Help or No depending on the array built above.
				value = JOptionPane.showOptionDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("ACTION.REMOVE_BROKER_TRUST_MESSAGE"),
												ResourceUtility.getLocalizedString("ACTION.REMOVE_BROKER_TRUST_TITLE"),
												JOptionPane.YES_NO_CANCEL_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[options.length-1]);
			if(value == JOptionPane.YES_OPTION){
            // The name is read again from column 1 of the row selected at this point and becomes
            // the request's only element.
            removetrustrequest.add((String)brokerTable.getValueAt(brokerTable.getSelectedRow(),1));
            Command removetrust = CommandFactory.getCommandProcessor(CommandFactory.CMD_REMOVE_TRUST);
            removetrust.execute(removetrustrequest);
 }
			else if (value == JOptionPane.CANCEL_OPTION) {
				// Reached by the Help button, whose index 2 equals CANCEL_OPTION; it opens a help
				// topic and removes nothing.
				GUIManager.getGUIManagerInstance().getHelpViewer().displayHelpTopic("CHAPTER_Management_Through_GUI15_html_1037449", false);
				System.out.println("Invoking the context sensitive help.......");
  			} 
		}
	}
}
