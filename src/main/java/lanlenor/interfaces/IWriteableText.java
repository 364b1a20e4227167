/*
 * A contract for a positioned piece of text. It reports emptiness and integer x and y, and takes
 * its attribute source. It writes itself as PDF with a TextState, its place in a run and the
 * previous word, and draws underline and strike-through in a separate call.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.TextObject;
import lanlenor.destinations.pdf.TextState;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public interface IWriteableText {

	boolean isEmpty();

	void setAttributeSource(RenderingContext rc, ObjectWithAttributes source);

	int getX();

	int getY();

	boolean writeAsPDF(RenderingContext rc, TextState pts, boolean isFirst, boolean isLast, TextObject prevWord);

	void writeUnderlinesAndStrikeThrough(RenderingContext rc, TextState pts);
}
