/*
 * Builds a configuration view for an authorization service that reads the master server host and
 * port from the registry when constructed and lets the user edit and save them. init opens the
 * Security\Authorization key and its Communication subkey through VSSRegHandler and caches host
 * and port in serverName and port. Depending on ConfigSettings, it then adds a master panel, and
 * possibly a cache panel, to an ExpandablePanel under a combo of service roles. The cached host
 * and port are the baseline for editing: the key listener enables save and revert only while the
 * trimmed fields differ from them, revert copies them back, and a confirmed save writes the fields
 * to the registry before replacing them. Choosing a combo item removes panels from the
 * ExpandablePanel.
 */
package vrts.vss.gui.ui.views;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.vss.gui.core.ConfigSettings;
import vrts.vss.gui.ui.GUIManager;
import vrts.vss.gui.ui.layout.TableLayout;
import vrts.vss.gui.ui.utils.NumberFilterDocument;
import vrts.vss.gui.utils.ResourceUtility;
import vrts.vss.sdk.util.VSSRegHandler;

public class ConfigAuthorizationPanel extends JPanel
{
    private ConfigurePanel m_parent;

    private ExpandablePanel expPanel;
    private JTextField txtMasterName;
    private JTextField txtMasterPort;
    private JTextField txtDatabaseLocation;
    private JTextField txtCacheSize;
    private JTextField txtCacheLocation;
    private JButton saveMasterButton;
    private JButton revertMasterButton;
    private String serverName;
    private String port;
    private VSSRegHandler reghandler;
    /**
     * Registry key handles; -1 until lookup succeeds, and they stay -1 if init's first try block
     * throws.
     */
    long azKeyHandle = -1, commKeyHandle = -1;
/**
 * Shared by whichever master panel was built last; the port field uses it as its document.
 */
private NumberFilterDocument formatDoc;

    public ConfigAuthorizationPanel(ConfigurePanel parent)
    {
        m_parent = parent;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // The FlowLayout set just above is replaced by a BorderLayout inside init, so the
        // constructor's layout never governs the final arrangement.
        init();
    }

