/*
 * A non-whitespace word that anchors an id in the text. It always reports that it must be rendered
 * and keeps the inherited PDF writer even with no letters, unlike FOWordFootnoteAnchor.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class FOWordIdAnchor
    extends FOWord
    implements IPDFWritable
{
    public FOWordIdAnchor(RenderingContext rc, float fs, LogicalPage page)
    {
        super(rc, fs, page);
    }
    
    public boolean isWhiteSpace()
    {
        return false;
    }
    
    public boolean mustBeRendered()
    {
        return true;
    }
    
    public IPDFWriter getWriter()
    {
        IPDFWriter writer = super.getWriter();
        return writer;
    }
}
