/*
 * Configures the shared page-break expander for page-break-before and exposes its property name
 * both statically and per instance.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;

public class PageBreakBeforeProperty extends PageBreakExpanderProperty 
  {
    public PageBreakBeforeProperty()
      {
        super( (short) 138, (short) 141, PrecisionLevels.PAGE_BREAK_BEFORE );
      }

    public String getName()
      {
        // Delegates to the static accessor so both names always agree.
        return getPropertyName();
      }
    
    public static String getPropertyName()
      {
        return "page-break-before";
      }
  }
