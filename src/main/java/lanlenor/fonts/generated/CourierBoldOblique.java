package lanlenor.fonts.generated;

/**
 * Metrics of the standard Courier-BoldOblique Type 1 font (Adobe AFM: ItalicAngle -12, FontBBox -57 -250 869 801):
 * every glyph is 600 units wide as in Courier-Oblique, whose metrics it shares,
 * and there are no kerning pairs.
 */
public class CourierBoldOblique extends CourierOblique {
	public static int XHEIGHT = 439;

	/**
	 * Returns the POSTSCRIPT NAME of a font ,without prefix
	 */
	public String getBaseFont(){
		return "Courier-BoldOblique";
	}

	public CourierBoldOblique() {
		super();
		// This differs from CourierBold's "CoBo" only by the capital O, so keep that case when
		// editing.
		this.setUniqueName("CoBO");
		this.setUnderlinePositionAndThickness(-100, 50);
	}
}
