/*
 * Expands the position shorthand into two properties, ids 90 and 3, at POSITION precision. Each
 * recognised keyword fixes both values. An unrecognised one changes neither.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class PositionProperty extends ShortHandPropertyExpander
  {

    public static String getPropertyName()
      {
        return "position";
      }

    public String getName()
      {
        return getPropertyName();
      }


    /**
     * "static" and "relative" are stored in id 90, with id 3 set to "auto". "absolute" and "fixed"
     * are stored in id 3, with id 90 set to "static".
     */
    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        if( "static".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 90, "static", PrecisionLevels.POSITION );
            setAttributeIfNotAlreadySet( rc, container, (short) 3, "auto", PrecisionLevels.POSITION );
          }
        else if( "relative".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 90, "relative", PrecisionLevels.POSITION );
            setAttributeIfNotAlreadySet( rc, container, (short) 3, "auto", PrecisionLevels.POSITION );
          }
        else if( "absolute".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 90, "static", PrecisionLevels.POSITION );
            setAttributeIfNotAlreadySet( rc, container, (short) 3, "absolute", PrecisionLevels.POSITION );
          }
        else if( "fixed".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 90, "static", PrecisionLevels.POSITION );
            setAttributeIfNotAlreadySet( rc, container, (short) 3, "fixed", PrecisionLevels.POSITION );
          }
        else
          {
            // A value outside the four keywords, or null, sets nothing and only logs a warning.
            Logger.getLogger().warning( "Property 'absolute' is set to unrecognised value '" + s + "'" );
          }
      }
  }
