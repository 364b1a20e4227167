/*
 * Resolves font names to ILogicalFont objects and caches every answer, fallbacks included, in one
 * map. Keys come in two forms: a lowercase name for getFont(String) and a lowercase
 * 'name+weight+style' for getFontByName. The constructor preloads the fourteen standard Type 1
 * fonts under both forms. Other names go to the FontDatabase best match, which yields either a
 * builtin font or a TrueType file that makeTTFont loads. getFont(ObjectWithAttributes) reads
 * family, weight and style from an element's attributes and tries each name of a comma-separated
 * family in turn.
 */
package xslfo.fonts;

import lanlenor.exceptions.LANLENORException;
import lanlenor.fonts.LogicalCompositeFont;
import lanlenor.fonts.TTFFileReader;
import lanlenor.fonts.generated.Courier;
import lanlenor.fonts.generated.CourierBold;
import lanlenor.fonts.generated.CourierBoldOblique;
import lanlenor.fonts.generated.CourierOblique;
import lanlenor.fonts.generated.Helvetica;
import lanlenor.fonts.generated.HelveticaBold;
import lanlenor.fonts.generated.HelveticaBoldOblique;
import lanlenor.fonts.generated.HelveticaOblique;
import lanlenor.fonts.generated.Symbol;
import lanlenor.fonts.generated.TimesBold;
import lanlenor.fonts.generated.TimesBoldItalic;
import lanlenor.fonts.generated.TimesItalic;
import lanlenor.fonts.generated.TimesRoman;
import lanlenor.fonts.generated.ZapfDingbats;
import lanlenor.interfaces.IFontFactory;
import lanlenor.interfaces.ILogicalFont;
import lanlenor.logging.Logger;

import xslfo.FontDatabase;
import xslfo.FontDatabaseEntry;
import xslfo.UserAgent;
import xslfo.collections.GenericMap;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regex.RegexResult;
import xslfo.regex.RegexWrapper;
import xslfo.utils.RegexFactory;

public class XSLFOFontFactory implements IFontFactory
{
    /**
     * Shared Type 1 font objects; getFontByName returns HELVETICA itself on its failure paths, so
     * callers can compare results by identity.
     */
    public static final ILogicalFont COURIER = new Courier();
    public static final ILogicalFont COURIERBOLD = new CourierBold();
    public static final ILogicalFont COURIERITALIC = new CourierOblique();
    public static final ILogicalFont COURIERBOLDITALIC = new CourierBoldOblique();
    public static final ILogicalFont HELVETICA = new Helvetica();
    public static final ILogicalFont HELVETICABOLD = new HelveticaBold();
    public static final ILogicalFont HELVETICAITALIC = new HelveticaOblique();
    public static final ILogicalFont HELVETICABOLDITALIC = new HelveticaBoldOblique();
    public static final ILogicalFont TIMES = new TimesRoman();
    public static final ILogicalFont TIMESBOLD = new TimesBold();
    public static final ILogicalFont TIMESITALIC = new TimesItalic();
    public static final ILogicalFont TIMESBOLDITALIC = new TimesBoldItalic();
    public static final ILogicalFont ZAPF = new ZapfDingbats();
    public static final ILogicalFont SYMBOL = new Symbol();
    private GenericMap _fontsInformed = new GenericMap();
    /**
     * True only while getFont(ObjectWithAttributes) is trying names from a comma list, so that
     * getFont(String) skips its not-found warning; a finally block resets it.
     */
    private boolean _suppressUsedButNotDefinedMessage;
    private ILogicalFont _fallback = HELVETICA;
    /**
     * Counter for the unique names Font-0, Font-1 and so on, given to each TrueType font this
     * factory loads.
     */
    private long _fontNumberSource;
    /**
     * Cache from lowercase key to font; once a key is stored, lookups return that entry, so a name
     * that failed stays mapped to the fallback.
     */
    private GenericMap _documentFonts = new GenericMap();

    private GenericMap _documentRTFFonts = new GenericMap();

