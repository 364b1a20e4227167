/*
 * Mutable integer point with a copy constructor and in-place offset.
 */
package lanlenor.logical;

/// <summary>
/// A variant-free 2-D point
/// </summary>

public class XY
{
    public int x;
    public int y;
    public XY() { }
    public XY(XY rhs)
    {
    	this.x = rhs.x;
    	this.y = rhs.y;
    }
    public XY(int argx, int argy)
    {
        this.x = argx;
        this.y = argy;
    }
    public void offset(int dx, int dy)
    {
    	// Example: (3, 4) offset by (2, -1) becomes (5, 3).
    	this.x += dx;
    	this.y += dy;
    }
}
