/*
 * Holds a single xml:space code, None, defined as 1.
 */
package xslfo.xml;

public class XmlSpace
	{
	public static final int None = 1;
	}
