package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.interfaces.IContainsImageFormXObject;

import xslfo.renderer.RenderingContext;

/** <b>Purpose:</b> Wrap drawing a vector image form xobject
 *<p>
 *<b>Description:</b> <br>
 *
 * This is a thin wrapper around a {@link VectorImageFormXObject}.
 *
 * The page is then updated to have this xobject drawn on the page at this point.
 *
 * @see TextState
 */
public class VectorImageInvocation
extends AbstractImageInvocation
implements IContainsImageFormXObject
	{ // class VectorImageInvocation

	/** The _image.
	 */
	private VectorImageFormXObject _image;

	/** The raw to scaled width ratio.
	 */
	private float _rawToScaledRatioWidth = 1.0f;

	/** The raw to scaled height ratio.
	 */
	private float _rawToScaledRatioHeight = 1.0f;

	/** Initialize a VectorImageInvocation object.
	 * @param image The formXobject that this guy represents.
	 */
	public VectorImageInvocation( VectorImageFormXObject image)
		{ // VectorImageInvocation
		_image = image;
		} // VectorImageInvocation

	/** Accessor for the image being invoked.
	 * @return the image form xobject that this guy contains
	 */
	@Override
	public VectorImageFormXObject getImageFormXObject()
    { // getImageFormXObject()
    return _image;
    } // getImageFormXObject()

  /**
   * Accessor for the Raw to scaled ratios.
   *
   * @param w The raw to scaled width ratio
   * @param h The raw to scaled height ratio
   */
  public void setRawToScaledRatios(final float w,
                                   final float h)
    {
    // Both ratios default to 1.0, which is written as 1000.
    _rawToScaledRatioWidth = w;
    _rawToScaledRatioHeight = h;
    } // setRawToScaledRatio()


	/** Unique name to be used when writing.
	 * @return unique name of this vector image
	 */
	@Override
	public Name getUniqueName()
		{ // getUniqueName()
		// A missing image yields a null name rather than an exception.
		if (_image != null)
			{ // if image is non-null
			return _image.getName();
			} // if image is non-null

		// no image
		return null;
		} // getUniqueName()

	/** Writes the invocation of the vector image form to the page.
	 * @param rc The rendering context
	 * @param pts The current text rendering state
	 */
  @Override
  public void writeAsPDF(RenderingContext rc, TextState pts)
    { // writeAsPDF()

    // A zero scaled height falls back to the form's default height. Unlike getUniqueName, this
    // method requires _image to be non-null.
    if (_scaledHeight == 0)
      { // if scaledHeight is zero
      _scaledHeight = _image.getHeightMps();
      } // if scaledHeight is zero


    // A zero scaled width falls back to the form's default width, which is at least 1 unless
    // changed.
    if (_scaledWidth == 0)
      { // if scaledwidth is 0
      _scaledWidth = _image.getWidthMps();
      } // if scaledwidth is 0

    // draw image form with clipping
    pts.invokeClippedImage(rc,  // rendering context
        _image.getName(), // pdf name for this image xobject
        _xPositionMps,_yPositionMps,
        (int) (_rawToScaledRatioWidth * 1000.0F),
        (int) (_rawToScaledRatioHeight * 1000.0F),
        _rotation,
        _clippingArea);
    } // writeAsPDF()


} // class VectorImageInvocation
/* vim:set ts=2:*/
