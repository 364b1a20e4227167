/*
 * Smooth-shading pattern that refers to a shading object instead of describing tiles. The
 * constructor stores the shading, XUID and matrix. addChildEntries runs from the base writeAsPDF
 * and emits PatternType 2, a reference to the shading, and whichever optional arrays were
 * supplied.
 */
package lanlenor.destinations.pdf.maths.patterns;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.shading.AbstractShadingPattern;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class SmoothShadingPattern extends ComplexPattern
{
    public SmoothShadingPattern(AbstractShadingPattern shading, GenericList xuid, system.StringBuilder extgstate, GenericList matrix)
    {
        _patternType = PatternTypes.SMOOTH_SHADING;
        _shading = shading;
        _xUID = xuid;
        _matrix = matrix;
    }

    protected void addChildEntries(RenderingContext rc)
    {
        // The type is written from the constant, not from the _patternType field.
        addEntry(Names.PATTERN_TYPE, new PrimitiveInteger(PatternTypes.SMOOTH_SHADING));
        // Each optional entry is written only when its field is non-null, so a null shading, XUID
        // or matrix simply leaves that key out.
        if (_shading != null)
        {
            addEntry(Names.SHADING, new IndirectReference(_shading));
        }
        if (_xUID != null)
        {
            appendArray(Names.XUID, _xUID);
        }
        if (_matrix != null)
        {
            appendArray(Names.MATRIX, _matrix);
        }
    }
}
