/*
 * Body part of a list item, a composite block that never reports itself as a text destination.
 */
package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

public class FOListItemBody extends CompositeBlockWhichIsNotTextContainer 
{
   public FOListItemBody(RenderingContext rc)
   {
      super(rc);
   }
   
    public boolean isTextDestination()
    {
        return false;
    }
}