    private void init()
    {
        Vector vSServiceName = new Vector();
        JPanel serviceList = new JPanel();
        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        statusPanel.setBorder(BorderFactory.createEmptyBorder(15, 5, 15, 5));

        try
        {
            reghandler = VSSRegHandler.getInstance();
            // The Java literal holds one backslash, so the lookup path is Security\Authorization;
            // the Communication handle below is opened relative to this handle, so the order
            // matters.
            azKeyHandle = reghandler.getKeyHandle("Security\\Authorization");
            commKeyHandle = reghandler.getKeyHandle(azKeyHandle,
                    "Communication");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // Each try block catches and prints on its own, so a registry failure leaves serverName
        // and port null and the panel is still built with empty fields.
        try
        {
            System.out.println("Getting Az install dir");
            // The returned value is discarded; the call only matters because, if it throws, the
            // host and port reads below are skipped.
            reghandler.getStringValue(azKeyHandle,
                        "InstallDir");
            System.out.println("Getting Az Server Name & Port Number");

            serverName = reghandler.getStringValue(commKeyHandle,
            					"MasterServerHost");
            System.out.println("Az Server = " + serverName);
            port =reghandler.getStringValue(commKeyHandle, "PortNumber");
            System.out.println("port = " + port);

        }
        catch(Exception vex)
        {
            vex.printStackTrace();
        }

        expPanel = new ExpandablePanel(0);

        // If the service flag is off, or neither master nor local is set, the combo stays empty
        // and expPanel gets no panels.
        if (ConfigSettings.getIsAuthoService())
        {
            if (ConfigSettings.getIsAuthoMaster())
            {
                // Master hosts get the mode 0 panel, which has a working save; local hosts get
                // mode 1 plus the cache panel.
                vSServiceName.add(new String("Master"));
                expPanel.addPanel(
                    new JLabel(
                        ResourceUtility.getLocalizedString(
                            "CONFIGURE.AUTHO.MASTER_TITLE")),
                    getMasterServicePanel(0));
            }
            else if (ConfigSettings.getIsAuthoLocal())
            {
                vSServiceName.add(new String("Local"));
                vSServiceName.add(new String("Install Master"));
                expPanel.addPanel(
                    new JLabel(
                        ResourceUtility.getLocalizedString(
                            "CONFIGURE.AUTHO.MASTER_TITLE")),
                    getMasterServicePanel(1));
                expPanel.addPanel(
                    new JLabel(
                        ResourceUtility.getLocalizedString(
                            "CONFIGURE.AUTHO.LOCAL_TITLE")),
                    getLocalServicePanel());
            }
        }
        JLabel lab = new JLabel("This Host is running");
        JComboBox vsList = new JComboBox(vSServiceName);
        vsList.addItemListener(new ServiceComboListener());
        vsList.setPreferredSize(new Dimension(150, 20));

        statusPanel.add(lab);
        statusPanel.add(vsList);

        // Must be set before the add with BorderLayout.NORTH below, because that constraint only
        // means something to a BorderLayout.
        setLayout(new BorderLayout());
        expPanel.arrangePanels();
        serviceList.setLayout(new BorderLayout());

        // expPanel sits at the bottom of serviceList, which is pinned to the top of this panel.
        serviceList.add(expPanel, BorderLayout.SOUTH);
        add(serviceList, BorderLayout.NORTH);
    }


    /**
     * Builds the master name and port panel. With mode 1 it has fields plus a revert button only.
     * With mode 0 it also wires save, which writes MasterServerHost and PortNumber under the
     * Communication key. Any other mode returns an empty panel with no layout set.
     */
    private JPanel getMasterServicePanel(int mode)
    {
        JPanel masterPanel = new JPanel();
        masterPanel.setBorder(
            BorderFactory.createEmptyBorder(20, 35, 5, 5));

        if (mode == 1)
        {
	        	// The layout string and the constraint names passed to add below must agree,
	        	// because the TableLayout places components by those names.
	        	masterPanel.setLayout(new TableLayout(getMasterServicePanelString(mode)));
	        	JLabel svcLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.MASTER_NAME"));
	        	txtMasterName= new JTextField(20);
	        	txtMasterName.setText(serverName);

	        	JLabel svcPortLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.MASTER_PORT"));
	        	txtMasterPort =  new JTextField(5);
	        	formatDoc = new NumberFilterDocument();
	        	// The document is installed before setText, so the stored port goes through the
	        	// same NumberFilterDocument as typed input.
	        	txtMasterPort.setDocument(formatDoc);
		txtMasterPort.setText(port);
	        	
	        	txtMasterName.addKeyListener(new TextFieldKeyListener());
	        	txtMasterPort.addKeyListener(new TextFieldKeyListener());

	        	saveMasterButton = new JButton(ResourceUtility.getLocalizedString("BTN.SAVE"));
	        	revertMasterButton = new JButton(ResourceUtility.getLocalizedString("BTN.REVERT"));
	        	// Both buttons start disabled because the fields have just been filled with the
	        	// stored values; TextFieldKeyListener enables them once the text differs.
	        	saveMasterButton.setEnabled(false);
	        	revertMasterButton.setEnabled(false);

	        	revertMasterButton.addActionListener(	new ActionListener()
	        	{
	        		public void actionPerformed(ActionEvent e)
	        		{
	        			// Restores the cached values, not the registry, so the reverted text is
	        			// whatever was last read or saved.
	        			txtMasterName.setText(serverName);
	        			txtMasterPort.setText(port);
			txtMasterPort.setDocument(formatDoc);
	        			makeButtonDisabled();
	        		}
	        	}
				);

	        	masterPanel.add(svcLbl, "pdServiceNameLbl");
	        	masterPanel.add(txtMasterName, "pdServiceName");
	        	masterPanel.add(svcPortLbl, "pdServicePortLbl");
	        	masterPanel.add(txtMasterPort, "pdServicePort");
	        	masterPanel.add(saveMasterButton, "pdSaveButton");
	        	masterPanel.add(revertMasterButton, "pdRevertButton");
        }
        else if (mode == 0)
        {
	        	masterPanel.setLayout(new TableLayout(getMasterServicePanelString(mode)));
	        	JLabel svcLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.MASTER_NAME"));
	        	txtMasterName= new JTextField(20);
	        	txtMasterName.setText(serverName);

	        	JLabel svcPortLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.MASTER_PORT"));
	        	// The mode 0 fields are assigned to the same members as in mode 1, so only the
	        	// panel built last is reachable from the listeners and button helpers.
	        	txtMasterPort =  new JTextField(5);
	        	formatDoc = new NumberFilterDocument();
	        	txtMasterPort.setDocument(formatDoc);
		txtMasterPort.setText(port);

	        	txtMasterName.addKeyListener(new TextFieldKeyListener());
	        	txtMasterPort.addKeyListener(new TextFieldKeyListener());

	        	JLabel databaseLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.DATABASE_LOC"));
	        	txtDatabaseLocation = new JTextField(20);
	        	JButton browseButton = new JButton(ResourceUtility.getLocalizedString("BTN.BROWSE"));
	        	browseButton.setMargin(new Insets(0, 5, 0, 5));
	        	JLabel clientTimeOutLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.CLIENT_IDLE"));
	        	JLabel serverConnectionLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.SERVER_CONNECTIONS"));
	        	JLabel clientConnectionLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.CLIENT_CONNECTIONS"));

	        	saveMasterButton = new JButton(ResourceUtility.getLocalizedString("BTN.SAVE"));
	        	revertMasterButton = new JButton(ResourceUtility.getLocalizedString("BTN.REVERT"));
	        	saveMasterButton.setEnabled(false);
	        	revertMasterButton.setEnabled(false);
	        	
	        	revertMasterButton.addActionListener(	new ActionListener()
	        	{
	        		public void actionPerformed(ActionEvent e)
	        		{
	        			txtMasterName.setText(serverName);
	        			txtMasterPort.setText(port);
	        			makeButtonDisabled();
	        		}
	        	}
				);
	        	
	        	saveMasterButton.addActionListener(	new ActionListener()
	        	{
	        		public void actionPerformed( ActionEvent e )
	        		{
	        				try
	        				{   
	        					Object[] options;
           	 			// Chooses between two options (Yes, No) and three (Yes, No, Help); the
           	 			// default passed below is the last entry, so No is preselected in the
           	 			// first case and Help in the second.
           	 			if (GUIManager.isJava3Ver())
       	    			 {
   	     		 			options = new Object[2];
       	     			options[0] = ResourceUtility.getLocalizedString("ACTION.YES");
       	     			options[1] = ResourceUtility.getLocalizedString("ACTION.NO");
       	     		}
	     	     		else
   	     		 {
       		     		 options = new Object[3];
       	     			options[0] = ResourceUtility.getLocalizedString("ACTION.YES");
       	     			options[1] = ResourceUtility.getLocalizedString("ACTION.NO");
       	     			options[2] = ResourceUtility.getLocalizedString("ACTION.HELP");
       	     		}

       			// showOptionDialog returns the chosen index, and Yes is index 0, which equals
       			// YES_OPTION; No (1), Help (2) or closing the dialog (-1) all take the else branch
       			// and reset the fields.
       			if (	
       					JOptionPane.showOptionDialog(
										GUIManager.getFrameContext(),
                        	 			      ResourceUtility.getLocalizedString("ACTION.SAVE_DETAILS"),
                        	 			      ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.MASTER_TITLE"),
                        	          			      JOptionPane.YES_NO_CANCEL_OPTION,
                        	          			      JOptionPane.QUESTION_MESSAGE,
                        	          			      null,
                        	          			      options,
                        	          			      options[options.length - 1] ) == JOptionPane.YES_OPTION
      					)
					{	
	     					  // The registry is written before the cache is updated; if either
	     					  // write throws, the catch skips the cache update, so serverName and
	     					  // port still hold the old values and the buttons keep their state.
	     					  reghandler.setStringValue(commKeyHandle, "MasterServerHost", txtMasterName.getText().trim());
	        					  reghandler.setStringValue(commKeyHandle, "PortNumber", txtMasterPort.getText().trim());
	        					  // Updating the cache makes the saved text the new baseline, so
	        					  // the key listener disables the buttons again until the next
	        					  // edit.
	        					  serverName = txtMasterName.getText().trim();
	        					  port = txtMasterPort.getText().trim();
	       		 		  // Writing back the trimmed values makes the fields show exactly what was
	       		 		  // stored, with no surrounding spaces.
	       		 		  txtMasterName.setText(serverName);
	        					  txtMasterPort.setText(port);
							makeButtonDisabled();
					}
					else
					{
						// Declining discards the edits by restoring the cached values, as revert
						// does.
						txtMasterName.setText(serverName);
	        					txtMasterPort.setText(port);
	        					makeButtonDisabled();
					}

	        				}
	        				catch(Exception ex)
	        				{
	        					ex.printStackTrace();
	        				}
	        		}
		 }
		 );
	        	
	        	masterPanel.add(svcLbl, "pdServiceNameLbl");
	        	masterPanel.add(txtMasterName, "pdServiceName");
	        	masterPanel.add(svcPortLbl, "pdServicePortLbl");
	        	masterPanel.add(txtMasterPort, "pdServicePort");
	        	masterPanel.add(saveMasterButton, "pdSaveButton");
	        	masterPanel.add(revertMasterButton, "pdRevertButton");

        }
        return masterPanel;
    }

    private JPanel getLocalServicePanel()
    {
        JPanel localPanel = new JPanel();
        localPanel.setBorder(
            BorderFactory.createTitledBorder(
                BorderFactory.createEmptyBorder(20, 35, 5, 5),"Cache Settings"));
        localPanel.setLayout(new TableLayout(getLocalServicePanelString()));

        JLabel cacheSizeLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.LOCAL_CACHE"));
        txtCacheSize = new JTextField(5);
        JLabel MSLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.LOCAL_CACHE1"));
        JLabel cacheLocLbl = new JLabel(ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.LOCAL_LOCATION"));
        txtCacheLocation = new JTextField(20);
        JButton browseButton = new JButton(ResourceUtility.getLocalizedString("BTN.BROWSE"));
        JButton saveButton = new JButton(ResourceUtility.getLocalizedString("BTN.SAVE"));
        JButton revertButton = new JButton(ResourceUtility.getLocalizedString("BTN.REVERT"));
        revertButton.addActionListener(	new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		// Revert here empties both cache fields instead of restoring stored values;
        		// nothing in this class reads cache settings.
        		txtCacheSize.setText("");
        		txtCacheLocation.setText("");
        	}
        }
	);  
        browseButton.setMargin(new Insets(0, 5, 0, 5));

        localPanel.add(cacheSizeLbl, "pdCacheSizeLbl");
        localPanel.add(txtCacheSize, "pdCacheSize");
        localPanel.add(cacheLocLbl, "pdCacheLocationLbl");
        localPanel.add(txtCacheLocation, "pdCacheLocation");
        localPanel.add(browseButton, "pdBrowse");
        // An empty JPanel fills the dummyPanel cell so that save and revert line up in the last
        // two columns.
        localPanel.add(new JPanel(), "dummyPanel");
        localPanel.add(saveButton, "pdSaveButton");
        localPanel.add(revertButton, "pdRevertButton");

        return localPanel;

    }

