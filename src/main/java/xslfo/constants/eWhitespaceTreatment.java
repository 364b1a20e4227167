/*
 * Integer codes for whitespace handling: drop it, keep it, or drop it only before, after or around
 * a linefeed.
 */
package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class eWhitespaceTreatment
{
    public static final int ignore = 0;
    public static final int preserve = 1;
    public static final int ignore_if_before_linefeed = 2;
    public static final int ignore_if_after_linefeed = 3;
    public static final int ignore_if_surrounding_linefeed = 4;
}
