/*
 * Block container that holds block children but no text; it reports itself as a reference area and
 * never as a text destination, and its clone adds no state.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.AReferenceArea;
import xslfo.renderer.RenderingContext;

public class FOBlockContainer
    extends CompositeBlockWhichIsNotTextContainer
    implements AReferenceArea, Cloneable
{

    public FOBlockContainer(RenderingContext rc)
    {
        super(rc);
    }

    public boolean isReferenceArea()
    {
        return true;
    }

    public boolean isTextDestination()
    {
        return false;
    }

    public Object clone()
    {
        FOBlockContainer clone = (FOBlockContainer)super.clone();
        return clone;
    }
}
