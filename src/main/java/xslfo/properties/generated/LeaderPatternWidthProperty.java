/*
 * Defines the "leader-pattern-width" property on the plain Property base, whose default is the
 * keyword string "use-font-metrics" rather than a length.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LeaderPatternWidthProperty extends Property {
    public LeaderPatternWidthProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "leader-pattern-width"; }
    public short getId() { return 150; }
    /**
     * Sets the specified value to that keyword through setSpecified; the context argument does not
     * change it.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "use-font-metrics";
    }
    public String getName() { return getPropertyName(); }

}
