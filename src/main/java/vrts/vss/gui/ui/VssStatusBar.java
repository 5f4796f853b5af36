/*
 * Builds a two-part status bar: a lowered-bevel panel on the left for general messages and one on
 * the right for the authorization server, each showing its text in a label. Both labels are
 * static, so the static setters update whichever bar was constructed last and throw a
 * NullPointerException if no bar has been built yet. At construction the right label shows the
 * localized authorization prefix followed by the not-connected text.
 */
package vrts.vss.gui.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.vss.gui.utils.ResourceUtility;

/**
 * Status bar displayed at the bottom of the application.
 */
public class VssStatusBar extends JPanel
{
	private VssStatusBar m_statusBar = null;

	// Status text area
	private JLabel statusArea;
	private static JLabel LeftstatusArea;
	private static JLabel RightstatusArea;
	
	private JPanel leftPanel = null;
	private JPanel rightPanel = null;
	
	
	/**
	 * Construct a status bar.
	 */
	public VssStatusBar()
	{		
		init();
	}
	
	/**
	 * The right panel must be created before the text is set on RightstatusArea, since that label
	 * is only assigned inside createRightPanel.
	 */
	private void init()
	{
		statusArea = new JLabel("  ");

		statusArea.setBackground(Color.white);
		
		// Create left and right panel
		createLeftPanel();
		createRightPanel();					
		
		setLayout(new BorderLayout());
		add(leftPanel, BorderLayout.WEST);
		add(rightPanel, BorderLayout.CENTER);
		
		
		RightstatusArea.setText(
			ResourceUtility.getLocalizedString("STATUS.AUTHO")
			+ " " +
			ResourceUtility.getLocalizedString("STATUS.NOT_CONNECTED")
		);
	}
	
	/**
	 * Create left panel for status bar.
	 */
	private void createLeftPanel()
	{
		leftPanel = new JPanel();
		LeftstatusArea = new JLabel();

		LeftstatusArea.setBackground(Color.white);
		leftPanel.setLayout( new BorderLayout() );
		// Preferred widths are 562 for the left panel and 302 for the right; BorderLayout honours
		// the WEST width, and the CENTER panel takes whatever width is left.
		leftPanel.setPreferredSize( new Dimension( 562, 22 )  );
		leftPanel.setBackground(Color.lightGray );
		
		leftPanel.add( LeftstatusArea, BorderLayout.CENTER  );
		leftPanel.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED)
			);
		
	}
	
	/**
	 * Create right panel for status bar.
	 */
	private void createRightPanel()
	{
		rightPanel = new JPanel();
		RightstatusArea = new JLabel();
					
		RightstatusArea.setBackground(Color.white);
		rightPanel.setLayout( new BorderLayout() );
		rightPanel.setBackground(Color.lightGray );
		rightPanel.setPreferredSize(new Dimension( 302, 22 ) );	
		rightPanel.add( RightstatusArea, BorderLayout.CENTER  );
		rightPanel.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED) );	
		
	}
						
	/**
	 * Set message onto left status bar
	 */
	public static void setMessage( String msg )
	{		
		// A null message clears the label, since it is set to an empty string.
		if( msg == null)
		{
			LeftstatusArea.setText("");
		}
		else
		{
			LeftstatusArea.setText( msg );
		}
	}
	
	/**
	 * Set message onto right status bar
	 */
	public static void setAZserver( String msg )
	{
		System.out.println("Setting Az Server name = " + msg);
		// With null only the authorization prefix is shown; with "hostA" the label reads the
		// prefix, a space, then hostA.
		if( msg == null)
		{
			RightstatusArea.setText(
				ResourceUtility.getLocalizedString("STATUS.AUTHO")
			);
		}
		else
		{
			RightstatusArea.setText(
				ResourceUtility.getLocalizedString("STATUS.AUTHO") + 
				" " +
				msg 
			);
		}
		
	}
}
