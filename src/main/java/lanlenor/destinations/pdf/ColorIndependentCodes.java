/*
 * Holds the PDF content-stream operators that do not depend on the colour space, stored as byte
 * arrays ready to write after their operands. Subclasses supply the four colour-setting operators,
 * choosing RGB or CMYK codes. Writers emit operands first, then one of these operators, because
 * PDF operators are postfix.
 */
package lanlenor.destinations.pdf;

import xslfo.utils.helpers.ByteHelper;

public abstract class ColorIndependentCodes {

    public static final byte[] BEGIN_TEXT = ByteHelper.getBytes("BT");
    /**
     * Starts with a space so it can follow an operand or operator directly, and ends with a
     * newline so the text object ends its own line.
     */
    public static final byte[] END_TEXT = ByteHelper.getBytes(" ET\n");

    /**
     * An empty array, for places where an operator slot must be filled but nothing should be
     * written.
     */
    public static final byte[] NULL_BYTES = new byte[0];
    public static final byte[] SPACE_BYTES = ByteHelper.getBytes(" ");
    public static final byte[] PERCENT_BYTES = ByteHelper.getBytes("%");
    public static final byte[] CLIP_BYTES = ByteHelper.getBytes("W");
    /**
     * A clip set with W only takes effect at the next path-painting operator, so n ends the path
     * without painting it and the clip applies.
     */
    public static final byte[] CLIP_AND_END_BYTES = ByteHelper.getBytes("W n");
    public static final byte[] END_PATH = ByteHelper.getBytes("n");
    public static final byte[] CLOSE_PATH_BYTES = ByteHelper.getBytes("h");
    /**
     * The first four entries of a text or transformation matrix; the caller appends the x and y
     * translation and then Tm or cm.
     */
    public static final byte[] TM_PREFIX_BYTES = ByteHelper.getBytes("1 0 0 1");
    /**
     * The same prefix with the y axis flipped, so text drawn through it is mirrored vertically.
     */
    public static final byte[] TM_PREFIX_BYTES_INVERTED = ByteHelper.getBytes("1 0 0 -1");
    public static final byte[] TL_BYTES = ByteHelper.getBytes("TL");
    public static final byte[] TD_BYTES = ByteHelper.getBytes("Td");
    /**
     * Shows an array of strings and kerning adjustments, unlike Tj which shows one plain string.
     */
    public static final byte[] OUTPUT_KERNED_BYTES_CR = ByteHelper.getBytes("TJ\n");
    public static final byte[] OUTPUT_NON_KERNED_BYTES = ByteHelper.getBytes("Tj");
    public static final byte[] RENDERMODE_STROKE_BYTES = ByteHelper.getBytes("1 Tr");
    public static final byte[] SET_STROKE_WIDTH_BYTES = ByteHelper.getBytes("w");
    public static final byte[] SET_HORIZONTAL_SCALING_BYTES = ByteHelper.getBytes("Tz");
    public static final byte[] SET_CHAR_SPACING_BYTES = ByteHelper.getBytes("Tc");
    public static final byte[] SET_WORD_SPACING_BYTES = ByteHelper.getBytes("Tw");
    public static final byte[] SET_RISE_BYTES = ByteHelper.getBytes("Ts");
    public static final byte[] GRAPHICS_MOVE_BYTES = ByteHelper.getBytes("m");
    public static final byte[] GRAPHICS_DO_LINE_BYTES = ByteHelper.getBytes("l");
    public static final byte[] GRAPHICS_DO_CURVE_BYTES = ByteHelper.getBytes("c");
    public static final byte[] DRAW_STROKE_BYTES = ByteHelper.getBytes("S");
    public static final byte[] STROKE_PATH_BYTES = ByteHelper.getBytes("s");
    public static final byte[] RECTANGLE_BYTES = ByteHelper.getBytes("re");
    public static final byte[] FILL_BYTES = ByteHelper.getBytes("f");
    public static final byte[] FILL_BYTES_USING_EVEN_ODD_RULE = ByteHelper.getBytes("f*");
    /**
     * q saves the graphics state and Q restores it; each q needs a matching Q later in the same
     * stream.
     */
    public static final byte[] PUSH_GRAPHICS_STACK_BYTES = ByteHelper.getBytes("q");
    public static final byte[] POP_GRAPHICS_STACK_BYTES_CR = ByteHelper.getBytes("Q\n");
    public static final byte[] EXECUTE_EXTERNAL_OBJECT_BYTES = ByteHelper.getBytes("Do");

    public static final byte[] CM_TRANSLATE = ByteHelper.getBytes("cm");
    public static final byte[] TM_TRANSLATE = ByteHelper.getBytes("Tm");

    public static final byte[] SET_FONT_BYTES_CR = ByteHelper.getBytes("Tf");
    /**
     * Despite the suffix, g and G set a DeviceGray fill and stroke colour, not RGB.
     */
    public static final byte[] SET_FILL_GRAY_BYTES_RGB = ByteHelper.getBytes("g");
    public static final byte[] SET_STROKE_GRAY_BYTES_RGB = ByteHelper.getBytes("G");
    public static final byte[] SET_STROKING_RGB_CR = ByteHelper.getBytes("RG");
    public static final byte[] SET_NON_STROKING_RGB = ByteHelper.getBytes("rg");
    public static final byte[] SET_NON_STROKING_CMYK = ByteHelper.getBytes("k");
    public static final byte[] SET_STROKING_CMYK = ByteHelper.getBytes("K");

    // color dependent: implementations decide whether RGB or CMYK codes are produced

    public abstract byte[] getSetStrokingColorBytes();

    public abstract byte[] getSetNonStrokingColorBytes();

    public abstract byte[] getSetStrokingGrayBytes();

    public abstract byte[] getSetNonStrokingGrayBytes();

}
