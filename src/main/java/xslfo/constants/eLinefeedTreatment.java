package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class eLinefeedTreatment
{
    /**
     * ignore is 0, the value an unset int field already holds.
     */
    public static final int ignore = 0;
    public static final int preserve = 1;
    public static final int treat_as_space = 2;
}
