/*
 * Defines the "max-width" property on LengthPercentageNoneInherit, passing 0 to the base
 * constructor and defaulting to the keyword "none".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageNoneInherit;
import xslfo.renderer.RenderingContext;

public class MaxWidthProperty extends LengthPercentageNoneInherit {
    public MaxWidthProperty(RenderingContext rc) {
        super(rc, 0);
    }
    public static String getPropertyName() { return "max-width"; }
    public short getId() { return 103; }
    /**
     * Stores "none" rather than a length; getDefault ignores the context, so every instance starts
     * from that keyword.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "none";
    }
    public String getName() { return getPropertyName(); }

}
