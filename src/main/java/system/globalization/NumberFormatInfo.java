package system.globalization;

/**
 * Describes how numbers are written as text and read back: the characters
 * used as decimal point and as negative sign.
 */
public class NumberFormatInfo
{
	/**
	 * Public and changeable. The defaults are a full stop and a hyphen-minus.
	 */
	public String NumberDecimalSeparator = ".";
	public String NegativeSign = "-";

	public NumberFormatInfo()
	{
	}
}
