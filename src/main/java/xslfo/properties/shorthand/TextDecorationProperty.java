/*
 * Expands text-decoration by searching the value for each keyword and writing up to three line
 * properties at NOT_FROM_SHORTHAND precision. Overline, underline and line-through are each
 * decided on their own, so one value can set several.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.StringHelper;

public class TextDecorationProperty extends ShortHandPropertyExpander
  {
    public String getName()
      {
        return getPropertyName();
      }

    public static String getPropertyName()
      {
        return "text-decoration";
      }

    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        // A null or empty value sets nothing.
        if ( StringHelper.nullOrEmpty( s ) )
          {
            return;
          }

        // The "no-" form must be tested first, because "overline" is a substring of "no-overline"
        // and would otherwise match it. The same holds for the two pairs below.
        if ( s.indexOf( "no-overline" ) != -1 )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 125, "no-overline",
                    PrecisionLevels.NOT_FROM_SHORTHAND );
          }
        else if ( s.indexOf( "overline" ) != -1 )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 125, "overline",
                    PrecisionLevels.NOT_FROM_SHORTHAND );
          }

        // For "underline line-through", id 124 becomes "underline", id 126 becomes "line-through",
        // and id 125 is left untouched.
        if ( s.indexOf( "no-underline" ) != -1 )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 124, "no-underline",
                    PrecisionLevels.NOT_FROM_SHORTHAND );
          }
        else if ( s.indexOf( "underline" ) != -1 )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 124, "underline",
                    PrecisionLevels.NOT_FROM_SHORTHAND );
          }

        if ( s.indexOf( "no-line-through" ) != -1 )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 126, "no-line-through",
                    PrecisionLevels.NOT_FROM_SHORTHAND );
          }
        else if ( s.indexOf( "line-through" ) != -1 )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 126, "line-through",
                    PrecisionLevels.NOT_FROM_SHORTHAND );
          }
      }
  }
