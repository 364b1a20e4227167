package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration. See eWritingMode
 */
public class eRegionType
{
    /**
     * Ordinals 0 to 6; start is 0, the default of an unset int field.
     */
    public static final int start = 0;
    public static final int end = 1;
    public static final int before = 2;
    public static final int after = 3;
    public static final int body = 4;
    public static final int footnote = 5;
    public static final int footnote_separator = 6;
}
