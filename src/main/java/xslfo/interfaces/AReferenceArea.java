package xslfo.interfaces;

/**
 * Defines objects as having a reference area origin.
 */
public interface AReferenceArea
{
   /**
    * Only the x coordinate of the reference area origin is exposed.
    */
   public int getX();  

}
