/*
 * Declares the page-assembly contract: blocks are added with a keep-together flag, pages are
 * checked for fullness, saved and started, page sequences are ended with a forced page count and
 * the next sequence's initial page number, and initialise and terminate both take a
 * RenderingContext.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOBlock;
import xslfo.logical.PageSequence;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;
import xslfo.xml.SAXLoaderImplFO;

public interface IAssembler
{
   boolean renderIfPageIsFull( XMLContext c);
   void saveCurrentPage( XMLContext c);
   /**
    * The Object parameter accepts null, as its name says, when no next page number is supplied.
    */
   void initialiseNewPage(XMLContext c, Object nextPageNumberOrNull);

   void addBlock( XMLContext c, FOBlock fob, boolean isKeepTogether);

   void initialise(RenderingContext rc);

   void terminate( RenderingContext rc);

   void setCurrentRegionName(String name);

   RenderingContext getRC();

   void endOfPageSequence( XMLContext c, String forcePageCount, String initialPageNumberOfNextPageSequence);

   void outputStaticsOnPageWithNoFlows(XMLContext c);

   void setSAXImpl(SAXLoaderImplFO anSAXLoaderImplFO);

   void setCurrentPageSequence(PageSequence pageSequence);

   int getCurrentPageNumber();

   PageSequence getCurrentPageSequence();

   XMLContext getXMLContext();
}
