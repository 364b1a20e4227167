/*
 * Turns a page-break keyword into a value for a break property and a value for a keep property.
 * Subclasses choose the two ids and the precision through the constructor. One
 * createRealProperties call then applies the fixed keyword table to whichever ids were given.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public abstract class PageBreakExpanderProperty extends ShortHandPropertyExpander
  {
    private short _breakProperty;
    private short _keepProperty;
    private short _precisionLevel;

    public PageBreakExpanderProperty( short breakId, short keepId, short precisionLevel )
      {
        _breakProperty = breakId;
        _keepProperty = keepId;
        _precisionLevel = precisionLevel;
      }


    /**
     * The match is exact and case-sensitive. For example, "always" gives break "page" with keep
     * "auto", "avoid" gives break "auto" with keep "always", "left" maps to "even-page" and
     * "right" maps to "odd-page".
     */
    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        if( "auto".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, _breakProperty, "auto", _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _keepProperty, "auto", _precisionLevel );
          }
        else if( "always".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, _breakProperty, "page", _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _keepProperty, "auto", _precisionLevel );

          }
        else if( "avoid".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, _breakProperty, "auto", _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _keepProperty, "always", _precisionLevel );
          }
        else if( "left".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, _breakProperty, "even-page", _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _keepProperty, "auto", _precisionLevel );
          }
        else if( "right".equals( s ) )
          {
            setAttributeIfNotAlreadySet( rc, container, _breakProperty, "odd-page", _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _keepProperty, "auto", _precisionLevel );
          }
        else
          {
            // Any other keyword, including null, sets neither property and only logs a warning.
            Logger.getLogger().warning( " attribute set to '" + s + "' which is not valid " );
          }
      }
  }
