/*
 * Records the start of an index range instead of drawing anything. The key and id read from the
 * word's properties are saved in the rendering context with the current logical page number.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOWordBeginIndexRange;
import xslfo.renderer.RenderingContext;

public class PDFWordBeginIndexRangeWriter
extends PDFFOWordWriter {
    public void write( PDFPage page, Object obj ) {
        FOWordBeginIndexRange word = (FOWordBeginIndexRange) obj;
        if( obj == null ) {
            return;
        }

        RenderingContext rc = page.getRC();
        // Without a rendering context, nothing is recorded.
        if( rc != null ) {
            String indexKey = word.get((short) 222).getString( word );
            String id = word.get((short) 221).getString( word );
            rc.saveIndexEntryRangeStart( indexKey, id, page.getLogical().getLogicalPageNumber() );
        }
    }
}
