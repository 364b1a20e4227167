package xslfo.interfaces;

/**
 *
 * Implemented by objects which can be visited by a Visitor, for example,
 * in order to accumulate statistics.
 */
public interface IVisitable
{
   /**
    * Calls back into the visitor; whether children are visited too is up to the implementer.
    */
   public void accept(IVisitor v);

}
