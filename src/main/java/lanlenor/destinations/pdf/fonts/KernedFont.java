package lanlenor.destinations.pdf.fonts;

import lanlenor.fonts.LogicalFont;

/** Base class for all fonts that have kerning data
 * equally for composite (Type0) fonts and
 * Simple (Type1) fonts.
 */
public abstract class KernedFont extends Font implements Cloneable {
	public KernedFont(LogicalFont logical) {
		super(logical);
	}

	/**
	 * Adds no state of its own and defers entirely to Font's clone.
	 */
	public Object clone() {
		return super.clone();
	}
}
