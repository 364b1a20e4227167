package lanlenor.destinations.pdf;

import system.MathHelper;

/** a BBoxInt object.
 * all ints!
 */
public class BBoxInt
{
	public int llx,lly,urx,ury;
	public BBoxInt(){}
	public int getWidth()
	{
		int result = urx-llx;
		return result;
	}
	public int getHeight()
	{
		return Math.abs (ury-lly);
	}
	/** moves this BBoxInt so that its lower left x and upper y are 0.
	 * @return this BBoxInt, normalised
	 */
	public BBoxInt normalised()
	{
		// Changes this box in place: llx 10, lly 20, urx 110, ury 70 becomes 0, -50, 100, 0.
		BBoxInt n = this;
		n.urx -= n.llx;
			n.llx = 0;
			n.lly -= n.ury;
			n.ury = 0;

		return n;
	}
	public void round(int decimals)
	{
		urx = (int) MathHelper.Round( urx/1000, decimals) * 1000;
		llx = (int) MathHelper.Round( llx/1000, decimals) * 1000;
		lly = (int) MathHelper.Round( lly/1000, decimals) * 1000;
		ury = (int) MathHelper.Round( ury/1000, decimals) * 1000;
	}
	public BBoxInt fromMos()
	{
		// Integer division truncates toward zero in place, so 1500 becomes 1 and -1500 becomes -1.
		BBoxInt n = this;
		{
			n.urx /= 1000;
			n.llx /=1000;
			n.lly /=1000;
			n.ury /=1000;
		}
		return n;
	}
}
