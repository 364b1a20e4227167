/*
 * A contract for an object that hands out one ImageXObject through getImageXObject.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.ImageXObject;

public interface IContainsImageXObject {

	public ImageXObject getImageXObject();
}
