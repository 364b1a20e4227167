package system;

/**
 * An object that holds resources which are released by calling Dispose().
 */
public interface IDisposable
{
	/**
	 * Releases the resources the object holds.
	 */
	void Dispose();
}
