package xslfo.interfaces;

/**
 * Interface implemented by classes that can return their width
 */
public interface IHaveWidth
{
   /**
    * Returns the width as an integer, so no fractional width crosses this interface.
    */
   public int getWidthMps();

}
