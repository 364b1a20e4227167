/*
 * A contract for objects that write themselves as PDF through a RenderingContext.
 */
package lanlenor.interfaces;

import xslfo.renderer.RenderingContext;

public interface IWriteable {

	void writeAsPDF(RenderingContext context);
}
