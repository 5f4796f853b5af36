/*
 * Deletes the private domain selected in the domain manager's private domain table. The name in
 * column 0 of the selected row is put into a one-element list. After the user confirms, the
 * delete-private-domain command runs on that list. The dialog offers a Help button except when
 * GUIManager.isJava3Ver() is true, and that button opens a help topic instead of deleting.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.commands.Command;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

public class DeletePrivateDomain extends AbstractAction
{
	private static DeletePrivateDomain m_pvtDomainDelete = null;
	IVxHelp helpviewer = null;
	private DeletePrivateDomain()
	{
		super(ResourceUtility.getLocalizedString("TOOLTIP.DELETEPD"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(),"VSS_deletedomain_16.gif"));
	}

	public static DeletePrivateDomain getAction()
	{
		if(m_pvtDomainDelete == null)
			m_pvtDomainDelete = new DeletePrivateDomain();

		return m_pvtDomainDelete;
	}

	public void actionPerformed(ActionEvent ae)
	{
		DomainManagerPanel domPanel = (DomainManagerPanel)UIFactory.getUIFactory().getDomainPanel();
		PrivateDomainTable privateDomTable=(PrivateDomainTable)domPanel.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
		Object[] options = null;
		String strYes = ResourceUtility.getLocalizedString("ACTION.YES");
		String strNo = ResourceUtility.getLocalizedString("ACTION.NO");
		// The button array decides which return values are possible: showOptionDialog returns the
		// index of the chosen button, so only the three-button form can return 2.
		if (GUIManager.isJava3Ver()) {
			Object[] optionsTmp = {strYes, strNo};
			options = optionsTmp;
		} else {
			String strHelp = ResourceUtility.getLocalizedString("ACTION.HELP");
			Object[] optionsTmp = {strYes, strNo, strHelp};
			options = optionsTmp;
		}
		
        
		// With no row selected the action does nothing, not even show the dialog.
		if(privateDomTable.getSelectedRow()!= -1)
		{
			String privateDomName = (String)privateDomTable.getValueAt(privateDomTable.getSelectedRow(),0);
			if(privateDomName!= null){
				ArrayList deletePrivateDomArray =new ArrayList();
				deletePrivateDomArray.add(0,privateDomName);
				// The default button is the last one: Help when three buttons are shown, otherwise
				// No.
				int value = JOptionPane.showOptionDialog(GUIManager.getFrameContext(), ResourceUtility.getLocalizedString("ACTION.DELETE_PRIVATE_DOMAIN_MESSAGE"),
					ResourceUtility.getLocalizedString("ACTION.DELETE_PRIVATE_DOMAIN_TITLE"),
					JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE, null, options, options[options.length-1]);
			if(value == JOptionPane.YES_OPTION)//yes
				{
					CommandFactory commFactory=CommandFactory.getCommandFactory();
					Command deletePrivateDomainCommand=CommandFactory.getCommandProcessor(CommandFactory.CMD_DELETE_PRIVATE_DOMAIN);
					deletePrivateDomainCommand.execute(deletePrivateDomArray);
				}
				else
				if (value == JOptionPane.CANCEL_OPTION) {
					GUIManager.getGUIManagerInstance().getHelpViewer().displayHelpTopic("CHAPTER_Management_Through_GUI15_html_1037449",false);
					System.out.println("Invoking the context sensitive help.......");
				}
			}
		}
	}
}
