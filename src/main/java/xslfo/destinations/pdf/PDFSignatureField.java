/*
 * Builds a PDF widget annotation for a signature form field, filling in the type, subtype, field
 * kind, a fixed field name, default appearance text that selects the given font, an empty
 * appearance-characteristics dictionary and a fixed rectangle.
 */
package xslfo.destinations.pdf;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.PDFDictionary;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveString;
import lanlenor.interfaces.ILogicalFontRO;

import xslfo.renderer.RenderingContext;

/**
 *  A PDF signature field widget annotation dictionary with a fixed field
 *  name and a fixed rectangle.
 */
public class PDFSignatureField
    extends PDFDictionary
{
    public final static String UNIQUE_NAME = "sig-field-name";

    public PDFSignatureField(
        RenderingContext rc,
        ILogicalFontRO defaultFont )
    {
        // Annotation flag value 4 sets the Print bit, so the widget is printed with the page.
        addEntry( Names.F, new PrimitiveInteger(4) );
        addEntry( Names.TYPE, Names.ANNOT );
        addEntry( Names.FT, Names.SIG );
        addEntry( Names.SUBTYPE, Names.WIDGET );
        addEntry( Names.T, new PrimitiveString(this, UNIQUE_NAME ));
         
        String fontName = defaultFont.getUniqueName();
        // Default appearance: pick the font by its unique name at size 0, which PDF treats as
        // auto-size, and set gray fill 0, which is black.
        String s = "/" + fontName + " 0 Tf 0 g";
        addEntry( Names.DA, new PrimitiveString( this, s ));
        addEntry( Names.MK, new PrimitiveDictionary());
// This should be mutable 
        float[] rect = {
            175.1552f, 682.5193f,
            290.6831f, 708.6063f
        };
        // Per the PDF format, the four numbers are two diagonally opposite corners in default user
        // space.
        addEntry( Names.RECT, new PrimitiveArrayOfFloats(rect));
    }
}
