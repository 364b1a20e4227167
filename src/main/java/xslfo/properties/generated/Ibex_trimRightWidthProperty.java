/*
 * Defines the ibex:trim-right-width property, a LengthPercentageInherit subclass that starts with
 * the specified value "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_trimRightWidthProperty extends LengthPercentageInherit {
    public Ibex_trimRightWidthProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "ibex:trim-right-width"; }
    public short getId() { return 300; }
    /**
     * initialise must run for that default to be set. Because getDefault is static, callers can
     * read "0pt" without an instance.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
		return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
