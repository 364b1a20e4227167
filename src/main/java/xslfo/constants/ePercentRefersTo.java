/*
 * Integer codes naming the dimension a percentage is resolved against: width, height, font size,
 * either progression dimension, content, or non-rotatable width and height.
 */
package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration. See eWritingMode
 */
public class ePercentRefersTo
{
    public static final int width = 0;
    public static final int height = 1;
    public static final int font_size = 2;
    public static final int inline_progression_dimension = 3;
    public static final int block_progression_dimension = 4;
    public static final int content = 5;
    public static final int nonrotatable_width = 6;
    public static final int nonrotatable_height = 7;
}
