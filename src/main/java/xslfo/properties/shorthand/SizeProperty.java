/*
 * Registers "size" as a shorthand whose expansion only logs that it is not implemented.
 */
package xslfo.properties.shorthand;

public class SizeProperty extends UnimplementedShortHandProperty
  {
    public String getName()
      {
        return getPropertyName();
      }
    
    public static String getPropertyName()
      {
        return "size";
      }
  }
