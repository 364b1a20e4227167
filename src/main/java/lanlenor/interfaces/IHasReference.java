/*
 * A contract for objects that act on a RenderingContext through getReference and return nothing.
 */
package lanlenor.interfaces;

import xslfo.renderer.RenderingContext;

public interface IHasReference {
	void getReference(RenderingContext context);
}
