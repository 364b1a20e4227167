/*
 * A single setter handing a word two float values, h and b.
 */
package xslfo.interfaces;

public interface AWordWhichNeedsToKnowTheCharHeight
{
   public void setCharHeight( final float h, final float b);

}
