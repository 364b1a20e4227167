package system;

/**
 * An object that has a natural order against other objects.
 */
public interface IComparable extends Comparable
{
	/**
	 * Negative, zero or positive as this object sorts before, with or after o.
	 */
	int compareTo(Object o);
}
