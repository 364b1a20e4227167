/*
 * Configures the page-break expander for page-break-after. The mapped keywords go to break id 137
 * and keep id 140 at PAGE_BREAK_AFTER precision.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class PageBreakAfterProperty extends PageBreakExpanderProperty 
  {
    public PageBreakAfterProperty()
      {
        super( (short) 137, (short) 140, PrecisionLevels.PAGE_BREAK_AFTER );
      }
    
    public String getName()
      {
        return getPropertyName();
      }

    public static String getPropertyName()
      {
        return "page-break-after";
      }
  }
