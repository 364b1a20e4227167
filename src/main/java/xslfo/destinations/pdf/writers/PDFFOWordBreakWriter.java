/*
 * Passes a word-break item to the regular word writer only when it holds characters and either has
 * more than one letter or asks for a text object, or when its background colour is
 * non-transparent. Otherwise nothing is added to the page.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOWordBreakBase;

public class PDFFOWordBreakWriter extends PDFFOWordWriter {
    public void write(PDFPage p, Object o) {
        FOWordBreakBase t = (FOWordBreakBase)o;
        
        if (o == null) return;
        
        char[] c = t.getCharactersInArray();
        boolean output_it = false;
        
        // output breaks with more than one letter, or that need a text object
        if (c != null && c.length >= 1) {
        	if (t.getLetterCount() > 1)
        		output_it = true;
        	else if (t.shouldCreateTextObject())
        		output_it = true;
        }
        
        // A visible background forces output even without characters, because the inherited write
        // draws that background; a one-letter break with no text object and a transparent
        // background is dropped.
        if (t.traits.backgroundColor != null && ! t.traits.backgroundColor.isTransparent()) {
        	output_it = true;
        }
        
        if (output_it) {
        	super.write(p, o);
        }
    }
}
