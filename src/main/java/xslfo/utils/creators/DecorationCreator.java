package xslfo.utils.creators;

import lanlenor.logical.XY;

import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Traits;
import xslfo.renderer.RenderingContext;
import xslfo.utils.BorderSet;
import xslfo.utils.SegmentListHolder;

/**
 * Common state of the creators which decorate an area with borders and
 * backgrounds: the source object and its traits and border set, the area
 * being decorated, where to put the created segments, and the border widths
 * mapped onto the sides of the page for the orientation of the source.
 */
public abstract class DecorationCreator
{
	protected RenderingContext _rc;

	/** the object whose borders and background are drawn */
	protected ObjectWithAttributes _source;

	/** the area whose position and size the decoration takes */
	protected ObjectWithAttributes _area;

	protected Traits _traits;
	protected BorderSet _borders;

	/** receives the created segments */
	protected SegmentListHolder _borderBlock;

	/** column number used to look up per-column borders of cells */
	protected int _colNum;

	protected XY _start = new XY();
	protected XY _end = new XY();

	/** border widths on the physical top, bottom, left and right sides */
	protected int topWidth;
	protected int bottomWidth;
	protected int leftWidth;
	protected int rightWidth;

	/**
	 * Sets topWidth, bottomWidth, leftWidth and rightWidth from the
	 * before, after, start and end borders (for column _colNum), rotated by
	 * the reference orientation of the source; start and end swap sides
	 * for right-to-left writing.
	 *
	 * @return true if any border has a width
	 */
	protected boolean calculateRotatedBorderWidths()
	{
		// With no border set all widths are zero.
		if (_borders == null)
		{
			topWidth = bottomWidth = leftWidth = rightWidth = 0;
			return false;
		}

		// The widths are read in writing-mode terms and then placed on physical sides below.
		int before = _borders.getWidthBefore(_colNum);
		int after = _borders.getWidthAfter(_colNum);
		int start = _borders.getWidthStart(_colNum);
		int end = _borders.getWidthEnd(_colNum);

		// Any value other than 90, 180 or 270, including 0, takes the default mapping.
		switch (_source.traits_orientation)
		{
			// At 90 the before edge lies on the left and the end edge on top.
			case 90:
				topWidth = end;
				bottomWidth = start;
				leftWidth = before;
				rightWidth = after;
				break;
			case 180:
				topWidth = after;
				bottomWidth = before;
				leftWidth = end;
				rightWidth = start;
				break;
			case 270:
				topWidth = start;
				bottomWidth = end;
				leftWidth = after;
				rightWidth = before;
				break;
			default:
				topWidth = before;
				bottomWidth = after;
				// traits_rtl is only consulted here; the rotated cases place start and end the
				// same way whatever the direction.
				if (_source.traits_rtl)
				{
					leftWidth = end;
					rightWidth = start;
				}
				else
				{
					leftWidth = start;
					rightWidth = end;
				}
				break;
		}

		// Zero or negative widths count as no border.
		return topWidth > 0 || bottomWidth > 0 || leftWidth > 0 || rightWidth > 0;
	}
}
