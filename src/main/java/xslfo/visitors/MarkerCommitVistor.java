/*
 * Visitor that passes the logical page number fixed at construction to updateContainedMarkers on
 * each visited object. The uncast assignment requires every ObjectWithAttributes to be an
 * IUpdateContainedMarkers.
 */
package xslfo.visitors;

import xslfo.interfaces.IUpdateContainedMarkers;
import xslfo.interfaces.IVisitInlineElements;
import xslfo.interfaces.IVisitor;
import xslfo.logical.ObjectWithAttributes;

public class MarkerCommitVistor 
  implements IVisitor,IVisitInlineElements
  {
  private int _logicalPageNumber;

  public MarkerCommitVistor(int pageno)
    {
    _logicalPageNumber = pageno;
    }

  public void visit(ObjectWithAttributes target)
    {
    IUpdateContainedMarkers c = target;
    c.updateContainedMarkers(_logicalPageNumber);
    }
  }
