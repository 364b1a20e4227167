/*
 * Singleton writer that renders a line by passing its words to the factory, so each word writes
 * itself through its own writer.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOLine;
import xslfo.interfaces.IPDFWriter;

public class PDFLineWriter extends IDCollector implements IPDFWriter {
    static private PDFLineWriter _instance = new PDFLineWriter();

    private PDFLineWriter() {
    }

    static public PDFLineWriter instance() {
        return _instance;
    }

    public void write(PDFPage page, Object obj)
    {
        // Any object that is not an FOLine, null included, is ignored without output.
        if( obj instanceof FOLine )
        {
            final FOLine line = (FOLine) obj;

            PDFWriterFactory.write(page, line.getWords());
        }
    }
}
