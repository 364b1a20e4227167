/*
 * Defines the "initial-page-number" property on the plain Property base, whose default specified
 * value is the keyword string "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class InitialPageNumberProperty extends Property {
    public InitialPageNumberProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "initial-page-number"; }
    public short getId() { return 184; }
    /**
     * Gives the property its starting value, which is always "auto" because getDefault ignores the
     * context.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "auto";
    }
    public String getName() { return getPropertyName(); }

}
