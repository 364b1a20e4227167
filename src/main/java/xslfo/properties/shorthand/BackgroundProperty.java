/*
 * Expands the background shorthand by sorting each space-separated token into one property. Colors
 * go to 27, repeat keywords to 29, url(...) values to 28, scroll or fixed to 26, and any other
 * token to 232. Tokens are handled one by one in order, so several tokens of one kind each trigger
 * a write to the same id.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RegexFactory;

public class BackgroundProperty
    extends ShortHandPropertyExpander
{
    /**
     * Case-insensitive and anchored, so Red matches but reddish does not; like the other patterns
     * it is static, compiled once and shared by all instances.
     */
    private static RegexWrapper regexColorRGB = RegexFactory.make("(?i)^(transparent|aqua|orange|black|blue|fuchsia|gray|green|lime|maroon|navy|olive|purple|red|silver|teal|white|yellow|lightgray|darkgray|pink|magenta|cyan|#[0-9a-fA-F]+|rgb\\(.*\\))$");

    private static RegexWrapper regexColorCMYK = RegexFactory.make("rgb-icc\\(.*\\)");

    private static RegexWrapper regexRepeat = RegexFactory.make("^(repeat-x|repeat-y|no-repeat|repeat)$");

    /**
     * The backreference \1 requires the closing quote to match the opening one, so url('a.png')
     * and url(a.png) match but a quote opened without a matching close does not.
     */
    private static RegexWrapper regexURL = RegexFactory.make("^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$");

    private static RegexWrapper regexAttachment = RegexFactory.make("scroll|fixed");

    public BackgroundProperty()
    {        
    }

    public String getName() { return getPropertyName(); }

    public static String getPropertyName() { return "background"; }

    /**
     * Spaces around commas are collapsed before the split, so rgb(255, 0, 0) stays one token.
     */
    public void createRealProperties(RenderingContext rc, ObjectWithAttributes container, String value)
    {
        // parse background value for color, repeat, image, attachment and position
        String[] parts = RegexWrapper.Split(value.replaceAll("\\s*,\\s*", ","), " ");
        for(int i=0; i<parts.length; i++)
        {
            String part = parts[i];
            // A token is tested as a color first, then as repeat, url and attachment; the first
            // match decides where it goes.
            if (regexColorRGB.IsMatch(part))
            {
                // The stored text is value(0,0) of the match result, and it is written only when
                // that is non-null.
                String color = regexColorRGB.execute(part).value(0,0);

                if (color != null)
                {
                    setAttributeIfNotAlreadySet(rc, container, (short) 27, color, PrecisionLevels.BACKGROUND);
                }
            }
            else if (regexColorCMYK.IsMatch(part))
            {
                String color = regexColorCMYK.execute(part).value(0,0);

                if (color != null)
                {
                    setAttributeIfNotAlreadySet(rc, container, (short) 27, color, PrecisionLevels.BACKGROUND);
                }
            }
            else if (regexRepeat.IsMatch(part))
            {
                String repeat = regexRepeat.execute(part).value(0,0);

                if (repeat != null)
                {
                    setAttributeIfNotAlreadySet(rc, container, (short) 29, repeat, PrecisionLevels.BACKGROUND);
                }
            }
            else if (regexURL.IsMatch(part))
            {
                String image = regexURL.execute(part).value(0,0);

                if (image != null)
                {
                    setAttributeIfNotAlreadySet(rc, container, (short) 28, image, PrecisionLevels.BACKGROUND);
                }
            }
            else if (regexAttachment.IsMatch(part))
            {
                String attachment = regexAttachment.execute(part).value(0,0);

                if (attachment != null)
                {
                    setAttributeIfNotAlreadySet(rc, container, (short) 26, attachment, PrecisionLevels.BACKGROUND);
                }
            }
            else
            {            
                // Any token not classified above, such as the word left or a length like 10pt,
                // goes to 232 unchanged, one write per token.
                setAttributeIfNotAlreadySet(rc, container, (short) 232, part, PrecisionLevels.BACKGROUND);
            }
        }
    }

}
