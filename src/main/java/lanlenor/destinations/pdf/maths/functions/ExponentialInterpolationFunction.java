/*
 * Type 2 (exponential interpolation) function. It keeps Domain, Range, the C0 and C1 arrays and
 * the exponent N from its constructor, and writes them as dictionary entries when the object is
 * written.
 */
package lanlenor.destinations.pdf.maths.functions;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.primitives.PrimitiveFloat;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class ExponentialInterpolationFunction extends AbstractFunction {
    protected GenericList _cZero;
    protected GenericList _cOne;
    /**
     * The default of 1 is always replaced by the value passed to the constructor.
     */
    protected double _interpolationExponentN = 1;

    public ExponentialInterpolationFunction(GenericList domain, GenericList range, GenericList theCZero, GenericList theCOne,
                                            double theInterpolationExponentN) {
        super();
        _cZero = theCZero;
        _cOne = theCOne;
        _interpolationExponentN = theInterpolationExponentN;
        _domain = domain;
        _range = range;
    }

    protected void addEntries(RenderingContext theContext) {
        addEntry(Names.FUNCTION_TYPE, new PrimitiveInteger(2));
        appendDomain();
        appendRange();
        appendArray(Names.C0, _cZero);
        appendArray(Names.C1, _cOne);
        // With N = 1 the output moves linearly from C0 at the start of the domain to C1 at its
        // end.
        addEntry(Names.N, new PrimitiveFloat(_interpolationExponentN));
    }
}
