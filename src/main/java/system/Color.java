package system;

/**
 * An RGB colour with components 0..255.
 */
public class Color
{
	/**
	 * Nothing checks the range, so values outside 0..255 are stored as given.
	 */
	public int R;
	public int G;
	public int B;
}
