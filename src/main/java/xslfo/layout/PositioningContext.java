package xslfo.layout;

import xslfo.formattingobjects.FOBlock;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.regions.FootnoteRegion;
import xslfo.renderer.RenderingContext;

/**
 * The state shared by positionChildBlock and the formatting objects
 * while a block is being placed in its container.
 */
public class PositioningContext
{
	public RenderingContext rc;

	/** region which collects the footnotes of the placed blocks, may be null */
	public FootnoteRegion footnoteRegion;

	/**
	 * One context is reused for every block of a region, so these fields hold values from the last
	 * block positioned.
	 */
	public FOBlock block;
	public ObjectWithAttributes container;
	public ObjectWithAttributes controllingReferenceArea;

	public int passNumber;
	public int cumulativeBlockProgressionDimension;
	public int blockProgressionDimensionLimit;
	public boolean discardOverflow;

	public Property inlinePD;

	public int startIndentToContentRect;
	public int endIndentToContentRect;
	public int beforeIndentToContentRect;
	public int afterIndentToContentRect;

	public int startBorderAndPadding;
	public int endBorderAndPadding;
	public int beforeBorderAndPadding;
	public int afterBorderAndPadding;

	public int marginTop;
	public int marginBottom;
	public int marginLeft;
	public int marginRight;

	/**
	 * Leaves footnoteRegion null.
	 */
	public PositioningContext(RenderingContext rc)
	{
		this.rc = rc;
	}

	public PositioningContext(RenderingContext rc, FootnoteRegion footnoteRegion)
	{
		this.rc = rc;
		this.footnoteRegion = footnoteRegion;
	}
}
