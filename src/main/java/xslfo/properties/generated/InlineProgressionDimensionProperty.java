/*
 * Defines the "inline-progression-dimension" property, built on the compound
 * LengthPercentageRangeAutoInherit base, with the default specified value "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.compound.LengthPercentageRangeAutoInherit;
import xslfo.renderer.RenderingContext;

public class InlineProgressionDimensionProperty extends LengthPercentageRangeAutoInherit {
    public InlineProgressionDimensionProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "inline-progression-dimension"; }
    public short getId() { return 101; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    /**
     * Returns the keyword rather than a length; the compound base receives it through setSpecified
     * in initialise, and the context parameter is unused.
     */
    public static String getDefault(RenderingContext rc) {
        return "auto";
    }
    public String getName() { return getPropertyName(); }

}
