package vrts.vss.gui.ui.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * A TableCellAligner provides a renderer that allows the cell contents to be aligned
 * (LEFT, CENTER, RIGHT) within its cells.
 * It has 2 constructors.  The first one gives
 * the alignment in effect when the cell gets a new value.  The
 * second constructor adds a flag telling whether the renderer is used for a header.
 * If that flag is true, the cell gets rendered using the UIManager's
 * TableHeader.cellBorder and the table header's colors and font.
 */

public class TableCellAligner extends DefaultTableCellRenderer
{
	/**
	 * Defaults to true, so the one-argument constructor always builds a header-style renderer.
	 */
	private boolean m_isHeader = true;


	public TableCellAligner(int alignment)
	{
		super();
		setHorizontalAlignment(alignment);
		setOpaque(true);
		// Runs before the two-argument constructor assigns m_isHeader, which puts the cell border
		// back when isHeader is false.
		if (m_isHeader)
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}


	/** TableCellAligner's constructor.
      * @param alignment - SwingConstants.LEFT, CENTER or RIGHT.
	  * @param isHeader  - if true the table header's colors and font are used,
	  *                    otherwise a white background
	  */
	public TableCellAligner(int alignment, boolean isHeader)
	{
		this(alignment);
		m_isHeader = isHeader;
		if (!m_isHeader)
			setBorder(noFocusBorder);
	}


	/**
	 * Overrides <code>JComponent.updateUI</code>.
	 */
	public void updateUI()
	{
		// A look-and-feel change resets the border, so the header border is reapplied here after
		// the superclass update.
		super.updateUI();
		if (m_isHeader)
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}


	/**
	 * This method is used during the drawing of a table cell.  This
	 * customizes the renderer to use colors derived from the
	 * table header.
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
	 */

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		JTableHeader tableHeader;

		// use color values from the table header, if one exists
		if (table != null && (tableHeader = table.getTableHeader()) != null)
		{
			// Enabled state and orientation follow the table header in both header and non-header
			// mode.
			setEnabled(tableHeader.isEnabled());
			setComponentOrientation(tableHeader.getComponentOrientation());
			if (m_isHeader)
			{
				setForeground(tableHeader.getForeground());
				setBackground(tableHeader.getBackground());
				setFont(tableHeader.getFont());
			}
			else
				setBackground(Color.white);
		}
		else
		{
			setEnabled(true);
			// Without a table or header, UIManager defaults stand in for the header's colors and
			// font.
			setComponentOrientation(ComponentOrientation.UNKNOWN);
			if (m_isHeader)
			{
				setForeground(UIManager.getColor("TableHeader.foreground"));
				setBackground(UIManager.getColor("TableHeader.background"));
				setFont(UIManager.getFont("TableHeader.font"));
			}
			else
				setBackground(Color.white);
		}
		// Only setValue runs, so the isSelected and hasFocus highlighting of the superclass is
		// never applied.
		setValue(value);
		return this;
	}

}
