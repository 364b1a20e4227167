package lanlenor.destinations.pdf;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.interfaces.IWriteable;

import xslfo.utils.helpers.ByteHelper;

/**
 * Serialises its map as a PDF dictionary with one key value pair per line; keys and values are
 * cast to String, so any other type fails.
 */
public class FontDictionary extends PDFDictionary implements IWriteable {

    public byte[] writeAsPDF() {
        system.StringBuilder buff = new system.StringBuilder();

        buff.append(Bytes.MAP);

        // Entries come out in the map key set's iteration order.
        Iterator entryitr = _map.keySet().iterator();
        while (entryitr.hasNext()) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = _map.get(entry.Key);

            String fontName = (String)entry.Key;
            String reference = (String)entry.Value;

            buff.append(fontName).append(Bytes.SPACE).append(reference).append(Bytes.CR);
        }
        buff.append(Bytes.END_MAP);

        return ByteHelper.getBytes(buff);
    }
}
