/*
 * Shared base for the PDF shading dictionaries. writeAsPDF first adds the colour space and the
 * optional Background, BBox and AntiAlias entries, then calls the subclass's addEntries, and
 * finally calls the inherited writer. Subclasses set the protected fields in their constructors
 * and choose which helpers to call inside addEntries. appendDomain and appendExtend fall back to
 * fixed defaults when no list was given, appendFunction adds a Function reference, and
 * appendBitsPerValues writes the three bit-width entries.
 */
package lanlenor.destinations.pdf.maths.shading;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.functions.AbstractFunction;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveBoolean;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public abstract class AbstractShadingPattern extends MathObject
{
    /**
     * Colour space selector: 2 chooses DeviceCMYK, and any other value, including the default 1,
     * chooses DeviceRGB.
     */
    private int _colorSpace = 1;

    protected GenericList _background = null;
    protected GenericList _bBox = null;
    protected boolean _antiAlia = false;
    protected GenericList _domain = null;
    protected GenericList _transformationMatrix = null;
    protected AbstractFunction _function = null;
    protected GenericList _coords = null;
    protected GenericList _extend = null;

    protected int _bitsPerCoordinate = 0;
    protected int _bitsPerFlag = 0;

    protected GenericList _decode = null;
    protected int _bitsPerComponent = 0;

    protected int _verticesPerRow = 0;

    /**
     * It template method and so all derived classes must add their entries to
     * this pattern's dictionary... by overriding this method.
     *
     * @param rc RenderingContext
     */
    protected abstract void addEntries(RenderingContext rc);

    /**
     * This takes effect only if it is called before writeAsPDF, which is where the selector is
     * read.
     */
    public void setColorSpace(int cs)
    {
        this._colorSpace = cs;
    }

    /**
     * Shadings that support the "Domain" parameter call this method.
     */
    protected void appendDomain()
    {
        if (_domain != null)
        {
            appendArray(Names.DOMAIN, _domain);
        }
        else
        {
            // Without a domain list, the [0 1] default from MathObject's ZERO_ONE is written, so
            // every shading that calls this always gets a Domain entry.
            appendArray(Names.DOMAIN, ZERO_ONE);
        }
    }

    protected void appendExtend()
    {
        // A caller's list goes through appendArrayBoolean, so its items are read as booleans. With
        // no list, TRUE_TRUE writes [true true], which extends both ends.
        if (_extend != null)
        {
            appendArrayBoolean(Names.EXTEND, _extend);
        }
        else
        {
            appendArray(Names.EXTEND, TRUE_TRUE);
        }
    }

    /**
     * All shadings support the "function" parameter, so they need to call this
     * method.
     */
    protected void appendFunction()
    {
        // A null function leaves the Function entry out entirely.
        if (_function != null)
        {
            addEntry(Names.FUNCTION, new IndirectReference(_function));
        }
    }

    public void writeAsPDF(RenderingContext rc)
    {
        // For example, setColorSpace(2) yields /ColorSpace /DeviceCMYK, while 0, 1 or 3 all yield
        // /DeviceRGB.
        switch (this._colorSpace)
        {
            case 2:
                addEntry(Names.COLORSPACE, Names.DEVICECMYK);
                break;

            default:
                addEntry(Names.COLORSPACE, Names.DEVICERGB);
                break;
        }

        // Background, BBox and AntiAlias are optional; AntiAlias is written only when true, never
        // as false.
        if (_background != null)
        {
            appendArray(Names.BACKGROUND, _background);
        }
        if (_bBox != null)
        {
            appendArray(Names.BBOX, _bBox);
        }
        if (_antiAlia)
        {
            addEntry(Names.ANTIALIAS, PrimitiveBoolean.True);
        }
        addEntries(rc); //this is a method from template design pattern, so each derived class overrides it and add its own entries to its dictionary
        super.writeAsPDF(rc);
    }

    /**
     * Each bit width falls back to 1 when it is zero or negative. For example, bitsPerCoordinate
     * 16, bitsPerComponent 0 and bitsPerFlag -3 write 16, 1 and 1. All three entries are always
     * added.
     */
    protected void appendBitsPerValues()
    {
        if (_bitsPerCoordinate > 0)
        {
            addEntry(Names.BITS_PER_COORDINATE, new PrimitiveInteger(_bitsPerCoordinate));
        }
        else
        {
            addEntry(Names.BITS_PER_COORDINATE, new PrimitiveInteger(1));
        }

        if (_bitsPerComponent > 0)
        {
            addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(_bitsPerComponent));
        }
        else
        {
            addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(1));
        }

        if (_bitsPerFlag > 0)
        {
            addEntry(Names.BITS_PER_FLAG, new PrimitiveInteger(_bitsPerFlag));
        }
        else
        {
            addEntry(Names.BITS_PER_FLAG, new PrimitiveInteger(1));
        }
    }
}
