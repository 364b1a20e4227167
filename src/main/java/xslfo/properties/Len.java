/*
 * Len: holds a length as a float value paired with an int units code.
 */
package xslfo.properties;

public class Len
{
	public float value;
	public int units;
}
