package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class eTextTransform
{
    /**
     * There is no none value; capitalize is 0, the default of an unset int.
     */
    public static final int capitalize = 0;
    public static final int uppercase = 1;
    public static final int lowercase = 2;
}
