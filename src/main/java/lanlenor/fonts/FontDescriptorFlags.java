package lanlenor.fonts;

/**
 * Each flag is a single bit and the flags are combined with OR, e.g. serif italic is 0x02 | 0x40 =
 * 0x42.
 */
public class FontDescriptorFlags {

    /* Flag */
    public static final int FLAGS_FIXEDWIDTH = 0x00000001;  //fixed width
    public static final int FLAGS_SERIF = 0x00000002;   //serifed fonts
    public static final int FLAGS_SYMBOLIC = 0x00000004;   //non-letter text
    public static final int FLAGS_SCRIPT = 0x00000008;   //script or italic
    public static final int FLAGS_ABOBEROMAN = 0x00000020;   //adobe standard latin
    public static final int FLAGS_ITALIC = 0x00000040;   //italic
    public static final int FLAGS_ALLCAPS = 0x00010000;   //all caps
    public static final int FLAGS_SMALLCAPS = 0x00020000;   //small caps
    public static final int FLAGS_FORCEBOLDATSMALLSIZES = 0x00040000;   //force bold at small sizes
}
