/*
 * A contract for filling a caller-supplied GenericMap, given a RenderingContext.
 */
package lanlenor.interfaces;

import xslfo.collections.GenericMap;
import xslfo.renderer.RenderingContext;

public interface IEnumerateUsedFonts {
	
	void getFonts(RenderingContext context,  GenericMap  set);
	
}
