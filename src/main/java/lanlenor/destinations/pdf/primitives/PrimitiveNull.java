/*
 * A single shared instance that writes the PDF null keyword.
 */
package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

public class PrimitiveNull extends Primitive {
	public static final PrimitiveNull Instance =new PrimitiveNull();

	private PrimitiveNull() {
		// empty body
	}

	/**
	 * Converted to bytes once at class load and reused on every write.
	 */
	private static final byte[] NULL = ByteHelper.getBytes("null");

	public void writeAsPDF(final RenderingContext rc) {
		rc.write(NULL);
	}
}
