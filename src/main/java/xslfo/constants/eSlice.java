package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration
 */
public class eSlice
{
    /**
     * Plain ordinals, not bit flags: all is its own value, 3.
     */
    public static final int leading = 0;
    public static final int middle = 1;
    public static final int trailing = 2;
    public static final int all = 3;
}
