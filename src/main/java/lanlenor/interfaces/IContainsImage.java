/*
 * A contract for an object that hands out one ImageXObject through getImage.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.ImageXObject;

public interface IContainsImage {

	public ImageXObject getImage();
}
