/*
 * Inline without character data that holds an image, makes a graphic word from it and counts as a
 * reference area.
 */
package xslfo.formattingobjects;

import lanlenor.logging.Logger;
import lanlenor.logical.ImageMaskRGB;
import lanlenor.logical.LogicalImage;

import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public class FOInlineGraphic
    extends FOInlineWhichDoesNotContainCharacterData
    implements IWordFactory_WordHasNoText {

    /**
     * Null until setImage is called; make passes it on unchanged.
     */
    private LogicalImage _image;

    public FOInlineGraphic(RenderingContext rc) {
        super(rc);
    }

    public void setImage(LogicalImage im) {
        _image = im;
    }

    public boolean isReferenceArea() {
        return true;
    }

    public FOWord make(float fontSize, RenderingContext rc) {
        FOWordGraphic word =
            new FOWordGraphic(rc, fontSize, _image, rc.getCurrentPage());
        return word;
    }

	/**
	 * Needs setImage first; while the image is null the mask is dropped and only a warning is
	 * logged.
	 */
	public void setMask(ImageMaskRGB mask) {
		if (_image != null)
			_image.setMask(mask);
		else
			Logger.getLogger().warning( "failed to set mask, image is null" );
	}

}
