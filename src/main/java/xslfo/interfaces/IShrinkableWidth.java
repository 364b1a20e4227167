package xslfo.interfaces;

/**
 * Allows formatting objects to shrink horizontally to fit into a constrained space.
 */
public interface IShrinkableWidth
{
   /**
    * Called with the target width w when the available horizontal space is too narrow.
    */
   public void reduceWidthTo(int w, boolean allowShort);

}
