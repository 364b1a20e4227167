/*
 * Type 3 (stitching) function that joins several sub-functions across its domain. It writes each
 * sub-function as an indirect reference in Functions, then writes Encode and Bounds.
 */
package lanlenor.destinations.pdf.maths.functions;

import java.util.Iterator;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class StitchingFunction extends EncodingFunction {
    protected GenericList _bounds;

    public StitchingFunction(GenericList domain, GenericList range, GenericList functions, GenericList bounds, GenericList encodes) {
        super();
        _functions = functions;
        _bounds = bounds;
        _encode = encodes;
        _domain = domain;
        _range = range;
    }

    protected void addEntries(RenderingContext theContext) {
        addEntry(Names.FUNCTION_TYPE, new PrimitiveInteger(3));
        appendDomain();
        appendRange();
        if (_functions != null) {
            PrimitiveArrayExpandable fns = new PrimitiveArrayExpandable();
            Iterator objitr = _functions.iterator();
            PDFObject obj = null;
            while (objitr.hasNext()) {
                // Each element of the list must be a PDFObject. It is written as a reference to
                // that object, not copied inline.
                obj = (PDFObject) objitr.next();
                fns.add(new IndirectReference(obj));
            }
            addEntry(Names.FUNCTIONS, fns);
        }
        appendEncode();
        if (_bounds != null) {
            appendArray(Names.BOUNDS, _bounds);
        } else {
            // When no Bounds are given, k sub-functions get k-1 bounds at (i+1)/k. For 4 functions
            // the loop gives 0.25, 0.5 and 0.75. One function gives an empty array, and an empty
            // or null list writes no Bounds at all.
            if (_functions != null && _functions.size() > 0) {
                // evenly spaced boundaries between the sub-functions
                float f = _functions.size();
                float[] vals = new float[(int) f - 1];
                for (int i = 0; (i + 1) < f; i++) {
                    vals[i] = (i + 1) / f;
                }
                addEntry(Names.BOUNDS, new PrimitiveArrayOfFloats(vals));
            }
        }
    }
}
