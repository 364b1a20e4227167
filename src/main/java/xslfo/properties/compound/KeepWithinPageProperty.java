/*
 * Names the within-page component of a keep property, returning the same string whether called
 * statically or on an instance.
 */
package xslfo.properties.compound;

import xslfo.renderer.RenderingContext;

public class  KeepWithinPageProperty  extends KeepWithinXXProperty
{
    public KeepWithinPageProperty(RenderingContext rc)
    {
        super(rc);
    }
    public static String getPropertyName()
    {
        return "within-page";

    }

    public String getName()
    {
        return getPropertyName();
    }

}
