package lanlenor.fonts.generated;

/**
 * Metrics of the standard Courier-Bold Type 1 font (Adobe AFM: ItalicAngle 0, FontBBox -113 -250 749 801):
 * every glyph is 600 units wide as in Courier-Oblique, whose metrics it shares,
 * and there are no kerning pairs.
 */
public class CourierBold extends CourierOblique {
	public static int XHEIGHT = 439;

	/**
	 * Returns the POSTSCRIPT NAME of a font ,without prefix
	 */
	public String getBaseFont(){
		return "Courier-Bold";
	}

	public CourierBold() {
		super();
		// "CoBo" and "CoBO" (Courier-BoldOblique) differ only in case. PDF names are
		// case-sensitive, so they stay distinct.
		this.setUniqueName("CoBo");
		this.setUnderlinePositionAndThickness(-100, 50);
	}
}
