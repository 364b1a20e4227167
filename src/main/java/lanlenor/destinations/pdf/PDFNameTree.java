/*
 * Builds a PDF name tree that maps string names to destination dictionaries. addEntry wraps each
 * array in a dictionary under the D key. makePDFObjects numbers those dictionaries and queues them
 * before the tree itself. writeAsPDF then fills the Names array with sorted name and reference
 * pairs and writes through PDFDictionary. Numbering comes first, so the references point to
 * assigned numbers.
 */
package lanlenor.destinations.pdf;

import java.util.Iterator;
import java.util.TreeMap;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveFactory;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;

public class PDFNameTree extends PDFDictionary
{
	private GenericMap _names;
	private PrimitiveArrayExpandable pairs_;
	private PDFDocumentBase document_;

	public PDFNameTree(PDFDocumentBase doc ) {
		super(0);
		document_ = doc;
	}


	public void makePDFObjects(RenderingContext rc, GenericList objs) {
		if(_names != null) {
			Iterator entryitr = _names.keySet().iterator();

			while(entryitr.hasNext()) {
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = _names.get(entry.Key);
				String name = (String) entry.Key;
				PDFObject value = (PDFObject) entry.Value;

				// Dictionaries that already have a number keep it.
				value.setNumberIfZero(rc.getObjectNumberer());
				objs.add(new RenderedObject(rc, value));
			}
		}
		objs.add(new RenderedObject(rc, this));
	}



	public void addEntry(String name, PrimitiveArrayExpandable array) {
		//create a destination name tree if not there..
		if(_names == null) {
			_names = new GenericMap();
		}

		PDFDictionary dict = new PDFDictionary();
		dict.addEntry(Names.D, array);
		// Adding an existing name replaces its earlier dictionary.
		_names.put(name,dict);
	}


	public void writeAsPDF(RenderingContext rc) {

		if(_names != null) {
			if(pairs_ == null) {
				pairs_ = new PrimitiveArrayExpandable();
			}
			addEntry(Names.NAMES, pairs_);

			// the keys of a name tree are kept in sorted order
			Iterator entryitr = new TreeMap(_names).keySet().iterator();

			// TreeMap orders the names as strings, so "b" then "a" are written as "a" then "b".
			while(entryitr.hasNext()) {
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = _names.get(entry.Key);

				String name = (String) entry.Key;
				PDFDictionary value = (PDFDictionary) entry.Value;
				// Each name comes right before the reference to its dictionary, which keeps the
				// array in flat key and value pairs.
				pairs_.add(PrimitiveFactory.makeString(name, document_, this));
				pairs_.add(new IndirectReference(value));
			}
		}
		super.writeAsPDF(rc);
	}


}
