/*
 * Lower and upper values for each of red, green and blue, alongside the constant extremes 0 and
 * 255.
 */
package lanlenor.logical;

public class ImageMaskRGB {

    public static final int MAX = 255;
    public static final int MIN = 0;

    public int redMin;
    public int redMax;
    public int greenMin;
    public int greenMax;
    public int blueMin;
    public int blueMax;

}
