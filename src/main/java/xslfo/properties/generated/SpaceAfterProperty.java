/*
 * Names "space-after" under id 85 on the compound Space base. Its constructor passes 1 to Space,
 * as SpaceBeforeProperty does, and it sets no default here.
 */
package xslfo.properties.generated;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

public class SpaceAfterProperty extends Space
{

  public static String getPropertyName()
  {
    return "space-after";
  }


  public short getId()
  {
    return 85;
  }


  public String getName()
  {
    return getPropertyName();
  }


  public SpaceAfterProperty(RenderingContext rc)
  {
    super(rc, 1);
  }

}
