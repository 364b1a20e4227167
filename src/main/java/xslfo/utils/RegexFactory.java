/*
 * Holds regex pattern strings for XSL-FO property values (fonts, colours, lengths, borders and
 * background positions), plus a factory that wraps an expression in a RegexWrapper. Several
 * patterns are built by concatenating others, so Number feeds the length, border-width and
 * percentage patterns, and the Word patterns combine a bare-word form with quoted forms.
 */
package xslfo.utils;

import xslfo.regex.RegexWrapper;

public class RegexFactory
{

    // Various regex statements:
    public static final String Relative = "-after|-before|-start|-end";
    /**
     * Tokens that show a value holds an expression: arithmetic operators, parentheses, function
     * names, percent, and the label-end, body-start and from-table-column functions.
     */
    public static final String Expression = "[\\+\\-\\/\\*\\(\\)]|em|min|max|abs|round|floor|ceiling|%|label-end|body-start|from-table-column";
    /**
     * Group 1 captures a word with an optional leading slash and trailing percent, and the
     * trailing whitespace stays outside it, so "/12pt " captures "/12pt".
     */
    public static final String WordFollowedByOptionalWhitespace = "(/?[a-z_\\-A-Z0-9]+%?)\\s*";
    public static final String WordFollowedByOptionalWhitespaceIncludingDot = "([a-z_\\.\\-A-Z0-9]+%?)";
    public static final String WordsInDoubleQuotes = "(?:\"([\\w+|\\s]*)\")";
    public static final String WordsInSingleQuotes = "(?:'([\\w+|\\s]*)')";
    public static final String FontStyle = "^oblique$|^italic$|^backslant$|^roman$";
    public static final String QualifiedURL = "^http://|^file://";
    /**
     * Accepts the named sizes, larger and smaller, integer pt or pc values, percentages, bare
     * integers and decimal pt values such as "10.5pt".
     */
    public static final String FontSize = "^xx\\-small$|^x\\-small$|^small$|^medium$|^large$|^x\\-large$|^xx\\-large$|^larger$|^smaller$|^\\d+pt$|^\\d+pc$|^\\d+%|^\\d+$|^[\\d|\\.]+pt$";
    /**
     * Each alternative has its own capture group: group 1 is a bare word, group 2 the contents of
     * double quotes and group 3 the contents of single quotes, so callers must check which group
     * is non-null.
     */
    public static final String Word = WordFollowedByOptionalWhitespace + "|" + WordsInDoubleQuotes + "|" + WordsInSingleQuotes;
    public static final String WordIncludingDot = WordFollowedByOptionalWhitespaceIncludingDot + "|" + WordsInDoubleQuotes + "|" + WordsInSingleQuotes;
    public static final String FontWordsInDoubleQuotes = "(?:\"(.*)\")";
    public static final String FontWordsInSingleQuotes = "(?:'(.*)')";
    /**
     * The quoted forms use .* so a quoted family name with spaces is captured whole; for 'Times
     * New Roman', group 3 holds Times New Roman.
     */
    public static final String FontWordIncludingDot = WordFollowedByOptionalWhitespaceIncludingDot + "|" + FontWordsInDoubleQuotes + "|" + FontWordsInSingleQuotes;
    /**
     * Matches the slash-prefixed line height of a font shorthand, such as "/14pt" or "/120%".
     */
    public static final String LineHeight = "^/\\d+pt|^/\\d+%";
    public static final String FontVariant = "^small-caps$";
    public static final String FontWeight = "^bold$|^bolder$|^lighter$|^100$|^200$|^300$|^400$|^500$|^600$|^700$|^800$|900$|^inherit$";
    public static final String ColorRGB = "transparent|aqua|orange|black|blue|fuchsia|gray|green|lime|maroon|navy|olive|purple|red|silver|teal|white|yellow|#[0-9a-fA-F]+|rgb\\(.*\\)";
    public static final String ColorCMYK = "rgb-icc\\(.*\\)";
    /**
     * Group 1 captures an optional opening quote and \1 requires the same character to close it,
     * so url('a.png') and url(a.png) both give a.png in group 2.
     */
    public static final String SRC_URL = "^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$";
    public static final int SRC_URL_CONTENT_GROUP = 2;
    public static final String Repeat = "repeat|repeat-x|repeat-y|no-repeat";
    public static final String BackgroundAttachment = "scroll|fixed";
    public static final String LengthInString = "[0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px";
    /**
     * Accepts "-3", "2.", "2.5" and ".5"; the leading-dot alternative takes no minus sign.
     */
    public static final String Number = "-?\\d+(\\.\\d*)?|\\.\\d+";
    /**
     * The group makes ^ and $ apply to both Number alternatives, and group 1 holds the number.
     */
    public static final String NumberOnly = "^(" + Number + ")$";
    public static final String Length = "^" + Number + "$|^" + Number + "pt$|^" + Number + "mm$|^" + Number + "cm$|^" + Number + "px$|^" + Number + "pc$";
    /**
     * Adds the thin, medium and thick keywords to the unitless and pt, mm, cm, px and pc forms
     * built from Number.
     */
    public static final String BorderWidth = "^thin$|^medium$|^thick$|^" + Number + "$|^" + Number + "pt$|^" + Number + "mm$|^" + Number + "cm$|^" + Number + "px$|^" + Number + "pc$";
    public static final String BorderStyle = "none|hidden|dotted|dashed|solid|double|groove|ridge|inset|outset";
    public static final String PercentageInString = Number + "%";
    public static final String SinglePercentage = "^" + Number + "%$";
    /**
     * Two percentages separated by whitespace, such as "10% 20%".
     */
    public static final String PercentagePercentage = PercentageInString + "\\s+" + PercentageInString;
    public static final String SingleLength = "^" + Number + "$|^" + Number + "pt$|^" + Number + "mm$|^" + Number + "cm$|^" + Number + "px$|^" + Number + "pc$";
    /**
     * Not anchored, with the bare-number alternative first.
     */
    public static final String LengthLength = LengthInString + "\\s+" + LengthInString;
    public static final String LengthPercentage = LengthInString + "\\s+" + PercentageInString;
    public static final String PercentageLength = PercentageInString + "\\s+" + LengthInString;
    public static final String TopLeftOrLeftTop = "^top\\s+left$|^left\\s+top$";
    public static final String TopOrTopCenterOrCenterTop = "^top$|^top\\s+center$|^center\\s+top$";
    public static final String Left = "^left$";
    public static final String Right = "^right$";
    public static final String Center = "^center$";
    public static final String TopRightOrRightTop = "^top\\s+right$|^right\\s+top$";
    public static final String LeftOrLeftCenterOrCenterLeft = "^left$|left\\s+center|center\\s+left";
    public static final String CenterOrCenterCenter = "^center$|center\\s+center";
    public static final String RightOrRightCenterOrCenterRight = "^right$|right\\s+center|center\\s+right";
    public static final String BottomLeftOrLeftBottom = "bottom\\s+left|left\\s+bottom";
    public static final String BottomOrBottomCenterOrCenterBottom = "^bottom$|bottom\\s+center|center\\s+bottom";
    public static final String BottomRightOrRightBottom = "bottom\\s+right|right\\s+bottom";

    /**
     * Do not create
     *
     */
    private RegexFactory()
    {
        super();
    }

    /**
     * Create a regex wrapper for the given expression.
     * @param expression the regex string
     * @return the regex wrapper
     */
    public static RegexWrapper make(String expression)
    {
        // Builds a new wrapper on every call, and nothing is cached here.
        return new RegexWrapper(expression);
    }

}
