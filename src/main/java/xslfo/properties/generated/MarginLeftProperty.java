/*
 * Defines the "margin-left" property on MarginWidthInherit, whose initialise sets the specified
 * value to "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.MarginWidthInherit;
import xslfo.renderer.RenderingContext;

public class MarginLeftProperty extends MarginWidthInherit {
    public MarginLeftProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "margin-left"; }
    public short getId() { return 82; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    /**
     * Static and independent of the context, so the "0pt" default can be read without creating an
     * instance; initialise stores it through setSpecified.
     */
    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
