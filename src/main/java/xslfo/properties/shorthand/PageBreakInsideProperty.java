/*
 * Handles page-break-inside, which maps to a keep property alone. It replaces the inherited
 * two-property table with one that writes only id 140 at PAGE_BREAK_INSIDE precision.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class PageBreakInsideProperty extends PageBreakExpanderProperty
  {
    public PageBreakInsideProperty()
      {
        super(
                (short) 0,      // there is no breakInside property
                (short) 0,
                PrecisionLevels.PAGE_BREAK_INSIDE );
      }

    public String getName()
      {
        return getPropertyName();
      }

    public static String getPropertyName()
      {
        return "page-break-inside";
      }

    /**
     * This override writes id 140 directly and never reads the ids passed to the base constructor.
     * "auto" maps to "auto", and "avoid" maps to "always".
     */
    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        if( "auto".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 140, "auto", PrecisionLevels.PAGE_BREAK_INSIDE );
          }
        else if( "avoid".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 140, "always", PrecisionLevels.PAGE_BREAK_INSIDE );
          }
        else
          {
            // Unknown or null values set nothing and only log a warning.
            Logger.getLogger().warning( " attribute set to '" + s + "' which is not valid " );
          }
      }

  }
