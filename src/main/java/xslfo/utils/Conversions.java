/*
 * Adds nothing to Converter; its constants and mmToMps are reachable through this name.
 */
package xslfo.utils;

public class Conversions extends Converter
{
	
}
