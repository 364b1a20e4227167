/*
 * Four-part border-style expansion whose first id group, 45, 54, 48, 51, matches the style ids
 * used by the top, right, bottom and left border shorthands.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderStyleProperty
    extends FourPartPropertyExpander
{
	public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-style"; }
        
    public BorderStyleProperty()
    {
        super((short) 45, (short) 54, (short) 48, (short) 51,
              (short) 33, (short) 42, (short) 36, (short) 39,
              PrecisionLevels.BORDER_STYLE);
    }        	

}
