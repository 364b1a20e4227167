/*
 * Defines the "left" property as a LengthPercentageAutoInherit, passing 0 to the base constructor
 * and defaulting to "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.renderer.RenderingContext;

public class LeftProperty extends LengthPercentageAutoInherit {
   public LeftProperty(RenderingContext rc) {
        super(rc, 0);
    }
    public static String getPropertyName() { return "left"; }
    public short getId() { return 7; }
    public void initialise(RenderingContext rc) {
        // initialise stores "auto" through setSpecified; getDefault ignores the context, so every
        // instance starts with the same value.
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
		return "auto";
   }
   public String getName() { return getPropertyName(); }
}