    public XSLFOFontFactory()
    {
        super();

        // If FontDatabase.instance() throws, the exception is dropped and the Type 1 fonts are not
        // registered.
        try
        {
            // to make sure it gets created
            FontDatabase.instance();
            this.addAllType1Fonts();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Each font is stored twice: by plain name, e.g. 'times-bold', and by the key getFontByName
     * builds, e.g. 'times+bold+normal'. Only the weights normal and bold and the styles normal and
     * italic are preloaded, so 'helvetica+700+normal' or 'times+normal+oblique' misses here and
     * goes to the FontDatabase.
     */
    private void addAllType1Fonts()
    {
        _documentFonts.put("courier".toLowerCase(), COURIER);
        _documentFonts.put("courier-bold".toLowerCase(), COURIERBOLD);
        _documentFonts.put("courier-italic".toLowerCase(), COURIERITALIC);
        _documentFonts.put(
            "courier-bold-italic".toLowerCase(), COURIERBOLDITALIC);
        _documentFonts.put("helvetica".toLowerCase(), HELVETICA);
        _documentFonts.put("helvetica-bold".toLowerCase(), HELVETICABOLD);
        _documentFonts.put("helvetica-italic".toLowerCase(), HELVETICAITALIC);
        _documentFonts.put(
            "helvetica-bold-italic".toLowerCase(), HELVETICABOLDITALIC);
        _documentFonts.put("times".toLowerCase(), TIMES);
        _documentFonts.put("times-bold".toLowerCase(), TIMESBOLD);
        _documentFonts.put("times-italic".toLowerCase(), TIMESITALIC);
        _documentFonts.put(
            "times-bold-italic".toLowerCase(), TIMESBOLDITALIC);
        _documentFonts.put("zapfdingbats".toLowerCase(), ZAPF);
        _documentFonts.put("symbol".toLowerCase(), SYMBOL);

        _documentFonts.put("courier+normal+normal", COURIER);

        _documentFonts.put("courier+bold+normal", COURIERBOLD);
        _documentFonts.put("courier+normal+italic", COURIERITALIC);
        _documentFonts.put("courier+bold+italic", COURIERBOLDITALIC);
        _documentFonts.put("helvetica+normal+normal", HELVETICA);
        _documentFonts.put("helvetica+bold+normal", HELVETICABOLD);
        _documentFonts.put("helvetica+normal+italic", HELVETICAITALIC);
        _documentFonts.put("helvetica+bold+italic", HELVETICABOLDITALIC);
        _documentFonts.put("times+normal+normal", TIMES);
        _documentFonts.put("times+bold+normal", TIMESBOLD);
        _documentFonts.put("times+normal+italic", TIMESITALIC);
        _documentFonts.put("times+bold+italic", TIMESBOLDITALIC);
        _documentFonts.put("zapfdingbats+normal+normal", ZAPF);
        _documentFonts.put("symbol+normal+normal", SYMBOL);
    }

    /**
     * Trims the name and returns the fallback for null or blank input; otherwise it looks up the
     * lowercase name. A miss logs a warning and stores the fallback under that name, so later
     * calls with the name return the fallback without another warning.
     */
    public ILogicalFont getFont(String fontName)
    {
        ILogicalFont result = null;

        if (fontName != null)
        {
            fontName = fontName.trim();
        }

        if ((fontName == null) || (fontName.length() == 0))
        {
            Logger.getLogger().warning(
                "Empty or null font-name using "
                + _fallback.getBaseFont());

            result = _fallback;
        }
        else
        {
            result = (ILogicalFont) _documentFonts.get(fontName.toLowerCase());

            if (result == null)
            {
                if (!_suppressUsedButNotDefinedMessage)
                {
                    Object[] parameters =
                    {
                        "'" + fontName + "'", _fallback.getBaseFont()
                    };

                    Logger.getLogger().warning(
                        "Font " + fontName + " cannot be found, using " + _fallback.getBaseFont());
                }

                result = _fallback;

                _documentFonts.put(fontName.toLowerCase(), result);
            }
        }
        return (result);
    }

    /**
     * Attribute 64 holds the family. A value with a comma after its first character is treated as
     * a list; any other value is resolved as a single name.
     */
    public ILogicalFont getFont(ObjectWithAttributes source)
    {
        // attribute 64: font family
        String fontName =
            source.get((short) 64).getString(source);

        if (fontName.indexOf(",") > 0)
        {
            RegexWrapper regex = RegexFactory.make("(/?[a-z_\\-A-Z0-9]+%?)\\s*|(?:\"([\\w+|\\s]*)\")|(?:'([\\w+|\\s]*)')");


            RegexResult result = regex.execute(fontName);

            // Worked example for the family "'My Font', helvetica": My Font resolves to the
            // fallback and is skipped, then helvetica resolves to HELVETICA and is returned. If
            // every name falls back, HELVETICA is returned.
            for (int m = 0; m < result.matchCount(); m++)
            {
                int groups = result.groupCount(m);

                for (int g = 1; g < groups; g++)
                {
                    String name = result.value(m,g);

                    if ((name != null) && (name.length() > 0))
                    {
                        try
                        {
                            _suppressUsedButNotDefinedMessage = true;

                            ILogicalFont ilog = getFontByName(source, name);

                            // A fallback result means the name was not found, except when
                            // helvetica itself was requested, in which case it is a real match.
                            if ((ilog == _fallback)
                                && !"helvetica".equalsIgnoreCase(name.trim()))
                            {
                                // go onto the next one
                                continue;
                            }

                            return ilog;
                        }
                        finally
                        {
                            _suppressUsedButNotDefinedMessage = false;
                        }
                    }
                }
            }
            return HELVETICA;
        }

        return getFontByName(source, fontName);
    }

    /**
     * Strips one leading and one trailing quote character, each checked on its own, so "'Times'"
     * and an unbalanced "'Times" both become Times.
     */
    private ILogicalFont getFontByName(
        ObjectWithAttributes source, String fontName)
    {
        if ((fontName != null) && (fontName.length() > 0))
        {
            char c = fontName.charAt(0);

            if ((c == '"') || (c == '\''))
            {
                fontName = fontName.substring(1, (fontName.length() - 1 + 1));
            }

            if (fontName.length() > 0)
            {
                c = fontName.charAt(fontName.length() - 1);

                if ((c == '"') || (c == '\''))
                {
                    fontName =
                        fontName.substring(0, (fontName.length() - 1 + 0));
                }
            }
        }

        // attributes 71 and 69: font weight and font style
        String fontWeight = source.get((short) 71).getString(source);
        String fontStyle = source.get((short) 69).getString(source);

        return this.getFontByName(fontName, fontWeight, fontStyle);
    }

    /**
     * Builds the lowercase key 'name+weight+style', e.g. Arial, bold, italic gives
     * 'arial+bold+italic', and returns the cached font when there is one. Otherwise it asks the
     * FontDatabase for the best match: no entry or a failed load gives HELVETICA, a builtin entry
     * gives its logical font, and a file entry is loaded through makeTTFont. Each outcome is
     * stored under the key before it is returned.
     */
    public ILogicalFont getFontByName(
        String fontName, String fontWeight, String fontStyle)
    {
        String combined;

        combined =
            new StringBuilder().append(fontName).append("+")
                                .append(fontWeight).append("+")
                                .append(fontStyle).toString();
        // The name keeps its original case here for makeTTFont, which records it as the font's
        // Windows name; the cache key and the database query use lowercase.
        String windowsName = fontName;

        combined = combined.toLowerCase();
        fontName = fontName.toLowerCase();

        ILogicalFont ilog =
            (ILogicalFont) _documentFonts.get(combined);

        if (ilog != null)
        {
            return ilog;
        }

        String combinedBeforeSubstitution = combined;

        // font name did not resolve from the document fonts,
        // ask the font database

        if (UserAgent.LogFontMatchingProcess)
        {
            Logger.getLogger().info("Looking for font '" + fontName + "'");
        }

        FontDatabase db = FontDatabase.instance();

        FontDatabaseEntry entry =
            db.getBestMatch(fontName, fontWeight, fontStyle);

        if (entry == null)
        {
            Logger.getLogger().warning(
                "no font found for name='" + fontName + "' weight='"
                + fontWeight + "' style='" + fontStyle + "'");
            ilog = HELVETICA;
            _documentFonts.put(combined, ilog);

            return ilog;
        }

        if (entry.builtin)
        {
            // its known to be a builtin font

            _documentFonts.put(combined, entry.logical);
            ilog = entry.logical;

            return ilog;
        }
        else
        {
            // try to get the font
            try
            {
                // makeTTFont stores the loaded font under the combined key, which is why the
                // result is read back from the cache just below.
                boolean embed = false;

                // for xslfo, default to true.
                boolean unicode = true;

                this.makeTTFont(
                    combined, entry.filename, embed, unicode, windowsName);

                ilog = (ILogicalFont) _documentFonts.get(combined);

                if ((ilog != null) && (!combined.equals(combinedBeforeSubstitution)))
                {
                    // and alias this font under the original unstubstituted name
                    _documentFonts.put(combinedBeforeSubstitution, ilog);
                }
            }
            catch (Exception ex)
            {
                ilog = HELVETICA;
                _documentFonts.put(combined, ilog);

                if (!combined.equals(combinedBeforeSubstitution))
                {
                    _documentFonts.put(combinedBeforeSubstitution, ilog);
                }
            }

            // didn't get font for some reason, lets fall back to 
            // the default.
            if (ilog == null)
            {
                // makeTTFont stores nothing when the reader yields no font, which leaves ilog null
                // here.
                ilog = HELVETICA;
                _documentFonts.put(combined, ilog);

                if (!combined.equals(combinedBeforeSubstitution))
                {
                    _documentFonts.put(combinedBeforeSubstitution, ilog);
                }
            }
        }

        if (ilog != null)
        {
            return ilog;
        }

        // punt!
        return this.getFont(fontName);
    }

    /**
     * Loads the TrueType file with TTFFileReader and builds a Unicode font from it. The font gets
     * a unique name and the given Windows name, then is stored under the lowercase name. A null
     * name or filename returns without storing anything. A load failure is logged and stores the
     * fallback instead, so the caller gets the fallback rather than an exception.
     */
    public void makeTTFont(
        String name, final String filename, final boolean embed,
        final boolean unicode, String windowsName)
    {
        if ((filename == null) || (name == null))
        {
            return;
        }

        system.StringBuilder buff = new system.StringBuilder();

        buff.append(filename).append("-").append(embed).append("-").append(
            unicode);

        buff.toString();

        LogicalCompositeFont ttfont = null;

        if (ttfont != null)
        {
            _documentFonts.put(name.toLowerCase(), ttfont);
        }
        else
        {
            TTFFileReader reader = new TTFFileReader();

            try
            {
                reader.load(filename, embed);

                ILogicalFont readFont = reader.makeUnicodeFont();

                if (readFont != null)
                {
                    buff.setLength(0);
                    // Post-increment, so the first font loaded by a factory instance is Font-0 and
                    // the next is Font-1.
                    buff.append("Font-").append(_fontNumberSource++);
                    readFont.setUniqueName(buff.toString());
                    readFont.setWindowsName(windowsName);

                    _documentFonts.put(name.toLowerCase(), readFont);
                }
            }
            catch (LANLENORException tfe)
            {
                Logger.getLogger().warning(
                    "Failed to load truetype font " + name + " from file "
                    + filename + " using " + _fallback.getBaseFont(), tfe);

                _documentFonts.put(name.toLowerCase(), _fallback);
            }
            catch (Exception e)
            {
                Logger.getLogger().warning(
                    "Failed to load truetype font " + name + " from file "
                    + filename + " using " + _fallback.getBaseFont(), e);

                _documentFonts.put(name.toLowerCase(), _fallback);
            }
        }
    }

    /**
     * Static, so it returns the HELVETICA constant itself, not an instance's _fallback field.
     */
    public static ILogicalFont getFallback()
    {
        return HELVETICA;
    }
}
