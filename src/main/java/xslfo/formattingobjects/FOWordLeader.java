/*
 * Models a leader as a word that is not text. Its style is derived once from two string properties
 * and then cached. Its inline width comes from a length property and can be capped by a maximum
 * width. reduceWidthTo and setCalculateMaxWidth set that cap, and calculateWidth then applies the
 * property width only while it stays under the cap. expandFirstCharBy adds alignment space on top
 * of that width, and getWriter supplies the PDF writer.
 */
package xslfo.formattingobjects;

import lanlenor.logical.XY;

import xslfo.destinations.pdf.writers.PDFFOLeaderWordWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IShrinkableWidth;
import xslfo.logical.LogicalPage;
import xslfo.properties.generated.LeaderLengthProperty;
import xslfo.renderer.RenderingContext;

public class FOWordLeader extends FOWord implements IShrinkableWidth, IPDFWritable {

	/////////////////////////////////////////////////////////////////
	public int _amountOfDeferrementAdjustmentX;	// this maybe needs to be in FOWord
	public int _containingReferAreaStartEdge;
	public boolean _containingReferAreaStartEdgeSet;	// move these last two to FOWord
	/**
	 * Zero means no cap has been set yet; calculateWidth treats any non-zero value as an upper
	 * bound.
	 */
	private int _calculatedMaxWidth;
	private int _leadingAlignmentOffset;
	/////////////////////////////////////////////////////

	// constructors
	public FOWordLeader(RenderingContext rc, float fontSize,
			LogicalPage page) {
		super(rc, fontSize, page);
	}

	/**
	 * The companion flag lets callers tell a recorded start edge of zero apart from one that was
	 * never set.
	 */
	public void setContainingRefAreaStartEdge(int x) {
		_containingReferAreaStartEdge = x;
		_containingReferAreaStartEdgeSet = true;
	}

	public void setDeferrmentAdjustment(int x) {
		_amountOfDeferrementAdjustmentX = x;
	}

	/**
	 * 0 - unknown
	 *1 - space
	 *2 - lines
	 *3 - dots
	 *4 - dashes
	 *5 - double line
	 */
	private int _style = 0;
	/**
	 * Zero marks the style as not yet computed, so the properties are read only on the first call.
	 * For example, pattern "rule" with rule style "dotted" gives 3, pattern "dots" gives 3, and
	 * any unmatched pattern, including null, keeps the default 2.
	 */
	public int getStyle() {
		if (0 == _style) {
			String leader_pattern = get((short) 149)
					.getString(this);
			String rule_style = get((short) 152)
					.getString(this);

			_style = 2;
			if ("rule".equals(leader_pattern)) {
				if ("dotted".equals(rule_style))
					_style = 3;
				else if ("dashed".equals(rule_style))
					_style = 4;
				else if ("double".equals(rule_style))
					_style = 5;
				else {
					_style = 2;
				}
			} else if ("dots".equals(leader_pattern)) {
				_style = 3;
			} else if ("space".equals(leader_pattern)) {
				_style = 1;
			}
		}
		return _style;
	}

	public int getHeightSource() {
		String leader_pattern = get((short) 149)
				.getString(this);
		if ("use-content".equals(leader_pattern)) {
			return 0;
		}

		return 0;
	}

	public boolean isWhiteSpace() {
		return false;
	}

	public void calculateWidth(RenderingContext rc, FOWord previousOnLine) {
		LeaderLengthProperty length = (LeaderLengthProperty) get((short) 151);

		int mps = length.get(283).getMps(this);

		// With no cap, the width becomes mps. With a cap of 5000 and mps 4000, the width becomes
		// 4000. With a cap of 5000 and mps 6000, the earlier width is left as it was.
		if (0 == _calculatedMaxWidth || _calculatedMaxWidth > mps) {
			area_inlineProgressionDimension = mps;
		}
	}
	public int recalculateWidth() {
		return area_inlineProgressionDimension;
	}

	/**
	 * The offset is kept and added to the width, and the whole amount is reported back as used.
	 */
	public int expandFirstCharBy(int mps) {
		_leadingAlignmentOffset = mps;
		area_inlineProgressionDimension += mps;
		return mps;
	}
	public XY getStart() {
		XY start = new XY();
		// When the controlling baseline runs along x, the baseline is the x coordinate; otherwise
		// it is the y coordinate.
		if (this.textarea_controllingBaselineIsX) {
			start.x = this.area_baseline;
			start.y = this.area_y;
		} else {
			start.x = this.area_x;
			start.y = this.area_baseline;
		}
		return start;
	}

	public int recalculateBlockProgressionDimension() {
		area_blockProgressionDimension = this.get((short) 111).get(283).getMps(this);
		return area_blockProgressionDimension;
	}

	/**
	 * Setting the cap here as well stops a later calculateWidth from widening the leader past this
	 * value.
	 */
	public void reduceWidthTo(int mps, boolean assertIsSmaller) {
		area_inlineProgressionDimension = mps;
		area_content_inlineProgressionDimension = mps;
		_calculatedMaxWidth = mps;
	}
	public void setCalculateMaxWidth(int mps) {
		_calculatedMaxWidth = mps;
	}
	public int getCalculatedMaxWidth() {
		return _calculatedMaxWidth;
	}
	public boolean isAWordWhichIsNotText() {
		// Only the lines style counts as a word that is not text.
		if (2 == getStyle()) {
			return true; // cannot be spaced out
		}
		return false;
	}
	public IPDFWriter getWriter() {
		return new PDFFOLeaderWordWriter();
	}

}
