package lanlenor.fonts.generated;

/**
 * Metrics of the standard Courier Type 1 font (Adobe AFM: ItalicAngle 0, FontBBox -23 -250 715 805):
 * every glyph is 600 units wide as in Courier-Oblique, whose metrics it shares,
 * and there are no kerning pairs.
 */
public class Courier extends CourierOblique {
	/**
	 * Returns the POSTSCRIPT NAME of a font ,without prefix
	 */
	public String getBaseFont(){
		return "Courier";
	}

	public Courier() {
		super();
		// "Cour" becomes the resource name "/Cour", and it must differ from every other font's
		// name.
		this.setUniqueName("Cour");
		// These are the same values as the LogicalFont defaults, set here explicitly.
		this.setUnderlinePositionAndThickness(-100, 50);
	}
}
