/*
 * Abstract factory whose subclasses build a rendering context for a document and then a
 * destination from that context, so the context must exist first.
 */
package xslfo.destinations;

import lanlenor.destinations.Destination;

import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;

/**
 *  A factory to both create RenderingContexts and Destinations
 */
public abstract class DestinationManager
{
    abstract public RenderingContext createAppropriateRenderingContext(
        PDFDocumentBase fobj );
    
    abstract public Destination getDestination(
        RenderingContext rc );
}
