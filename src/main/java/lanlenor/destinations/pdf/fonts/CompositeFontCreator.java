package lanlenor.destinations.pdf.fonts;

import lanlenor.fonts.FontDescriptorFlags;
import lanlenor.fonts.LogicalCompositeFont;
import lanlenor.fonts.TTFileInMemory;
import lanlenor.fonts.truetype.tables.Head;
import lanlenor.fonts.truetype.tables.PCLTTable;
import lanlenor.fonts.truetype.tables.PostTable;

/**
 * Makes the Type0 font object of a unicode TrueType font, with
 * the font descriptor filled from the tables of the TrueType file.
 */
public class CompositeFontCreator extends FontCreator {
	/**
	 * Bit 0 of macStyle in the TrueType head table marks bold.
	 */
	private static final int MACSTYLE_BOLD = 0x01;

	public Font create(LogicalCompositeFont lf) {
		CompositeFont font = new CompositeFont(lf);
		TTFileInMemory ttf = lf.getSource();
		Head head = ttf.getHead();
		PostTable post = ttf.getPostTable();
		PCLTTable pclt = ttf.getPCLT();

		FontDescriptor descriptor = font.getDescriptor();
		descriptor.setAscent(lf.getAscender());
		descriptor.setDescent(lf.getDescender());
		// Without a PCLT table the cap height falls back to the ascender.
		if (pclt != null) {
			descriptor.setCapHeight(ttf.toPDFUnits(pclt.capHeight));
		} else {
			descriptor.setCapHeight(lf.getAscender());
		}
		// The bounding box comes from head in font units, converted to PDF units.
		descriptor.setBBox(new int[] {
			ttf.toPDFUnits(head.xMin), ttf.toPDFUnits(head.yMin),
			ttf.toPDFUnits(head.xMax), ttf.toPDFUnits(head.yMax) });
		descriptor.setItalicAngle((float) post.italicAngle);

		// the glyphs are addressed by index, not through a standard encoding
		int flags = FontDescriptorFlags.FLAGS_SYMBOLIC;
		if (post.isFixedPitch()) {
			flags |= FontDescriptorFlags.FLAGS_FIXEDWIDTH;
		}
		if (pclt != null && pclt.hasSerifs()) {
			flags |= FontDescriptorFlags.FLAGS_SERIF;
		}
		// Any non zero angle, either sign, sets the italic flag.
		if (post.italicAngle != 0) {
			flags |= FontDescriptorFlags.FLAGS_ITALIC;
		}
		descriptor.setFlags(flags);
		// the file gives no stem width; use a typical one for the weight
		descriptor.setStemV((head.macStyle & MACSTYLE_BOLD) != 0 ? 120 : 80);
		return font;
	}
}
