/*
 * Typed counterpart to IPDFWriter: writes onto a PDFPage given a LogicalImage and its ImageBlock,
 * rather than a plain Object.
 */
package xslfo.interfaces;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.logical.LogicalImage;

import xslfo.logical.blocks.ImageBlock;

public interface IPDFImageInvocationWriter 
{
  public void write( final PDFPage page,
                     final LogicalImage image,
                     final ImageBlock imageBlock);

}
