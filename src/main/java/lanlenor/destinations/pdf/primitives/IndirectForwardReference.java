/*
 * Wraps an XObject placeholder so it can sit among other primitives in PDF output.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.XObjectPlaceHolder;

import xslfo.renderer.RenderingContext;

public class IndirectForwardReference extends Primitive {
	
	private XObjectPlaceHolder _contained;
	public IndirectForwardReference(XObjectPlaceHolder contained){
		_contained = contained;
	}

	public void writeAsPDF(RenderingContext rc) {
		// A null placeholder produces no output; otherwise the placeholder's getReference receives
		// the rendering context.
		if (_contained != null) {
			_contained.getReference(rc);
		}
	}
}
