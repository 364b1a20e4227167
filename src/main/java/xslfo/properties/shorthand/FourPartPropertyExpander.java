/*
 * Expands a side-based shorthand of one to four space-separated values into four side properties,
 * in the CSS order top, right, bottom, left. Each side write goes through the paired
 * setAttributeIfNotAlreadySet, so a side's value also lands on its second id when that id is
 * nonzero. Subclasses supply only the eight ids and a precision level.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.logical.ObjectWithAttributes;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;

public abstract class FourPartPropertyExpander extends ShortHandPropertyExpander
  {
    /**
     * First id of each side pair. createRealProperties always writes these, subject to the
     * precision check.
     */
    private short _idOfTopProperty;
    private short _idOfRightProperty;
    private short _idOfBottomProperty;
    private short _idOfLeftProperty;
    /**
     * Second id of each side pair, matched top with before, right with end, bottom with after and
     * left with start. A value of 0 makes the paired write skip it.
     */
    private short _idOfBeforeProperty;
    private short _idOfEndProperty;
    private short _idOfAfterProperty;
    private short _idOfStartProperty;

    private short _precisionLevel;

    public FourPartPropertyExpander( short nameTop, short nameRight, short nameBottom, short nameLeft, short nameBefore, short nameEnd, short nameAfter, short nameStart, short precisionLevel )
      {
        _idOfTopProperty = nameTop;
        _idOfLeftProperty = nameLeft;
        _idOfBottomProperty = nameBottom;
        _idOfRightProperty = nameRight;

        _idOfBeforeProperty = nameBefore;
        _idOfStartProperty = nameStart;
        _idOfAfterProperty = nameAfter;
        _idOfEndProperty = nameEnd;

        _precisionLevel = precisionLevel;
      }

    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String s )
      {
        // Spaces around commas are removed first, so a comma-separated value such as "a , b" stays
        // one part instead of being split into three.
        String[] parts = RegexWrapper.Split( s.replaceAll( "\\s*,\\s*", "," ), " " );
        if( parts.length == 1 )
          {
            // A single value is applied to all four sides. The original string s is used here, not
            // parts[0].
            setAttributeIfNotAlreadySet( rc, container, _idOfTopProperty, _idOfBeforeProperty, s, _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfRightProperty, _idOfEndProperty, s, _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfBottomProperty, _idOfAfterProperty, s, _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfLeftProperty, _idOfStartProperty, s, _precisionLevel );
          }
        else if( parts.length == 2 )
          {
            // Two values: the first goes to top and bottom, the second to right and left.
            setAttributeIfNotAlreadySet( rc, container, _idOfTopProperty, _idOfBeforeProperty, parts[0], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfBottomProperty, _idOfAfterProperty, parts[0], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfRightProperty, _idOfEndProperty, parts[1], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfLeftProperty, _idOfStartProperty, parts[1], _precisionLevel );
          }
        else if( parts.length == 3 )
          {
            // Three values: the first goes to top, the second is shared by right and left, and the
            // third goes to bottom. For example, "1pt 2pt 3pt" sets right and left to 2pt.
            setAttributeIfNotAlreadySet( rc, container, _idOfTopProperty, _idOfBeforeProperty, parts[0], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfRightProperty, _idOfEndProperty, parts[1], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfLeftProperty, _idOfStartProperty, parts[1], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfBottomProperty, _idOfAfterProperty, parts[2], _precisionLevel );
          }
        else if( parts.length == 4 )
          {
            // Four values are taken clockwise, starting at top.
            setAttributeIfNotAlreadySet( rc, container, _idOfTopProperty, _idOfBeforeProperty, parts[0], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfRightProperty, _idOfEndProperty, parts[1], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfBottomProperty, _idOfAfterProperty, parts[2], _precisionLevel );
            setAttributeIfNotAlreadySet( rc, container, _idOfLeftProperty, _idOfStartProperty, parts[3], _precisionLevel );
          }
        else
          {
            // Five or more parts set nothing and only log a warning.
            Logger.getLogger().warning( "Could not set compound property from value '" + s + "'" );
          }

      }
  }
