/*
 * Records the end of an index range and draws nothing. The key and end id read from the word's
 * properties are saved in the rendering context with the current logical page number.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOWordEndIndexRange;
import xslfo.renderer.RenderingContext;

public class PDFWordEndIndexRangeWriter
extends PDFFOWordWriter {
    public void write( PDFPage page, Object obj ) {
        FOWordEndIndexRange word = (FOWordEndIndexRange) obj;
        if( obj == null ) {
            return;
        }

        RenderingContext rc = page.getRC();
        // Without a rendering context, the range end is dropped silently.
        if( rc != null ) {
            String indexKey = word.get((short) 222).getString( word );
            String id = word.get((short) 226).getString( word );
            rc.saveIndexEntryRangeEnd( indexKey, id, page.getLogical().getLogicalPageNumber() );
        }
    }
}
