/*
 * A numbering word that shows the largest value a custom counter has written so far, as recorded
 * in maxValueWritten by FOWordCustomCounter. It carries the interfaces for words deferred until
 * their line is written, and starts with placeholder text.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IUpdateWhenDeferredLineWritten;
import xslfo.interfaces.IsWordWhichShouldBeDeferred;
import xslfo.logical.LogicalPage;
import xslfo.renderer.CustomNumber;
import xslfo.renderer.RenderingContext;

public class FOWordCustomCounterMax
    extends FOWordBaseForNumbering
    implements IsWordWhichShouldBeDeferred, IUpdateWhenDeferredLineWritten
{

    public FOWordCustomCounterMax(RenderingContext rc, float fontSize, LogicalPage page)
    {
        super(rc, fontSize, page);
        setHasDynamicContent(false);
        String text = "[id]"; // placeholder text so the word has at least one character
        // Any characters the superclass set are cleared before the placeholder is pushed in one
        // character at a time.
        clearchars();

        for (int i = 0; i < text.length(); i++)
        {
            push_back(text.charAt(i));
        }
    }

    public void updateDynamicContent(RenderingContext rc)
    {
        CustomNumber customNumber = rc.getCustomNumber(this);
        // With no matching counter the placeholder or earlier text stays in place.
        if (customNumber == null)
            return;
        setTextFromNumber(customNumber.maxValueWritten);
    }
}
