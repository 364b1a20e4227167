/*
 * Turns a FilledRectangle into a PDFRect added to the page, using the area position and
 * dimensions, the background colour as fill, and the background colour priority.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.PDFRect;

import xslfo.color.FOColour;
import xslfo.logical.FilledRectangle;

public class PDFFilledRectangleWriter extends PDFSegmentListHolderWriter
{
   public void write(PDFPage p, Object o)
   {
        FilledRectangle segment = (FilledRectangle)o;
    	if (segment == null) return;
		FOColour fillColor = segment.traits.backgroundColor;
		PDFRect sl = new PDFRect(segment.getBackgroundColorPriority(), segment.area_x, segment.area_y, segment.area_inlineProgressionDimension, segment.area_blockProgressionDimension, fillColor);
		p.addObject(sl);
   }
}
