package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration. See flush_pending_zone.
 */
public class eStages
{
    /**
     * after_narrow_part is 0, the value an unset int field holds.
     */
    public static final int after_narrow_part = 0;
    public static final int doing_last_narrow_block = 1;
    public static final int before_last_narrow_block = 2;
}
