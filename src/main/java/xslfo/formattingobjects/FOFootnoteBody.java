package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

/**
 * The fo:footnote-body contains the content of a footnote; this formatting
 * object is a child of the fo:footnote formatting object.
 */
public class FOFootnoteBody
    extends CompositeBlockWhichIsNotTextContainer
{

    /**
     * Holds the footnote's block content and is never a text destination.
     */
    public FOFootnoteBody(RenderingContext rc)
    {
        super(rc);
    }

    public boolean isTextDestination()
    {
        return false;
    }

}
