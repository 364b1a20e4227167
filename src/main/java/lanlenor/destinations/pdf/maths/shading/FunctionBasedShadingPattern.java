/*
 * Function-based shading (ShadingType 1) built from a domain, an optional transformation matrix
 * and a function. The base writeAsPDF adds the shared entries before calling addEntries. No bit
 * widths, Coords or Extend are written for this type.
 */
package lanlenor.destinations.pdf.maths.shading;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.functions.AbstractFunction;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class FunctionBasedShadingPattern extends AbstractShadingPattern
{
    public FunctionBasedShadingPattern(GenericList background, GenericList bbox, boolean antiAlia, GenericList domain,
                                       GenericList matrix, AbstractFunction function)
    {
        _background = background;
        _bBox = bbox;
        _antiAlia = antiAlia;
        _domain = domain;
        // The matrix argument is kept in _transformationMatrix and is written under the Matrix key
        // only when it is non-null.
        _transformationMatrix = matrix;
        _function = function;
    }

    protected void addEntries(RenderingContext rc)
    {
        addEntry(Names.SHADING_TYPE, new PrimitiveInteger(ShadingTypes.FUNCTION_BASED)); //type 1
        // Domain is always written, defaulting to [0 1] when no list was given.
        appendDomain();
        if (_transformationMatrix != null)
        {
            appendArray(Names.MATRIX, _transformationMatrix);
        }
        appendFunction();
    }
}
