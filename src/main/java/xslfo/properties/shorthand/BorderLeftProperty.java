/*
 * The border-left shorthand reuses the shared single-side parsing, with width id 52, style id 51
 * and color id 50.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderLeftProperty 
    extends AnyBorderShorthandPropertyExpander
{
	public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-left"; }
        
    public BorderLeftProperty()
    {
        super((short) 52, (short) 51, (short) 50, PrecisionLevels.BORDER_LEFT);
    }

}
