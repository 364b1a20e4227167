/*
 * Adds a raster image placement to a PDF page. The image's XObject, registered earlier in the PDF
 * rendering context, is looked up and wrapped in a NonVectorImageInvocation. That invocation takes
 * its rotation, position, scaled size and clipping from the image block and image, then joins the
 * page's objects. The BMP, GIF and PNG writers reuse this method as is.
 */
package lanlenor.destinations.pdf.writers;

import lanlenor.destinations.pdf.ImageXObject;
import lanlenor.destinations.pdf.NonVectorImageInvocation;
import lanlenor.destinations.pdf.PDFPage;
import lanlenor.logical.LogicalImage;

import xslfo.interfaces.IPDFImageInvocationWriter;
import xslfo.logical.blocks.ImageBlock;
import xslfo.renderer.PDFRenderingContext;

public class PDFImageInvocationJPEGWriter implements IPDFImageInvocationWriter 
{

	public void write(PDFPage page, LogicalImage image,ImageBlock block)
	{
		
		// The page's rendering context must be a PDFRenderingContext, or this cast throws
		// ClassCastException.
		PDFRenderingContext rc = (PDFRenderingContext)page.getRC();
		
		// find this image in the map
		ImageXObject ixo = (ImageXObject)rc.getImageXObject(image);
		
		NonVectorImageInvocation inv = new NonVectorImageInvocation(ixo);
		
		// set the rotation in degrees
		inv.setRotation(block.getRotation());
		
		// get the area 
		inv.setAttributeSource(block);
		inv.setX(block.area_x);
		inv.setY(block.area_y);
		inv.setScaledWidthAndHeight(block.getScaledWidth(),block.getScaledHeight());

		// Clipping comes from the logical image, while position and size come from the laid-out
		// block.
		inv.setClippingArea(image.getClippingArea());
		
		page.addObject(inv);
	
	}

}
