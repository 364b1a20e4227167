/*
 * Picks a font creator by the runtime type of the logical font: Type1 logical fonts go to
 * Type1FontCreator and composite ones to CompositeFontCreator.
 */
package lanlenor.destinations.pdf.fonts;

import lanlenor.fonts.LogicalCompositeFont;
import lanlenor.fonts.LogicalType1Font;
import lanlenor.interfaces.ILogicalFontRO;

/**
 * Basic dispatcher for the right factory to
 * create the font.
 */
public class FontObjectFactory {
	public static Font create(ILogicalFontRO logical) {
		if (logical instanceof LogicalType1Font) {
			return new Type1FontCreator().create((LogicalType1Font)logical);
		} else if (logical instanceof LogicalCompositeFont) {
			return new CompositeFontCreator().create((LogicalCompositeFont)logical);
		}
		// Any other logical font type yields null, so callers must check the result.
		return null;
	}
}
