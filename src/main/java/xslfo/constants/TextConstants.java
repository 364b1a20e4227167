/*
 * Keyword values for text handling: preserve and the three ignore-if linefeed variants used for
 * white space and linefeeds, no-wrap for wrap-option, and the general keywords auto and hidden.
 */
package xslfo.constants;

public class TextConstants {
	public static final String PRESERVE                        = "preserve";
	public static final String IGNORE_IF_BEFORE_LINEFEED       = "ignore-if-before-linefeed";
	public static final String IGNORE_IF_AFTER_LINEFEED        = "ignore-if-after-linefeed";
	public static final String IGNORE_IF_SURROUNDING_LINEFEED  = "ignore-if-surrounding-linefeed";
	public static final String NO_WRAP                         = "no-wrap";
	public static final String AUTO                            = "auto";
	public static final String HIDDEN                          = "hidden";
}
