/*
 * Abstract base for line-break inlines: each makes a line-break word and reports itself as a line
 * break.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public abstract class FOInlineLineBreak
    extends FOInline
    implements IWordFactory_WordHasNoText
{
    public FOInlineLineBreak(RenderingContext rc) {
        super(rc);
    }

    public FOWord make(float fontSize, RenderingContext rc)
    {
        FOWord word = new FOWordLineBreak(rc, fontSize,rc.getCurrentPage());
        return word;
    }

    /**
     * Line breaks keep their content unchanged.
     */
    public void removeTrailingSpaces()
    { /* do nothing special */
    }

    /**
     * Overrides FOInline's false so callers can tell breaks apart from ordinary text.
     */
    public boolean isLineBreak()
    {
        return true;
    }
}
