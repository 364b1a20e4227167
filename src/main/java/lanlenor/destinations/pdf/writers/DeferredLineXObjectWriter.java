/*
 * Renders a line whose layout was put off into a standalone PDF XObject stream, once values such
 * as page numbers are known. write builds a LogicalPage from the saved logical and physical page
 * numbers and makes it current on the rendering context. layout then resolves dynamic words,
 * re-measures and re-aligns the line within the saved width, wraps it in a fresh LineSet and
 * composite block, and moves it to the origin. writePhysical draws that block onto a temporary
 * PDFPage and copies its content and resources into a PDFDeferredLineXObject, which is queued on
 * the catalog's unwritten objects.
 */
package lanlenor.destinations.pdf.writers;

import java.util.Iterator;

import lanlenor.destinations.pdf.Catalog;
import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.PDFDeferredLine;
import lanlenor.destinations.pdf.PDFDeferredLineXObject;
import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.RenderedObject;
import lanlenor.destinations.pdf.primitives.ProcSet;
import lanlenor.destinations.pdf.primitives.ResourcesDictionary;
import lanlenor.logical.UsedFontCollection;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordAlignmentSpacer;
import xslfo.formattingobjects.FOWordPageNumber;
import xslfo.formattingobjects.LineSet;
import xslfo.interfaces.IUpdateWhenDeferredLineWritten;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;
import xslfo.stackers.LineStacker;
import xslfo.stackers.LineStackerFactory;
import xslfo.utils.OrientationHelper;

public class DeferredLineXObjectWriter
{
	
	/**
	 * Nothing is written when the descriptor or its line is null; the page is made current before
	 * layout so that dynamic content and word widths are computed against the page the line was
	 * deferred on.
	 */
	public void write(RenderingContext rc, int highestLogicalPageNumber, PDFDeferredLine xo)
	{
		if (xo == null) return;
		FOLine deferredLine = xo.getLine();
		if (deferredLine == null) return;


		int logicalPageNumber = xo.getLogicalPageNumber();
		LogicalPage logPage = new LogicalPage(rc,logicalPageNumber,xo.getPhysicalPageNumber());
		rc.setCurrentPage(logPage);
		FOBlock block = layout(rc,logPage, highestLogicalPageNumber, xo,deferredLine);
		writePhysical(rc,logPage,logicalPageNumber,block,deferredLine,xo);
		
	}
	
