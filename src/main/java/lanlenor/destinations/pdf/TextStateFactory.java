package lanlenor.destinations.pdf;

/** <b>Purpose:</b> {@link TextState} creation factory
 * <p>
 * <b>Description:</b>
 * Used for creating a {@link TextState} for the desired colour model.
 * </p>
 *
 * @see TextState
 */
public class TextStateFactory
{	// class TextStateFactory
  /** Private constructor to enforce static use of factory
   *
   */
  private TextStateFactory()
  { // TextStateFactory()
  } // TextStateFactory()


	/** Create a new instance of text state.
	 * @param proposedColour 1 for RGB or 2 for CMYK
	 * @return A new text state object of the specific colour model, RGB for any other value.
	 */
  public static TextState make(final int proposedColour)
  { // make()

    // Any value other than 1 or 2, including 0 and negatives, falls through to RGB. A caller never
    // receives null.
    if (proposedColour == 1)
    { // rgb
      return new TextStateRGB();
    } // rgb
    
    if (proposedColour == 2)
    { // cymk
      return new TextStateCMYK();
    } // cymk

    // we will always return some value
    return new TextStateRGB();
  } // make()
} // class TextStateFactory
/* vim:set ts=2 : */
