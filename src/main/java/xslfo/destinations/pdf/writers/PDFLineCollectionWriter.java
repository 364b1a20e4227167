/*
 * Writes a list of formatted lines onto a page in list order, and each line writes itself.
 */
package xslfo.destinations.pdf.writers;

import java.util.Iterator;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOLine;

public class PDFLineCollectionWriter {

    public PDFLineCollectionWriter()
    {
    }

    public void write(PDFPage page, GenericList lines)
    {
    	// A null or empty list writes nothing, and every element must be an FOLine or the cast
    	// fails.
    	if( lines == null || lines.size()==0 )
    	{
    		return;
    	}
    	
        final Iterator lineitr = lines.iterator();
        while(lineitr.hasNext()) 
        {
            final FOLine line = (FOLine)lineitr.next();
            line.write(page);
        }
    }
    
}
