/*
 * Maps a background-position value onto the horizontal (30) and vertical (31) properties by
 * testing whole-value patterns in a fixed order and acting only on the first match. Numeric forms
 * are tried first: one or two percentages, one or two lengths, or a mixed pair. Then the lone
 * keywords left, right and center are tried, and finally keyword pairs, which are turned into
 * percentages. A single numeric value or a lone left, right or center gets 50% as its vertical
 * part. A value that no pattern matches logs a warning and sets nothing.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RegexFactory;

/**
 * Expands background-position into its horizontal (30) and vertical (31) parts.
 */
public class BackgroundPositionProperty extends ShortHandPropertyExpander
{
    /**
     * Anchored to the whole value: an optional minus, digits with an optional fraction or a bare
     * fraction such as .5, then a percent sign.
     */
    private RegexWrapper regexSinglePercentage = RegexFactory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)%$");
    
    /**
     * Two numbers of the same form, each followed by %, with any run of whitespace between them.
     */
    private RegexWrapper regexPercentagePercentage = RegexFactory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)%\\s+(-?\\d+(\\.\\d*)?|\\.\\d+)%$");

    /**
     * The unit is optional, so a bare number such as 12 also counts as a length; a percent sign is
     * not accepted here.
     */
    private RegexWrapper regexSingleLength = RegexFactory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)(pt|mm|cm|in|px|pc|em)?$");

    /**
     * Each side uses [0-9.]+ rather than the signed number form, so neither length may start with
     * a minus sign.
     */
    private RegexWrapper regexLengthLength = RegexFactory.make("^[0-9\\.]+(pt|mm|cm|in|pc|px|em)?\\s+[0-9\\.]+(pt|mm|cm|in|pc|px|em)?$");

    private RegexWrapper regexLengthPercentage = RegexFactory.make("^[0-9\\.]+(pt|mm|cm|in|pc|px|em)?\\s+(-?\\d+(\\.\\d*)?|\\.\\d+)%$");

    private RegexWrapper regexPercentageLength = RegexFactory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)%\\s+[0-9\\.]+(pt|mm|cm|in|pc|px|em)?$");

    /**
     * Keyword patterns are tested in the order of the else-if chain in createRealProperties, not
     * in the order they are declared here.
     */
    private RegexWrapper regexTopLeftOrLeftTop = RegexFactory.make("^top\\s+left$|^left\\s+top$");

    private RegexWrapper regexLeft = RegexFactory.make("^left$");

    private RegexWrapper regexRight = RegexFactory.make("^right$");

    private RegexWrapper regexCenter = RegexFactory.make("^center$");

    private RegexWrapper regexTopOrTopCenterOrCenterTop= RegexFactory.make("^top$|^top\\s+center$|^center\\s+top$");

    private RegexWrapper regexTopRightOrRightTop = RegexFactory.make("^top\\s+right$|^right\\s+top$");

    private RegexWrapper regexLeftOrLeftCenterOrCenterLeft = RegexFactory.make("^left$|left\\s+center|center\\s+left");

    private RegexWrapper regexCenterOrCenterCenter = RegexFactory.make("^center$|center\\s+center");

    private RegexWrapper regexRightOrRightCenterOrCenterRight = RegexFactory.make("^right$|right\\s+center|center\\s+right");

    private RegexWrapper regexBottomLeftOrLeftBottom = RegexFactory.make("bottom\\s+left|left\\s+bottom");

    private RegexWrapper regexBottomOrBottomCenterOrCenterBottom = RegexFactory.make("^bottom$|bottom\\s+center|center\\s+bottom");

    private RegexWrapper regexBottomRightOrRightBottom = RegexFactory.make("bottom\\s+right|right\\s+bottom");

    public String getName()
    {
        return getPropertyName();
    }

    /**
     * Static, so callers can get the name without an instance; getName returns the same string.
     */
    public static String getPropertyName() { return "background-position"; }

    /**
     * Every branch writes both ids together, and the first matching pattern decides, so moving a
     * branch changes which mapping a value gets.
     */
    public void createRealProperties(RenderingContext rc, ObjectWithAttributes container, String value)
    {
        if (regexSinglePercentage.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexPercentagePercentage.IsMatch(value))
        {
            // The pattern allows only one gap, so splitting on whitespace yields exactly two
            // tokens: 25% 75% gives 30=25% and 31=75%.
            String[] parts = RegexWrapper.Split(value,  "\\s+");
            setAttributeIfNotAlreadySet(rc, container, (short) 30, parts[0], PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, parts[1], PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexSingleLength.IsMatch(value))
        {
            // A unitless number lands here, so 12 sets horizontal to 12 and vertical to 50%.
            setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexLengthLength.IsMatch(value))
        {
            // The two-length and mixed forms split the same way; the first token always goes to 30
            // and the second to 31, whichever is a percentage.
            String[] parts = RegexWrapper.Split(value,  "\\s+");
            setAttributeIfNotAlreadySet(rc, container, (short) 30, parts[0], PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, parts[1], PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexLengthPercentage.IsMatch(value))
        {
            String[] parts = RegexWrapper.Split(value,  "\\s+");
            setAttributeIfNotAlreadySet(rc, container, (short) 30, parts[0], PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, parts[1], PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexPercentageLength.IsMatch(value))
        {
            String[] parts = RegexWrapper.Split(value,  "\\s+");
            setAttributeIfNotAlreadySet(rc, container, (short) 30, parts[0], PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, parts[1], PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexLeft.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexRight.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexCenter.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, value, PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexTopLeftOrLeftTop.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "0%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "0%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexTopOrTopCenterOrCenterTop.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "50%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "0%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexTopRightOrRightTop.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "100%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "0%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexLeftOrLeftCenterOrCenterLeft.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "0%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexCenterOrCenterCenter.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "50%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexRightOrRightCenterOrCenterRight.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "100%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "50%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexBottomLeftOrLeftBottom.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "0%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "100%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexBottomOrBottomCenterOrCenterBottom.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "50%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "100%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else if (regexBottomRightOrRightBottom.IsMatch(value))
        {
            setAttributeIfNotAlreadySet(rc, container, (short) 30, "100%", PrecisionLevels.BACKGROUND_POSITION);
            setAttributeIfNotAlreadySet(rc, container, (short) 31, "100%", PrecisionLevels.BACKGROUND_POSITION);
        }
        else
        {            
            // Both parts are left as they were; the only effect is the logged warning.
            Logger.getLogger().warning("No match for background position '"+value+"'");
        }
    
    }
    
}
