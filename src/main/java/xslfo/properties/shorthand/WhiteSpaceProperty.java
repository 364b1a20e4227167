/*
 * Registers "white-space" as a shorthand whose expansion only logs that it is not implemented.
 */
package xslfo.properties.shorthand;

public class WhiteSpaceProperty extends UnimplementedShortHandProperty
  {
    public String getName()
      {
        return getPropertyName();
      }
    
    public static String getPropertyName()
      {
        return "white-space";
      }
  }
