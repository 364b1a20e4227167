/*
 * String delimiters for PDF strings: angle brackets for hex (Unicode) text, parentheses for
 * literal text.
 */
package lanlenor.destinations.pdf;

public class Delimiters {

    public static final String START_DELIMITER_UNICODE = "<";
    public static final String START_DELIMITER_NON_UNICODE = "(";
    public static final String END_DELIMITER_UNICODE = ">";
    public static final String END_DELIMITER_NON_UNICODE = ")";
}
