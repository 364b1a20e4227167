package system;

/**
 * Garbage collector hooks.
 */
public class GC
{
	/**
	 * Tells the collector that the object needs no finalisation. The Java
	 * collector runs no finalizer for the disposable objects that call this,
	 * so there is nothing to unregister.
	 */
	public static void SuppressFinalize(Object obj)
	{
	}
}
