/*
 * Holds message templates for diagnostics. Each template begins with its numeric code, and most
 * carry %s placeholders for format-style substitution. The codes are not kept in numeric order, so
 * entries are best found by name.
 */
package lanlenor.errors;

public class Errors 
{
	public static final String ERR_201_IMAGE_FILE_MISSING = "201 image file '%s' specified in image tag does not exist";
	public static final String ERR_202_XREF_TARGET_MISSING = "202 <xreference> element has uid attribute of '%s' which does not exist";
	public static final String ERR_203_IMAGE_NAME_ERROR = "203 <show-image> tag references image '%s' but no such image declared";
	/**
	 * Takes two arguments in order: the parse message, then the line.
	 */
	public static final String ERR_204_SAX_PARSE_EXCEPTION = "204 Error parsing XML [%s] at line %s";
	/**
	 * The text announces a fallback to 0; this class only supplies the wording.
	 */
	public static final String ERR_205_NOT_A_NUMBER = "205 The string %s could not be converted to a number, defaulting to 0";
	public static final String ERR_207_BAD_VERTICAL_ALIGNMENT = "207 The string %s is not a valid vertical alignment";
	public static final String ERR_209_FFO_HAS_NO_NAME = "209 Forward reference obj has no name";
	public static final String ERR_210_BAD_FONT_NAME = "210 Empty or null font-name using %s";
	/**
	 * Takes two arguments in order: the requested font, then the substitute used.
	 */
	public static final String ERR_211_FONT_NOT_DEFINED = "211 Font %s cannot be found, using %s";
	/**
	 * Takes three arguments: font name, file, then substitute font.
	 */
	public static final String ERR_212_LOAD_FAILED = "212 Failed to load truetype font %s from file %s using %s";
	public static final String ERR_251_BAD_IMAGE_DATA = "251 No loader can be found for image file %s";
	/**
	 * Takes two arguments in order: the widths attribute value, then the number of cells per row.
	 */
	public static final String ERR_220_BAD_WIDTHS = "220 Number of columns in widths attribute [%s] is not the same as then number of cells in each row in table i.e. %s";
	public static final String ERR_221_TOO_MUCH_WIDTH = "221 Absolute widths specified in %s exceed the available space";
	
	// parsing
	public static final String ERR_230_BAD_COLOR = "230 Cannot convert %s to a color, using red";

	// images
	public static final String  ERR_250_BAD_IMAGE_TAG = "250 Image tag has missing file-name attribute ";
	/**
	 * This and the other templates without %s are used as written, with no arguments.
	 */
	public static final String  ERR_260_JPEG_BAD_SIG = "260 File is not an acceptable JPEG format file - it has no signature";
	public static final String  ERR_261_JPEG_BAD_OFFSET = "261 Error parsing jpeg file at offset = %s";
	public static final String  ERR_262_JPEG_LOAD_FAILED = "262 Failed to load JPEG from file %s";
	public static final String  ERR_270_PNG_BAD_ALPHA = "270 PNG files which have the Alpha channel used not display properly";

	public static final String  ERR_280_OBJECT_DECLARED_NOT_DEFINED = "280 Object %s is declared but not defined";
	
	public static final String ERR_290_BAD_FILE_NAME = "290 File name is null or zero-length";
	
	public static final String ERR_300_NULL_ATTRIBUTE_NAME = "300 Attribute name is null";
	public static final String  ERR_301_NULL_PAGE_HEADER = "301 Page header is null";
	public static final String  ERR_302_NULL_PAGE_FOOTER = "302 Page footer is null";
	public static final String  ERR_303_NULL_IMAGE = "303 Image is null";
	public static final String   ERR_304_NULL_SEQUENCE = "304 Sequence is null";


	public static final String  ERR_330_COL_TO_SMALL = "330 Column width is too small for any text, first word is [%s]";
	public static final String ERR_350_UNKNOWN_ATTRIBUTE = "350 Found unknown attribute [%s]";
	public static final String ERR_351_MERGE_BUT_NO_DATA = "351 <merge> tag found but no data xml";
	public static final String  ERR_380_TTF_NO_GLPYH_INDEX = "380 No glyph index found for character code %s";
	public static final String  ERR_381_TTF_OUT_OF_RANGE = "381 Out of range getting metrics for character code %s";

	/**
	 * This and the 508 template share the same text and differ only in their code.
	 */
	public static final String ERR_500_CAUGHT_EXCEPTION = "500 Caught Exception [%s]";
	public static final String ERR_501_FILE_NOT_FOUND = "501 File %s not found";
	public static final String ERR_508_IOE = "508 Caught Exception [%s]";
	/**
	 * Has no placeholder; the allowed validation types are named in the text itself.
	 */
	public static final String ERR_600_BAD_VALIDATION_TYPE = "600 document validation type must be ValidationType.DTD or ValidationType.None";
	
	/**
	 * Takes one argument: the attribute value that had no translation.
	 */
	public static final String ERR_700_NO_TRANSLATION = "700 No translation found for attribute value [%s]";
	
}
