/*
 * Visitor that appends every marker of each visited table row, one by one, to the list given at
 * construction. Non-row objects and rows whose marker list is null are skipped. It is also typed
 * as IVisitRowsButDontEnterThem.
 */
package xslfo.visitors;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOMarkerBlock;
import xslfo.formattingobjects.FOTableRow;
import xslfo.interfaces.IVisitRowsButDontEnterThem;
import xslfo.interfaces.IVisitor;
import xslfo.logical.ObjectWithAttributes;

/*
 * Collects markers, but only the ones attached to table rows
 */
public class MarkerCollectorVisitorRowOnly 
  implements IVisitor,IVisitRowsButDontEnterThem
  {
  /**
   * This list is replaced by the constructor argument, so markers land in the caller's collection
   * and persist after visiting.
   */
  private GenericList /*<FOMarkerBlock>*/ _collected = new GenericList/*<FOMarkerBlock>*/();

  public MarkerCollectorVisitorRowOnly(GenericList /*<FOMarkerBlock>*/ collection)
    {
    _collected = collection;
    }

  public void visit(ObjectWithAttributes target)
    {
    if (target == null)
      return;
    if (!(target instanceof FOTableRow))
      return;
    GenericList /*<FOMarkerBlock>*/ list = target.getMarkers();
    if (list == null)
      return;

    Iterator /*<FOMarkerBlock>*/ mitr = list.iterator();
    while (mitr.hasNext())
      {
      FOMarkerBlock m = (FOMarkerBlock)mitr.next();
      _collected.push_back(m);
      }
    }
  }
