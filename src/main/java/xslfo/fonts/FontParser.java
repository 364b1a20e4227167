/*
 * Splits a CSS-style font shorthand string into size, family, style, variant, weight and line
 * height. Call parseFontAttribute first; the getters then return what that call left. The string
 * is cut into tokens by one regex, and the first token that matches the size pattern divides the
 * list: tokens before it are tested for variant, style and weight, and tokens after it give the
 * line height or are joined into the family. Each instance caches results by the raw string, while
 * substitutions go to the shared FontDatabase singleton.
 */
package xslfo.fonts;

import java.util.ArrayList;
import java.util.Iterator;

import lanlenor.logging.Logger;

import xslfo.FontDatabase;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.properties.generated.FontFamilyProperty;
import xslfo.properties.generated.FontSelectionStrategyProperty;
import xslfo.properties.generated.FontSizeAdjustProperty;
import xslfo.properties.generated.FontSizeProperty;
import xslfo.properties.generated.FontStyleProperty;
import xslfo.properties.generated.FontVariantProperty;
import xslfo.properties.generated.FontWeightProperty;
import xslfo.regex.RegexResult;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RegexFactory;

public class FontParser
{
    /**
     * Static, so one map is shared by all parsers; getStandardFontNameSubtitutions returns this
     * map itself rather than a copy.
     */
    private static GenericMap _standardNameSubstitutions = new GenericMap();

    /**
     * Per-instance cache from the exact input string to its FontParserResult; keys are not
     * normalized, so '12pt Times' and '12pt  Times' are parsed separately.
     */
    private GenericMap _parseCache = new GenericMap();

    private String _size;
    private String _font;
    private String _family;
    private String _selectionStrategy;
    private String _sizeAdjust;
    private String _stretch;
    private String _style;
    private String _variant;
    private String _weight;
    private String _lineHeight;

    static
    {
        // force the FontDatabase instance to be made
        FontDatabase.instance();
    }

    public FontParser()
    {
        super();
    }

    /**
     * A null xmlName or fontName makes the call return without touching the FontDatabase.
     */
    public static void setFontSubstitution(String xmlName, String fontName,
        String weight, String style)
    {
        if ((xmlName == null) || (fontName == null))
        {
            return;
        }

        FontDatabase.instance().setFontSubstitution(xmlName, fontName);
    }

    /**
     * This overload and the three below all delegate to the four-argument form with weight and
     * style both passed as normal.
     */
    public static void setFontSubstitution(String xmlName, String fontName,
        String weight, String style, boolean overRide)
    {
        FontParser.setFontSubstitution(xmlName, fontName, "normal", "normal");
    }

    public static void setFontSubstitution(String xmlName, String fontName,
        String weight)
    {
        FontParser.setFontSubstitution(xmlName, fontName, "normal", "normal");
    }

    public static void setFontSubstitution(String xmlName, String fontName)
    {
        FontParser.setFontSubstitution(xmlName, fontName, "normal", "normal");
    }

    public static void setFontSubstitution(String xmlName, String fontName,
        boolean overRide)
    {
        FontParser.setFontSubstitution(xmlName, fontName, "normal", "normal");
    }

    public String getSize()
    {
        return (_size);
    }

    public String getFamily()
    {
        return (_family);
    }

    public String getSelectionStrategy()
    {
        return (_selectionStrategy);
    }

    public String getSizeAdjust()
    {
        return (_sizeAdjust);
    }

    public String getStretch()
    {
        return (_stretch);
    }

    public String getStyle()
    {
        return (_style);
    }

    public String getVariant()
    {
        return (_variant);
    }

    public String getLineHeight()
    {
        return (_lineHeight);
    }

    public String getWeight()
    {
        return (_weight);
    }

