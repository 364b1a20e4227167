/*
 * Defines the "id" property on the plain Property base; initialise stores the literal string "#id"
 * as its specified value.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class IdProperty extends Property {
    public IdProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "id"; }
    public short getId() { return 221; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        // The returned "#id" is passed to setSpecified unchanged, and the context argument is
        // unused.
        return "#id";
    }
    public String getName() { return getPropertyName(); }

}
