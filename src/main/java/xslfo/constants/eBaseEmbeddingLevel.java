/*
 * Integer codes for the base text direction: 0 for right-to-left and 1 for left-to-right.
 */
package xslfo.constants;

public class eBaseEmbeddingLevel {
	public static final int rightToLeft                   = 0;
	public static final int leftToRight                   = 1;
}
