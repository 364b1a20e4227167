package xslfo.utils;

/**
 * Both rectangles are created up front, so neither is ever null on a new instance.
 */
public class Corners 
{
	/**
	 * The d-ribbon is confined by this rectangle.
	 */
    public CRect inner = new CRect();
    
    /**
     * The d-ribbon splits the difference between this rectangle and inner.
     */
    public CRect outer = new CRect();  
}
