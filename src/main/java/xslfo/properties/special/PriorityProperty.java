/*
 * Defines the priority property, with getName returning the static name. The constructor overrides
 * the inherited _type after the base constructor has run, and initialise specifies "0".
 */
package xslfo.properties.special;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class PriorityProperty extends Property
{
    public PriorityProperty(RenderingContext rc)
    {
        super(rc);
        _type = 7;
    }
    public static String getPropertyName()
    {
        return "priority";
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
