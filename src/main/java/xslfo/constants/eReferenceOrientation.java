package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration
 */
public class eReferenceOrientation
{
    /**
     * Values are the angles in degrees, so raw angles compare directly with them.
     */
    public static final int zero = 0;
    public static final int ninety = 90;
    public static final int one_eighty = 180;
    public static final int two_seventy = 270;
}
