/*
 * A whitespace break between words whose width grows with the number of spaces it stands for.
 * recalculateWidth takes the width the superclass computes and multiplies it by space_count.
 * shouldCreateTextObject decides once whether the break needs its own text object, then caches
 * that answer. It does so when one of three properties holds underline, overline or line-through.
 */
package xslfo.formattingobjects;

import system.Trace;

import xslfo.logical.LogicalPage;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class FOWordBreak
    extends FOWordBreakBase
{
    /**
     * Number of spaces this break represents, used as a multiplier in recalculateWidth; for
     * example a base width of 250 with a count of 3 gives 750.
     */
    public int space_count = 1;
    // 0 = not yet determined, 1 = yes, -1 = no
    private short _needsToBeWritten = 0;
    
    public FOWordBreak(RenderingContext rc, float fontSize, LogicalPage page)
    {
        super(rc, fontSize, page);
    }

    public void dumpPosition()
    {
        Trace.WriteLine("<" + getClass().getName() 
                + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'"
                + " x='" + area_x + "'"
                + " y='" + area_y + "'"
                + " width='" + area_inlineProgressionDimension + "'"
                + " height='" + area_blockProgressionDimension + "'"
                + ">");
        Trace.WriteLine("</" + getClass().getName() + ">");
    }
    
    public boolean shouldCreateTextObject()
    {
        // Properties are read only on the first call; later calls return the cached answer, so a
        // property value that changes afterwards is not seen.
        if (_needsToBeWritten == 0)
        {
            Property prop;
            String valueString;
            
            // Checks stop at the first property whose value matches; only when none of the three
            // match is -1 cached.
            prop = get((short) 124);
            valueString = prop.getString(this);
            if ("underline".equals(valueString))
                _needsToBeWritten = 1;
            else
            {
                prop = get((short) 125);
                valueString = prop.getString(this);
                if ("overline".equals(valueString))
                    _needsToBeWritten = 1;
                else
                {
                    prop = get((short) 126);
                    valueString = prop.getString(this);
                    if ("line-through".equals(valueString))
                        _needsToBeWritten = 1;
                    else
                        _needsToBeWritten = -1;
                }
            }
        }
        return (1 == _needsToBeWritten);
    }

    public void calculateWidth(RenderingContext rc, FOWord previousOnLine)
    {
        super.calculateWidth(rc, previousOnLine);
    }
    
    public int recalculateWidth()
    {
        super.recalculateWidth();
        area_inlineProgressionDimension *= space_count;
        return area_inlineProgressionDimension;
    }
}
