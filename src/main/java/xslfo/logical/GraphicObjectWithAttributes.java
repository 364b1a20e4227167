/*
 * Base for graphic objects that place themselves on a logical page; subclasses get x and y
 * offsets, and height recalculation defaults to 0.
 */
package xslfo.logical;

import xslfo.renderer.RenderingContext;

/** Graphic objects which position themselves on a page. */
public abstract class GraphicObjectWithAttributes extends ObjectWithAttributes {
	protected int _offsetX;
	protected int _offsetY;

    public GraphicObjectWithAttributes(RenderingContext rc) { super(rc); }
	public abstract void positionObjectsOnPage(LogicalPage page);

	public int recalculateBlockProgressionDimension() { return 0;
	}
}
