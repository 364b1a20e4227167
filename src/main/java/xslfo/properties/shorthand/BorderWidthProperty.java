/*
 * Four-part border-width expansion whose first id group, 46, 55, 49, 52, matches the width ids
 * used by the top, right, bottom and left border shorthands.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderWidthProperty
    extends FourPartPropertyExpander
{
	public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-width"; }
        
    public BorderWidthProperty()
    {
        super((short) 46, (short) 55, (short) 49, (short) 52,
              (short) 34, (short) 43, (short) 37, (short) 40,
              PrecisionLevels.BORDER_WIDTH);
    }

}
