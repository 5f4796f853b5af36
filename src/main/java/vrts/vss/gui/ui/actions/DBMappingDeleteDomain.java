/*
 * Deletes a domain-broker mapping chosen in the credential manager's table. One shared instance,
 * made on first request, reads the selected row's broker, domain type and domain name. It then
 * asks for confirmation in an option dialog, which offers Help too unless GUIManager reports Java
 * 3. Depending on the answer, it runs the delete-domain-broker command processor or opens a help
 * topic.
 */
package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.help.api.IVxHelp;
import vrts.vss.gui.factory.CommandFactory;
import vrts.vss.gui.factory.UIFactory;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.comp.DomainBrokerTable;
import vrts.vss.gui.ui.views.CredManagerPanel;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * The DBMappingDeleteDomain class deletes the domain-broker mapping entry
 *
 */
public class DBMappingDeleteDomain extends AbstractAction {

	private static DBMappingDeleteDomain m_DomainDelete;
	IVxHelp helpviewer;

	/**
	 * private constructor
	 */
	private DBMappingDeleteDomain() {

		super(ResourceUtility.getLocalizedString("TOOLTIP.DB.DELETEPD"));
		this.putValue(AbstractAction.SMALL_ICON, ImageFetcher.getImageIcon(this.getClass(),
				"VSS_deletedomain_16.gif"));
	}

	/**
	 * get an instance of the action for use
	 * 
	 * @return Action - DBMappingDeleteDomain action instance
	 */
	public static DBMappingDeleteDomain getAction() {
		// Created on the first call; every later call returns that same object.
		if (m_DomainDelete == null) m_DomainDelete = new DBMappingDeleteDomain();

		return m_DomainDelete;
	}

	
	public void actionPerformed(ActionEvent ev) {

		
		 // The table is looked up by its mapping key on each invocation instead of being cached.
		 DomainBrokerTable dmnBrokerTable = (DomainBrokerTable)((CredManagerPanel) UIFactory
               .getUIFactory().getCredManagerPanel()).getMappedComponent("CREDENTIAL_MANAGER_DMNBROKER_TABLE");
		
		 // Button indexes line up with YES_OPTION 0, NO_OPTION 1 and CANCEL_OPTION 2. Because
		 // showOptionDialog returns the chosen index, picking Help yields CANCEL_OPTION.
		 Object[] options = null ;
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
		String brokerName = "";
		String domainName="";
		String domainType = "";
		int response;
		// With no selected row (-1) nothing happens; there is no fallback to the first row.
		if (dmnBrokerTable.getSelectedRow() != -1) {
			brokerName = (String) dmnBrokerTable.getValueAt(dmnBrokerTable.getSelectedRow(), 0);
			domainType=(String) dmnBrokerTable.getValueAt(dmnBrokerTable.getSelectedRow(), 1);
			domainName=(String) dmnBrokerTable.getValueAt(dmnBrokerTable.getSelectedRow(), 2);
			// Only the domain name is checked for null before proceeding.
			if (domainName != null) {
				ArrayList arglist = new ArrayList();
				arglist.add(0, brokerName);
				// The argument order is broker name, domain name, then domain type, while the table
				// columns are broker name, domain type, domain name.
				arglist.add(1,domainName);
				arglist.add(2,domainType);
				//show confirmation before deleting
				   response =
						  JOptionPane.showOptionDialog( GUIManager.getFrameContext(),
						                ResourceUtility.getLocalizedString("ACTION.DELETE_DB_MAPPING_MESSAGE"),
						                ResourceUtility.getLocalizedString("ACTION.DELETE_DB_MAPPING_TITLE"),
												JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
												options, options[options.length - 1]);

				  // The default button is the last option: No with two buttons, Help with three.
				  // Closing the dialog returns CLOSED_OPTION (-1), which matches neither branch.
				  if (response == JOptionPane.YES_OPTION) {
					CommandFactory.getCommandFactory();
					CommandFactory.getCommandProcessor(CommandFactory.CMD_DELETE_DOMAIN_BROKER).execute(arglist);
				}
				  else if ( response == JOptionPane.CANCEL_OPTION ) {
	                    // Invoke context sensitive help.
	                    GUIManager.getGUIManagerInstance().getHelpViewer().displayHelpTopic( "CHAPTER_Management_Through_GUI15_html_1037449", false );
	                    // Reachable only when the Help button exists, that is when isJava3Ver is
	                    // false.
	                    System.out.println( "Invoking the context sensitive help......." );
	                }
				
			}

		
		}
	} // end mthod - actionPerformed

} // end class - DBMappingDeleteDomain
