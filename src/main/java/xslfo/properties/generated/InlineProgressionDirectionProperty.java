/*
 * Defines the "inline-progression-direction" property on the Length base with a default of "0pt".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.Length;
import xslfo.renderer.RenderingContext;

public class InlineProgressionDirectionProperty extends Length {
    public InlineProgressionDirectionProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "inline-progression-direction"; }
    public short getId() { return 259; }
    /**
     * Stores "0pt" as the specified value through setSpecified; since the value is a fixed
     * literal, every instance starts from the same length string.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }
    public String getName() { return getPropertyName(); }

}
