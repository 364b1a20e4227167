/*
 * Free-form Gouraud triangle mesh shading (ShadingType 4). The constructor only stores values. The
 * base writeAsPDF adds the colour space, Background, BBox and AntiAlias entries, then calls
 * addEntries, which writes the type, the three bit widths, Decode when given, and the Function
 * reference when a function exists.
 */
package lanlenor.destinations.pdf.maths.shading;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.functions.AbstractFunction;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class FreeFormGouraudShadingPattern extends AbstractShadingPattern
{
    public FreeFormGouraudShadingPattern(GenericList background, GenericList bbox, boolean antiAlia, int bitsPerCoordinate,
                                         int bitsPerComponent, int bitsPerFla, GenericList decode, AbstractFunction function)
    {
        _background = background;
        _bBox = bbox;
        _antiAlia = antiAlia;
        _bitsPerCoordinate = bitsPerCoordinate;
        _bitsPerComponent = bitsPerComponent;
        _bitsPerFlag = bitsPerFla;
        _decode = decode;
        _function = function;
    }

    protected void addEntries(RenderingContext rc)
    {
        addEntry(Names.SHADING_TYPE, new PrimitiveInteger(ShadingTypes.FREE_FORM_GOURAUD_SHADED_TRIANGLE_MESHES)); //type 4
        // Any zero or negative width stored by the constructor is written as 1.
        appendBitsPerValues();
        // Decode is optional and is omitted entirely for a null list.
        if (_decode != null)
        {
            appendArray(Names.DECODE, _decode);
        }
        appendFunction();
    }


}
