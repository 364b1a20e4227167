package xslfo.utils;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.destinations.pdf.primitives.ResourcesDictionary;
import lanlenor.interfaces.ANamedPDFObject;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;

/**
 * ResourceUsage.
 * This class registeres what objects that are used in the page.
 * They are classified according to the entrys in the
 * ResourcesDictionary in the PDF.
 */
public class ResourceUsage
{
	/**
	 * Map containing all the resources.
	 */
	private GenericMap /*String, GenericList<ANamedPDFObject>*/ _resources = new GenericMap();

	/**
	 * Creates the list for a resource class the first time that class is used. Duplicates are not
	 * filtered: adding the same object twice stores it twice.
	 */
	public void add(String resourceClass, ANamedPDFObject pdfobject)
	{
		GenericList /*of ANamedPDFObject*/ list = (GenericList) _resources.getObject(resourceClass);

		if (list == null)
		{
			list = new GenericList();
			_resources.add(resourceClass, list);
		}

		list.add(pdfobject);
	}

    /**
     * Add itself to an existing resources dictionary
     *
     * @param rd the resource dictionary to updated
     */
	public void updateDictionary(ResourcesDictionary rd)
	{
		// With a null dictionary nothing is written.
		if (rd == null || _resources == null)
		{
			return;
		}
		Iterator /*String*/ entryitr = _resources.keySet().iterator();
		while (entryitr.hasNext())
		{
			// The entry serves only as a key/value holder during the iteration.
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _resources.get(entry.Key);
			String name = (String)entry.Key;
        	GenericList /*ANamedPDFObject*/ list = (GenericList) entry.Value;
			
        	// Classes with no objects are skipped, so no empty sub-dictionary is written.
        	if (list != null && list.size() > 0)
        	{
	            PrimitiveDictionary sub = new PrimitiveDictionary();
	    
	            Iterator /*ANamedPDFObject*/ pdfitr = list.iterator();
	            while (pdfitr.hasNext())
	            {
	                ANamedPDFObject pdf = (ANamedPDFObject)pdfitr.next();
	                // Each object must also be a PDFObject, otherwise the cast throws. It is keyed
	                // by its own name and referenced indirectly.
	                sub.addEntry(new Name(pdf.getName()), new IndirectReference((PDFObject)pdf));
	            }
	            rd.addEntry(new Name(name), sub);
        	}
		}
	}
}
