/*
 * Names "space-before" under id 84 on the compound Space base. Its constructor passes 1 to Space,
 * as SpaceAfterProperty does, and it declares no default.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

public class SpaceBeforeProperty extends Space
{

  public static String getPropertyName()
  {
    return "space-before";
  }


  public short getId()
  {
    return 84;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpaceBeforeProperty(RenderingContext rc)
  {
    super(rc, 1);
  }

}
