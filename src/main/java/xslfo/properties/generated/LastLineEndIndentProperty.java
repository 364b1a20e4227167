/*
 * Defines the "last-line-end-indent" property as a LengthPercentageInherit with the default
 * specified value "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class LastLineEndIndentProperty extends LengthPercentageInherit {
    public LastLineEndIndentProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "last-line-end-indent"; }
    public short getId() { return 110; }
    /**
     * Stores the value from getDefault through setSpecified; the result is "0pt" whatever context
     * is passed, so every instance starts from the same length.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
