/*
 * Defines the "kern" property on BoolProperty, which initialise sets to the specified string
 * "false".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class KernProperty extends BoolProperty {
    public KernProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "kern"; }
    public short getId() { return 270; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        // The default is the text "false", not a boolean; like every other default here, it is
        // handed to setSpecified as a string.
        return "false";
    }
    public String getName() { return getPropertyName(); }

}
