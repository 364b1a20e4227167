/*
 * Defines the ibex:trim-left-width property as a LengthPercentageInherit whose initial specified
 * value is the string "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class Ibex_trimLeftWidthProperty extends LengthPercentageInherit {
    public Ibex_trimLeftWidthProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "ibex:trim-left-width"; }
    public short getId() { return 298; }
    /**
     * Seeds the specified value from getDefault. The context is passed along, but getDefault
     * ignores it, so the result is always "0pt".
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
		return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
