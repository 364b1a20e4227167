package xslfo.interfaces;

import xslfo.collections.GenericList;

/**
 * Implemented by objects containing blocks laid out horizontally across the page.
 */
public interface AnFOWithMoreThanOneBlockHorizontally
{
   /**
    * Returns the blocks that sit side by side across the page, as a GenericList.
    */
   public GenericList getHorizontalChildren();
}
