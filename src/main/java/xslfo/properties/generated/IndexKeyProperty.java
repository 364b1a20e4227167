/*
 * Defines the "index-key" property directly on Property, with the literal "#indexkey" as its
 * default specified value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class IndexKeyProperty extends Property {
    public IndexKeyProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "index-key"; }
    public short getId() { return 222; }
    /**
     * Sets the specified value once from getDefault; the RenderingContext is forwarded to
     * setSpecified but does not affect the default.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "#indexkey";
    }
    public String getName() { return getPropertyName(); }

}
