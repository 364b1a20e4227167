/*
 * Configures the four-part expander for margin at MARGIN precision. All four second ids are 0, so
 * each side value is written only to the first id of its pair.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class MarginProperty extends FourPartPropertyExpander 
  {
    public MarginProperty()
      {
        super( 
          (short) 80, 
          (short) 83, 
          (short) 81, 
          (short) 82,
          (short) 0, (short) 0, (short) 0, (short) 0,
          PrecisionLevels.MARGIN 
          );
      }
    
  
    public String getName()
      {
        return getPropertyName();
      }
    
    public static String getPropertyName()
      {
        return "margin";
      }
  }
