package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

/**
 * Intentionally writes nothing for indent words.
 */
public class PDFWordIndentWriter
extends PDFFOWordWriter {
    public void write( PDFPage page, Object obj ) {
        // Just an overhead indicator. It cannot be written. 
    }
}
