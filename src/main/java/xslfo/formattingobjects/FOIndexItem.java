package xslfo.formattingobjects;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * An fo:index-item formatting object, used to specify index information.
 */
public class FOIndexItem
    extends ObjectWithAttributes
{

    /**
     * Adds no members; all behaviour comes from ObjectWithAttributes.
     */
    public FOIndexItem(RenderingContext rc)
    {
        super(rc);
    }

}
