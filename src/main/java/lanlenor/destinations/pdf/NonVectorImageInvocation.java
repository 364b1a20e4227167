package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.interfaces.IContainsImageXObject;

import xslfo.renderer.RenderingContext;

/// <summary>
/// An invocation of an ImageXObject, drawn scaled, rotated and clipped.
/// A zero scaled width or height falls back to the image's own size.
/// </summary>
public class NonVectorImageInvocation extends AbstractImageInvocation implements IContainsImageXObject {
	private ImageXObject _image;
	
	public NonVectorImageInvocation(ImageXObject image) {
		_image=image;
	}

	public ImageXObject getImageXObject() {
		return _image;
	}

	/**
	 * Returns null when there is no image.
	 */
	public Name getUniqueName() {
		if(_image!=null) {
			return _image.getName();
		}
		return null;
	}
	
	
	
	/**
	 * A zero size is replaced in the fields themselves, so after the first call the image size
	 * stays set. Each dimension is defaulted on its own.
	 */
	public void writeAsPDF(RenderingContext rc, TextState pts) {
		if(_scaledHeight==0) {
			_scaledHeight=_image.getHeightMps();
		}
		if(_scaledWidth==0) {
			_scaledWidth=_image.getWidthMps();
		}
		pts.invokeClippedImage(rc, _image.getName(), 
		    _xPositionMps, _yPositionMps, 
		    _scaledWidth, _scaledHeight, 
		    _rotation, _clippingArea);
	}

}
