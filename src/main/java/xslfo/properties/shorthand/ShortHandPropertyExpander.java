/*
 * Subclasses are given a shorthand string and a container, and write each derived property through
 * setAttributeIfNotAlreadySet. That method sets a property only if it is absent or was created at
 * a lower precision level, so a more specific shorthand is not overwritten by a broader one. Each
 * property is stamped with the level that created it. A caller can force one level for every write
 * through overridePrecisionLevel until restorePrecisionLevel is called.
 */
package xslfo.properties.shorthand;

import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * Deals with all shorthand properties.
 * Shorthand properties are expanded into the actual properties.
 */

public abstract class ShortHandPropertyExpander
  {
    /**
     * When _precisionLevelIsOverridden is true, this level replaces the level each subclass passes
     * in. This state is per instance and lasts across calls until restored.
     */
    private short _overridePrecisionLevel;
    private boolean _precisionLevelIsOverridden;
    

    public abstract String getName();

    public abstract void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String font );

    /**
     * Writes the same value to two ids. The second write is skipped when absoluteId is 0, as it is
     * for all margin sides.
     */
    protected void setAttributeIfNotAlreadySet
      ( 
      RenderingContext rc, 
      ObjectWithAttributes container, 
      short relativeId, 
      short absoluteId, 
      String value, 
      short precisionLevel 
      )
      {
        setAttributeIfNotAlreadySet( rc, container, relativeId, value, precisionLevel );
        if( absoluteId != 0 )
          {
            setAttributeIfNotAlreadySet( rc, container, absoluteId, value, precisionLevel );
          }
      }
    /**
     * A null value or null container makes this a no-op. This is how optional parser results are
     * skipped.
     */
    protected void setAttributeIfNotAlreadySet( RenderingContext rc, ObjectWithAttributes container, short id,
                                                       String value, short precisionLevel )
      {
        if( ( value == null ) || ( container == null ) )
          {
            return;
          }

        short effectivePrecision = precisionLevel;
        if( _precisionLevelIsOverridden  ) 
        {
          effectivePrecision = _overridePrecisionLevel;
        }
          
        boolean setit = false;
        // An existing property wins unless it reports that it was created at a lower precision
        // than the effective one.
        if( !container.hasProperty( id ) )
          {
            setit = true;
          }
        else
          {
            Property prop = container.get( id );
            if( prop.createdByLowerPrecisionLevel( effectivePrecision ) )
              {
                setit = true;
              }
          }

        if( setit )
          {
            // The factory may return null for a value it cannot build. In that case the container
            // is left unchanged and no error is raised.
            Property prop = rc.getFactory().make( id, value );
            if( prop != null )
              {                 
                // The stamp lets later shorthand writes decide whether they may replace this
                // property.
                prop.setCreatedByShorthandLevel( effectivePrecision );
                container.addProperty( id, prop );              
              }
          }
      }
    
    /**
     * The override stays active for every following write until restorePrecisionLevel is called,
     * so the two calls should be paired around the expansion they affect.
     */
    public void overridePrecisionLevel( short newlevel )
      {
        _overridePrecisionLevel = newlevel;
        _precisionLevelIsOverridden = true;
      }
    
    public void restorePrecisionLevel()
      {
        _precisionLevelIsOverridden = false;
      }
  }
