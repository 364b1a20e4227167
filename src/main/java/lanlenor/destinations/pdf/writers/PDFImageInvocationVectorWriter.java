/*
 * Adds a vector image placement to a PDF page. The image's form XObject, registered earlier in the
 * PDF rendering context, is looked up and wrapped in a VectorImageInvocation. That invocation
 * takes rotation, position, scaled size and clipping from the block and image, as the raster
 * writer does. It also takes the block's raw-to-scaled ratios so the vector drawing can be scaled
 * to the placed size.
 */
package lanlenor.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.VectorImageFormXObject;
import lanlenor.destinations.pdf.VectorImageInvocation;
import lanlenor.logical.LogicalImage;

import xslfo.interfaces.IPDFImageInvocationWriter;
import xslfo.logical.blocks.ImageBlock;
import xslfo.renderer.PDFRenderingContext;

public class PDFImageInvocationVectorWriter implements IPDFImageInvocationWriter
{

	public void write(PDFPage page, LogicalImage image,ImageBlock block)
	{
		
		// The page's rendering context must be a PDFRenderingContext, or this cast throws
		// ClassCastException.
		PDFRenderingContext rc = (PDFRenderingContext)page.getRC();
		
		// find this image in the map
		VectorImageFormXObject ixo = (VectorImageFormXObject)rc.getImageXObject(image);
		
		VectorImageInvocation inv = new VectorImageInvocation(ixo);
		
		// set the rotation in degrees
		inv.setRotation(block.getRotation());
		
		// get the area 
		inv.setAttributeSource(block);
		inv.setX(block.area_x);
		inv.setY(block.area_y);
		inv.setScaledWidthAndHeight(block.getScaledWidth(),block.getScaledHeight());

		// These ratios are what separate this writer from the raster one: width and height are
		// scaled independently.
		inv.setRawToScaledRatios(block.getRawToScaledRatioWidth(),block.getRawToScaledRatioHeight());
		inv.setClippingArea(image.getClippingArea());
		page.addObject(inv);
	}

}
