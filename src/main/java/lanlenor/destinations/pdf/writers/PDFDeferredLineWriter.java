package lanlenor.destinations.pdf.writers;

import lanlenor.destinations.pdf.Catalog;
import lanlenor.destinations.pdf.ForwardReferenceObject;
import lanlenor.destinations.pdf.PDFDeferredLine;
import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.primitives.IndirectReferenceStub;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;

import xslfo.formattingobjects.FOLine;

/**
 * Puts a named forward reference where the deferred line sits on the page. It then registers the
 * line with the catalog so its content can be written later as an XObject.
 */
public class PDFDeferredLineWriter
{
	
	public void write(PDFPage page, PDFDeferredLine obj)
	{
		
		FOLine line = obj.getLine();
		
		// write this as a forward reference obj on the current page
		ForwardReferenceObject forward = new ForwardReferenceObject(obj.getName());

		// put it in the same z-order as the source text
		forward.setPriority(line.area_zOrder);
		// The reference takes its attributes and position from the line itself.
		forward.setAttributeSource(line);
		
		// Need to set the offset of all the child words preparitory to rendering this line into an XObject
		if (line != null) 
		{
			line.setDeferredOffsetOnWords();
		}
		
		forward.setX(line.area_x);
		forward.setY(line.area_y);
		page.addObject(forward);
		
		// add an entry in the XObject dictionary
		PrimitiveDictionary xobjectDictionary = page.getXObjectDictionary();
		// Maps the reference name to the object number that the deferred line's stream is later
		// written under.
		xobjectDictionary.addEntry(new Name(obj.getName()), 
			new IndirectReferenceStub(obj.getObjectNumber()));
			
		// add this item to a list in the catalog which will
		// be used later to write other objects
		Catalog catalog = page.getRC().getCatalog();
		catalog.addDeferredLine(obj);
			
	}
}
