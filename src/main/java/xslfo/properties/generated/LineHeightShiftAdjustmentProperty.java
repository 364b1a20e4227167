/*
 * Defines the "line-height-shift-adjustment" property by name and id only; it declares no
 * initialise or getDefault, so this class sets no default.
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LineHeightShiftAdjustmentProperty  extends Property {
    public LineHeightShiftAdjustmentProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "line-height-shift-adjustment"; }
    public short getId() { return 112; }
    public String getName() { return getPropertyName(); }

}