    /**
     * Returns the TableLayout description for the master panel. Each component= value must match a
     * constraint used in getMasterServicePanel. Any mode other than 0 or 1 gives an empty string.
     */
    private String getMasterServicePanelString(int mode)
    {
        StringBuffer tableString = new StringBuffer();
        if (mode == 1)
        {
	        	tableString.append("<table rows=5 cols=4 vgap=15 hgap=5>");
	        	tableString.append("<tr>");
	        	tableString.append("<td horz=LEFT component=pdServiceNameLbl>");
	        	tableString.append("<td horz=LEFT component=pdServiceName>");
	        	tableString.append("<tr>");
	        	tableString.append("<td horz=LEFT component=pdServicePortLbl>");
	        	tableString.append("<td horz=LEFT component=pdServicePort>");
	        	tableString.append("<tr>");
	        	tableString.append("<td horz=LEFT colspan = 2 component=dummyPanel>");
	        	tableString.append("<td horz=LEFT component=pdSaveButton>");
	        	tableString.append("<td horz=LEFT component=pdRevertButton>");
	        	tableString.append("</table>");
        }
        else if (mode == 0)
        {
	        	tableString.append("<table rows=5 cols=4 vgap=15 hgap=5>");
	        	tableString.append("<tr>");
	        	tableString.append("<td horz=LEFT component=pdServiceNameLbl>");
	        	tableString.append("<td horz=LEFT component=pdServiceName>");
	        	tableString.append("<tr>");
	        	tableString.append("<td horz=LEFT component=pdServicePortLbl>");
	        	tableString.append("<td horz=LEFT component=pdServicePort>");
	        	tableString.append("<tr>");
	        	tableString.append("<tr>");
	        	tableString.append("<tr>");
	        	tableString.append("<td>");
	        	tableString.append("<td horz=RIGHT component=pdSaveButton>");
	        	tableString.append("<td horz=LEFT component=pdRevertButton>");
	        	tableString.append("</table>");
        }
        return tableString.toString();
    }

