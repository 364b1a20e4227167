/*
 * Common base for PDF pattern and shading objects. Each instance receives a generated name, which
 * pattern invocations use to refer to it. It also provides helpers that turn GenericList or
 * primitive arrays into float or boolean array entries. Subclasses call these helpers while
 * building their dictionaries, before the inherited writer runs.
 */
package lanlenor.destinations.pdf.maths.shading;

import java.util.Iterator;

import lanlenor.destinations.pdf.PDFDictionaryWithStream;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfBooleans;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.interfaces.ANamedPDFObject;

import xslfo.collections.GenericList;
import xslfo.utils.helpers.BooleanHelper;
import xslfo.utils.helpers.DoubleHelper;

public abstract class MathObject extends PDFDictionaryWithStream implements ANamedPDFObject
{
    /**
     * Shared two-element defaults: ZERO_ONE holds [0 1] for Domain, and TRUE_TRUE holds [true
     * true] for Extend.
     */
    protected static float[] ZERO_ONE;
    protected static boolean[] FALSE_FALSE;
    protected static boolean[] TRUE_TRUE;

    static
    {
        ZERO_ONE = new float[2];
        ZERO_ONE[0] = (float) 0.0;
        ZERO_ONE[1] = (float) 1.0;
        FALSE_FALSE = new boolean[2];
        FALSE_FALSE[0] = false;
        FALSE_FALSE[1] = false;
        TRUE_TRUE = new boolean[2];
        TRUE_TRUE[0] = true;
        TRUE_TRUE[1] = true;
    }

    private String _name;
    /**
     * The counter is class-wide, so every subclass draws its names from the same sequence.
     */
    private static int _nameSeed = 0;

    /**
     * The name is "MO" followed by the counter value taken before the increment: MO0, MO1, and so
     * on. When MO10000 is produced, the counter reaches 10001, exceeds 10000 and resets to 0, so
     * names repeat after every 10001 objects.
     */
    public MathObject()
    {
        super(0);
        system.StringBuilder buff = new system.StringBuilder("MO");
        buff.append(_nameSeed++);
        if (_nameSeed > 10000)
        {
            _nameSeed = 0;
        }
        this._name = buff.toString();
    }

    public String getName()
    {
        return this._name;
    }

    /**
     * A null array adds no entry.
     */
    protected void appendArray(Name name, float[] values)
    {
        if (values == null)
        {
            return;
        }
        addEntry(name, new PrimitiveArrayOfFloats(values));
    }

    protected void appendArray(Name name, boolean[] values)
    {
        if (values == null)
        {
            return;
        }
        addEntry(name, new PrimitiveArrayOfBooleans(values));
    }

    /**
     * Each item is converted with DoubleHelper, narrowed to float and stored in order; for
     * example, the items 0, 0.5 and 1 become a three-float array. A null list adds nothing, and an
     * empty list yields an empty array entry.
     */
    protected void appendArray(Name name, GenericList list)
    {
        if (list == null)
        {
            return;
        }
        int vectorSize = list.size();
        double value;
        float[] values = new float[vectorSize];
        int i = 0;
        for (Iterator objitr = list.iterator(); objitr.hasNext();)
        {
            Object obj = objitr.next();
            value = DoubleHelper.doubleFromObject(obj);
            values[i++] = (float) value;
        }
        appendArray(name, values);
    }

    /**
     * This does the same as the float version, but converts each item with BooleanHelper into a
     * boolean array.
     */
    protected void appendArrayBoolean(Name name, GenericList list)
    {
        if (list == null)
        {
            return;
        }
        int vectorSize = list.size();
        boolean[] values = new boolean[vectorSize];
        int i = 0;
        for (Iterator objitr = list.iterator(); objitr.hasNext();)
        {
            Object obj = objitr.next();
            values[i++] = BooleanHelper.boolFromObject(obj);
        }
        appendArray(name, values);
    }
}
