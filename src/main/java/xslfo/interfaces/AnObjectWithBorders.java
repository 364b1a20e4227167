/*
 * getBorders returns nothing, so any output goes into its arguments or the implementer's state;
 * getId returns a String.
 */
package xslfo.interfaces;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;
import xslfo.utils.SegmentListHolder;

public interface AnObjectWithBorders
{
   void getBorders(RenderingContext rc, SegmentListHolder slh, GenericList fList, boolean foundReference);

   String getId();

}
