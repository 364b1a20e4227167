/*
 * Defines the "max-height" property on LengthPercentageInherit, passing 1 to the base constructor,
 * with the default "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class MaxHeightProperty extends LengthPercentageInherit {
    public MaxHeightProperty(RenderingContext rc) {
        super(rc, 1);
    }
    public static String getPropertyName() { return "max-height"; }
    public short getId() { return 102; }
    /**
     * Stores "0pt"; unlike the trim and indent properties on the same base, this class uses the
     * two-argument base constructor.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
