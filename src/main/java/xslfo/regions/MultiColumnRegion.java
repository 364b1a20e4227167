package xslfo.regions;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

/**
 * A region representing a multi-column block
 * @see FORegion
 */
public class MultiColumnRegion extends BodyRegion {
	/**
	 * Built once on the first getFormattingSubRegion call; later calls return this same object
	 * whatever context or parent they pass.
	 */
	private SubRegion _subRegion;
	private int _ncols;
	private int _gap;
	private int _totalAvailable;
	private int _oneColumnWidth;
	/**
	 * Column regions keyed by column number, with -1 for the block spanning all columns; each key
	 * is built once and then reused.
	 */
	private GenericMap _subregions = new GenericMap();

	/**
	 * ctor
	 * @param rc root rendering context
	 * @param page thisl logical page (not used for sub regions)
	 * @param name name
	 * @param colCount how many columsn
	 * @param type region type
	 */
	public MultiColumnRegion(RenderingContext rc, LogicalPage page, String name, int colCount, int type) {
		super(rc, page, name, type);
		_ncols = colCount;
	}

	/**
	 * set the empty space between columns
	 * @param gap white space between columns
	 */
	public void setGap(int gap) {
		_gap = gap;
	}

	/**
	 * get the X offset for a given column
	 * @param colno the column
	 * @return offset
	 */
	public int getXOffsetForColumn(int colno) {
		// The width is computed lazily. A result of zero (no columns, or too little room) triggers
		// the calculation again on every call.
		if (_oneColumnWidth == 0) {
			calculateOneColumnWidth();
		}
		// Column 0 starts at area_x. Example: area_x 100, gap 10, width 200 gives column 2 at 100
		// + 2 * 210 = 520.
		int start = area_x + colno * (_gap + _oneColumnWidth);
		return start;
	}

	/**
	 * get the column width including empty space
	 * <PRE>
	 * 1. calculate the column width if not yet done
	 * 2. return column width plus gap
	 * </PRE>
	 * @return size
	 */
	public int getColWidthIncludingGap() {
		if (_oneColumnWidth == 0) {
			calculateOneColumnWidth();
		}
		return _gap + _oneColumnWidth;
	}

	/**
	 * calc how wide a column is
	 */
	private void calculateOneColumnWidth() {
		// Example: 3 columns with a block progression dimension of 500 gives 1500.
		_totalAvailable = _ncols * getBlockProgressionDimension();
		int totalWidth = area_inlineProgressionDimension;
		// Gaps fall only between columns, so n columns have n - 1 gaps. Example: 620 wide, 3
		// columns, gap 10 gives (620 - 20) / 3 = 200. Integer division drops any remainder.
		totalWidth -= (_ncols - 1) * _gap;
		// With zero columns the width stays 0, so this warning repeats on each later width
		// request.
		if (_ncols == 0) {
			Logger.getLogger().warning("FORegion has no columns");
		} else {
			_oneColumnWidth = totalWidth / _ncols;
		}
	}

	/**
	 * how many columns
	 * @return ncols
	 */
	public int getColumnCount() {
		return _ncols;
	}

	/**
	 * return width of a column
	 * @param allColumns true if spanning all columns
	 * @return width or total block width
	 */
	public int getColumnWidth(boolean allColumns) {
		if (allColumns) {
			return area_inlineProgressionDimension;
		}
		if (_oneColumnWidth == 0) {
			calculateOneColumnWidth();
		}
		return _oneColumnWidth;
	}

