package vrts.vss.gui.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TableLayout places the components of a container in a grid that is described by a small
 * HTML-like string, for example
 * <pre>
 * &lt;table rows=2 cols=2 vgap=5 hgap=15&gt;
 * &lt;tr&gt;&lt;td horz=LEFT component=lblName&gt;&lt;td horz=LEFT component=Name&gt;
 * &lt;tr&gt;&lt;td horz=RIGHT colspan=2 component=okButton&gt;
 * &lt;/table&gt;
 * </pre>
 * rows and cols are upper bounds: fewer rows, or fewer cells in a row, may be given.  Each tr tag starts a row, and each td tag takes the next cell of
 * that row.  A td tag may have horz=LEFT or RIGHT (LEFT when left out), colspan=N (1 when left
 * out) and component=NAME; all three are optional.  Spaces may surround the '=' and values are
 * not quoted.  There are no closing tags other than &lt;/table&gt;, which ends the description.
 * <p>
 * A component is put into a cell with <code>container.add(component, "NAME")</code>.  A cell
 * without a component, or whose component is not visible, stays empty.  A row with no
 * components is zero pixels high but still has its gaps, so empty rows add vertical space.
 * <p>
 * Each column is as wide as the widest preferred width of the single-column cells in it, and each
 * row is as high as the highest preferred height in it; a cell that spans columns widens its last
 * column if the spanned columns are too narrow for it.  The grid starts at the top left corner
 * inside the container's insets and is not stretched when the container is larger.  When the
 * container is smaller, the columns and rows shrink towards the minimum sizes of their
 * components.
 * <p>
 * Inside its cell a component is widened to the width of the cell as far as its maximum width
 * allows, so text fields, combo boxes and panels fill their cells while labels, buttons and check
 * boxes keep their preferred width and are placed at the left or right edge of the cell as horz
 * says.  A component keeps its preferred height and is centred vertically in its row.
 */
public class TableLayout implements LayoutManager2
{
	/** One tag with the text of its attributes. */
	private static final Pattern TAG = Pattern.compile("<(/?[a-z]+)([^<>]*)>");

	/** One name=value attribute; spaces may surround the '='. */
	private static final Pattern ATTRIBUTE = Pattern.compile("([a-z]+)\\s*=\\s*([^\\s=<>]+)");

	/** The cells of the table, in the order of the description. */
	private final List<Cell> m_cells = new ArrayList<Cell>();

	/** The components added to the container, by cell name. */
	private final Map<String, Component> m_components = new HashMap<String, Component>();

	/**
	 * Pixels between rows (m_vgap) and between columns (m_hgap). They are placed between
	 * neighbours only, never outside the grid.
	 */
	private final int m_vgap;
	private final int m_hgap;

	/** Number of rows and columns actually used by the description. */
	private int m_rowCount;
	private int m_colCount;


	/**
	 * Builds the layout from its description.
	 * @param description - the table description, see the class comment.
	 */
	public TableLayout(String description)
	{
		// The description is scanned tag by tag. Text between tags is ignored, and so are tags
		// other than table, tr and td.
		Matcher tag = TAG.matcher(description);
		int vgap = 0;
		int hgap = 0;
		int col = 0;

		while (tag.find())
		{
			Map<String, String> attributes = new HashMap<String, String>();
			Matcher attribute = ATTRIBUTE.matcher(tag.group(2));
			while (attribute.find())
				attributes.put(attribute.group(1), attribute.group(2));

			if (tag.group(1).equals("table"))
			{
				// vgap and hgap must both be on the table tag: parseInt of a missing one throws
				// NumberFormatException.
				vgap = Integer.parseInt(attributes.get("vgap"));
				hgap = Integer.parseInt(attributes.get("hgap"));
			}
			else if (tag.group(1).equals("tr"))
			{
				// Rows are counted as tr tags appear, so the current row index is always
				// m_rowCount - 1.
				m_rowCount++;
				col = 0;
			}
			else if (tag.group(1).equals("td"))
			{
				Cell cell = new Cell(m_rowCount - 1, col, attributes);
				// A cell spanning N columns moves the next cell N columns on. For example, td then
				// td colspan=2 leaves col at 3, so m_colCount becomes 3.
				col += cell.m_span;
				m_cells.add(cell);
				m_colCount = Math.max(m_colCount, col);
			}
		}
		m_vgap = vgap;
		m_hgap = hgap;
	}