    /**
     * Worked trace for 'italic bold 12pt/14pt Times': the tokens are italic, bold, 12pt, /14pt and
     * Times. 12pt is the first size token, at offset 2, so italic sets the style and bold sets the
     * weight. /14pt sets the line height and Times becomes the family.
     */
    public void parseFontAttribute(RenderingContext rc, String font)
    {
        FontParserResult cached = (FontParserResult) _parseCache.get(font);

        // The cached parts replace the fields, including any defaults taken from the context of
        // the first parse of this string; stretch is cleared.
        if (cached != null)
        {
            // these are not cached, they come from the defaults
            _selectionStrategy = FontSelectionStrategyProperty.getDefault(rc);
            _sizeAdjust = FontSizeAdjustProperty.getDefault(rc);
            _stretch = null;

            _size = cached.size;
            _family = cached.family;
            _style = cached.style;
            _variant = cached.variant;
            _weight = cached.weight;
            _lineHeight = cached.lineHeight;

            return;
        }

        // Every part starts from the context default, so a part the string omits keeps its
        // default; line height has no default and stays null unless a /value token follows the
        // size.
        _font = font;
        _size = FontSizeProperty.getDefault(rc);
        _family = FontFamilyProperty.getDefault(rc);
        _style = FontStyleProperty.getDefault(rc);
        _variant = FontVariantProperty.getDefault(rc);
        _weight = FontWeightProperty.getDefault(rc);
        _lineHeight = null;

        // A token is an unquoted run of letters, digits, '_', '.' or '-', with an optional leading
        // '/' and trailing '%', or a double- or single-quoted string captured without its quotes;
        // commas and spaces are dropped.
        RegexWrapper reg = new RegexWrapper("(/?[a-z_\\.\\-A-Z0-9]+%?)|(?:\"(.*)\")|(?:'(.*)')");

        RegexWrapper sizer =
            RegexFactory.make(
                "^xx\\-small$|^x\\-small$|^small$|^medium$|^large$|^x\\-large$|^xx\\-large$|^larger$|^smaller$|^\\d+pt$|^\\d+pc$|^\\d+%|^\\d+$|^[\\d|\\.]+pt$");
        RegexWrapper leader =
            RegexFactory.make("^/\\d+pt|^/\\d+%");

        RegexWrapper styler =
            RegexFactory.make("^oblique$|^italic$|^backslant$|^roman$");

        RegexWrapper varianter =
            RegexFactory.make("^small-caps$");

        RegexWrapper weighter =
            RegexFactory.make(
                "^bold$|^bolder$|^lighter$|^100$|^200$|^300$|^400$|^500$|^600$|^700$|^800$|900$|^inherit$");

        RegexResult result = reg.execute(_font);
        ArrayList parts = new ArrayList();

        // Collects the non-empty captures in order and drops any already seen, so 'bold bold 12pt
        // Arial' yields bold, 12pt, Arial.
        for (int m = 0; m < result.matchCount(); m++)
        {
            for (int g = 1; g < result.groupCount(m); g++)
            {
                String value = result.value(m, g);

                if (((value != null) && (value.length() > 0))
                    && (parts.contains(value) == false))
                {
                    parts.add(value);
                }
            }
        }

        GenericList unmatched = new GenericList();

        String[] strings = new String[parts.size()];

        strings = (String[]) parts.toArray(strings);

        int sizeOffset = -1;

        for (int i = 0; i < strings.length; i++)
        {
            if (sizer.IsMatch(strings[i]))
            {
                sizeOffset = i;
                _size = strings[i];

                break;
            }
        }

        // With no size token the pre-size loop runs zero times and the post-size loop starts at
        // index 0, so every token becomes a line height or part of the family.
        if (sizeOffset == -1)
        {
            Logger.getLogger().warning(
                "could not find a font size in value '" + _font
                + "', using 12pt");
            _size = "12pt";
        }

        // A 'normal' token is skipped so the default stays; a token that matches none of the
        // patterns is only logged, not kept.
        for (int index = 0; index < sizeOffset; index++)
        {
            int matchCount = 0;
            String s = strings[index];

            if ("normal".equals(s))
            {
                continue;
            }

            if ((index != sizeOffset) && varianter.IsMatch(s))
            {
                _variant = s;
                matchCount++;
            }

            if (styler.IsMatch(s))
            {
                _style = s;
                matchCount++;
            }

            if (weighter.IsMatch(s))
            {
                _weight = s;
                matchCount++;
            }

            if (matchCount == 0)
            {
                unmatched.add(s);
            }
        }

        Iterator sitr = unmatched.iterator();

        while (sitr.hasNext())
        {
            String s = (String) sitr.next();

            Logger.getLogger().warning(
                "problem parsing font attribute '" + _font
                + "' did not understand the value '" + s + "'");
        }

        unmatched.clear();

        // for the leader match...
        for (int index = (sizeOffset + 1); index < strings.length; index++)
        {
            String s = strings[index];
            
            // After the size, a line-height token replaces any earlier one; every other token is a
            // family name.
            if (leader.IsMatch(s))
            {
                _lineHeight = s;
            }
            else
            {
                unmatched.add(s);
            }
        }

        // Joins the names with commas and no spaces, so 'Times, serif' gives the family
        // 'Times,serif'.
        system.StringBuilder buff = new system.StringBuilder();

        sitr = unmatched.iterator();

        while (sitr.hasNext())
        {
            String s = (String) sitr.next();

            if (buff.length() > 0)
            {
                buff.append(",");
            }

            buff.append(s);
        }

        _family = buff.toString();

        // An empty join, as for '12pt' alone, falls back to helvetica.
        if ((_family == null) || (_family.length() == 0))
        {
            Logger.getLogger().warning(
                "Cannot find font family in '" + _font + "' using Helvetica");
            _family = "helvetica";
        }

        cached = new FontParserResult();

        cached.weight = _weight;
        cached.family = _family;
        cached.size = _size;
        cached.style = _style;
        cached.variant = _variant;
        cached.lineHeight = _lineHeight;

        _parseCache.add(font, cached);
    }

    public static GenericMap getStandardFontNameSubtitutions()
    {
        return _standardNameSubstitutions;
    }
}
