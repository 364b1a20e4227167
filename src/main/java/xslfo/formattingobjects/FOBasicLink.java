package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

/*
 * This object is an inline formatting object which provides simple information hyperlinking.
 */
public class FOBasicLink
    extends FOInline
{

    /**
     * Adds nothing to FOInline; text and link tracking are inherited.
     */
    public FOBasicLink(RenderingContext rc)
    {
        super(rc);
    }

}
