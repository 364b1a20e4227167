package lanlenor.destinations.pdf.fonts;

import java.util.Iterator;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.ObjectNumberer;
import lanlenor.destinations.pdf.PDFDictionary;
import lanlenor.destinations.pdf.RenderedObject;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfInts;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveString;
import lanlenor.fonts.CIDSystemInfo;
import lanlenor.fonts.GlyphMetric;
import lanlenor.fonts.LogicalCompositeFont;
import lanlenor.fonts.TTFileInMemory;
import lanlenor.interfaces.IUnicodeFont;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.IntHelper;

/**
 * A Type0 font with Identity-H encoding and one CIDFontType2 descendant.
 * Text is written as two byte codes that are the glyph indexes of a subset
 * of the TrueType font: {@link #translate(int)} gives each character used
 * the next index, and {@link #subset(ObjectNumberer)} embeds just those
 * glyphs, their widths and a ToUnicode map once the document is done.
 */
public class CompositeFont extends KernedFont implements IUnicodeFont {
	/**
	 * Only the ordering and supplement of this name are used for CIDSystemInfo, and the whole of
	 * it for the ToUnicode map.
	 */
	private static final CMapName IDENTITY_UCS = new CMapName("Identity", "UCS", 0);

	private LogicalCompositeFont logical_;
	private PDFDictionary descendant_;
	private FontDescriptor descriptor_;
	private ToUnicodeCMap toUnicode_;
	private Mappings mappings_;
	private String baseFont_;

	public CompositeFont(LogicalCompositeFont logical) {
		super(logical);
		logical_ = logical;
		baseFont_ = logical.getBaseFont();

		mappings_ = new Mappings();
		// glyph 0 (.notdef) keeps index 0 in the subset
		mappings_.add(0, 0);

		descriptor_ = new FontDescriptor();
		descriptor_.setFontName(new Name(baseFont_));
		toUnicode_ = new ToUnicodeCMap();

		descendant_ = new PDFDictionary(0);
		descendant_.addEntry(Names.TYPE, Names.FONT);
		descendant_.addEntry(Names.SUBTYPE, Names.CIDFONTTYPE2);
		// Unsubset name for now; subset() replaces it with the tagged name in all three
		// dictionaries.
		descendant_.addEntry(Names.NAME_BASEFONT, new Name(baseFont_));
		CIDSystemInfo info = new CIDSystemInfo();
		info.addEntry(Names.REGISTRY, new PrimitiveString(descendant_, CMapName.registry_));
		info.addEntry(Names.ORDERING, new PrimitiveString(descendant_, IDENTITY_UCS.getOrdering()));
		info.addEntry(Names.SUPPLEMENT, new PrimitiveInteger(IDENTITY_UCS.supplement_));
		descendant_.addEntry(Names.CIDSYSTEMINFO, info);
		descendant_.addEntry(Names.NAME_FONTDESCRIPTOR, new IndirectReference(descriptor_));
		// With an Identity map the codes written are glyph indexes of the subset, so the subset
		// must keep each new index as its glyph id.
		descendant_.addEntry(Names.CIDTOGIDMAP, Names.IDENTITY);

		addEntry(Names.TYPE, Names.FONT);
		addEntry(Names.SUBTYPE, Names.TYPE0);
		addEntry(Names.NAME_BASEFONT, new Name(baseFont_));
		addEntry(Names.ENCODING, Names.IDENTITYH);
		PrimitiveArrayExpandable descendants = new PrimitiveArrayExpandable();
		descendants.add(new IndirectReference(descendant_));
		addEntry(Names.DESCENDANTFONTS, descendants);
		// The ToUnicode object is referenced now and filled in only by subset().
		addEntry(Names.TOUNICODE, new IndirectReference(toUnicode_));
	}

	public FontDescriptor getDescriptor() {
		return descriptor_;
	}

	public String getBaseFont() {
		return baseFont_;
	}

