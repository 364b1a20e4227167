/*
 * Visitor that sets a flag once any visited object's attribute 138 reads "column". Later parts of
 * split objects are skipped, and the flag is never cleared.
 */
package xslfo.visitors;

import xslfo.interfaces.IVisitor;
import xslfo.logical.ObjectWithAttributes;

public class ContainsChildrenWithColumnBreaksVisitor 
  implements IVisitor
  {
  private boolean _result;

  public void visit(ObjectWithAttributes target)
    {
    if (target == null)
      return;
    if (target.hasBeenSplit() && !target.isLeadingPart())
      {
      return;
      }
    String value = target.get((short) 138).getString(
      target);
    if ("column".equals(value))
      {
      _result = true;
      }
    }

  public boolean getResult()
    {
    return _result;
    }
  }
