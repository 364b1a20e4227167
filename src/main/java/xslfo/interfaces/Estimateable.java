/*
 * Supplies an int estimated depth; ACompositeChild extends this, so every composite child provides
 * one.
 */
package xslfo.interfaces;

public interface Estimateable
{
   public int getEstimatedDepth();

}
