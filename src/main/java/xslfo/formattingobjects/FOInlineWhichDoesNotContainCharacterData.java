/*
 * Base for inlines that refuse character data.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public abstract class FOInlineWhichDoesNotContainCharacterData
    extends FOInline
{
    public FOInlineWhichDoesNotContainCharacterData(RenderingContext rc) {
        // Placeholder text keeps hasAnyText true; getEstimatedCharCount returns 3.
        super(rc, "xxx");
    }

    public boolean canContainCharacterData() { return false; }

}
