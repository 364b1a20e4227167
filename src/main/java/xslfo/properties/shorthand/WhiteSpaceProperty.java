package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class WhiteSpaceProperty extends ShortHandPropertyExpander
  {
    public String getName()
      {
        return getPropertyName();
      }
    
    public static String getPropertyName()
      {
        return "white-space";
      }

    // linefeed-treatment (114), white-space-collapse (119), white-space-treatment (115), wrap-option (120)
    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        String[] parts;
        if( "normal".equals( s ) )
          {
            parts = new String[] { "treat-as-space", "true", "ignore-if-surrounding-linefeed", "wrap" };
          }
        else if( "pre".equals( s ) )
          {
            parts = new String[] { "preserve", "false", "preserve", "no-wrap" };
          }
        else if( "nowrap".equals( s ) )
          {
            parts = new String[] { "treat-as-space", "true", "ignore-if-surrounding-linefeed", "no-wrap" };
          }
        else if( "inherit".equals( s ) )
          {
            parts = new String[] { "inherit", "inherit", "inherit", "inherit" };
          }
        else
          {
            Logger.getLogger().warning( "white-space attribute set to '" + s + "' which is not valid " );
            return;
          }
        setAttributeIfNotAlreadySet( rc, container, (short) 114, parts[0], PrecisionLevels.WHITE_SPACE );
        setAttributeIfNotAlreadySet( rc, container, (short) 119, parts[1], PrecisionLevels.WHITE_SPACE );
        setAttributeIfNotAlreadySet( rc, container, (short) 115, parts[2], PrecisionLevels.WHITE_SPACE );
        setAttributeIfNotAlreadySet( rc, container, (short) 120, parts[3], PrecisionLevels.WHITE_SPACE );
      }
  }
