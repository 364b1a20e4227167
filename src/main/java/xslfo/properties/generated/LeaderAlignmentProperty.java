/*
 * Defines the "leader-alignment" property on Property, initialised to the keyword string "none".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LeaderAlignmentProperty extends Property {
    public LeaderAlignmentProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "leader-alignment"; }
    public short getId() { return 148; }
    /**
     * initialise has to be called for the "none" default to be stored; getDefault ignores its
     * context argument.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "none";
    }
    public String getName() { return getPropertyName(); }

}
