/*
 * Hard line break variant adding nothing to FOInlineHardLineBreak but its own type.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOInlineUnicodeHardLineBreak
    extends FOInlineHardLineBreak {

    public FOInlineUnicodeHardLineBreak(RenderingContext rc) {
        super(rc);
    }

}
