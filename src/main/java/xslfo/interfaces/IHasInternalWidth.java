package xslfo.interfaces;

import xslfo.logical.PDFDocumentBase;

/**
 * Gives access to the document and the logical page number of the page an object is on.
 */
public interface IHasInternalWidth
{
   /**
    * The owning document and the logical page number are exposed together.
    */
   public PDFDocumentBase getDocument();
   public int getLogicalPageNumber();

}
