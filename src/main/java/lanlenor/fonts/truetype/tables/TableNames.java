/*
 * Defines the tag strings used as keys for looking up tables in the directory.
 */
package lanlenor.fonts.truetype.tables;

public class TableNames {
    public static final String OS2 ="OS/2";
    public static final String PCLT ="PCLT";
    public static final String KERN ="kern";
    public static final String FPGM ="fpgm";
    public static final String HEAD="head";
    public static final String HHEA="hhea";
    /**
     * loca specifies the offset within 'glyf'
     */
    public static final String LOCA = "loca";
    /**
     * Constant concatenation is folded at compile time, so the value is exactly "maxp".
     */
    public static final String MAXP = "max"+"p"; // maxp="maxp"
    /**
     * The trailing space is part of the value, giving a four-character tag.
     */
    public static final String CVT_ = "cv"+"t ";
    /**
     * Folds to the constant "prep".
     */
    public static final String PREP="pre"+"p"; // def="prep"
    /**
     * Folds to the constant "glyf".
     */
    public static final String GLYF = "gly"+"f"; // def= "glyf";
    public static final String HMTX = "hmtx";
    public static final String CMAP="cmap";
    public static final String POST="post";
    public static final String NAME="name";
		
}
