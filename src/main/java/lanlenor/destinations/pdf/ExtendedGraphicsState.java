/*
 * Emits a PDF extended graphics state dictionary: tags it with its type and queues it for output.
 */
package lanlenor.destinations.pdf;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class ExtendedGraphicsState extends PDFDictionary {

    public void makePDFObjects(RenderingContext rc, GenericList objs) {
        addEntry(Names.TYPE, Names.EXTGSTATE);
        objs.add(new RenderedObject(rc, this));
    }
}
