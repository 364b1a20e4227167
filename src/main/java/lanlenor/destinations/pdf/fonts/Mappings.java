package lanlenor.destinations.pdf.fonts;

import java.util.Iterator;

import system.TreeMap2;

import xslfo.collections.GenericMap;

/**
 * Class to hold mappings of old glyph indexes to new indexes,
 * looked up by new index, original index or unicode value.
 */
public class Mappings {
	/** Value indicating there is no mapping for specified index
	 * in {@link #getNewIndex(int)} and {@link #getOldIndex(int)}.
	 */
	public static final int NOMAP = -1;
	/**
	 * Each Mapping sits in all three maps, keyed by its field values at add time. Changing those
	 * fields afterwards does not re-key the maps.
	 */
	private TreeMap2 _sortedByNewIndex;
	private GenericMap _byOriginalIndex;
	private GenericMap _byUnicode;
	private boolean _containsUnicodeZero;

	public Mappings() {
		_sortedByNewIndex = new TreeMap2();
		_byOriginalIndex = new GenericMap();
		_byUnicode = new GenericMap();
	}

	/** Add an entry to the storage.
	 *
	 * @param mapping	Mapping to add.
	 */
	public void add(Mapping mapping) {
		// Null is ignored. Only the first mapping with unicode 0 goes into the unicode index, so
		// later component glyphs added with unicode 0 never replace it.
		if (mapping != null) {
			_sortedByNewIndex.put(mapping.newGlyphIndex, mapping);
			_byOriginalIndex.put(mapping.originalGlyphIndex, mapping);
			if (mapping.unicode == 0) {
				if (!_containsUnicodeZero) {
					_byUnicode.put(mapping.unicode, mapping);
					_containsUnicodeZero = true;
				}
			} else {
				_byUnicode.put(mapping.unicode, mapping);
			}
		}
	}

	/** Add an entry to the storage.
	 *
	 * @param originalGlyphIndex	original index in the font
	 * @param unicode				unicode value corresponding to that index
	 */
	public void add(int originalGlyphIndex, int unicode) {
		// The new index is the current count, so mappings added only through this method get dense
		// indexes 0, 1, 2... For example, after three adds the next one gets new index 3.
		Mapping mapping = new Mapping();
		mapping.newGlyphIndex = _sortedByNewIndex.size();
		mapping.originalGlyphIndex = originalGlyphIndex;
		mapping.unicode = unicode;
		add(mapping);
	}

	/** Get the total size of the sorted collection of mapping
	 * definitions in this data structure.
	 *
	 * @return	total count of mappings
	 */
	public int size() {
		return _sortedByNewIndex.size();
	}

	/** Get iterator to access the new index of
	 * the font sorted by new index.
	 *
	 * @return	iterator of ints representing new glyph index.
	 */
	public Iterator getNewIndexIterator() {
		// Keys come out in ascending new-index order. Subsetter and ToUnicodeCMap rely on that
		// order to write glyphs and CMap entries.
		return _sortedByNewIndex.keySet().iterator();
	}

	/** Get old index based on new index.
	 * Will return Mappings.NOMAP if not found.
	 *
	 * @param newInt	new index to get current old index for.
	 * @return		old index of located mapping, or NOMAP if no mapping found.
	 */
	public int getOldIndex(int newInt) {
		Mapping mapping = (Mapping)_sortedByNewIndex.get(newInt);
		if (mapping == null) return NOMAP;
		return mapping.originalGlyphIndex;
	}

	/** Get new index based on old index.
	 * Will return Mappings.NOMAP if old index is not found.
	 *
	 * @param originalIndex	old index to get new index for.
	 * @return		new index of located mapping, or NOMAP if no mapping found.
	 */
	public int getNewIndex(int originalIndex) {
		Mapping mapping = (Mapping)_byOriginalIndex.get(originalIndex);
		if (mapping == null) return NOMAP;
		return mapping.newGlyphIndex;
	}

	/** Get new index based on unicode value.
	 * Will return Mappings.NOMAP if the unicode is not found.
	 *
	 * @param unicode	unicode index to get new index for.
	 * @return			new index that was located using unicode, or NOMAP if no mapping found.
	 */
	public int getNewIndexFromUnicode(int unicode) {
		Mapping mapping = (Mapping)_byUnicode.get(unicode);
		if (mapping == null) return NOMAP;
		return mapping.newGlyphIndex;
	}

	/** Get a data structure describing the full mapping.
	 * The user should only use this for read-only purposes.
	 * @param newInt		index in the map to get mapping for.
	 * @return		mapping for given parameters.
	 */
	public Mapping getMappingFromNewIndex(int newInt) {
		return (Mapping)_sortedByNewIndex.get(newInt);
	}

	/** Check if an old index wants to be moved.
	 *
	 * @param	old index to look up for starting point.
	 * @return	true if old index wants to be moved, false otherwise.
	 */
	public boolean containsOldGlyph(int old) {
		// True for any old glyph already in the subset. Subsetter uses it so it does not add a
		// composite component twice.
		return _byOriginalIndex.containsKey(old);
	}
}
