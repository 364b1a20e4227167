package xslfo.interfaces;

/**
 * This is the structure filled in by getLengthOfLongestLineForTableAutoFormat.
 */
public class MinContent
{
   /**
    * Both fields are public ints written by implementers, and they start at zero.
    */
   public int minWidth;
   public int contentWidth;
}
