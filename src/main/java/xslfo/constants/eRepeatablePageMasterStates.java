package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration
 */
public class eRepeatablePageMasterStates
{
    /**
     * uninitialised is 0, the value an unset int field holds.
     */
    public static final int uninitialised = 0;
    public static final int running = 1;
    public static final int error = 2;
}
