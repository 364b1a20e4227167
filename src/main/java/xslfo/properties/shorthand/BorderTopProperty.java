/*
 * The border-top shorthand reuses the shared single-side parsing, with width id 46, style id 45
 * and color id 44.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderTopProperty 
    extends AnyBorderShorthandPropertyExpander
{
    public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-top"; }
        
    public BorderTopProperty()
	{
        super((short) 46, (short) 45, (short) 44, PrecisionLevels.BORDER_TOP);
	}
}
