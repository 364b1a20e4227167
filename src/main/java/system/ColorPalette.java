package system;

/**
 * The colour table of an indexed image.
 */
public class ColorPalette
{
	/**
	 * The array is public and not copied, so callers share and change it.
	 */
	public Color[] Entries;
}
