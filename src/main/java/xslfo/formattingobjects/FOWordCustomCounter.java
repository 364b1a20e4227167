/*
 * A numbering word whose text is set from a custom counter, which is looked up in the rendering
 * context on each update; with no matching counter the update does nothing.
 */
package xslfo.formattingobjects;

import xslfo.logical.LogicalPage;
import xslfo.renderer.CustomNumber;
import xslfo.renderer.RenderingContext;

public class FOWordCustomCounter
    extends FOWordBaseForNumbering
{
    public FOWordCustomCounter(RenderingContext rc, float fontSize, LogicalPage page)
    {
        super(rc, fontSize, page);
    }

    public void updateDynamicContent( RenderingContext rc)
    {
        CustomNumber customNumber = rc.getCustomNumber(this);
        
        if (customNumber == null)
            return;

        // The shown number is value after an optional pre-increment, and it is also stored as
        // maxValueWritten; e.g. value 4 with both flags set shows 5 and leaves value at 6.
        if (customNumber.preIncrement)
            customNumber.value++;
        
        setTextFromNumber(customNumber.value);
        customNumber.maxValueWritten = customNumber.value;

        if (customNumber.postIncrement)
             customNumber.value++;
    }
}
