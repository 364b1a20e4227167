/*
 * Inline without character data, flagged as having dynamic content, that stands for a custom
 * counter.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public class FOCustomCounterInline
    extends FOInlineWhichDoesNotContainCharacterData
    implements IWordFactory_WordHasNoText {

    public FOCustomCounterInline(RenderingContext rc) {
        super(rc);
        setHasDynamicContent(true);
    }

    public FOWord make(float fontSize, RenderingContext rc) {
        // Each call builds a fresh word from the given font size and the rendering context's page
        // at that moment.
        FOWord word = new FOWordCustomCounter(rc, fontSize,
                rc.getCurrentPage());
        return word;
    }

}
