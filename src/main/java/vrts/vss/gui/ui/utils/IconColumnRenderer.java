package vrts.vss.gui.ui.utils;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders every cell of a column with the same icon, optionally alongside the cell value as text.
 */
public class IconColumnRenderer extends DefaultTableCellRenderer
{
	private ImageIcon m_imgIcon = null;
    private boolean   m_showText;

	/**
	 * Constructor for objects with this renderer
	 * @param imgIcon - ImageIcon to display
	 */
	public IconColumnRenderer( ImageIcon imgIcon )
	{
		m_imgIcon = imgIcon;
	}


    public IconColumnRenderer(ImageIcon imgIcon, boolean showText)
    {
        m_imgIcon  = imgIcon;
        m_showText = showText;
    }

	/**
	 * Get renderer for table cell
	 *
	 * @see DefaultTableCellRenderer#getTableCellRendererComponent
	 * @param table - table object
	 * @param value - table cell
	 * @param isSelected - selected
	 * @param hasFocus - hasFocus
	 * @param row - row number
	 * @param column - column number
	 * @return Component - renderer for cell
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column )
	{
		// The superclass returns itself, a JLabel, so one label instance is reused for every cell.
		JLabel l = (JLabel)super.getTableCellRendererComponent( table, value, isSelected,
						hasFocus, row, column);
		l.setIcon( m_imgIcon );
        // Requires the cell value to be a String when text is shown; any other type fails the
        // cast.
        if (m_showText)
            l.setText((String) value);
		return l;
	}
}
