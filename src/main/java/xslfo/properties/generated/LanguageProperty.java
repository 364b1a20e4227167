/*
 * Defines the "language" property by name and id only; no initialise or default is declared, so
 * this class sets none.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LanguageProperty extends Property {
    public LanguageProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "language"; }
    public short getId() { return 73; }
    public String getName() { return getPropertyName(); }

}