	private FOBlock layout(RenderingContext rc,LogicalPage page, int highestLogicalPageNumber, PDFDeferredLine xo, FOLine deferredLine)
	{
		// The same saved width is also forced onto non-horizontal lines as their inline dimension
		// before the final positioning.
		int avail = xo.getSavedWidthMps();  // get the value we stored when deferring the line
		
		GenericList words = deferredLine.getWords();

		// drop a leading alignment spacer
		if (words != null && words.size() > 0 && (words.get(0) instanceof FOWordAlignmentSpacer))
		{
			// The old alignment padding is dropped before re-measuring so it is not counted in the
			// new width; a null or empty list skips this.
			words.RemoveAt(0);
		}

		// Resolve any dynamic content such as page numbers
		GenericList list = deferredLine.getWords();

		// Every word is re-measured after resolving, so the line width recalculated after the loop
		// reflects the final text.
		Iterator worditr = list.iterator();
		while (worditr.hasNext())
		{
			FOWord word = (FOWord) worditr.next();
			
			// handle dynamic content
			if (word instanceof IUpdateWhenDeferredLineWritten)
			{
				IUpdateWhenDeferredLineWritten fopnw = (IUpdateWhenDeferredLineWritten) word;
				fopnw.setHasDynamicContent(true);
				fopnw.updateDynamicContent(rc);
			} else 
			{
				// Because of the else, a page-number word that also implements the update
				// interface is handled only by the first branch; plain page-number words resolve
				// to the saved logical page number.
				if (word instanceof FOWordPageNumber)
				{
					FOWordPageNumber fopnw = (FOWordPageNumber) word;
					fopnw.resolve(xo.getLogicalPageNumber());
				}	
			}
			word.calculateWidth(rc,null);

		} // end while
		// The width is recomputed before align so alignment works from the resolved text against
		// the saved available width.
		deferredLine.area_inlineProgressionDimension = deferredLine.recalculateWidth();
 		deferredLine.align(rc,avail);
		// put this line in a new linset inside a new composite block
		
		ObjectWithAttributes parent = deferredLine.getParent();
		// When the line sits in a LineSet the owning block is one level higher, and the cast
		// assumes that parent is an FOBlock.
		if (parent instanceof LineSet) parent = parent.getParent();
		LineSet ls = new LineSet(rc,(FOBlock)parent);
		// The original parent is captured before the line joins the new LineSet so the composite
		// block can be attached where the line came from.
		ObjectWithAttributes oldParent = deferredLine.getParent();
		ls.addFormattedLine(deferredLine);
		FOBlock block = new FOCompositeBlock(rc,ls);
		block.setParent(oldParent);
		// The content x offset is kept as the deferment adjustment and then zeroed, so words are
		// placed relative to the XObject rather than the page; for example, an offset of 7200
		// becomes an adjustment of 7200 and an x of 0.
		deferredLine.setDeferrmentAdjustment(deferredLine.area_content_x);
		deferredLine.area_content_x = 0;
		LineStacker stacker = LineStackerFactory.make(rc,ls,deferredLine.traits_orientation);
		stacker.positionWords(deferredLine);
		
		
		// reposition the line at 0,0
		deferredLine.area_y = 0;
		deferredLine.area_x = 0;
		
		if (!OrientationHelper.isHorizontal(deferredLine))
		{
			deferredLine.area_inlineProgressionDimension = avail;
		}
		
		// Words are positioned a second time because the origin and, for non-horizontal lines, the
		// inline dimension changed after the first pass.
		stacker.positionWords(deferredLine);
		return block;
	}

	public void writePhysical(RenderingContext rc,LogicalPage page, int logicalPageNumber,
			FOBlock block,FOLine deferredLine,PDFDeferredLine xo)
	{
		// now do the writing

		PDFDeferredLineXObject stream = new PDFDeferredLineXObject(xo.getLogicalPageNumber(),xo.getObjectNumber(),deferredLine);
		
		// wrap this up as a page object
		PDFPage physical = new PDFPage(page,rc);
		
		// get the object number that this "page" will have
		Catalog catalog = rc.getCatalog();
		// The temporary page takes the object number the catalog maps to this logical page.
		int pageObjectNumber = catalog.getPDFObjectNumberForLogicalPage(logicalPageNumber);
		physical.setNumber(pageObjectNumber); 
  
		// The block must be written onto the page before resources are populated and content is
		// copied into the stream.
		block.write(physical);
		
		// write the stream too
		stream.initContent();
		UsedFontCollection usedFonts = new UsedFontCollection();
		ResourcesDictionary rd = physical.getResourcesDictionary();
		ProcSet procset = rd.getProcSet();
		physical.populateResourcesDictionary(rc, procset,usedFonts);

		int colorSpace;
		PDFDocumentBase doc = rc.getDocument();
		colorSpace= doc.getDocumentColorSpace();
		physical.writePageContentOntoStream(rc, stream,procset,colorSpace,true);
		
		// Fonts are collected during resource population and only then written out.
		physical.writeUnwrittenFontsToObjectList(rc, usedFonts);
		
		// ProcSet and Resources entries are added only when non-empty, so a stream that needs
		// neither carries no empty dictionaries.
		if (!procset.isEmpty())
		{
			rd.addEntry(Names.PROCSET,procset);
		}
		if (!rd.isEmpty())
		{
			stream.addEntry(Names.RESOURCES,rd);
		}
		catalog.getUnwrittenObjects().add(new RenderedObject(rc,stream));

	}
}
