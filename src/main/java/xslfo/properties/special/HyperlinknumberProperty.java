/*
 * Defines the hyperlinknumber property. getName returns the static name, so class and instance
 * lookups agree, and initialise specifies "0" through the rendering context.
 */
package xslfo.properties.special;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class HyperlinknumberProperty extends Property
{
    public HyperlinknumberProperty(RenderingContext rc)
    {
        super(rc);
    }
    public static String getPropertyName()
    {
        return "hyperlinknumber";
    }
    public String getName()
    {
        return getPropertyName();
    }
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc, "0");
    }
}
