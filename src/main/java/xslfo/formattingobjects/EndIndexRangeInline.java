/*
 * Inline without character data that marks the end of an index range; it is flagged as dynamic
 * content and makes an end-index-range word for the current page.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public class EndIndexRangeInline
    extends FOInlineWhichDoesNotContainCharacterData
    implements IWordFactory_WordHasNoText {

    public EndIndexRangeInline(RenderingContext rc) {
        super(rc);
        setHasDynamicContent(true);
    }

    public FOWord make(float fontSize, RenderingContext rc) {
        FOWord word = new FOWordEndIndexRange(rc, fontSize, rc.getCurrentPage());
        return word;
    }

}
