/*
 * A contract for objects that report a name and whether they are empty, and that accept an
 * XObjectPlaceHolder later.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.XObjectPlaceHolder;

public interface IContainsForwardReference {
	public String getName();
	public boolean isEmpty();
	public void setPlaceHolder(XObjectPlaceHolder holder);
}
