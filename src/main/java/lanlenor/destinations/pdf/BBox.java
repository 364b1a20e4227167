package lanlenor.destinations.pdf;

import system.MathHelper;

/** a BBox object.
 * all floats!
 */
public class BBox
	{
	public float llx,lly,urx,ury;
	public BBox(){}
	/**
	 * Not made absolute, so this is negative when urx is less than llx; getHeight is never
	 * negative.
	 */
	public float getWidth()
	{
		float result = (float)urx-llx;
		return result;
	}
	public float getHeight()
	{
		return Math.abs (ury-lly);
	}
	/** moves this BBox so that its lower left x and upper y are 0.
	 * @return this BBox, normalised
	 */
	public BBox normalised()
	{
		// Changes this box in place rather than a copy: llx 10, lly 20, urx 110, ury 70 becomes 0,
		// -50, 100, 0, so lly is usually negative afterwards.
		BBox n = this;
		n.urx -= n.llx;
			n.llx = 0;
			n.lly -= n.ury;
			n.ury = 0;

		return n;
	}
	public void round(int decimals)
	{
		// Each value is divided by 1000 before rounding and multiplied back, so decimals counts
		// places in the divided value.
		urx = (float) MathHelper.Round( urx/1000, decimals) * 1000;
		llx = (float) MathHelper.Round( llx/1000, decimals) * 1000;
		lly = (float) MathHelper.Round( lly/1000, decimals) * 1000;
		ury = (float) MathHelper.Round( ury/1000, decimals) * 1000;
	}
	public BBox fromMos()
	{
		// Changes this box in place: 72000 becomes 72.
		BBox n = this;
		{
			n.urx /= 1000;
			n.llx /=1000;
			n.lly /=1000;
			n.ury /=1000;
		}
		return n;
	}
}
