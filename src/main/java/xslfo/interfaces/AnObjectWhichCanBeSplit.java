/*
 * One split test taking a GetAreaContext; ACompositeChild declares the same signature.
 */
package xslfo.interfaces;

import xslfo.utils.GetAreaContext;

public interface AnObjectWhichCanBeSplit
{
   public boolean canBeSplit( GetAreaContext context);
}
