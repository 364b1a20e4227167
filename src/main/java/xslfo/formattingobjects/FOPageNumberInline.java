package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

/**
 * Inline that produces a page number word.
 * 
 */
public class FOPageNumberInline extends FOInlineWhichDoesNotContainCharacterData implements
        IWordFactory_WordHasNoText {
    /**
     * Constructor
     *
     * @param rc the RenderingContext containg this PageNumberInline instance.
     */
    public FOPageNumberInline(RenderingContext rc) {
        super(rc);
        // Its text is a page number made at layout time rather than character data, so the content
        // is marked dynamic.
        setHasDynamicContent(true);
    }

    /**
     * creates the page number word for the current page.
     */
    public FOWord make(float fontSize, RenderingContext rc) {
        // The number comes from the rendering context's current page at the time make is called.
        FOWord p = new FOWordPageNumber(rc, fontSize, rc.getCurrentPage());
        return p;
    }
}
