/*
 * Defines the "indicate-destination" property by name and id only; it declares no initialise or
 * getDefault, so it sets no default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class IndicateDestinationProperty extends Property {
    public IndicateDestinationProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "indicate-destination"; }
    public short getId() { return 160; }
    public String getName() { return getPropertyName(); }

}
