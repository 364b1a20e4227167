/*
 * Holds the shared fallback font size in points as a float.
 */
package xslfo.properties;

public abstract class PropertyConstants {
  public static final float DEFAULT_FONT_SIZE_PTS = 12.0f;
}
