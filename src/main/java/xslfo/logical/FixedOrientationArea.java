package xslfo.logical;

import xslfo.interfaces.AReferenceArea;
import xslfo.renderer.RenderingContext;

/**
 * A reference area whose orientation is fixed and cannot be rotated.
 */
public class FixedOrientationArea extends ObjectWithAttributes implements AReferenceArea {

    public NonRotateableArea nonrotateablearea;

    /**
     * Each instance starts with its own new NonRotateableArea.
     */
    public FixedOrientationArea(RenderingContext rc) { super(rc); nonrotateablearea = new NonRotateableArea(); }

}
