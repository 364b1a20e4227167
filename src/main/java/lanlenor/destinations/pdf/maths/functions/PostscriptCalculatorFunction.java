/*
 * Type 4 (PostScript calculator) function whose program text is sent as the object's stream.
 */
package lanlenor.destinations.pdf.maths.functions;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class PostscriptCalculatorFunction extends AbstractFunction {
    public PostscriptCalculatorFunction(int theFunctionType, GenericList domain, GenericList range,
                                        system.StringBuilder functionDataStream) {
        super();
        _functionDataStream = functionDataStream;
        _domain = domain;
        _range = range;
    }

    protected void addEntries(RenderingContext theContext) {
        // The function type written is always 4, whatever is passed to the constructor.
        addEntry(Names.FUNCTION_TYPE, new PrimitiveInteger(4));
        appendDomain();
        appendRange();
        // This call comes last so that Length is set together with the stream. When there is no
        // program text, Length is 0 and no stream follows.
        appendStreamAndLength(theContext);
    }
}