    private String getLocalServicePanelString()
    {

        StringBuffer tableString = new StringBuffer();
        // Five columns: the location row uses three cells (label, field, browse), and the last row
        // spans three columns with dummyPanel so save and revert land in columns four and five.
        tableString.append("<table rows=5 cols=5 vgap=15 hgap=5>");
        tableString.append("<tr>");
        tableString.append("<td horz=LEFT component=pdCacheSizeLbl>");
        tableString.append("<td horz=LEFT component=pdCacheSize>");
        tableString.append("<tr>");
        tableString.append("<td horz=LEFT component=pdCacheLocationLbl>");
        tableString.append("<td horz=LEFT component=pdCacheLocation>");
        tableString.append("<td horz=LEFT component=pdBrowse>");
        tableString.append("<tr>");
        tableString.append("<td horz=LEFT colspan=3 component=dummyPanel>");
        tableString.append("<td horz=LEFT component=pdSaveButton>");
        tableString.append("<td horz=LEFT component=pdRevertButton>");
        tableString.append("</table>");
        return tableString.toString();
    }



    public void clearFields()
    {
        // Delegates entirely to expPanel; this class's own text fields and cached values are left
        // as they are.
        expPanel.clearFields();
    }




    private class ServiceComboListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            // The items are the literal strings added in init, not localized text, so those
            // strings and these comparisons must change together. An ItemListener gets both a
            // DESELECTED and a SELECTED event for one change; only the selected item counts.
            if (e.getStateChange() != ItemEvent.SELECTED)
                return;
            // A new JLabel carrying the same localized title as the one used when adding is passed
            // in to name the panel to remove.
            if (e.getItem().toString().equals("Local"))
            {
                expPanel.removePanel(
                    new JLabel(
                        ResourceUtility.getLocalizedString(
                            "CONFIGURE.AUTHO.MASTER_TITLE")));
                expPanel.arrangePanels();
            }
            else if (e.getItem().toString().equals("Master"))
            {
                expPanel.removePanel(
                    new JLabel(
                        ResourceUtility.getLocalizedString(
                            "CONFIGURE.AUTHO.MASTER_TITLE")));
                expPanel.removePanel(
                    new JLabel(
                        ResourceUtility.getLocalizedString("CONFIGURE.AUTHO.LOCAL_TITLE")));
            }
        }
    }

	private void makeButtonEnabled()
	{
		// Both buttons are null until getMasterServicePanel has run in mode 0 or 1; only fields
		// built there carry the listener that calls these helpers.
		saveMasterButton.setEnabled(true);
		revertMasterButton.setEnabled(true);
	}
	
	private void makeButtonDisabled()
	{
		saveMasterButton.setEnabled(false);
		revertMasterButton.setEnabled(false);
	}
	
	// Enables save/revert only while the master name or port differs from the stored values
	private class TextFieldKeyListener extends KeyAdapter
	{
		/**
		 * keyReleased fires after the key's edit has reached the document, so the text read here
		 * already includes it.
		 */
		public void keyReleased(KeyEvent kr)
		{
			// Both sides are trimmed, so adding only leading or trailing spaces does not enable
			// the buttons.
			String name = txtMasterName.getText().trim();
			String portText = txtMasterPort.getText().trim();
				
			// Example: with port stored as 1234, typing a 5 gives 12345 and enables the buttons;
			// deleting it gives 1234 and disables them again. If serverName is null, equals
			// returns false and any key enables them.
			if (name.equals( serverName ) && portText.equals( port ))	
				makeButtonDisabled();
			else
				makeButtonEnabled();
		}
	}
}
