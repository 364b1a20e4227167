/*
 * Defines the property named xmlns:fo and reports that name through getName; it keeps the
 * inherited initialise rather than specifying a value.
 */
package xslfo.properties.special;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class xmlns_fo_Property extends Property
{
    public xmlns_fo_Property(RenderingContext rc)
    {
        super(rc);
    }
    public static String getPropertyName()
    {
        return "xmlns:fo";
    }
    public String getName()
    {
        return getPropertyName();
    }
}
