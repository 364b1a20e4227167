/*
 * A non-whitespace word that anchors a footnote in the text and carries the footnote number given
 * at construction. It always reports that it must be rendered, even when it holds no letters.
 */
package xslfo.formattingobjects;

import xslfo.destinations.pdf.writers.NullWriter;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class FOWordFootnoteAnchor
    extends FOWord
    implements IPDFWritable
{
    private int _footnoteNumber;

    public FOWordFootnoteAnchor(RenderingContext rc, float fs, LogicalPage page, int footnoteNumber)
    {
        super(rc, fs, page);
        _footnoteNumber = footnoteNumber;
    }
    
    public boolean isWhiteSpace()
    {
        return false;
    }
    
    public int getFootnoteNumber()
    {
        return _footnoteNumber;
    }
    
    public boolean mustBeRendered()
    {
        return true;
    }
    
    public IPDFWriter getWriter()
    {
        // With no letters there is nothing to draw, so a NullWriter is returned instead of the
        // inherited writer.
        if (0 == this.getLetterCount())
            return NullWriter.getInstance();
            
        return super.getWriter();
    }
}
