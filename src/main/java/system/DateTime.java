package system;

/**
 * A point in time; a new instance holds the moment it was created.
 */
public class DateTime
{
	private final long _millis;

	public DateTime()
	{
		// This holds milliseconds since the epoch, fixed when the object is made.
		_millis = System.currentTimeMillis();
	}
}
