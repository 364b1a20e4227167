/*
 * Defines the "master-reference" property by name and id only; it overrides neither initialise nor
 * getDefault, so no default is set here.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class MasterReferenceProperty extends Property {
    public MasterReferenceProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "master-reference"; }
    public short getId() { return 186; }
    public String getName() { return getPropertyName(); }

}