	/**
	 * Puts a component into the cell named by the constraint.
	 * @param comp        - the component added to the container.
	 * @param constraints - the cell name, a String used as component= in the description.
	 */
	public void addLayoutComponent(Component comp, Object constraints)
	{
		// A later add under the same name replaces the earlier component. The constraint must be a
		// String, or the cast throws ClassCastException.
		m_components.put((String) constraints, comp);
	}


	/**
	 * The String form of Container.add ends up in the same name map.
	 */
	public void addLayoutComponent(String name, Component comp)
	{
		addLayoutComponent(comp, name);
	}


	public void removeLayoutComponent(Component comp)
	{
		// If the component was added under several names, only one of its entries is removed.
		m_components.values().remove(comp);
	}


	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			// The tree lock keeps the children from changing while their sizes are read.
			return layoutSize(parent, gridSizes(true));
		}
	}


	public Dimension minimumLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			return layoutSize(parent, gridSizes(false));
		}
	}


	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}


	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}


	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}


	/**
	 * Nothing is cached: every size and layout is worked out afresh from the components.
	 */
	public void invalidateLayout(Container target)
	{
	}


	/**
	 * Sets the bounds of every component in its cell.  The grid gets its preferred column widths
	 * and row heights, shrunk towards the minimum ones when the container is too small.
	 */
	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			int[][] preferred = gridSizes(true);
			int[][] minimum = gridSizes(false);
			// The gaps are taken off the available space first, because gaps never shrink.
			int[] widths = fit(preferred[0], minimum[0],
					parent.getWidth() - insets.left - insets.right - gaps(m_colCount, m_hgap));
			int[] heights = fit(preferred[1], minimum[1],
					parent.getHeight() - insets.top - insets.bottom - gaps(m_rowCount, m_vgap));
			int[] xs = offsets(widths, insets.left, m_hgap);
			int[] ys = offsets(heights, insets.top, m_vgap);

			for (Cell cell : m_cells)
			{
				Component comp = componentIn(cell);
				if (comp == null)
					continue;
				int last = cell.m_col + cell.m_span - 1;
				// The cell runs from the start of its first column to the end of its last, so gaps
				// inside a span count. For example, xs {0,115} and widths {100,80} give a 2-column
				// cell 195 wide.
				int cellWidth = xs[last] + widths[last] - xs[cell.m_col];
				int rowHeight = heights[cell.m_row];
				Dimension pref = comp.getPreferredSize();
				// The width is at least the preferred width and grows up to the maximum width, but
				// never past the cell, so a cell narrower than the preferred width clips it.
				int width = Math.min(cellWidth, Math.max(pref.width, comp.getMaximumSize().width));
				int height = Math.min(rowHeight, pref.height);
				// RIGHT puts the component flush against the right edge of its cell.
				int x = cell.m_right ? xs[cell.m_col] + cellWidth - width : xs[cell.m_col];
				// Integer division puts an odd spare pixel below. For example, row 25 and height
				// 20 give an offset of 2.
				comp.setBounds(x, ys[cell.m_row] + (rowHeight - height) / 2, width, height);
			}
		}
	}


	/**
	 * Works out the column widths and row heights from the preferred or the minimum sizes of the
	 * components.  A minimum size is never taken larger than the preferred size.
	 * @return the column widths at index 0 and the row heights at index 1.
	 */
	private int[][] gridSizes(boolean preferred)
	{
		int[] widths = new int[m_colCount];
		int[] heights = new int[m_rowCount];

		// single-column cells first, so that spanning cells see the widths of their columns
		for (Cell cell : m_cells)
		{
			Dimension size = sizeOf(componentIn(cell), preferred);
			// Every cell, spanning or not, counts towards the height of its row.
			heights[cell.m_row] = Math.max(heights[cell.m_row], size.height);
			if (cell.m_span == 1)
				widths[cell.m_col] = Math.max(widths[cell.m_col], size.width);
		}
		for (Cell cell : m_cells)
		{
			if (cell.m_span == 1)
				continue;
			int last = cell.m_col + cell.m_span - 1;
			// The gaps inside the span count as room. For example, widths 100 and 80 with hgap 15
			// give 195, so a component 220 wide adds 25 to the last column.
			int spanned = gaps(cell.m_span, m_hgap);
			for (int col = cell.m_col; col <= last; col++)
				spanned += widths[col];
			// Only the last spanned column grows, and widths never shrink here.
			widths[last] += Math.max(0, sizeOf(componentIn(cell), preferred).width - spanned);
		}
		return new int[][] { widths, heights };
	}


	/**
	 * Gives the size a component wants, or no size for a missing or hidden component.
	 */
	private static Dimension sizeOf(Component comp, boolean preferred)
	{
		if (comp == null)
			return new Dimension();
		Dimension size = comp.getPreferredSize();
		if (!preferred)
		{
			// The minimum is capped at the preferred size, so shrinking can never make anything
			// grow.
			Dimension min = comp.getMinimumSize();
			size = new Dimension(Math.min(min.width, size.width), Math.min(min.height, size.height));
		}
		return size;
	}


	/**
	 * Returns the visible component added for the cell, or null.
	 */
	private Component componentIn(Cell cell)
	{
		Component comp = cell.m_name == null ? null : m_components.get(cell.m_name);
		// A hidden component counts as an empty cell and is never moved by layoutContainer.
		return comp != null && comp.isVisible() ? comp : null;
	}


	/**
	 * Fits column widths or row heights into the available space.  With room enough every one
	 * gets its preferred size.  Otherwise each shrinks towards its minimum in proportion to the
	 * difference between the two, but never below the minimum.
	 */
	private static int[] fit(int[] preferred, int[] minimum, int available)
	{
		int[] sizes = preferred.clone();
		// slack is the total amount that can be taken off before every size is at its minimum.
		int slack = 0;
		for (int i = 0; i < sizes.length; i++)
			slack += preferred[i] - Math.min(minimum[i], preferred[i]);
		// Capping at slack keeps every size at or above its minimum, so below the sum of minimums
		// the grid runs past the container. Zero slack or enough room returns here, so the
		// division below never sees zero.
		int shrink = Math.min(slack, sum(preferred) - available);
		if (shrink <= 0)
			return sizes;

		// shrink by running totals so that the rounding adds up to exactly 'shrink'
		int slackSoFar = 0;
		int shrunk = 0;
		for (int i = 0; i < sizes.length; i++)
		{
			slackSoFar += preferred[i] - Math.min(minimum[i], preferred[i]);
			// The long product avoids int overflow. For example, shrink 10 over slacks 1,1,1 gives
			// targets 3, 6 and 10, so sizes lose 3, 3 and 4.
			int target = (int) ((long) shrink * slackSoFar / slack);
			sizes[i] -= target - shrunk;
			shrunk = target;
		}
		return sizes;
	}


	/**
	 * Returns the start of each column or row, given their sizes, the first start and the gap.
	 */
	private static int[] offsets(int[] sizes, int start, int gap)
	{
		int[] offsets = new int[sizes.length];
		for (int i = 0; i < sizes.length; i++)
		{
			offsets[i] = start;
			// Each start is the previous start plus that size and one gap. For example, start 5,
			// sizes {100,80} and gap 15 give {5,120}.
			start += sizes[i] + gap;
		}
		return offsets;
	}


	private Dimension layoutSize(Container parent, int[][] sizes)
	{
		Insets insets = parent.getInsets();
		return new Dimension(sum(sizes[0]) + gaps(m_colCount, m_hgap) + insets.left + insets.right,
				sum(sizes[1]) + gaps(m_rowCount, m_vgap) + insets.top + insets.bottom);
	}


	private static int gaps(int count, int gap)
	{
		// n columns or rows have n - 1 gaps; none for zero or one.
		return Math.max(0, count - 1) * gap;
	}


	private static int sum(int[] values)
	{
		int sum = 0;
		for (int value : values)
			sum += value;
		return sum;
	}


	/**
	 * One td cell: its place in the grid, its column span, its alignment and its name.
	 */
	private static final class Cell
	{
		final int m_row;
		final int m_col;
		final int m_span;
		final boolean m_right;
		final String m_name;

		Cell(int row, int col, Map<String, String> attributes)
		{
			m_row = row;
			m_col = col;
			m_right = "RIGHT".equals(attributes.get("horz"));
			m_span = attributes.containsKey("colspan") ? Integer.parseInt(attributes.get("colspan")) : 1;
			m_name = attributes.get("component");
		}
	}
}
