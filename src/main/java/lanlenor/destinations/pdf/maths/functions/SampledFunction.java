/*
 * Describes a sampled (type 0) function. The constructor stores the caller's lists and data stream
 * without checking them. addEntries, run from writeAsPDF, emits FunctionType, Domain, Size,
 * Encode, BitsPerSample, Order, Range, Decode, Filter, then Length and the stream bytes. Null
 * lists are left out, except Domain, which falls back to [0 1].
 */
package lanlenor.destinations.pdf.maths.functions;

import java.util.Iterator;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class SampledFunction extends EncodingFunction {
    protected GenericList _size;
    /**
     * Both defaults are overwritten by the constructor.
     */
    protected int _bitsPerSample = 1;
    protected int _order = 1;
    protected GenericList _decode;
    protected GenericList _filter;

    public SampledFunction(GenericList domain, GenericList range, GenericList theSize, int theBitsPerSample, int order,
                           GenericList encodes, GenericList decodes, system.StringBuilder functionDataStream, GenericList filter) {
        super();
        _size = theSize;
        _bitsPerSample = theBitsPerSample;
        _order = order;
        // _encode is declared in EncodingFunction.
        _encode = encodes;
        _decode = decodes;
        _functionDataStream = functionDataStream;
        _filter = filter;
        _domain = domain;
        _range = range;
    }

    protected void addEntries(RenderingContext theContext) {
        addEntry(Names.FUNCTION_TYPE, new PrimitiveInteger(0));
        appendDomain();
        if (_size != null) {
            appendArray(Names.SIZE, _size);
        }
        if (_encode != null) {
            appendEncode();
        }
        addEntry(Names.BITS_PER_SAMPLE, new PrimitiveInteger(_bitsPerSample));
        // Order is written only for 1 or 3; any other value, such as 2, leaves the entry out.
        if ((_order == 1) || (_order == 3)) {
            addEntry(Names.ORDER, new PrimitiveInteger(_order));
        }
        appendRange();
        if (_decode != null) {
            appendArray(Names.DECODE, _decode);
        }
        // A single filter is written as one Name and any other count as an array of Names, so an
        // empty list yields an empty array; each element must be a String or the cast throws
        // ClassCastException.
        if (_filter != null) {
            int vectorSize = _filter.size();
            if (vectorSize == 1) {
                String filterName = (String) _filter.first();
                addEntry(Names.FILTER, new Name(filterName));
            } else {
                PrimitiveArrayExpandable ex = new PrimitiveArrayExpandable();
                Iterator stritr = _filter.iterator();
                String str = null;
                while (stritr.hasNext()) {
                    str = (String) stritr.next();
                    ex.add(new Name(str));
                }
                addEntry(Names.FILTER, ex);
            }
        }
        // Length and the stream bytes are added after all the other entries.
        appendStreamAndLength(theContext);
    }
}
