/*
 * Defines the underline-height property. getName returns the static name, so class and instance
 * lookups agree, and initialise specifies a starting value of "100".
 */
package xslfo.properties.special;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class UnderlineHeightProperty extends Property
{
    public UnderlineHeightProperty(RenderingContext rc)
    {
        super(rc);
    }
    public static String getPropertyName()
    {
        return "underline-height";
    }
    public String getName()
    {
        return getPropertyName();
    }
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc, "100");
    }
}
