package xslfo.logical;

/**
 * Position in the input XML file; both fields default to 0.
 */
public class XMLLocation
{
	public int line; // the line in the input xml file
	public int pos;  // the character location in the input xml file
}
