/*
 * Defines the "margin-right" property on MarginWidthInherit, with "0pt" as its default specified
 * value.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.MarginWidthInherit;
import xslfo.renderer.RenderingContext;

public class MarginRightProperty extends MarginWidthInherit {
    public MarginRightProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "margin-right"; }
    public short getId() { return 83; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }
    /**
     * Forwards to the static getPropertyName, so the instance and the class both report
     * "margin-right" and cannot drift apart.
     */
    public String getName() { return getPropertyName(); }

}
