/*
 * Builds a PDF font descriptor dictionary. The setters store metric and name entries directly in
 * the dictionary, while an embedded TrueType file is kept only in a field until render. Rendering
 * takes object numbers from the rendering context for the descriptor and the file where they are
 * still 0. It then links the file through a FontFile2 indirect reference and returns the
 * descriptor followed by the file as rendered objects.
 */
package lanlenor.destinations.pdf.fonts;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.PDFDictionary;
import lanlenor.destinations.pdf.RenderedObject;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfInts;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

/**
 * Class to represent the FontDescriptor dictionary.
 */
public class FontDescriptor extends PDFDictionary implements Cloneable {
	/**
	 * Held outside the dictionary; the FontFile2 entry that points at it is added only during
	 * render.
	 */
	private EmbeddedTTFFile embeddedFile_;
	public FontDescriptor() {
		super(0);
		addEntry(Names.TYPE, Names.NAME_FONTDESCRIPTOR);
	}

	public FontDescriptor(int _number) {
		super(_number);
		addEntry(Names.TYPE, Names.NAME_FONTDESCRIPTOR);
	}

	public void setAscent(int n) {
		addEntry(new Name("Ascent"), new PrimitiveInteger(n));
	}

	public void setDescent(int n) {
		addEntry(Names.DESCENT, new PrimitiveInteger(n));
	}

	public void setFontName(Name s) {
		// A null name is written as /unknown, so the FontName entry is still set when no name is
		// given.
		if (s == null) s = new Name("unknown");
		addEntry(Names.NAME_FONTNAME, s);
	}

	public void setCapHeight(int n) {
		addEntry(Names.CAPHEIGHT, new PrimitiveInteger(n));
	}


	public void setBBox(int[] values) {
		addEntry(Names.NAME_FONTBBOX, new PrimitiveArrayOfInts(values));
	}

	public void setItalicAngle(float d) {
		addEntry(Names.NAME_ITALICANGLE, new PrimitiveInteger(d));
	}

	public void setFlags(int n) {
		addEntry(Names.NAME_FLAGS, new PrimitiveInteger(n));
	}

	public void setStemV(int n) {
		addEntry(Names.NAME_STEMV, new PrimitiveInteger(n));
	}

	public void setFontFile2(EmbeddedTTFFile file) {
		embeddedFile_ = file;
	}

	public GenericList render(RenderingContext rc) {
		GenericList objs = new GenericList();
		if (getNumber() == 0) {
			setNumber(rc.getNext());
		}
		// The file gets its number before the indirect reference to it is built.
		if (embeddedFile_ != null && embeddedFile_.getNumber() == 0) {
			embeddedFile_.setNumber(rc.getNext());
		}
		if (embeddedFile_ != null) {
			addEntry(Names.NAME_FONTFILE2, new IndirectReference(embeddedFile_));
		}

		objs.add(new RenderedObject(rc, this));
		if (embeddedFile_ != null) {
			objs.add(new RenderedObject(rc, embeddedFile_));
		}

		return objs;
	}

	public Object clone() {
		FontDescriptor clone = (FontDescriptor)super.clone();
		// The clone receives its own copy of the embedded file instead of sharing this field with
		// the original.
		if (embeddedFile_ != null) clone.embeddedFile_ = (EmbeddedTTFFile)embeddedFile_.clone();
		return clone;
	}
}
