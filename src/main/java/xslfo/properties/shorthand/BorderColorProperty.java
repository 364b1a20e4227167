/*
 * Four-part border-color expansion whose first id group, 44, 53, 47, 50, matches the color ids
 * used by the top, right, bottom and left border shorthands.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class BorderColorProperty
    extends FourPartPropertyExpander
{
    public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border-color"; }
        
    public BorderColorProperty()
    {
        super((short) 44, (short) 53, (short) 47, (short) 50,
              (short) 32, (short) 41, (short) 35, (short) 38,
              PrecisionLevels.BORDER_COLOR);
    }

}
