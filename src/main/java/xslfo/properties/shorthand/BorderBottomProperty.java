/*
 * The border-bottom shorthand reuses the shared single-side parsing, with width id 49, style id 48
 * and color id 47.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderBottomProperty extends AnyBorderShorthandPropertyExpander
{
	public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-bottom"; }
        
    public BorderBottomProperty()
    {
        super((short) 49, (short) 48, (short) 47, PrecisionLevels.BORDER_BOTTOM);
    }

}
