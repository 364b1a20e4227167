/*
 * The closing marker of an index range within a line, the counterpart of FOWordBeginIndexRange. It
 * starts with dynamic content pending. resolve clears the flag whatever page number it gets, and
 * updateDynamicContent leaves the word untouched. dumpPosition traces its class, ids and position
 * with an empty text attribute, and PDF output goes through the shared end-range writer from
 * PDFWriterFactory.
 */
package xslfo.formattingobjects;

import system.Trace;

import xslfo.destinations.pdf.writers.PDFWriterFactory;
import xslfo.interfaces.AnObjectNeedingNumberFormats;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

public class FOWordEndIndexRange
    extends FOWord
    implements AnObjectNeedingNumberFormats, IPDFWritable
{
    public FOWordEndIndexRange(RenderingContext rc, float fontSize, LogicalPage page)
    {
        super(rc, fontSize, page);
        setHasDynamicContent(true);
    }

    public boolean isWhiteSpace()
    {
        return false;
    }

    public void resolve(int logicalPageNumber)
    {
        setHasDynamicContent(false);
    }

    public void updateDynamicContent(RenderingContext rc)
    {
    }

    public void dumpPosition()
    {
        String text = "";

        Trace.WriteLine("<" + getClass().getName() 
            + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'"
            + " x='" + area_x + "'"
            + " y='" + area_y + "'"
            + " text=\"" + text + "\">");
        Trace.Indent();
        Trace.Unindent();
        Trace.WriteLine("</" + getClass().getName() + ">");
    }
    
    public IPDFWriter getWriter()
    {
        return PDFWriterFactory.wordEndIndexRangeWriter;
    }
}
