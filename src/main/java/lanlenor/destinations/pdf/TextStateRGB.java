package lanlenor.destinations.pdf;

import xslfo.color.ColorFactory;

/** <b>Purpose:</b> RGB {@link TextState}
 * Extension of {@link TextState} to provide RGB colour model codes. The base class
 * doesn't makes any assumptions about the colour model.
 * <p>
 * <b>Description:</b>
 * This class subclasses the colour model independent base class, provides
 * RGB specific codes and sets black as the default colour.
 */
public class TextStateRGB extends TextState
	{ // class TextStateRGB

  /**
   * Default colour for RGB is black.
   *
   */
  public TextStateRGB()
    { // base invocation
      // The RGB fill and stroke operator codes are fixed here, so the base class stays free of
      // colour-model details.
      super(ColorIndependentCodes.SET_NON_STROKING_RGB,
             ColorIndependentCodes.SET_STROKING_RGB_CR);

    // Every RGB text state starts out with black as its colour.
    setDefaultColor( ColorFactory.make("black"));
    } // base invocation

} // class TextStateRGB
/* vim:set ts=2 : */
