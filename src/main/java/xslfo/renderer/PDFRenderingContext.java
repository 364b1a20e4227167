package xslfo.renderer;

import system.Encryptor;

import lanlenor.destinations.pdf.Catalog;
import lanlenor.destinations.pdf.ImageXObjectFactory;
import lanlenor.destinations.pdf.ObjectNumberer;
import lanlenor.destinations.pdf.PDFDictionaryWithStream;
import lanlenor.destinations.pdf.fonts.FontObjectFactory;
import lanlenor.interfaces.IFont;
import lanlenor.interfaces.IFontFactory;
import lanlenor.interfaces.ILogicalFontRO;
import lanlenor.logical.LogicalImage;

import xslfo.collections.GenericMap;
import xslfo.interfaces.IAssembler;
import xslfo.logical.PDFDocumentBase;

/**
 * derivation of RenderingContext to provide PDF specific data
 * @see RenderingContext
 */
public class PDFRenderingContext extends RenderingContext {
	/**
	 * ctor
	 * @param on object numberer
	 * @param doc document
	 * @param enc encryptor
	 * @param cat catalog
	 * @param assembler assembler
	 * @param fontfact font factory
	 * @param isIntermediate true if we a creating an intermediate PDF document e.g. for form filling
	 */
	public PDFRenderingContext(ObjectNumberer on, PDFDocumentBase doc, Encryptor enc, Catalog cat, IAssembler assembler, IFontFactory fontfact, boolean isIntermediate) {
		super(on, doc, enc, cat, assembler, fontfact, isIntermediate);

	}

	/**
	 * get all images in the document
	 * @return all images
	 */
	public GenericMap getImages() {
		// Returns the internal map itself, so changes by the caller alter the cache.
		return _allLogicalImages;
	}

	/**
	 * get all logical fonts in the document
	 * @return all logical fonts
	 */
	public GenericMap getLogicalFonts() {
		return _logicalFonts;
	}

	/**
	 * get the PDF object for a logical image, create it if not yet existing
	 * @param image the logical image
	 * @return object
	 */
	public PDFDictionaryWithStream getImageXObject(LogicalImage image) {
		// Cached per logical image, so each image yields one XObject with one object number.
		PDFDictionaryWithStream result = (PDFDictionaryWithStream) _allLogicalImages.getObject(image);
		if (result != null)
			return result;
		result = ImageXObjectFactory.create(this, image);
		// Gives the object a number from the numberer unless it already has one.
		result.setNumberIfZero(getObjectNumberer());
		// Safe to drop because the cache above stops the factory from ever seeing this image
		// again.
		image.setData(null);	//	image bytes included in image object
		_allLogicalImages.setObject(image, result);
		return result;
	}

	/**
	 * Same per-font caching as images, but no object number is assigned here.
	 */
	public IFont getFontObject(ILogicalFontRO font) {
		IFont result = (IFont) _logicalFonts.getObject(font);
		if (result != null)
			return result;
		result = FontObjectFactory.create(font);
		_logicalFonts.setObject(font, result);
		return result;
	}
}
