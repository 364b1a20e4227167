package xslfo.interfaces;

/**
 * Implemented by blocks that need to know the number of the page they are on
 * (in order to calculate markers).
 */
public interface ABlockWhichNeedsToKnowThePageItIsOn
{
   /**
    * Receives the logical page number so that markers can be calculated for that page.
    */
   public void setLogicalPageOnWhichMarkerOccurs( int lp);

}
