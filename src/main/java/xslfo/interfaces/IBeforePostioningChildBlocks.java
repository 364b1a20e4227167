/*
 * A hook taking the RenderingContext, named for the step before child blocks are positioned.
 */
package xslfo.interfaces;

import xslfo.renderer.RenderingContext;

public interface IBeforePostioningChildBlocks
{
   void beforePositioningChildBlocks( final RenderingContext rc);
}
