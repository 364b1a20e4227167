/*
 * Shared base for the three keep-within components, adding keep checks on top of
 * integer-with-inherit handling.
 */
package xslfo.properties.compound;

import lanlenor.logging.Logger;

import xslfo.properties.bases.IntegerInherit;
import xslfo.renderer.RenderingContext;

public abstract class KeepWithinXXProperty extends IntegerInherit
{
    public KeepWithinXXProperty(RenderingContext rc)
    {
        super(rc);
    }


    /**
     * Compares the specified text, not a parsed value, so only the exact string always counts.
     */
    public boolean isAlways()
    {
        return "always".equals(getSpecified());
    }

    /**
     * True whenever the inherited isAuto check is false.
     */
    public boolean hasValue()
    {
        return !isAuto();
    }
    /**
     * Warns when the value is 'true', which should be 'always', then sets it as given.
     */
    public void setSpecified(RenderingContext rc, String specified)
    {
        if("true".equals(specified))
        {
            Logger.getLogger().warning("a keep-together attribute has a value of 'true'. This should be 'always'");
        }
        super.setSpecified(rc, specified);
    }
}
