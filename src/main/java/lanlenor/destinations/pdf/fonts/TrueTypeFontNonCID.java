/*
 * Simple (non-CID) TrueType font dictionary that carries FirstChar, LastChar and a Widths array.
 * The widths sit in a wrapper object, so the dictionary refers to them indirectly. render gives
 * object numbers to the font (only when it has none), the widths wrapper and the descriptor. It
 * then returns the font, the widths and the descriptor's rendered objects, in that order. Cloning
 * copies the width values into a new array and a new wrapper.
 */
package lanlenor.destinations.pdf.fonts;

import system.ListHelper;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.RenderedObject;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfInts;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveWrapper;
import lanlenor.exceptions.LANLENORException;
import lanlenor.fonts.LogicalFont;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class TrueTypeFontNonCID extends TrueTypeFont implements Cloneable {
    public static int MAX_WIDTHS = 255;
    private int firstChar;
    private int lastChar;
    /**
     * Starts as MAX_WIDTHS zeros, and setWidths passes new values into this same array. Because
     * the wrapper built in the constructor holds this array, the values it points at stay in step.
     */
    private PrimitiveArrayOfInts widths = new PrimitiveArrayOfInts(new int[MAX_WIDTHS]);
    private PrimitiveWrapper widthsWrapper;

    public TrueTypeFontNonCID(LogicalFont lf) {
        super(lf);
        // The base constructor does not add a descriptor reference; only its clone does. Adding it
        // here means a font that is never cloned already points at its descriptor.
        this.addEntry(Names.NAME_FONTDESCRIPTOR, new IndirectReference(this.getDescriptor()));
        this.widthsWrapper = new PrimitiveWrapper(widths);
    }

    public void setFirstChar(int firstChar) {
        this.firstChar = firstChar;
        this.addEntry(Names.FIRSTCHAR, new PrimitiveInteger(firstChar));
    }

    public void setLastChar(int lastChar) {
        this.lastChar = lastChar;
        this.addEntry(Names.LASTCHAR, new PrimitiveInteger(lastChar));
    }

    public void setWidths(int[] widths) {
        this.widths.setValues(widths);
        this.addEntry(Names.WIDTHS, new IndirectReference(this.widthsWrapper));
    }

    @Override
    public GenericList render(RenderingContext r) {
        GenericList toReturn = new GenericList();
        // A number that is already set is kept, so earlier references to the font stay valid. The
        // wrapper and the descriptor get fresh numbers on every call, so rendering twice numbers
        // them twice.
        if (this.getNumber() == 0) {
            this.setNumber(r.getNext());
        }
        this.widthsWrapper.setNumber(r.getNext());
        this.getDescriptor().setNumber(r.getNext());
        toReturn.add(new RenderedObject(r, this));
        toReturn.add(new RenderedObject(r, this.widthsWrapper));
        ListHelper.addAll(toReturn, this.getDescriptor().render(r));
        return toReturn;
    }

    @Override
    public Object clone() {
        TrueTypeFontNonCID theClone = null;
        try {
            theClone = (TrueTypeFontNonCID) super.clone();
            theClone.widths = new PrimitiveArrayOfInts(this.widths.getValues());
            theClone.widthsWrapper = new PrimitiveWrapper(theClone.widths);
            theClone.addEntry(Names.WIDTHS, new IndirectReference(theClone.widthsWrapper));
        } catch (Exception ex) {
            throw new LANLENORException(ex);
        }
        return theClone;
    }
}
