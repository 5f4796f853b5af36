package vrts.vss.gui.ui.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * Lays out a small table and checks where the components land.  The description has more rows
 * and columns allowed than it uses, a named cell that gets no component, a RIGHT cell and a
 * spaced colspan, as the dialogs write them.
 */
public class TableLayoutTest
{
	private final JPanel m_panel = new JPanel();
	private final JComponent m_label = fixed(40, 20);
	private final JComponent m_button = fixed(30, 10);
	private final JComponent m_field = fixed(60, 20);
	private final JPanel m_wide = new JPanel();


	public TableLayoutTest()
	{
		// The insets are top 3, left 4, bottom 5, right 6, so cells start at x 4 and y 3, and the
		// right and bottom insets add to the preferred size.
		m_panel.setBorder(BorderFactory.createEmptyBorder(3, 4, 5, 6));
		// The description allows 4 rows and 3 columns but uses only 3 and 2. The "unused" cell
		// never gets a component, and "colspan = 2" has spaces around the equals sign.
		m_panel.setLayout(new TableLayout("<table rows=4 cols=3 vgap=5 hgap=10>"
				+ "<tr><td horz=LEFT component=label><td horz=RIGHT component=button>"
				+ "<tr><td horz=LEFT component=unused><td horz=LEFT component=field>"
				+ "<tr><td horz=LEFT colspan = 2 component=wide>"
				+ "</table>"));
		// The field's minimum of 30 is what lets the second column shrink. The fixed components
		// cannot give.
		m_field.setMinimumSize(new Dimension(30, 20));
		m_wide.setPreferredSize(new Dimension(20, 30));	// no maximum, so it fills its span
		// Components are added in a different order from the description, so placement must go by
		// name.
		m_panel.add(m_wide, "wide");
		m_panel.add(m_button, "button");
		m_panel.add(m_field, "field");
		m_panel.add(m_label, "label");
	}


	@Test
	public void placesComponentsInTheirCells()
	{
		// columns 40 and 60 wide at x 4 and 54, rows 20, 20 and 30 high at y 3, 28 and 53
		assertEquals(new Dimension(4 + 40 + 10 + 60 + 6, 3 + 20 + 5 + 20 + 5 + 30 + 5), m_panel.getPreferredSize());
		m_panel.setSize(300, 200);
		m_panel.doLayout();

		assertEquals(new Rectangle(4, 3, 40, 20), m_label.getBounds());
		// RIGHT puts the 30-wide button against the right edge of the 60-wide column (114 - 30 =
		// 84). The button is 10 high in a 20-high row and lands 5 down, at y 8.
		assertEquals(new Rectangle(54 + 60 - 30, 3 + 5, 30, 10), m_button.getBounds());
		assertEquals(new Rectangle(54, 28, 60, 20), m_field.getBounds());
		// The span covers both columns plus the gap between them: 40 + 10 + 60 = 110.
		assertEquals(new Rectangle(4, 53, 40 + 10 + 60, 30), m_wide.getBounds());
	}


	@Test
	public void shrinksColumnsTowardsTheirMinimum()
	{
		// 20 pixels short: only the second column can give, from 60 down to its minimum of 30
		m_panel.setSize(100, 88);
		m_panel.doLayout();

		assertEquals(new Rectangle(54, 28, 40, 20), m_field.getBounds());
		// The button stays right-aligned in the narrowed column: 54 + 40 - 30 = 64.
		assertEquals(new Rectangle(54 + 40 - 30, 8, 30, 10), m_button.getBounds());
		assertEquals(new Rectangle(4, 53, 40 + 10 + 40, 30), m_wide.getBounds());
	}


	/**
	 * Returns a component that is always the given size.
	 */
	private static JComponent fixed(int width, int height)
	{
		JPanel comp = new JPanel();
		Dimension size = new Dimension(width, height);
		comp.setPreferredSize(size);
		comp.setMinimumSize(size);
		comp.setMaximumSize(size);
		return comp;
	}
}
