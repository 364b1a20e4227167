/*
 * A solid colour-filled rectangle built from two corners and written by a PDF rectangle writer;
 * the colour and an optional z-order priority go into inherited fields.
 */
package xslfo.logical;

import lanlenor.logical.XY;

import xslfo.color.FOColour;
import xslfo.destinations.pdf.writers.PDFFilledRectangleWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.renderer.RenderingContext;

/**
* This represents a colored filled-solid rectangle (typically used as a background).
*/
public class FilledRectangle extends GraphicObjectWithAttributes implements IPDFWritable {
	public FilledRectangle(RenderingContext rc, XY topLeft, XY bottomRight, FOColour color) {
		super(rc);
		area_inlineProgressionDimension = (bottomRight.x-topLeft.x);
		// y grows upward, so height is top minus bottom: top y 700 and bottom y 650 give 50.
		area_blockProgressionDimension = (topLeft.y-bottomRight.y);
		area_x = topLeft.x;
		area_y = topLeft.y;
		traits.backgroundColor = color;
	}

	public FilledRectangle(RenderingContext rc, XY topLeft, XY bottomRight, FOColour color, int prior) {
		super(rc);
		area_inlineProgressionDimension = (bottomRight.x-topLeft.x);
		area_blockProgressionDimension = (topLeft.y-bottomRight.y);
		area_x = topLeft.x;
		area_y = topLeft.y;
		traits.backgroundColor = color;
		area_zOrder = prior;
	}

	/** Nothing to position; the coordinates are set by the constructor. */
	public void positionObjectsOnPage(LogicalPage page) {
	}

	public int recalculateBlockProgressionDimension(){
		// Takes the larger of the y offset and the height, then its absolute value: offset 80 and
		// height 50 give 80, and -30 with -60 gives 30.
		area_blockProgressionDimension = Math.abs(Math.max(_offsetY, area_blockProgressionDimension));

        return area_blockProgressionDimension;
	}

    public IPDFWriter getWriter() { return new PDFFilledRectangleWriter(); }
}
