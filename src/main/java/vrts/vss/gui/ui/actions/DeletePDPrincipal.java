package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.comp.PrivateDomainDetailsTable;
import vrts.vss.gui.ui.comp.PrivateDomainTable;
import vrts.vss.gui.ui.views.DomainManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/** The DeletePDPrincipal class deletes the entry for the user */
public class DeletePDPrincipal extends AbstractAction {

  private static DeletePDPrincipal m_deletePDPrincipal;
  IVxHelp helpviewer;
	/**
	 * private constructor
	 */
	private DeletePDPrincipal() {

		super(ResourceUtility.getLocalizedString("TOOLTIP.DELETE_PD_PRINCIPAL"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_userDelete.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - DeletePDPrincipal action instance
	 */
	public static DeletePDPrincipal getAction() {
		// Lazily created single shared instance; the check is not synchronized.
		if (m_deletePDPrincipal == null) m_deletePDPrincipal = new DeletePDPrincipal();

		return m_deletePDPrincipal;
	}

	/**
	 * Method - actionPerformed invoked when the user selects the action from a menu, tool bar or
	 * keyboard accelerator
	 * 
	 * @param ActionEvent -
	 *            details of event
	 */
	public void actionPerformed(ActionEvent ev) {

		

		DomainManagerPanel pdManagerPanel = (DomainManagerPanel) UIFactory.getUIFactory().getDomainPanel();
		PrivateDomainDetailsTable pdTable = (PrivateDomainDetailsTable) pdManagerPanel
				.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PUBLIC_PD_PRPL_TABLE");
		PrivateDomainTable pvtTable = (PrivateDomainTable) pdManagerPanel
				.getMappedComponent("CONFIGURE_DOMAIN_MANAGER_PRIVATE_PD_TABLE");
		Object[] options = null ;
		// Options with isJava3Ver are only Yes and No; otherwise Help is added as the third
		// choice, returned as CANCEL_OPTION.
		if(GUIManager.isJava3Ver()) {
			options = new Object[2] ;
			options[0] = ResourceUtility.getLocalizedString("ACTION.YES") ;
			options[1] = ResourceUtility.getLocalizedString("ACTION.NO") ;
			
		}
		else {
			options = new Object[3] ;
			options[0] = ResourceUtility.getLocalizedString("ACTION.YES") ;
			options[1] = ResourceUtility.getLocalizedString("ACTION.NO") ;
			options[2] = ResourceUtility.getLocalizedString("ACTION.HELP");
		}
		
		String username = "";
		String domainName = "";
		int response;
		// to delete a principal, both a private domain and one of its principals need to be selected.
		if (pvtTable.getSelectedRow() != -1 && pdTable.getSelectedRow() != -1) {
			username = (String) pdTable.getValueAt(pdTable.getSelectedRow(), 0);
			domainName = (String) pvtTable.getValueAt(pvtTable.getSelectedRow(), 0);
			// Null cell values stop the delete without any message.
			if (username != null && domainName != null) {
				ArrayList arglist = new ArrayList();
				// The processor takes the domain name at index 0 and the user name at index 1.
				arglist.add(0, domainName);
				arglist.add(1, username);
				   //show confirmation before deleting
				   response =
						  JOptionPane.showOptionDialog( GUIManager.getFrameContext(),
						                ResourceUtility.getLocalizedString("ACTION.DELETE_PD_PRINCIPAL_MESSAGE"),
						                ResourceUtility.getLocalizedString("ACTION.DELETE_PD_PRINCIPAL_TITLE"),
												JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
												options, options[options.length - 1]);

				  if (response == JOptionPane.YES_OPTION) { 
					CommandFactory.getCommandFactory();
					// The processor performs the delete, and only after an explicit Yes.
					CommandFactory.getCommandProcessor(CommandFactory.CMD_DELETE_PRINCIPAL).execute(arglist);
				}
				  else if ( response == JOptionPane.CANCEL_OPTION ) {
	                    // Invoke context sensitive help.
	                    GUIManager.getGUIManagerInstance().getHelpViewer().displayHelpTopic( "CHAPTER_Management_Through_GUI15_html_1037449", false );
	                    System.out.println( "Invoking the context sensitive help......." );
	                }
			}

		}
	} // end mthod - actionPerformed

} // end class - DeletePDPrincipal
