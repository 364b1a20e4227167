package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

/**
 * Inline that produces a page number citation word.
 * 
 */
public class FOPageNumberCitationInline extends FOInlineWhichDoesNotContainCharacterData implements
        IWordFactory_WordHasNoText {
    /**
     * Constructor
     *
     * @param rc the RenderingContext containg this FO page number citation inline.
     */
    public FOPageNumberCitationInline(RenderingContext rc) {
        super(rc);
        // The word is made when the citation is laid out, not taken from character data, so the
        // content is marked dynamic.
        setHasDynamicContent(true);
    }

    /**
     * creates the page number citation word for the current page.
     */
    public FOWord make(float fontSize, RenderingContext rc) {
        // Uses whatever page the rendering context reports as current at the moment the word is
        // made.
        FOWord p = new FOWordPageNumberCitation(rc, fontSize, rc.getCurrentPage());
        return p;
    }
}
