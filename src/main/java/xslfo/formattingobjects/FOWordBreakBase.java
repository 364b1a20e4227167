/*
 * Common base for word breaks. It counts as whitespace, reports that no content fits in any width,
 * ignores requests to expand non-space characters, and is written to PDF by the shared word-break
 * writer from PDFWriterFactory.
 */
package xslfo.formattingobjects;

import xslfo.destinations.pdf.writers.PDFWriterFactory;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class FOWordBreakBase
    extends FOWord
    implements IPDFWritable
{
    public FOWordBreakBase(RenderingContext rc, float fontSize, LogicalPage page)
    {
        super(rc, fontSize, page);
    }
    
    public boolean willAnyContentFitIn(int mps)
    {
        return false;
    }
    
    public boolean isWhiteSpace()
    {
        return true;
    }
    
    public void expandNonSpacesBy(float increase)
    {
    }

    public IPDFWriter getWriter()
    {
        return PDFWriterFactory.wordBreakWriter;
    }
}
