/*
 * Adds an optional content stream to a PDF dictionary. The stream is created on first use and
 * filled by append calls. When written, it is compressed or not according to a global setting, and
 * the matching Length and Filter entries go into the dictionary.
 */
package lanlenor.destinations.pdf;

import java.io.ByteArrayOutputStream;

import system.Flate;

import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.utils.ByteHelper;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class DictionaryWithStream extends PDFDictionary {

    protected ByteArrayOutputStream content;

    public DictionaryWithStream(int number) {
        super(number);

    }

    /**
     * Creates the stream on first call, so calling this makes the object write a stream even if
     * nothing is appended.
     */
    public ByteArrayOutputStream getContent() {
        if (content == null) {
            initContent();
        }
        return content;
    }

    public void writeAsPDF(RenderingContext rc) {

        rc.openObject(getNumber());

        // Compression must run before the map is written, because it adds the Length and Filter
        // entries that the map must contain.
        byte[] compressedBytes = contentIsNull() ? null : compressIfNeeded(this, content);

        rc.startMap();
        writeOutTheEntriesInTheMap(rc);
        rc.endMap();

        // A dictionary whose stream was never created is written as a plain dictionary with no
        // stream and no Length.
        if (!contentIsNull()) {
            rc.startStream();
            rc.writeStreamPotentiallyEncrypted(this, compressedBytes);
            rc.endStream();
        }

        rc.closeObject();
    }

    protected boolean contentIsNull() {
        return (content == null);
    }

    public void initContent() {
        if (content == null) {
            content = new ByteArrayOutputStream();
        }
    }

    // we need this because we might build the stream incrementally
    public void append(byte[] bytes) {
        if (content == null) {
            initContent();
        }
        ByteHelper.write(content, bytes);
    }

    public void append(String s) {
        if (content == null) {
            initContent();
        }
        ByteHelper.write(content, s);
    }

    protected byte[] compressIfNeeded(PDFDictionary map, ByteArrayOutputStream stream) {
        byte[] compressedBytes = null;
        // Uncompressed output gets Length set to the raw byte count and no Filter.
        if (LogicalPage.getCompressed() == false) {
            addEntry(Names.LENGTH, new PrimitiveInteger(stream.size()));
            compressedBytes = stream.toByteArray();
        } else {
            // Length must be the compressed size, since readers read exactly that many bytes
            // before FlateDecode.
            compressedBytes = Flate.compress(stream.toByteArray());

            addEntry(Names.LENGTH, new PrimitiveInteger(compressedBytes.length));
            addEntry(Names.FILTER, Names.FLATEDECODE);
        }
        return compressedBytes;
    }

}
