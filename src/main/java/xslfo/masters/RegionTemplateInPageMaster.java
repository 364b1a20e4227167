/*
 * Holds the fixed set of reserved region names that a region template may use, offering a
 * membership test and a comma-separated listing, presumably for messages.
 */
package xslfo.masters;

import java.util.Iterator;

import system.DictionaryEntry;

import xslfo.collections.GenericMap;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class RegionTemplateInPageMaster extends ObjectWithAttributes
{
    /**
     * Each name maps to itself, so a non-null lookup means the name is reserved.
     */
    public static GenericMap _names = new GenericMap();
    static 
    {
        _names.put("xsl-region-body", "xsl-region-body");
        _names.put("xsl-region-before", "xsl-region-before");
        _names.put("xsl-region-after", "xsl-region-after");
        _names.put("xsl-region-start", "xsl-region-start");
        _names.put("xsl-region-end", "xsl-region-end");
        _names.put("xsl-footnote-separator", "xsl-footnote-separator");
        _names.put("xsl-before-float-separator", "xsl-before-float-separator");
    }

	public RegionTemplateInPageMaster(RenderingContext rc) 
	{
		super(rc);
	}

    public static boolean isValidRegionName(String name) 
    {
        return _names.get(name) != null;
    }

    /**
     * Joins the keys with commas and no trailing separator. The order is whatever the map's key
     * set yields.
     */
    public static String getAllValid() 
    {
        system.StringBuilder buff = new system.StringBuilder();
        Iterator entryitr = _names.keySet().iterator();
        while (entryitr.hasNext()) 
        {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = _names.get(entry.Key);
            if (buff.length() > 0) 
            {
                buff.append(",");
            }
            buff.append(entry.Key);
        }
        return buff.toString();
    }
}
