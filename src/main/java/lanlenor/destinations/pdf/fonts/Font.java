package lanlenor.destinations.pdf.fonts;

import lanlenor.destinations.pdf.PDFDictionary;
import lanlenor.destinations.pdf.RenderedObject;
import lanlenor.fonts.LogicalFont;
import lanlenor.interfaces.IFont;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

/**
 * Base of the PDF font dictionaries. A font object is made for one
 * logical font and is named, in the page resources and in the content
 * streams, after that font's unique name.
 */
public abstract class Font extends PDFDictionary implements IFont, Cloneable {
	private LogicalFont logical_;

	public Font(LogicalFont logical) {
		super(0);
		logical_ = logical;
	}

	/**
	 * @return the resource name of the font, with its leading slash,
	 * as it is written before the Tf operator
	 */
	public String getUniqueName() {
		// The logical name "Cour" gives "/Cour". The name must differ between the fonts of one
		// document, since the resources key fonts by it.
		return "/" + logical_.getUniqueName();
	}

	public abstract String getBaseFont();

	public GenericList render(RenderingContext rc) {
		GenericList objs = new GenericList();
		// The number is set before the object is wrapped, and the returned list holds only this
		// one dictionary.
		setNumberIfZero(rc);
		objs.add(new RenderedObject(rc, this));
		return objs;
	}
}
