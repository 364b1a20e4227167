package system;

/**
 * Helpers of the root object type.
 */
public class object
{
	/**
	 * True when both references denote the same instance (or both are null).
	 */
	public static boolean ReferenceEquals(Object a, Object b)
	{
		// Compares by identity; equals is not called.
		return a == b;
	}
}
