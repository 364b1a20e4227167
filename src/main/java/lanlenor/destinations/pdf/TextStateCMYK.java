package lanlenor.destinations.pdf;

/** <b>Purpose:</b> CMYK text state handler.
 * <p>
 * <b>Description:</b> <br>
 * Simple extension that handles CMYK color needs.
 * {@link ColorIndependentCodes#SET_NON_STROKING_CMYK} is used to
 * set the non stroking color.
 * <p>
 * {@link ColorIndependentCodes#SET_STROKING_CMYK} is used to set the stroking color.
 *
 * @see TextState
 */

public class TextStateCMYK extends TextState
{ // class TextStateCMYK

	/** Instantiates a new text state
	 * Initializes the PDF codes for a CMYK color space.
	 */
	public TextStateCMYK()
	{ // Base invokation

		// pass in the CMYK codes to the base class
		super(ColorIndependentCodes.SET_NON_STROKING_CMYK,
		      ColorIndependentCodes.SET_STROKING_CMYK);

		// no default color is set for CMYK
	} // Base invokation

} // class TextStateCMYK
/* vim:set ts=2 : */
