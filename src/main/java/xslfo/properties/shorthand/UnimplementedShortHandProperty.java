/*
 * Base for shorthands with no expansion. Any value only logs a severe message naming the property,
 * and the container is left unchanged.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public abstract class UnimplementedShortHandProperty extends ShortHandPropertyExpander
  {
    public void createRealProperties( RenderingContext rc, ObjectWithAttributes container, String font )
      {
        Logger.getLogger().severe( "The shorthand property handler '" + getName() + "' is not implemented" );
      }
  }
