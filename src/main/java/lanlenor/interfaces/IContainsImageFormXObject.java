/*
 * A contract for an object that hands out one VectorImageFormXObject through its single getter.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.VectorImageFormXObject;

public interface IContainsImageFormXObject {

	public VectorImageFormXObject getImageFormXObject();
}
