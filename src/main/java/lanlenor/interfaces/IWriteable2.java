/*
 * Like IWriteable, but the PDF writer also receives the current TextState.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.TextState;

import xslfo.renderer.RenderingContext;

public interface IWriteable2 {

	void writeAsPDF(RenderingContext context, TextState textState);
}
