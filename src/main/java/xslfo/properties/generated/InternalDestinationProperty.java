/*
 * Defines the "internal-destination" property by name and id alone, with no initialise or
 * getDefault, so no default value is set here.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class InternalDestinationProperty extends Property {
    public InternalDestinationProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "internal-destination"; }
    public short getId() { return 161; }
    public String getName() { return getPropertyName(); }

}
