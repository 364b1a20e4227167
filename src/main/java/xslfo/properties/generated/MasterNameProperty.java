/*
 * Defines the "master-name" property by name and id only; with no initialise or getDefault here,
 * this class sets no default.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class MasterNameProperty extends Property {
    public MasterNameProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "master-name"; }
    public short getId() { return 185; }
    public String getName() { return getPropertyName(); }

}
