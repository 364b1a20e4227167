/*
 * Document-level settings: separate base URIs for XML and XSL, a page count, the user agent, and a
 * forced PDF version string.
 */
package xslfo.interfaces;

import xslfo.DocumentUserAgent;

public interface IFODocument
{
   public void setBaseURI_XML(String uri);

   public void setBaseURI_XSL(String uri);

   public int getPageCount();

   public DocumentUserAgent getUserAgent();

   void ForcePDFVersion(String V);
}
