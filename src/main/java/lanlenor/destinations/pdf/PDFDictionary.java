package lanlenor.destinations.pdf;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.Primitive;
import lanlenor.interfaces.IWriteable;

import xslfo.collections.GenericMap;
import xslfo.renderer.RenderingContext;

/**
 * Maps Name keys to PDF values. It is written as "N 0 obj << key value ... >> endobj".
 */
public class PDFDictionary extends PDFObject implements Cloneable {

	/**
	 * Dictionaries are unordered sets of key/value pairs
	 */
	protected GenericMap _map; //Hashtable

	/**
	 * Creates empty instance of dictionary
	 */
	public PDFDictionary() {
		// Number 0 marks the object as not yet numbered; setNumberIfZero assigns a real number
		// later.
		super(0);
		_map = new GenericMap();
	}


	public PDFDictionary(int number) {
		super(number);
		_map = new GenericMap();
	}


	/**
	 * Unlike the other overloads, this one stores null keys or values; writeOutTheEntriesInTheMap
	 * skips them on output.
	 */
	public void addEntry(Name key, PDFObject obj) {

		_map.put(key,obj);
	}

	public boolean contains(Name key) {
		return _map.containsKey(key);
	}

	public void addEntry(Name key, Primitive obj) {
		if(key == null || obj== null) // ignore null key or value
			return;
		// A later entry with an equal key replaces the earlier value.
		_map.put(key,obj);
	}

	public void addEntry(Name key, IndirectReference obj) {
		if(key == null || obj== null) // ignore null key or value
			return;
		_map.put(key,obj);
	}

	/**
	 * Entries come out in the map's key order, one "key value" pair per line.
	 */
	protected void writeOutTheEntriesInTheMap(RenderingContext rc) {
		Iterator entryitr = _map.keySet().iterator();

		while(entryitr.hasNext()) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _map.get(entry.Key);

			/* skip entries whose key or value is null */

			IWriteable key = (IWriteable) entry.Key;
			IWriteable value = (IWriteable) entry.Value;
			// A null value is skipped so that no key is written without a value.
			if(key == null || value == null)
			    continue;

			key.writeAsPDF(rc);
			rc.space();

			value.writeAsPDF(rc);
			rc.cr();
		}
	}

	/**
	 * Writes the dictionary as a PDF object
	 */
	public void writeAsPDF(RenderingContext rc)  {
		rc.openObject(this.getNumber());
		rc.startMap();
		PDFDictionary.this.writeOutTheEntriesInTheMap(rc);

		rc.endMap();
    	rc.closeObject();
	}

	/**
	 * copies all entries of another dictionary into this one
	 */
	public void addAll(PDFDictionary other) {
		// Keys that already exist here take the other dictionary's value.
		GenericMap otherHashtable = other._map;
		Iterator entryitr = otherHashtable.keySet().iterator();
		while(entryitr.hasNext()) {
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = otherHashtable.get(entry.Key);
			_map.put(entry.Key, entry.Value);
		}
	}

	public Object clone() {
		PDFDictionary clone = (PDFDictionary)super.clone();
		// The clone gets its own map, so entries added to either dictionary later stay apart.
		clone._map = new GenericMap(_map);
		return clone;
	}

	/**
	 * free the memory stored in dictionary
	 */
	public void freeSpace() {
		_map.clear();
		super.freeSpace();
	}



}
