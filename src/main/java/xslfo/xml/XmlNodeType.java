/*
 * Integer node-type codes, of which only Element (1) and Document (2) are defined.
 */
package xslfo.xml;

public class XmlNodeType
	{
	public static final int Element = 1;
	public static final int Document = 2;
	}
