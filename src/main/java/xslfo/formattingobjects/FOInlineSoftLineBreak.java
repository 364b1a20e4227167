/*
 * Soft line break, inheriting all behaviour from the line-break base.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOInlineSoftLineBreak
    extends FOInlineLineBreak {

    public FOInlineSoftLineBreak(RenderingContext rc) {
        super(rc);
    }

}
