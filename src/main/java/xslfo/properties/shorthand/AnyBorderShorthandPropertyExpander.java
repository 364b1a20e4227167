/*
 * Turns one border side's shorthand text into its width, style and color properties. A subclass
 * fixes the three target property ids and a precision level through the constructor.
 * createRealProperties splits the text into tokens, sorts each token with patterns compiled per
 * instance, and writes all three results with that one level.
 */
package xslfo.properties.shorthand;

import xslfo.logical.ObjectWithAttributes;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RegexFactory;

public abstract class AnyBorderShorthandPropertyExpander
    extends ShortHandPropertyExpander
{
    /**
     * Compiled once per instance in the constructor and reused by every createRealProperties call;
     * the RGB and CMYK patterns both feed the single color slot.
     */
    private RegexWrapper regexWidth;
    private RegexWrapper regexStyle;
    private RegexWrapper regexColorRGB;
    private RegexWrapper regexColorCMYK;
    private short _idOfWidthProperty;
    private short _idOfStyleProperty;
    private short _idOfColorProperty;
    private short _precisionLevel;

    public AnyBorderShorthandPropertyExpander(short idOfWidthProperty, short idOfStyleProperty, short idOfColorProperty, short precisionLevel)
    {
        regexWidth = RegexFactory.make("^thin$|^medium$|^thick$|^-?\\d+(\\.\\d*)?|\\.\\d+$|^-?\\d+(\\.\\d*)?|\\.\\d+pt$|^-?\\d+(\\.\\d*)?|\\.\\d+mm$|^-?\\d+(\\.\\d*)?|\\.\\d+cm$|^-?\\d+(\\.\\d*)?|\\.\\d+px$|^-?\\d+(\\.\\d*)?|\\.\\d+pc$");
        regexStyle = RegexFactory.make("none|hidden|dotted|dashed|solid|double|groove|ridge|inset|outset");
        regexColorRGB = RegexFactory.make("transparent|aqua|orange|black|blue|fuchsia|gray|green|lime|maroon|navy|olive|purple|red|silver|teal|white|yellow|#[0-9a-fA-F]+|rgb\\(.*\\)");
        regexColorCMYK = RegexFactory.make("rgb-icc\\(.*\\)");

        _precisionLevel = precisionLevel;
        _idOfWidthProperty = idOfWidthProperty;
        _idOfStyleProperty = idOfStyleProperty;
        _idOfColorProperty = idOfColorProperty;
    }

    /**
     * Splits the specified value into width, style and color; the first token
     * matching each kind wins. A style of "none" or a transparent color forces
     * a zero width.
     */
    public void createRealProperties(RenderingContext rc, ObjectWithAttributes container, String specified)
    {
        // Spaces around commas are removed first, so a color such as rgb(0, 0, 255) stays one
        // token, rgb(0,0,255), when the text is then split on spaces.
        String[] parts = RegexWrapper.Split(specified.replaceAll("\\s*,\\s*", ","), " ");

        String width = null;
        String style = null;
        String color = null;
        // The else-if chain puts each token into at most one slot, tried as width, then style,
        // then color. Once a slot is filled, a later token of that kind falls through to the next
        // check or is dropped. Example: 1pt solid red gives width 1pt, style solid and color red.
        for(int i=0; i<parts.length; i++)
        {
            String part = parts[i];
            if (width == null && regexWidth.IsMatch(part))
            {                
                width = part;
            }
            else if (style == null && regexStyle.IsMatch(part))
            {                
                style = part;
            }
            else if (color == null && regexColorRGB.IsMatch(part))
            {
                color = part;
            }
            else if (color == null && regexColorCMYK.IsMatch(part))
            {
                color = part;
            }
        }

        // Runs after the loop, so it replaces any parsed width; 2pt none ends with width 0.
        if ("none".equals(style))
        {
            width = "0";
        }
            
        if ("transparent".equals(color))
        {
            width = "0";
        }

        // All three are written even when no token filled a slot, in which case null is passed.
        setAttributeIfNotAlreadySet(rc, container, _idOfWidthProperty, width, _precisionLevel);
        setAttributeIfNotAlreadySet(rc, container, _idOfStyleProperty, style, _precisionLevel);
        setAttributeIfNotAlreadySet(rc, container, _idOfColorProperty, color, _precisionLevel);
    }

            
}
