/*
 * A PointPath subclass whose constructor only forwards the rendering context and prior.
 */
package lanlenor.logical;

import xslfo.renderer.RenderingContext;

public class ClippingPath extends PointPath {

    public ClippingPath( RenderingContext rc, int prior) {
        super( rc, prior );
    }

}
