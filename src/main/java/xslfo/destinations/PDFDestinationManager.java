/*
 * PDF form of the factory: it builds a PDF rendering context around a new object numberer, a new
 * assembler and the document's font factory, then wraps a given context in a PDF destination.
 */
package xslfo.destinations;

import lanlenor.destinations.Destination;
import lanlenor.destinations.pdf.ObjectNumberer;
import lanlenor.destinations.pdf.PDFDestination;

import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.Assembler;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

/**
 *  A factory to both create RenderingContexts and Destinations
 */

public class PDFDestinationManager extends DestinationManager
{
    public RenderingContext createAppropriateRenderingContext(
            PDFDocumentBase fobj )
    {
        // Each call makes its own numberer and assembler, so no two contexts from this method
        // share those instances.
        return new PDFRenderingContext(
            new ObjectNumberer(),
            fobj,
            null,
            null,
            new Assembler(),
            fobj.getFontFactory(),
            false );
    }
    
    public Destination getDestination(
        RenderingContext rc )
    {
        return new PDFDestination( rc );
    }
}
