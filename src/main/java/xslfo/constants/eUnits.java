package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration
 */
public class eUnits
{
    /**
     * NONE is 0, so a zero-initialised unit field reads as not recognised.
     */
    public static final int NONE = 0;   // Not a recognised unit
    public static final int MM = 1;
    public static final int CM = 2;
    public static final int PT = 3;
    public static final int IN = 4;
    public static final int MPS = 5;
    public static final int PC = 6;
    public static final int SCALAR = 7;
    public static final int PX = 8;
    public static final int STRING = 9;
}
