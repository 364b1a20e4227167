/*
 * Declares the "intrusion-displace" property on Property with only its name and id; it supplies no
 * initialise or default of its own.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class IntrusionDisplaceProperty extends Property {
    public IntrusionDisplaceProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "intrusion-displace"; }
    public short getId() { return 136; }
    public String getName() { return getPropertyName(); }

}