	/**
	 * Gives the code written in the content stream for a character: the
	 * index of its glyph in the subset. Characters the font has no glyph
	 * for are written as glyph 0 (.notdef).
	 */
	public int translate(int c) {
		// Characters already used return their cached index without another lookup.
		int newIndex = mappings_.getNewIndexFromUnicode(c);
		if (newIndex != Mappings.NOMAP) {
			return newIndex;
		}
		Object glyph = logical_.getDescendant().getUnicodeToGlyphIndex().get(c);
		int glyphIndex = (glyph == null) ? 0 : IntHelper.intFromObject(glyph);
		// Unmapped characters are not recorded, so each of them is looked up again.
		if (glyphIndex == 0) {
			return 0;
		}
		// Records the glyph under the character, then reads back the new subset index it was
		// given.
		mappings_.add(glyphIndex, c);
		return mappings_.getNewIndexFromUnicode(c);
	}

	/**
	 * Makes the subset of the font program with the glyphs used so far,
	 * and the widths, names and ToUnicode map that go with it, and numbers
	 * the objects of the font.
	 */
	public void subset(ObjectNumberer objectNumberer) {
		TTFileInMemory source = logical_.getSource();
		TTFileInMemory dest = new TTFileInMemory();
		// Only the first length bytes of dest are the font program; its buffer can be longer.
		int length = new Subsetter().subset(source, dest, mappings_);
		byte[] program = new byte[length];
		System.arraycopy(dest.getData(), 0, program, 0, length);
		descriptor_.setFontFile2(new EmbeddedTTFFile(program));

		// an embedded subset is named with a tag of six capital letters
		String subsetName = makeTag() + "+" + baseFont_;
		// The tagged name must be the same in the Type0 font, the descendant and the descriptor.
		addEntry(Names.NAME_BASEFONT, new Name(subsetName));
		descendant_.addEntry(Names.NAME_BASEFONT, new Name(subsetName));
		descriptor_.setFontName(new Name(subsetName));

		// widths of all glyphs of the subset, from index 0 on
		GlyphMetric[] metrics = source.getMetrics();
		// Assumes new indexes run from 0 to size - 1 without gaps, since each one indexes this
		// array.
		int[] widths = new int[mappings_.size()];
		Iterator itr = mappings_.getNewIndexIterator();
		while (itr.hasNext()) {
			int newIndex = IntHelper.intFromObject(itr.next());
			int oldIndex = mappings_.getOldIndex(newIndex);
			widths[newIndex] = source.toPDFUnits(metrics[oldIndex].getWidth());
		}
		PrimitiveArrayExpandable w = new PrimitiveArrayExpandable();
		// The W form [0 [w0 w1 ...]] gives widths for consecutive CIDs from 0 on.
		w.add(new PrimitiveInteger(0));
		w.add(new PrimitiveArrayOfInts(widths));
		descendant_.addEntry(Names.W, w);
		// The default width is that of glyph 0, .notdef.
		descendant_.addEntry(Names.DW, new PrimitiveInteger(widths[0]));

		toUnicode_.createContent(mappings_, IDENTITY_UCS);

		// Objects are numbered only after their content is final.
		setNumberIfZero(objectNumberer);
		descendant_.setNumberIfZero(objectNumberer);
		descriptor_.setNumberIfZero(objectNumberer);
		toUnicode_.setNumberIfZero(objectNumberer);
	}

	private String makeTag() {
		// Masked to an unsigned 32 bit value so the remainders below are never negative.
		long hash = (baseFont_ + getUniqueName()).hashCode() & 0xffffffffL;
		// Glyph count is mixed in, so subsets of different sizes of the same font get different
		// tags.
		hash = hash * 31 + mappings_.size();
		char[] tag = new char[6];
		// Six base-26 digits of the hash, each one a letter from A to Z; the same font, unique
		// name and glyph count always give the same tag.
		for (int i = 0; i < tag.length; i++) {
			tag[i] = (char) ('A' + (int) (hash % 26));
			hash /= 26;
		}
		return new String(tag);
	}

	public GenericList render(RenderingContext rc) {
		GenericList objs = new GenericList();
		// Numbers are set before the RenderedObjects are made so the indirect references between
		// these objects resolve.
		setNumberIfZero(rc);
		descendant_.setNumberIfZero(rc);
		descriptor_.setNumberIfZero(rc);
		toUnicode_.setNumberIfZero(rc);
		objs.add(new RenderedObject(rc, this));
		objs.add(new RenderedObject(rc, descendant_));
		objs.addAll(descriptor_.render(rc));
		objs.add(new RenderedObject(rc, toUnicode_));
		return objs;
	}
}
