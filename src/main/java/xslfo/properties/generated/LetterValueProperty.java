/*
 * Defines the "letter-value" property on the plain Property base with the default specified value
 * "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LetterValueProperty extends Property {
    public LetterValueProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "letter-value"; }
    public short getId() { return 177; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    /**
     * Static and independent of the context, it always returns "auto", which initialise stores as
     * the specified value.
     */
    public static String getDefault(RenderingContext rc) {
        return "auto";
    }
    public String getName() { return getPropertyName(); }

}
