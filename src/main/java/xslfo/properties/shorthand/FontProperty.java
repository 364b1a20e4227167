/*
 * Expands a font shorthand value by handing it to the context's FontParser and copying each parsed
 * part onto the container at FONT precision. The family, size, style, weight and variant are
 * always offered. Line height is written only when the parser reports one.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;
import xslfo.fonts.FontParser;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class FontProperty extends ShortHandPropertyExpander
  {
    public String getName()
      {
        return getPropertyName();
      }

    public static String getPropertyName()
      {
        return "font";
      }

    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String font )
      {
        FontParser parser = rc.getFontParser();
        // The getters below are read only after this parse, so this call must come first; a part
        // the parser returns as null is skipped by setAttributeIfNotAlreadySet.
        parser.parseFontAttribute( rc, font );
        setAttributeIfNotAlreadySet( rc, container, (short) 64, parser.getFamily(),
                PrecisionLevels.FONT );
        setAttributeIfNotAlreadySet( rc, container, (short) 66, parser.getSize(), PrecisionLevels.FONT );
        setAttributeIfNotAlreadySet( rc, container, (short) 69, parser.getStyle(),
                PrecisionLevels.FONT );
        setAttributeIfNotAlreadySet( rc, container, (short) 71, parser.getWeight(),
                PrecisionLevels.FONT );
        setAttributeIfNotAlreadySet( rc, container, (short) 70, parser.getVariant(),
                PrecisionLevels.FONT );
        String lineHeight = parser.getLineHeight();
        // Line height is optional in the shorthand. When it is present, its first character is
        // dropped and the rest is stored under id 111.
        if ( lineHeight != null )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 111, lineHeight.substring( 1 ),
                    PrecisionLevels.FONT );
          }
      }
  }
