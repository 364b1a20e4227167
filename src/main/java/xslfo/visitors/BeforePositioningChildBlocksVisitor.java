/*
 * Visitor that calls beforePositioningChildBlocks on each visited object implementing
 * IBeforePostioningChildBlocks, passing the rendering context given at construction. All other
 * objects are ignored.
 */
package xslfo.visitors;

import xslfo.interfaces.IBeforePostioningChildBlocks;
import xslfo.interfaces.IVisitor;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class BeforePositioningChildBlocksVisitor 
  implements IVisitor
  {
  private RenderingContext _pc;

  public BeforePositioningChildBlocksVisitor(RenderingContext pc)
    {
    _pc = pc;
    }

  public void visit(ObjectWithAttributes target)
    {
    if (target instanceof IBeforePostioningChildBlocks)
      {
      IBeforePostioningChildBlocks c = (IBeforePostioningChildBlocks)target;
      c.beforePositioningChildBlocks(_pc);
      }
    }
  }
