/*
 * Hard line break, inheriting all behaviour from the line-break base.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOInlineHardLineBreak
    extends FOInlineLineBreak {

    public FOInlineHardLineBreak(RenderingContext rc) {
        super(rc);
    }

}
