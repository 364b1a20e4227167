/*
 * Names "space-end" under id 88 on the compound Space base. Its constructor passes 3 to Space, as
 * SpaceStartProperty does, and it declares no default.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

public class SpaceEndProperty extends Space
{

  public static String getPropertyName()
  {
    return "space-end";
  }


  public short getId()
  {
    return 88;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpaceEndProperty(RenderingContext rc)
  {
    super(rc, 3);
  }

}
