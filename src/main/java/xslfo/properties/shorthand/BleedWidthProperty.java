/*
 * Declares the ibex:bleed-width shorthand as a four-part expansion whose two groups of target ids
 * are identical (292, 295, 294, 293), using the BLEED_WIDTH precision level.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BleedWidthProperty 
    extends FourPartPropertyExpander
{
    public BleedWidthProperty()
    {
        super((short) 292, (short) 295, (short) 294, (short) 293, 
              (short) 292, (short) 295, (short) 294, (short) 293,
              PrecisionLevels.BLEED_WIDTH);
    }

    public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "ibex:bleed-width"; }


}
