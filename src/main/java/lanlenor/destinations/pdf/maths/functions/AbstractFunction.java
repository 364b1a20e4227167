/*
 * Builds PDF function dictionaries. writeAsPDF first calls the subclass's addEntries, then passes
 * output to the superclass's writeAsPDF. Subclasses use the helpers to add Domain (falling back to
 * ZERO_ONE), an optional Range, and Length followed by the stream bytes.
 */
package lanlenor.destinations.pdf.maths.functions;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.shading.MathObject;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

public abstract class AbstractFunction extends MathObject {
    static {
        // Fills the shared default array with [0 1], which appendDomain writes when no domain was
        // given.
        ZERO_ONE[0] = 0;
        ZERO_ONE[1] = 1;
    }

    protected GenericList _domain;
    protected GenericList _range;
    protected system.StringBuilder _functionDataStream;

    protected abstract void addEntries(RenderingContext theContext);

    /**
     * Subclass entries are added before delegating, so they are in place when the superclass
     * writes.
     */
    public void writeAsPDF(RenderingContext theContext) {
        addEntries(theContext);
        super.writeAsPDF(theContext);
    }

    protected void appendDomain() {
        if (_domain != null) {
            appendArray(Names.DOMAIN, _domain);
        } else {
            appendArray(Names.DOMAIN, ZERO_ONE);
        }
    }

    protected void appendRange() {
        if (_range != null) {
            appendArray(Names.RANGE, _range);
        }
    }

    /**
     * Length comes from the byte array ByteHelper returns, so it counts exactly the appended
     * bytes; with no stream, Length is 0 and no data is appended.
     */
    protected void appendStreamAndLength(RenderingContext theContext) {
        if (_functionDataStream == null) {
            addEntry(Names.LENGTH, new PrimitiveInteger(0));
        } else {
            byte[] streamData = ByteHelper.getBytes(_functionDataStream);
            addEntry(Names.LENGTH, new PrimitiveInteger(streamData.length));
            append(streamData);
        }
    }
}
