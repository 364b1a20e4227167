package xslfo.interfaces;

import lanlenor.destinations.pdf.PDFPage;

/**
 * Writes an object to a PDF page.
 */

public interface IPDFWriter
{
   /**
    * The object is untyped, so each writer has to know the concrete type it receives.
    */
   public void write( final PDFPage page, final Object obj);
}
