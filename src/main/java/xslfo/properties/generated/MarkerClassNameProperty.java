/*
 * Defines the "marker-class-name" property on Property; its getDefault returns null instead of a
 * string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class MarkerClassNameProperty extends Property {
    public MarkerClassNameProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "marker-class-name"; }
    public short getId() { return 168; }
    /**
     * Hands that null default straight to setSpecified; what happens to a null value is decided by
     * the Property base, not by this class.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return null;
    }
    public String getName() { return getPropertyName(); }

}
