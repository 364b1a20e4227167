package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class eTableMarker
{
    /**
     * none is 0, so an unset int field reads as none.
     */
    public static final int none = 0;
    public static final int row_equivalent = 1;
}
