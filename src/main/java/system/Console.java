package system;

/**
 * The standard output stream.
 */
public class Console
{
	public static void WriteLine(Object value)
	{
		// println writes "null" for null and ends with the line separator.
		System.out.println(value);
	}
}
