package vrts.vss.gui.ui.actions;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import vrts.help.api.IVxHelp;
import vrts.help.viewer.VxHelpViewer;
import vrts.sig.l10n.JLocalization;
import vrts.vss.gui.utils.ImageFetcher;
import vrts.vss.gui.utils.ResourceUtility;

/**
 * This class handles Help menu action of the VSS GUI.
 */
public class HelpContent extends AbstractAction {
	/**
	 * Singleton instance plus the help viewer obtained at the last invocation.
	 */
	private static HelpContent m_help = null;
	IVxHelp helpviewer = null;
	private JMenuItem helpMenu;
	
	/**
	 *Creates a new <code>HelpContent</code> instance.
	 */
	private HelpContent(){
		super(ResourceUtility.getLocalizedString("HELP.HELP"));
		putValue(Action.SMALL_ICON, ImageFetcher.getImageIcon(getClass(), "VSS_help2_16.gif"));
	}
	
	public static HelpContent getAction(){
		if(m_help == null)
			m_help = new HelpContent();
		return m_help;
	}

	/**
	 * The item given here is registered with the help topic on each invocation; if it was never
	 * set, null is registered.
	 */
	public void setHelpMenuItem(JMenuItem item)
	{
		helpMenu = item;
	}
	
	/**
	 * Any exception while preparing the viewer is caught and only logged, so the menu action never
	 * fails outward.
	 */
	public void actionPerformed(ActionEvent ae){
	
		try{
			// This method gets the instance of the Help viewer
			int	id = 0;
		 
			helpviewer = VxHelpViewer.getInstance();
			// The viewer is expected to also be a JLocalization
			JLocalization localizedViewer = (JLocalization)helpviewer;
			loadLocalizedHelpSet();
			helpviewer.setTitle(ResourceUtility.getLocalizedString("PRODUCT.NAME"));
			helpviewer.setIcon(new ImageIcon(ImageFetcher.getImage(getClass(),"VSS_product_16.gif"))); 
			/*
			 * This method register the corresponding component to the topic's mapid
			 */  
			helpviewer.registerComponent(helpMenu, "CHAPTER_IG_VSS_Intro_html_1021652");
		}
		catch(Exception e){
			System.out.println("Error in displaying help");
		}
	}
	
	/**
	 * Tries help sets from most to least specific: for example VxSS_Help_en_US.vxa, then
	 * VxSS_Help_en.vxa, then VxSS_Help.vxa.
	 */
	private void loadLocalizedHelpSet()
	{
		int ret = 0;
		/*
		 * First attempt will be to load the .vxa file that corresponds
		 * to the locale of the machine being used.
		 * This has the format VxxName_Language_Country.vxa
		 */
		String language = "";
		String country = "";
		String helpSetNameInit = "VxSS_Help";

		language = Locale.getDefault().getLanguage();
		country = Locale.getDefault().getCountry();
		
		String langCountrySetName = helpSetNameInit + "_" + language +"_" + country + ".vxa";
		String langSetName = helpSetNameInit + "_" + language + ".vxa";
		
		boolean loaded = helpviewer.initializeHelp(langCountrySetName);
		if (!loaded)
		{
			loaded = helpviewer.initializeHelp(langSetName);
			if (!loaded)
			{
				loaded = helpviewer.initializeHelp(helpSetNameInit + ".vxa");
				if (!loaded)
				{
					System.out.println("Fails to load helpset....!");
					// The viewer is closed only when all three help sets fail to load.
					helpviewer.closeHelpViewer();
				}
			}
		}

	}
	
}
