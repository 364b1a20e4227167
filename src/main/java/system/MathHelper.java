package system;

/**
 * Rounding as done by the .NET runtime: a value exactly half way between
 * two candidates goes to the even one.
 */
public class MathHelper
{
	private static final double[] POWERS_OF_TEN = {
		1e0, 1e1, 1e2, 1e3, 1e4, 1e5, 1e6, 1e7, 1e8,
		1e9, 1e10, 1e11, 1e12, 1e13, 1e14, 1e15
	};

	/**
	 * Rounds to the nearest integral value.
	 */
	public static float Round(double value)
	{
		// rint sends exact halves to the even neighbour: 2.5 becomes 2.0 and 3.5 becomes 4.0.
		return (float) Math.rint(value);
	}

	/**
	 * Rounds to the given number of fractional digits (0..15).
	 */
	public static double Round(double value, int digits)
	{
		// A double of this size has no fractional digits left, so it is returned unchanged and
		// value * power cannot overflow.
		if (Math.abs(value) < 1e16)
		{
			// A digits value outside 0..15 throws ArrayIndexOutOfBoundsException.
			double power = POWERS_OF_TEN[digits];
			value = Math.rint(value * power) / power;
		}
		return value;
	}
}
