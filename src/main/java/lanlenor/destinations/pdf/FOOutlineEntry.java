package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveString;

import xslfo.collections.GenericList;
import xslfo.color.ColorFactory;
import xslfo.color.PDFColorFactory;

public class FOOutlineEntry extends OutlineEntry {

    private String _destinationId;
    private String _color;
    private boolean _bold;
    private boolean _italic;

    public FOOutlineEntry(String destinationId, String title, boolean open, String color, boolean bold, boolean italic) {

        // the sequence and page are set to zero
        // we link by identifier, not directly
        super(0, title, null, 0f, 0f, open);

        _destinationId = destinationId;

        _color = color;
        _bold =  bold;
        _italic = italic;
    }

    protected void appendDetailsOfDestination() {
        PrimitiveString str = new PrimitiveString(this, _destinationId);
        addEntry(Names.DEST, str);

    }

    protected void appendOtherFields() {

        // flags - bold
        // flags - italic
        int flags = 0;
        // Italic is 1 and bold is 2, so both give 3. With neither, /F is left out and the default
        // style applies.
        if (_bold == true) {
            flags |= 2;
        }
        if (_italic == true) {
            flags |= 1;
        }
        if (flags != 0) {
            addEntry(Names.F, new PrimitiveInteger(flags));
        }

        // /C, the colour of the entry's text, in DeviceRGB
        if (_color != null) {
            // /C is written only when the colour yields exactly three components, which must be
            // Float values. Otherwise no colour is set.
            GenericList rgb = PDFColorFactory.getColorVectorRGB(ColorFactory.make(_color));
            if (rgb.size() == 3) {
                addEntry(new Name("C"), new PrimitiveArrayOfFloats(new float[] { ((Float) rgb.get(0)).floatValue(), ((Float) rgb.get(1)).floatValue(), ((Float) rgb.get(2)).floatValue() }));
            }
        }
    }

    /*
     * /F, whose value shall be an integer, sets various characteristics of the outline entry: bit 1 (the LSB) shall
     * specify that the text be displayed in italic type; bit 2 shall specify that the text be displayed in bold
     * type. A value of zero shall produce the default (non-italic, non-bold) attributes assumed for entries in
     * versions of PDF prior to 1.3. This entry is optional.
     */
}
