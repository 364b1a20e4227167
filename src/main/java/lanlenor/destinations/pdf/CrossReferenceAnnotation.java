/*
 * Builds a PDF link annotation whose destination is a named destination read from the source
 * element. makePDFObjects fills the annotation dictionary with its subtype, rectangle, border and
 * destination, then queues it as a RenderedObject. Subtype and Rect are added even when there is
 * no source, but the object is only queued when a source exists and its destination string is
 * non-empty.
 */
package lanlenor.destinations.pdf;


import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfInts;
import lanlenor.destinations.pdf.primitives.PrimitiveFactory;
import lanlenor.interfaces.IHasSource;
import lanlenor.interfaces.IWriteable;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;

public class CrossReferenceAnnotation extends Annotation implements IWriteable, IHasSource {

    private PDFDocumentBase _document;

    public CrossReferenceAnnotation(PDFDocumentBase doc, int number) {

        super(number);
        _document = doc;
    }

    public void makePDFObjects(RenderingContext rc, GenericList objs) {

        // add the subtype
        addEntry(Names.SUBTYPE, Names.LINK);

        // The Border array holds horizontal corner radius, vertical corner radius and line width;
        // left at zeros it draws no border.
        int[] border = new int[3];
        float[] corners = getCorners();

        PrimitiveArrayOfFloats px = new PrimitiveArrayOfFloats(corners);

        // the frame for the link
        addEntry(Names.RECT, px);

        String url = "";
        ObjectWithAttributes source = getSource();
        if (source != null) {

            // the destination comes from the internal-destination property of the source
            url = source.get((short) 161).getString(source);
            if (url == null) {
                if (source.hasProperty((short) 161)) {
                    Logger.getLogger().warning("element has empty internal-destination attribute");
                } else {
                    Logger.getLogger().warning("element has no internal-destination attribute");
                }
                // A missing destination still yields a link, to the name X, after the warning, so
                // the annotation is written anyway.
                url = "X";
            }

            // With borders shown the link gets rounded corners of radius 12 and a 1-unit line.
            if (rc.getUserAgent().LinkShowBorders) {
                border[0] = 12;
                border[1] = 12;
                border[2] = 1;
            }

            //format that url as a PDF string
            if (url != null) {
                // An empty destination string leaves the annotation out of the output, though its
                // entries were already added.
                if (url.length() > 0) {
                    PrimitiveArrayOfInts pi = new PrimitiveArrayOfInts(border);
                    addEntry(Names.BORDER, pi);

                    addEntry(Names.DEST, PrimitiveFactory.makeString(url, _document, this));
                    objs.add(new RenderedObject(rc, this));
                }
            }
        }
    }

}
