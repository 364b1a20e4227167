/*
 * Writes a fixed array of objects as a bracketed PDF array, in the same way as PDFArray.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.interfaces.IWriteable;

import xslfo.renderer.RenderingContext;

public class PrimitiveArray extends Primitive {
	private Object[] values;
	public PrimitiveArray(final Object[] _v)
	{
		values = _v;
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.openSquare();
		for(int i=0; i < values.length; i++)
		{
			// Null and non-writeable entries are skipped, and no spaces are inserted between the
			// entries that are written.
			if (values[i] instanceof IWriteable) {
				((IWriteable)values[i]).writeAsPDF(rc);
			}
		}
		rc.closeSquare();
	}

}
