/*
 * Defines the "line-stacking-strategy" property on Property with the default specified value
 * "max-height".
 */
package xslfo.properties.generated;

import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class LineStackingStrategyProperty extends Property {
    public LineStackingStrategyProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "line-stacking-strategy"; }
    public short getId() { return 113; }
    /**
     * The stored default "max-height" is a keyword string here, separate from the max-height
     * property class, and getDefault ignores the context.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
		return "max-height";
    }
    public String getName() { return getPropertyName(); }

}
