/*
 * Defines the "length-conditional-conditionality" property on BoolProperty, with "discard" as its
 * default and "retain" returned from its getBooleanTrue override.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class LengthConditionalConditionalityProperty extends BoolProperty {
    public LengthConditionalConditionalityProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "length-conditional-conditionality"; }
    public short getId() { return 258; }
    /**
     * Overrides the base hook so that getBooleanTrue reports "retain" for this property. The
     * default "discard" is a different string from this value.
     */
    protected String getBooleanTrue() { return "retain"; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "discard";
    }
    public String getName() { return getPropertyName(); }

}
