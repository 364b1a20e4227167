/*
 * Inline that may hold text and makes an id-anchor word for the current page.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasText;
import xslfo.renderer.RenderingContext;

/**
 * Inline that produces an id anchor word.
 */
public class FOInlineIdAnchor
    extends FOInline
    implements IWordFactory_WordHasText
{
    /**
     * False until a caller sets it; make ignores it, so it only informs code that calls
     * hasContent.
     */
    private boolean _hasContent;

    public FOInlineIdAnchor(RenderingContext rc) {
        super(rc);
    }

    public FOInlineIdAnchor(RenderingContext rc, String str)
    {
        super(rc, str);
    }

    public FOWord make(float fontSize, RenderingContext rc)
    {
        FOWord word = new FOWordIdAnchor(rc, fontSize, rc.getCurrentPage());
        return word;
    }

    public void setHasContent( boolean arg ) {
        _hasContent = arg;
    }

    public boolean hasContent() {
        return _hasContent;
    }
}
