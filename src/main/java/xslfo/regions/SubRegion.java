package xslfo.regions;

import xslfo.renderer.RenderingContext;

/**
 * proxy region class used internally by the renderer, objects of this class should not be persisted outside
 * the renderer
 */
public class SubRegion extends FORegion {
	/**
	 * Has no state of its own; the creator sets all geometry after construction.
	 */
	public SubRegion(RenderingContext rc) {
		super(rc);
	}


}
