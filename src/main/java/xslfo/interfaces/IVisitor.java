package xslfo.interfaces;

import xslfo.logical.ObjectWithAttributes;

/**
 *
 * Visitor objects which 'visit' objects, for example, in order to accumulate statistics.
 *
 */
public interface IVisitor
{
   /**
    * Every visited object is seen through its common type, ObjectWithAttributes.
    */
   public void visit(ObjectWithAttributes fo);
}
