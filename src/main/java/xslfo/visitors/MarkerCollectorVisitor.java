/*
 * Appends each visited object's marker list to the list supplied at construction, so results
 * accumulate there across visits. Null targets are skipped.
 */
package xslfo.visitors;

import xslfo.collections.GenericList;
import xslfo.interfaces.IVisitor;
import xslfo.logical.ObjectWithAttributes;

/*
 * Collects the markers of every visited object.
 */
public class MarkerCollectorVisitor 
  implements IVisitor
  {
  /**
   * This list is replaced by the constructor argument, so all output goes to the caller's
   * collection.
   */
  private GenericList /*<FOMarkerBlock>*/ _collected = new GenericList/*<FOMarkerBlock>*/();

  public MarkerCollectorVisitor(GenericList /*<FOMarkerBlock>*/ collection)
    {
    _collected = collection;
    }

  public void visit(ObjectWithAttributes target)
    {
    if (target == null)
      return;
    _collected.add_range(target.getMarkers());
    }
  }
