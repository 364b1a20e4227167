/*
 * Lattice-form Gouraud triangle mesh shading (ShadingType 5). The constructor stores the bit
 * widths, Decode, the row length and the function. addEntries runs from the base writeAsPDF and
 * writes the type, the bit widths, Decode, Function and finally VerticesPerRow.
 */
package lanlenor.destinations.pdf.maths.shading;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.functions.AbstractFunction;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class LatticeFormGouraudShadingPattern extends AbstractShadingPattern
{
    public LatticeFormGouraudShadingPattern(GenericList background, GenericList bbox, boolean antiAlia,
                                            int bitsPerCoordinate, int bitsPerComponent, GenericList decode,
                                            int theVerticesPerRow, AbstractFunction function)
    {
        _background = background;
        _bBox = bbox;
        _antiAlia = antiAlia;
        // No bits-per-flag argument exists, so _bitsPerFlag stays 0 and appendBitsPerValues writes
        // BitsPerFlag 1.
        _bitsPerCoordinate = bitsPerCoordinate;
        _bitsPerComponent = bitsPerComponent;
        _decode = decode;
        _verticesPerRow = theVerticesPerRow;
        _function = function;
    }

    protected void addEntries(RenderingContext rc)
    {
        addEntry(Names.SHADING_TYPE, new PrimitiveInteger(ShadingTypes.LATTICE_FORM_GOURAUD_SHADED_TRIANGLE_MESHES)); //type 5
        appendBitsPerValues();
        if (_decode != null)
        {
            appendArray(Names.DECODE, _decode);
        }
        appendFunction();
        // VerticesPerRow falls back to 2 when it is zero or negative. For example, 0 or -4 writes
        // 2, while 5 writes 5.
        if (_verticesPerRow > 0)
        {
            addEntry(Names.VERTICESPERROW, new PrimitiveInteger(_verticesPerRow));
        }
        else
        {
            addEntry(Names.VERTICESPERROW, new PrimitiveInteger(2));
        }
    }


}
