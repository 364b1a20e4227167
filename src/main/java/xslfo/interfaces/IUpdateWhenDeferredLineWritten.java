/*
 * A setter for a dynamic-content flag, and an update call taking a RenderingContext.
 */
package xslfo.interfaces;

import xslfo.renderer.RenderingContext;

public interface IUpdateWhenDeferredLineWritten
{
    void setHasDynamicContent( boolean b);

   void updateDynamicContent( final RenderingContext rc);
}
