package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.TextObject;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.renderer.RenderingContext;

/**
 * Contents stay in a mutable builder so subclasses can rewrite them before writing. A null builder
 * writes nothing.
 */
public class PrimitiveString extends Primitive {
	protected system.StringBuilder _contents;

	// constructors

	// public constructor
	public PrimitiveString(final PDFObject container, final String u) {
		super(container);
		_contents = new system.StringBuilder(u);
	}

	public void writeAsPDF(final RenderingContext rc) {
		if (_contents != null) {
			// preprocess contents by escaping everything. this precaution is necessary because
			// the resulting string will be encrypted by the final stage.
			final TextObject textObject = new TextObject(12.0F,XSLFOFontFactory.getFallback(),0);
			textObject.escapeTextInPlace(_contents);
			rc.writePotentiallyEncryptedString(this.getContainingObject(), _contents);
		}
	}
}
