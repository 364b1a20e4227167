/*
 * Defines the "line-height" property on HandCodedLineHeightProperty, passing 2 to its constructor
 * and setting the default specified value to "normal".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.HandCodedLineHeightProperty;
import xslfo.renderer.RenderingContext;

public class LineHeightProperty extends HandCodedLineHeightProperty {
    public LineHeightProperty(RenderingContext rc) {
        super(rc, 2);
    }
    public static String getPropertyName() { return "line-height"; }
    public short getId() { return 111; }
    /**
     * initialise stores "normal" from getDefault; the context is forwarded only to setSpecified.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
		return "normal";
    }
    public String getName() { return getPropertyName(); }

}
