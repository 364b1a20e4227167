package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration. See eWritingMode
 */
public class eSeparationModel
{
    /**
     * dunno is 0, so an unset int field reads as dunno.
     */
    public static final int dunno = 0;
    public static final int separate = 1;
    public static final int collapsed = 2;
}
