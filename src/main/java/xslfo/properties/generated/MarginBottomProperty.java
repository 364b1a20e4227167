/*
 * Defines the "margin-bottom" property as a MarginWidthInherit with the default specified value
 * "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.MarginWidthInherit;
import xslfo.renderer.RenderingContext;

public class MarginBottomProperty extends MarginWidthInherit {
    public MarginBottomProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "margin-bottom"; }
    public short getId() { return 81; }
    /**
     * Sets the specified value to "0pt"; margin-top, margin-left and margin-right share the same
     * base class and the same default.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
