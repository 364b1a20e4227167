package lanlenor.destinations.pdf.primitives;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.interfaces.IWriteable;

import xslfo.collections.GenericMap;
import xslfo.renderer.RenderingContext;

/**
 * Keys are Name objects. Each entry is written as key, space, value, space, in the map's key
 * order.
 */
public class PrimitiveDictionary extends Primitive {
    private GenericMap map = new GenericMap();

    public void addEntry(final Name key, final PDFObject obj) {
        // An entry with a null key or value is dropped silently, so writing never meets a null.
        if (key != null && obj != null) {
            this.map.put(key, obj);
        }
    }

    public boolean contains(final Name key) {
        return this.map.containsKey(key);
    }

    public void addEntry(final Name key, final Primitive obj) {
        if (key != null && obj != null) {
            this.map.put(key, obj);
        }
    }

    public void addEntry(final Name key, final IndirectReference obj) {
        if (key != null && obj != null) {
            this.map.put(key, obj);
        }
    }

    /**
     * Write all entries of this dictionary to <tt>rc</tt>.
     * @param rc The rendering context to which we are writing.
     */
    protected void appendHashtableToBuffer(final RenderingContext rc) {
        this.appendHashtableToBuffer(rc, this.map);
    }

    /**
     * Scan through a <tt>GenericMap</tt> and write the entries to a
     * <tt>RenderingContext</tt>.
     * @param rc The rendering context to which we are writing.
     * @param _map The hash table that is being scanned.
     */
    private void appendHashtableToBuffer(final RenderingContext rc, final GenericMap _map) {
        if (_map == null) {
            return;
        }
        final Iterator entryitr = _map.keySet().iterator();
        DictionaryEntry entry;
        while (entryitr.hasNext()) {
            entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = _map.get(entry.Key);
            // This cast holds because the addEntry overloads accept only Name keys.
            IWriteable key = (Name) entry.Key;
            IWriteable value = (IWriteable) entry.Value;
            key.writeAsPDF(rc);
            rc.space();
            value.writeAsPDF(rc);
            rc.space();
        }
    }


    public void writeAsPDF(final RenderingContext rc) {
        rc.startMap();
        this.appendHashtableToBuffer(rc, this.map);
        rc.endMap();
    }

    public boolean isEmpty() {
        return this.map.size() == 0;
    }
}
