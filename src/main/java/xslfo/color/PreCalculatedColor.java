/*
 * Holds a named colour's 0–255 components and its preformatted operand string.
 */
package xslfo.color;

public class PreCalculatedColor
{
	public String value;
	public float red;
	public float green;
	public float blue;
}
