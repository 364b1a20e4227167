/*
 * Regular-expression strings for url(...) values, where group 2 captures the inner text, so
 * url('a.png') matched by SINGLE_QUOTES gives a.png; REMOTE matches an http, https or ftp scheme.
 */
package xslfo.constants;

public class UrlPatterns {
	public static final String RAW            = "(url\\((.+)\\))";
	public static final String DOUBLE_QUOTES  = "(url\\(\\\"(.+)\\\"\\))";
	public static final String SINGLE_QUOTES  = "(url\\(\\'(.+)\\'\\))";
	public static final String NO_QUOTES      = "(url\\((.+)\\))";
	public static final String REMOTE         = "http://|https://|ftp://";
}
