/*
 * Defines the underline-offset property. getName returns the static name, so class and instance
 * lookups agree, and initialise specifies a starting value of "600".
 */
package xslfo.properties.special;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class UnderlineOffsetProperty extends Property
{
    public UnderlineOffsetProperty(RenderingContext rc)
    {
        super(rc);
    }
    public static String getPropertyName()
    {
        return "underline-offset";
    }
    public String getName()
    {
        return getPropertyName();
    }
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc, "600");
    }

}
