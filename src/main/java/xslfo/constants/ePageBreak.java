package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class ePageBreak
{
    /**
     * auto is 0, the value a zero-initialised int field holds.
     */
    public static final int auto = 0;
    public static final int column = 1;
    public static final int page = 2;
    public static final int even_page = 3;
    public static final int odd_page = 4;
}
