/*
 * Expands vertical-align into four properties, ids 92, 91, 93 and 95, at VERTICAL_ALIGN precision.
 * Each recognised keyword sets all four to fixed values. Any other value is passed through to id
 * 91 with the rest left at their defaults.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class VerticalAlignProperty extends ShortHandPropertyExpander
  {
    public String getName()
      {
        return getPropertyName();
      }

    public static String getPropertyName()
      {
        return "vertical-align";
      }

    /**
     * For the edge and middle keywords, only id 92 varies: "top" gives "before-edge", "text-top"
     * gives "text-before-edge", "bottom" gives "after-edge", "text-bottom" gives "text-after-edge"
     * and "middle" gives "middle". In those cases id 93 stays "baseline", and ids 91 and 95 stay
     * "auto".
     */
    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        if( "baseline".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );
          }
        else if( "top".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "before-edge", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );
            
          }
        else if( "text-top".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "text-before-edge", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );
          }
        else if( "middle".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "middle", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );

          }
        else if( "bottom".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "after-edge", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );

          }
        else if( "text-bottom".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "text-after-edge", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );

          }
        else if( "sub".equals( s ) )
          {
            // For "sub" and "super" the keyword goes to id 93 instead, while id 92 stays
            // "baseline".
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "sub", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );

          }
        else if( "super".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, "auto", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "super", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );

          }
        else
          {
            // An unrecognised value such as "3pt" is stored in id 91, with ids 92 and 93 set to
            // "baseline" and id 95 to "auto". A null value reaches this branch too, where the null
            // write to id 91 is skipped.
            setAttributeIfNotAlreadySet( rc, container, (short) 92, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 91, s, PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 93, "baseline", PrecisionLevels.VERTICAL_ALIGN );
            setAttributeIfNotAlreadySet( rc, container, (short) 95, "auto", PrecisionLevels.VERTICAL_ALIGN );
            
          }
      }
  }
