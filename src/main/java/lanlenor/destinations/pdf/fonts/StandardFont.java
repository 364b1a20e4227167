package lanlenor.destinations.pdf.fonts;

import lanlenor.fonts.LogicalFont;

/** Implementation for standard PDF fonts.
 * They behave like normal Type1 fonts.
 */
public class StandardFont extends Type1Font {
	private String baseFont_;

	/**
	 * The base font name is captured once here; later changes to the logical font are not
	 * reflected.
	 */
	public StandardFont(LogicalFont logical) {
		super(logical);
		baseFont_ = logical.getBaseFont();
	}

	public String getBaseFont() {
		return baseFont_;
	}
}