	/**
	 * get proxy region used for formatting elements within a multicolumn block - internal use only.
	 * The renderer requires a FORegion referencing the multicolumn block with some values adjusted to the column width. To
	 * avoid complexity elsewhere it's just easier to hold one class with this object associated, the returned object should
	 * <B>NEVER</B> be persisted or used outside the immediate scope of the caller
	 * <PRE>
	 * 1. if a sub reg has not been created
	 * 1.1 calc col widths
	 * 1.2 make subreg
	 * 1.3 set metrics
	 * 1.4 calc traits (save loads of repetition)
	 * 2. return the subreg</PRE>
	 * @param rc render context
	 * @param parentRegion the parent region, may be null (e.g., floats)
	 * @return a proxy region
	 */
	public FORegion getFormattingSubRegion(RenderingContext rc, FORegion parentRegion) {
		if (_subRegion == null) {
			if (_oneColumnWidth == 0) {
				calculateOneColumnWidth();
			}
			// Takes the single column width but starts at area_x, so it has the geometry of the
			// first column.
			_subRegion = new SubRegion(rc);
			_subRegion.area_x = area_x;
			_subRegion.area_inlineProgressionDimension = _oneColumnWidth;
			// The content edge is offset by start or end border and padding, depending on writing
			// direction.
			if (!traits_rtl) {
				_subRegion.area_content_x = _subRegion.area_x + amountOfBorderAndPaddingStartEx();
			} else {
				_subRegion.area_content_x = _subRegion.area_x + amountOfBorderAndPaddingEndEx();
			}
			_subRegion.area_content_inlineProgressionDimension = (_oneColumnWidth - amountOfBordersAndPaddingInline());
			_subRegion.area_blockProgressionDimension = area_blockProgressionDimension;
			_subRegion.setParent(parentRegion);
			// Traits use orientation 0 here, whereas getColumnRegion uses the parent's
			// orientation.
			_subRegion.calcTraits(0);
		}
		return _subRegion;
	}

	/**
	 * get the proxy FORegion for a specific column
	 * @param rc render context
	 * @param parentRegion parent region
	 * @param colno column number
	 * @param blockIsInAllColumns true if block should span all columns
	 * @return the region for column number colno
	 */
	public SubRegion getColumnRegion(RenderingContext rc, FORegion parentRegion, int colno, boolean blockIsInAllColumns) {

		// Spanning blocks all share the region cached under -1, whatever column was asked for.
		if (blockIsInAllColumns) {
			colno = -1;
		}
		// Cached regions come back unchanged, so later gap or parent changes do not reach them.
		if (_subregions.contains(colno)) {
			return ((SubRegion) _subregions.get(colno));
		}

		// calculate co-ordinates
		if (_oneColumnWidth == 0) {
			calculateOneColumnWidth();
		}
		SubRegion sr = new SubRegion(rc);
		// Cached before its fields are set. The fields are filled into this same object below.
		_subregions.put(colno, sr);
		if (blockIsInAllColumns) {
			// The spanning region copies every area field from this region. This branch sets no
			// parent and computes no traits.
			sr.setAreaFieldsFrom(this);
		} else {
			// parentRegion is dereferenced here, so it must be non-null for per-column regions.
			switch (parentRegion.traits_orientation) {
			case 90:
				sr.area_x = area_x;
				if (!traits_rtl) {
					sr.area_content_x = sr.area_x + amountOfBorderAndPaddingBefore();
				} else {
					sr.area_content_x = sr.area_x + amountOfBorderAndPaddingAfter();
				}
				// Rotated by 90: columns stack along y, counting up from the bottom edge. Example:
				// area_y 800, inline 620, width 200, gap 10 gives bottom 180, column 0 at 380 and
				// column 1 at 590.
				int bottom = area_y - area_inlineProgressionDimension;
				sr.area_y = bottom + (_oneColumnWidth * (colno + 1)) + (_gap * colno);
				sr.area_inlineProgressionDimension = _oneColumnWidth;
				sr.area_content_inlineProgressionDimension = _oneColumnWidth - amountOfBordersAndPaddingInline();
				sr.area_blockProgressionDimension = area_blockProgressionDimension;
				break;
			default:
				// Same offset as getXOffsetForColumn.
				sr.area_x = area_x + ((_oneColumnWidth + _gap) * colno);
				if (!traits_rtl) {
					sr.area_content_x = sr.area_x + amountOfBorderAndPaddingStartEx();
				} else {
					sr.area_content_x = sr.area_x + amountOfBorderAndPaddingEndEx();
				}
				sr.area_y = area_y;
				sr.area_inlineProgressionDimension = _oneColumnWidth;
				sr.area_content_inlineProgressionDimension = _oneColumnWidth - amountOfBordersAndPaddingInline();
				sr.area_blockProgressionDimension = area_blockProgressionDimension;
				break;
			}
			// The content top equals the area top for every orientation.
			sr.area_content_y = sr.area_y;
			sr.setParent(parentRegion);
			sr.calcTraits(parentRegion.traits_orientation);
		}
		// end calculate co-ordinates
		return sr;
	}

}
