package xslfo.formattingobjects;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * Formatting object for a page index.
 * 
 */
public class FOPageIndex extends ObjectWithAttributes {
    /**
     * Constructor
     *
     * @param rc the RenderingContext containg this FO page index.
     */
    public FOPageIndex(RenderingContext rc) {
        // No state of its own; everything comes from the attribute-holding base class.
        super(rc);
    }
}
