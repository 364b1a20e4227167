/*
 * Defines "score-spaces" under id 227 on the BoolProperty base. initialise hands setSpecified the
 * string "true" from getDefault, not a Java boolean.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.BoolProperty;
import xslfo.renderer.RenderingContext;

public class ScoreSpacesProperty extends BoolProperty
{

  public static String getPropertyName()
  {
    return "score-spaces";
  }


  public short getId()
  {
    return 227;
  }


  public void initialise(RenderingContext rc)
  {
    setSpecified(rc, getDefault(rc));
  }


  public static String getDefault(RenderingContext rc)
  {
    return "true";
  }


  public String getName()
  {
    return getPropertyName();
  }


  public ScoreSpacesProperty(RenderingContext rc)
  {
    super(rc);
  }

}
