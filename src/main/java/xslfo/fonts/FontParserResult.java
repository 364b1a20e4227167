/*
 * Plain holder for one parsed font shorthand, kept in FontParser's per-string cache.
 */
package xslfo.fonts;

public class FontParserResult
{
    public String size;
    public String family;
    public String style;
    public String weight;
    public String variant;
    public String lineHeight;

    public FontParserResult()
    {
        super();
    }
}
