/*
 * Configures the four-part expander for padding at PADDING precision. Each side has a nonzero
 * second id, so a side value such as "2pt" is written to two properties.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class PaddingProperty extends FourPartPropertyExpander 
  {
    public PaddingProperty()
      {
        super( 
          (short) 60, 
          (short) 63, 
          (short) 61, 
          (short) 62,
          (short) 56, 
          (short) 59, 
          (short) 57, 
          (short) 58,
          PrecisionLevels.PADDING 
          );
      }
    
  
    public String getName()
      {
        return getPropertyName();
      }
    
    public static String getPropertyName()
      {
        return "padding";
      }
  }
