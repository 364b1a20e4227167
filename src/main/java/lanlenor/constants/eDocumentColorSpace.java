/*
 * Integer codes for a document color model: DUNNO is zero, then RGB and CMYK.
 */
package lanlenor.constants;

public class eDocumentColorSpace {
	public static final int DUNNO = 0;
	public static final int RGB  = 1;
	public static final int CMYK = 2;
}
