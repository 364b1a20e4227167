/*
 * Inline without character data that marks the start of an index range; it is flagged as dynamic
 * content and makes a begin-index-range word for the current page.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public class BeginIndexRangeInline
    extends FOInlineWhichDoesNotContainCharacterData
    implements IWordFactory_WordHasNoText {

    public BeginIndexRangeInline(RenderingContext rc) {
        super(rc);
        setHasDynamicContent(true);
    }

    public FOWord make(float fontSize, RenderingContext rc) {
        FOWord word = new FOWordBeginIndexRange(rc, fontSize, rc.getCurrentPage());
        return word;
    }

}
