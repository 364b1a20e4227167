/*
 * Defines the "linefeed-treatment" property on Property, initialised to the string
 * "treat-as-space".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LinefeedTreatmentProperty  extends Property {
    public LinefeedTreatmentProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "linefeed-treatment"; }
    public short getId() { return 114; }
    /**
     * initialise must run for "treat-as-space" to be set; getDefault returns that same literal for
     * every context.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "treat-as-space";
    }
    public String getName() { return getPropertyName(); }

}
