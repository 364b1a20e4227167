/*
 * Defines the "keywords" property on the plain Property base, starting from an empty string.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class KeywordsProperty extends Property {
    public KeywordsProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "keywords"; }
    public short getId() { return 264; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    /**
     * Returns an empty string rather than null, so initialise passes a non-null value to
     * setSpecified; the context is unused.
     */
    public static String getDefault(RenderingContext rc) {
		return "";
    }
    public String getName() { return getPropertyName(); }

}
