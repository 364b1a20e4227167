/*
 * Configures the four-part expander for the "ibex:trim-width" name at TRIM_WIDTH precision. Each
 * side's two ids are the same, so both writes of a pair target one property.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class TrimWidthProperty extends FourPartPropertyExpander
  {
    public TrimWidthProperty()
      {
        super(
                (short) 297,
                (short) 300,
                (short) 299,
                (short) 298,
                (short) 297,
                (short) 300,
                (short) 299,
                (short) 298,
                PrecisionLevels.TRIM_WIDTH
                );
      }


    public String getName()
      {
        return getPropertyName();
      }

    public static String getPropertyName()
      {
        return "ibex:trim-width";
      }
  }
