/*
 * Names "space-start" under id 89 on the compound Space base. Its constructor passes 3 to Space,
 * as SpaceEndProperty does, and it declares no default.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

public class SpaceStartProperty extends Space
{

  public static String getPropertyName()
  {
    return "space-start";
  }


  public short getId()
  {
    return 89;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpaceStartProperty(RenderingContext rc)
  {
    super(rc, 3);
  }

}
