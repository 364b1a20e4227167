/*
 * Defines the ibex:trim-top-width property on the LengthPercentageInherit base, initialised to
 * "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_trimTopWidthProperty extends LengthPercentageInherit {
    public Ibex_trimTopWidthProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "ibex:trim-top-width"; }
    public short getId() { return 297; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
		return "0pt";
    }
    /**
     * getName forwards to the static getPropertyName, so both always return "ibex:trim-top-width".
     */
    public String getName() { return getPropertyName(); }

}
