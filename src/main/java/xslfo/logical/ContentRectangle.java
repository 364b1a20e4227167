/*
 * A rectangle given by a position and its inline and block progression dimensions; Clone returns a
 * field-by-field copy.
 */
package xslfo.logical;

public class ContentRectangle implements Cloneable {
	// equivalent to XSL FO "area rectangle"
	public int x;
	public int y;
	public int inlineProgressionDimension;
	public int blockProgressionDimension;

	public Object Clone() {
		ContentRectangle clone = null;
		try {
			clone = (ContentRectangle)super.clone();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
		return clone;
	}
}
