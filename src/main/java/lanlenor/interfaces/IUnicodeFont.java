/*
 * A contract for mapping an int code through translate, and for subsetting with an ObjectNumberer.
 */
package lanlenor.interfaces;

import lanlenor.destinations.pdf.ObjectNumberer;

public interface IUnicodeFont {

	int translate(int c);
	void subset(ObjectNumberer objectNumberer);

}
