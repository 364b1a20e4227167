package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

/**
 * contain block-level formatting objects.
 * 
 */
public class FOListItemLabel extends CompositeBlockWhichIsNotTextContainer {
    /**
     * Constructor
     *
     * @param rc the RenderingContext containg this FO list item label.
     */
    public FOListItemLabel(RenderingContext rc) {
        // The label's content lives in child blocks; the rendering context is handed straight to
        // the composite base.
        super(rc);
    }

    /**
     * An FOListItemLabel is not a text destination.
     *
     * @return false
     */
    public boolean isTextDestination() {
        // Always false, so text has to go to a contained block rather than to the label itself.
        return false;
    }
}
