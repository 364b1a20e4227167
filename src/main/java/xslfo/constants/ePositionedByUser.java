package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration
 */
public class ePositionedByUser
{
    /**
     * dunno is 0, so an unset int field reads as dunno.
     */
    public static final int dunno = 0;
    public static final int no = 1;
    public static final int yes_absolutely = 2;
}
