package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class eVertical
{
    /**
     * Numbering starts at 1, so an unset field of 0 matches none of these.
     */
    public static final int none = 1;
    public static final int top = 2;
    public static final int bottom = 3;
    public static final int middle = 4;
}
