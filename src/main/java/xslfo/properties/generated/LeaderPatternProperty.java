/*
 * Defines the "leader-pattern" property on Property with the default specified value "space".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LeaderPatternProperty extends Property {
    public LeaderPatternProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "leader-pattern"; }
    public short getId() { return 149; }
    /**
     * Stores "space" as the specified value; getDefault returns the same fixed string for every
     * context.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "space";
    }
    public String getName() { return getPropertyName(); }

}
