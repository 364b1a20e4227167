/*
 * Gathers the fonts used by a set of objects into one map for a PDF page or resource. Objects
 * implementing IEnumerateUsedFonts write their fonts straight into the map, and addFont adds
 * single fonts. Each font is both key and value, so adding the same font again keeps one entry.
 * The collection can then be turned into a font dictionary, or each font's physical font can be
 * registered with the catalog.
 */
package lanlenor.logical;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.FontDictionaryFactory;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.interfaces.IEnumerateUsedFonts;
import lanlenor.interfaces.IFont;
import lanlenor.interfaces.ILogicalFont;
import lanlenor.interfaces.ILogicalFontRO;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

// Collects the fonts used by a set of objects.

public class UsedFontCollection
{
	/**
	 * Key and value are the same font object.
	 */
	private GenericMap _fonts = new GenericMap();
	
	public UsedFontCollection()
	{
	}
	
	public void addFontsUsedByObjects(RenderingContext rc, GenericList objs)
	{
		// A null or empty list does nothing.
		if ( null == objs || 0 == objs.size() )
			return;
		Iterator objitr = objs.iterator();
		while ( objitr.hasNext() )
		{			
			Object obj = objitr.next();
			addFontsUsedByObject(rc, obj);			
		}		
	}

	public void addFontsUsedByObject(RenderingContext rc, Object obj)
	{
		if ( null == obj )
			return;
		
		// Objects that do not implement the interface, and null objects, add no fonts.
		if ( obj instanceof IEnumerateUsedFonts )
		{					
			IEnumerateUsedFonts itf = ((IEnumerateUsedFonts)obj);
			itf.getFonts(rc, _fonts);			
		}	
	}
	
	public boolean isEmpty()
	{
		return _fonts.size() == 0;
	}
	
	/**
	 * Collects the keys in key-set order and passes them to FontDictionaryFactory with the
	 * context.
	 */
	public PrimitiveDictionary makeDictionary(RenderingContext rc)
	{
		GenericList list = new GenericList();
		
		DictionaryEntry entry = new DictionaryEntry();
        Iterator entryitr = _fonts.keySet().iterator();
        while ( entryitr.hasNext() )
        {
            entry.Key = entryitr.next();
            entry.Value = this._fonts.get(entry.Key);
            list.add(entry.Key);
        }
		
		return FontDictionaryFactory.make(list, rc);		
	}
	
	/**
	 * Every value must be an ILogicalFont and rc a PDFRenderingContext, or the casts throw
	 * ClassCastException.
	 */
	public void writeUnwrittenFontsToObjectList(RenderingContext rc)
	{
		DictionaryEntry entry = new DictionaryEntry();
        Iterator entryitr = _fonts.keySet().iterator();
        while ( entryitr.hasNext() )
        {
            entry.Key = entryitr.next();
            entry.Value = this._fonts.get(entry.Key);
            ILogicalFont logicalfont = (ILogicalFont)entry.Value;
            
    		PDFRenderingContext pdfrc = (PDFRenderingContext)rc;
    				
    		IFont physical = pdfrc.getFontObject(logicalfont);
    		// Every collected font is added on each call, with no check of whether it was added
    		// before.
    		rc.getCatalog().addFont(physical);
        }		
	}
	
	/******************************************
	 * accessors
	 ******************************************/
	public int size()
	{ return _fonts.size(); }
	
	public void addFont(ILogicalFont f)
	{ _fonts.put(f,f); }

	public void addFont(ILogicalFontRO f)
	{ _fonts.put(f,f); }

	/**
	 * Returns the live map, so changes made through it alter this collection.
	 */
	public GenericMap getMap()
	{ return _fonts; }
}
