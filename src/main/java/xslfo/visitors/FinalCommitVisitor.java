/*
 * Visitor that calls finalCommit on each visited object implementing IFinalCommit and ignores the
 * rest. It is also typed as IVisitInlineElements.
 */
package xslfo.visitors;

import xslfo.interfaces.IFinalCommit;
import xslfo.interfaces.IVisitInlineElements;
import xslfo.interfaces.IVisitor;
import xslfo.logical.ObjectWithAttributes;

public class FinalCommitVisitor 
  implements IVisitor,IVisitInlineElements
  {
  public void visit(ObjectWithAttributes target)
    {
    if ((target instanceof IFinalCommit))
      {
      IFinalCommit c = (IFinalCommit)target;
      c.finalCommit();
      }
    }
  }
