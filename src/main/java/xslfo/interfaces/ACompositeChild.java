/*
 * Extends Estimateable with what a composite's child supplies: implied inline and
 * block-progression dimensions, trait calculation from a RenderingContext and font size, a parent
 * link, property lookup, positioning, keep and split queries.
 */
package xslfo.interfaces;

import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;
import xslfo.utils.GetAreaContext;

/**
 * A child object of a composite.
 */
public interface ACompositeChild extends Estimateable
{

   int getImpliedIPD();
   /**
    * Returns nothing, so results go into the passed MinContent's minWidth and contentWidth fields.
    */
   void getLengthOfLongestLineForTableAutoFormat( MinContent minContent);
   int getBlockProgressionDimension();
   void setParent( ObjectWithAttributes parent);
   void calculateTraitsRecursively( RenderingContext rc, int fontSize);
   Property get( short p);
   boolean isAbsolutelyPositioned();
   boolean keepWithNextOnPageOrColumn();
   boolean keepWithNextWithinPage(); 
   boolean canBeSplit( GetAreaContext c); 
   void dumpPosition(); 

}
