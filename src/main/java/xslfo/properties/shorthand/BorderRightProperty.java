/*
 * The border-right shorthand reuses the shared single-side parsing, with width id 55, style id 54
 * and color id 53.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderRightProperty
    extends AnyBorderShorthandPropertyExpander
{
    public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-right"; }
        
    public BorderRightProperty()
    {
        super((short) 55, (short) 54, (short) 53, PrecisionLevels.BORDER_RIGHT);
    }

}
