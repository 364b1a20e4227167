package system;

/**
 * Type queries in the form the code uses them.
 */
public class TypeHelper
{
	/**
	 * The runtime type of a class literal.
	 */
	public static Class typeof(Class c)
	{
		// Returns the argument unchanged.
		return c;
	}

	/**
	 * True when both references denote the same instance (or both are null).
	 */
	public static boolean ReferenceEquals(Object a, Object b)
	{
		// Compares by identity; equals is not called.
		return a == b;
	}
}
