package lanlenor.destinations.pdf;

import java.util.Iterator;

import system.DictionaryEntry;
import system.ListHelper;

import lanlenor.destinations.pdf.fonts.CompositeFont;
import lanlenor.destinations.pdf.maths.functions.AbstractFunction;
import lanlenor.destinations.pdf.maths.functions.ExponentialInterpolationFunction;
import lanlenor.destinations.pdf.maths.functions.StitchingFunction;
import lanlenor.destinations.pdf.maths.patterns.ComplexPattern;
import lanlenor.destinations.pdf.maths.patterns.SmoothShadingPattern;
import lanlenor.destinations.pdf.maths.shading.AbstractShadingPattern;
import lanlenor.destinations.pdf.maths.shading.AxialShadingPattern;
import lanlenor.destinations.pdf.maths.shading.RadialShadingPattern;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.NonZeroIndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveNull;
import lanlenor.destinations.pdf.primitives.PrimitiveString;
import lanlenor.destinations.pdf.writers.DeferredLineXObjectWriter;
import lanlenor.interfaces.IFont;
import lanlenor.logging.Logger;

import xslfo.UA2;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.color.FOColour;
import xslfo.color.PDFColorFactory;
import xslfo.logical.InternalFODocument;
import xslfo.logical.LogicalPage;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;
import xslfo.utils.Bookmark;
import xslfo.utils.ResourceUsage;
import xslfo.utils.helpers.IntHelper;

public class Catalog extends PDFDictionary
{
	private GenericList _annotationsForWritingAfterDeferredLines;
	/** this map stores the mapping from the logical page numbers to the
	 *  object numbers of the PDF pages.*/
	private GenericMap _logicalPageToObjectMap = new GenericMap();

	private GenericList _mathObjects = new GenericList();
	private GenericList _pdfDeferredLines = new GenericList();//deferred lines written when the document is finished.
	private PDFNameTree _destsDictionary;//destinations for named hyperlinks.
	private GenericMap _fontsInDocument;

	/** holds a list of RenderedObjects which need to be written to the stream.
	 this is a flat list of any kind of rendered objects, including images, text etc.*/
	private GenericList _unwrittenObjects = new GenericList();

	/** a list of objects that have been written to the doc.*/
	private GenericList _writtenObjects = new GenericList();

	/** the page tree of the document; new PDFPages are added to it.*/
	private PageTree _pageTree;

	/** this object holds the PDF outline tree.*/
	private OutlineTree _outlineTree;

	/** the rendering context.*/
	private RenderingContext _rc;
	/**
	 * The catalog takes the next object number before the page tree, so the page tree always gets
	 * the number after the catalog.
	 */
	public Catalog( RenderingContext rc)
	{
		_rc = rc;
		setNumber(rc.getNext() );
		_pageTree = new PageTree(_rc.getNext() );
		_outlineTree = new OutlineTree(_rc);
		addEntry(Names.TYPE, Names.CATALOG);
		addEntry(Names.NAME_PAGES, new IndirectReference(_pageTree) );
		addEntry(Names.OUTLINES, new IndirectReference(_outlineTree) );
	}
	/** subsets composite fonts, warns about duplicated fonts and queues the rendered fonts for writing.*/
	private void writeFonts(RenderingContext rc)
	{
		if(_fontsInDocument == null)return;
		GenericMap uniqueNames = new GenericMap();
		Iterator entryitr = _fontsInDocument.keySet().iterator();
		while(entryitr.hasNext())
		{
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = _fontsInDocument.get(entry.Key);
			IFont ifont = (IFont)entry.Value;
			// Composite fonts are subset before render, so the rendered objects use the subset.
			if(ifont instanceof CompositeFont){ CompositeFont f = (CompositeFont)ifont; f.subset( rc.getObjectNumberer() );}
			Object existing = uniqueNames.get( ifont.getUniqueName()  );
			// Fonts with the same unique name only cause a warning; both are still rendered and
			// queued.
			if(existing != null)
			{
				int otherNumber = IntHelper.intFromObject(existing);
				 Logger.getLogger().warning("font " + ifont.getUniqueName() +
				 " is duplicated, with object numbers " + ifont.getNumber()	+ " and " + otherNumber);
			}
			else { uniqueNames.put( ifont.getUniqueName(), ifont.getNumber() );}
			_unwrittenObjects.addAll( ifont.render(rc));
		}
	}
	/** adds a new deferred line to the catalog's existing lines.*/
	public void addDeferredLine(PDFDeferredLine deferredLine){ _pdfDeferredLines.add(deferredLine);}


	public boolean hasOutlines(){ return !_outlineTree.isEmpty();}

	public void changeToTOCMode(){ _pageTree.changeToTOCMode(_rc);}

	public void addPage(RenderingContext rc, LogicalPage logical)
	{
		// The page is numbered before the mapping is stored, so the map receives that object
		// number.
		PDFPage physical = new PDFPage(logical,rc );
		physical.setNumberIfZero(rc);
		_logicalPageToObjectMap.put( logical.getLogicalPageNumber(), physical.getNumber() );
		_pageTree.addPage( rc, physical);
		// Queued objects are written after each page is added.
		rc.writeUnwrittenObjects();
	}
	public GenericList getUnwrittenObjects(){ return _unwrittenObjects;}
	public GenericList getWrittenObjects(){ return _writtenObjects;}
	/** this makes some of the pdf object for the doc.
	 */
	public void makeSomePDFObjects( RenderingContext rc)
	{
		// The page tree's pending list is cleared here, so a second call does not queue the same
		// pages again.
		GenericList renderedPages = _pageTree.getAndClearUnrenderedPages();
		_unwrittenObjects.addAll(renderedPages);
	}
	/** at final document termination we must generate extra objects which are
	 * required for terminating the document.*/
	public void makePDFObjects( RenderingContext rc)
	{
		// Order matters: page tree objects, then page mode, base URI, deferred lines, hyperlinks
		// that must follow those lines, names, the catalog itself, outlines, and fonts last.
		_unwrittenObjects.addAll(_pageTree.makePDFObjects(rc));
		generateFOOutlineEntries();//add the bookmarks for the doc, before the page mode looks at them
		switch(rc.getDocument().getPageMode())
		{
		case 1 : addEntry(Names.PAGE_MODE, Names.USEOUTLINES);break;
		case 2 : addEntry(Names.PAGE_MODE, Names.USETHUMBS);break;
		case 3 : addEntry(Names.PAGE_MODE, Names.FULLSCREEN);break;
		// Any other page mode uses outlines when bookmarks exist, otherwise none.
		default: if(hasOutlines()) { addEntry(Names.PAGE_MODE, Names.USEOUTLINES); }
			else { addEntry(Names.PAGE_MODE, Names.USENONE);} break;
		}
		// sets the document base URI when one is specified.
		String url = _rc.getDocument().getPDFBaseURL();
		// A base URI dictionary is only made for a non-null, non-empty URL.
		if( (url !=null) && (url.length() > 0) )
		{
			PDFDictionary uriDict = new PDFDictionary();
			uriDict.setNumberIfZero(rc);
			uriDict.addEntry(Names.BASE, new PrimitiveString(uriDict,url) );
			addEntry(Names.URI, new IndirectReference(uriDict) );
			_unwrittenObjects.add(new RenderedObject(rc,uriDict));
		}
		generateDeferredObjects(rc);
		// Must run after generateDeferredObjects because these annotations are written after the
		// deferred lines.
		generateDeferredHyperlinks(rc); //for writing after deferred lines.
		// named destinations for hyperlinks.
		if(_destsDictionary != null)
		{
			PDFDictionary namesDictionary = new PDFDictionary();
			namesDictionary.setNumberIfZero(rc.getObjectNumberer());
			_destsDictionary.setNumberIfZero(rc.getObjectNumberer());
			addEntry(Names.NAMES, new IndirectReference(namesDictionary) );
			namesDictionary.addEntry(Names.DESTS, new IndirectReference(_destsDictionary) );
			_destsDictionary.makePDFObjects(rc, _unwrittenObjects );
			_unwrittenObjects.add(new RenderedObject(rc,namesDictionary));
		}
		_unwrittenObjects.add(new RenderedObject(rc,this ) );

		_outlineTree.makePDFObjects(rc,_unwrittenObjects,this);

		ListHelper.addAll(_unwrittenObjects, generateFontsForXObjects(rc) );
		writeFonts( rc);

	}
	public PageTree getPageTree(){ return _pageTree;}
	/** returns the fonts needed by XObjects; currently always an empty list.*/
	public GenericList generateFontsForXObjects(RenderingContext rc)
	{
		GenericList results = new GenericList();
		return results;
	}
	/** writes the deferred lines, now that the highest logical page number among them is known.
	 */
	public void generateDeferredObjects( RenderingContext rc)
	{
		// The flag is set even when there are no deferred lines.
		rc.setRenderDeferredLines(true);
		if(_pdfDeferredLines ==null)return;
		// Stays -1 when the list is empty; then neither loop runs.
		int highestLogicalPageNumber = -1;
		Iterator dlitr = _pdfDeferredLines.iterator();
		while(dlitr.hasNext())
		{
			PDFDeferredLine dl = (PDFDeferredLine)dlitr.next();
			highestLogicalPageNumber = Math.max(highestLogicalPageNumber,dl.getLogicalPageNumber() );
		}
		//each line knows what logical page it is on
		Iterator writerItr = _pdfDeferredLines.iterator();
		while(writerItr.hasNext())
		{
			PDFDeferredLine dl = (PDFDeferredLine)writerItr.next();
			DeferredLineXObjectWriter writer = new DeferredLineXObjectWriter();
			// Every deferred line gets the same highest page number found across all lines, not
			// one of its own.
			int highestForThisGroup = highestLogicalPageNumber;
			writer.write(rc , highestForThisGroup, dl);
		}
	}

	/** public interface for adding a new font.*/
	public void addFont( IFont font)
	{
		// Keyed by the font object itself, so adding the same font twice keeps a single entry.
		if(_fontsInDocument == null){_fontsInDocument = new GenericMap(); }
		_fontsInDocument.put(font,font);
	}

	/** adds a new named destination to the document.*/
	public void addNamedDestination( String name, PDFPage page,float x, float y)
	{
		addNamedDestination( name, page.getNumber(), x, y);
	}
	public int getPDFObjectNumberForLogicalPage(int pageNumber)
	{
		// An unknown logical page is logged and returns 0, so callers must treat 0 as no page.
		if(!_logicalPageToObjectMap.contains( pageNumber ) )
		{
			Logger.getLogger().severe("no page object found for logical page number " + pageNumber);
			return 0;
		}
		int objectno = _logicalPageToObjectMap.getInt( pageNumber );
		return objectno;
	}
	public void addNamedDestinationToSpecifiedPage(String name, int pageNumber, float x, float y)
	{
		// An unknown logical page is ignored with no log, unlike getPDFObjectNumberForLogicalPage.
		if( _logicalPageToObjectMap.contains( pageNumber ))
		{
			int pageno = _logicalPageToObjectMap.getInt( pageNumber );
			addNamedDestination(name, pageno, x, y);
		}
	}
	/** add a named destination to the given page object.*/
	 public void addNamedDestination( String name, int pageObjectNumber,float x, float y)
	 {
		 // A null name is ignored.
		 if(name == null)return;
		 if(_destsDictionary == null)
		 {
			 _destsDictionary = new PDFNameTree( _rc.getDocument() );
		 }
		 //with LinkToFirstPageOfIDBlockNotLast, the first located destination for a name is kept.
		 if(UA2.LinkToFirstPageOfIDBlockNotLast )
		 {
			// With that option, a name that already has a destination at a non-zero location is
			// kept.
			if(entryExistsForNameAndHasNonZeroLocation(name))return;
		 }
		 PrimitiveArrayExpandable ex = new PrimitiveArrayExpandable();
		 ex.add(new NonZeroIndirectReference(pageObjectNumber) );
		 ex.add(Names.XYZ);

		 ex.add( new PrimitiveInteger(x) );
	 
		 // The top is raised by 50, so y=700 becomes 750.
		 ex.add( new PrimitiveInteger(y+50) );
		 // As the XYZ zoom value, null leaves the viewer's zoom unchanged, per the PDF standard.
		 ex.add ( PrimitiveNull.Instance);
		 _destsDictionary.addEntry(name,ex);
		 // A name is only recorded when both x and y are non-zero, so a destination with either
		 // one at 0 can still be replaced later.
		 if(UA2.LinkToFirstPageOfIDBlockNotLast && (x != 0) && (y !=0))
		 {
			if(_existingDestinations==null){_existingDestinations = new GenericMap();}
			_existingDestinations.add(name,name);
		 }
	 }//end of method addNamedDestination

	 private GenericMap _existingDestinations;//names which already have a destination with a non-zero location
	 public boolean entryExistsForNameAndHasNonZeroLocation(String name)
	 {
		if(_existingDestinations==null){return false;}
		return _existingDestinations.contains(name);
	 }
	 public PDFDocumentBase getDocument(){ return _rc.getDocument();}

	public void setTOCLocation(){_pageTree.setTOCLocation(_rc);}

	private void generateFOOutlineEntries()
	{
		InternalFODocument doc = (InternalFODocument)_rc.getDocument();
		if(doc==null)return;

		GenericList bookmarks = doc.getBookmarks();
		if(bookmarks == null || bookmarks.size() == 0) { return;}
		// Iterate through all of the child elements and process accordingly.
		GenericList stack = new GenericList();
		addBookmarks(stack,bookmarks);
	}
	private void addBookmarks(GenericList stack, GenericList bookmarks)
	{

		// Level restarts at 1 for each sibling list and rises per sibling, so the stack holds
		// 1-based positions along the path: the second child of the first bookmark has [1, 2].
		int level = 1;
		Iterator childitr = bookmarks.iterator();
		while(childitr.hasNext())
		{
			Bookmark child = (Bookmark)childitr.next();
			// Pushed before the entry is added and popped after its children, so the stack size
			// equals the depth.
			stack.add(level);
			//specification of the bookmark attributes.
			String destination = child.get((short) 161).getString(child);
			String title = child.get((short) 265).getString(child);
			// Defaults are black, not bold, not italic, and closed.
			boolean bold = false;
			boolean italic = false;
			String color = "black";
			boolean open = false;

			if( child.hasProperty((short) 131) ) { color = child.get((short) 131).getString(child); }
			if( child.hasProperty((short) 71))
			{
				String spec = child.get((short) 71).getString(child);
				// Only the exact value "bold" sets bold; for italic it is only the exact value
				// "italic".
				if("bold".equals(spec)) { bold = true; }
			}
			if( child.hasProperty((short) 69))
			{
				String spec = child.get((short) 69).getString(child);
				if("italic".equals(spec)) { italic = true;}
			}
			if( child.hasProperty((short) 269) )
			{
				if( child.get((short) 269).getBool() ){ open = true;}
			}
			_outlineTree.addOutlineEntry(stack, destination, title, open, color, bold, italic);
			addBookmarks( stack, child.getChildren());
			stack.RemoveAt(stack.size()-1);
			level +=1;
		}//end of loop for each bookmark
	}
	public NamedGState createNewGState(RenderingContext rc,ResourceUsage resources, int alphaValue, boolean stroking )
	{
		// The number is taken now and set on the state before it is registered, so the ExtGState
		// resource has a number from the start.
		int number = rc.getNext();
		GStateForSettingAlpha gstate = new GStateForSettingAlpha(number,alphaValue,stroking );
		gstate.setNumber(number);
		resources.add("ExtGState", gstate);
		addObjectForLaterRendering(gstate );
		return gstate;
	}
	/** this is the method sequencer for the
	 * making of exponential tint shading, and the setting up and usage of a pattern.
	 * @param resources
	 * @param radial
	 * @param colors
	 * @param bounds the bounds for the stitching function.
	 * @param coords
	 * @return the pattern object.
	 */
	public ComplexPattern createNewGradient(ResourceUsage resources, boolean radial, GenericList colors, GenericList bounds, GenericList coords)
	{
		// An exponent of 1 makes each colour step linear.
		double interpolation = 1;
		int lastPosition = colors.size() -1;
		GenericList functions = new GenericList();
		// One function per adjacent colour pair: n colours give n-1 functions, and fewer than two
		// colours give none.
		for( int currentPosition =0; currentPosition < lastPosition; currentPosition++)
		{
			//get the pair of colors
			FOColour currentColor = (FOColour)colors.getAt(currentPosition);
			FOColour nextColor = (FOColour)colors.getAt(currentPosition+1);
			GenericList startVector = PDFColorFactory.getColorVector(_rc, currentColor);
			GenericList endVector = PDFColorFactory.getColorVector(_rc, nextColor);
			AbstractFunction interpolationFunction = new ExponentialInterpolationFunction(null,null, startVector, endVector, interpolation);
			//register the function
			addObjectForLaterRendering( interpolationFunction);
			functions.add(interpolationFunction);
		}
		// The bounds list is passed through unchecked, so callers must supply bounds that match
		// the function count.
		AbstractFunction stitchingFunction = new StitchingFunction(null, null, functions, bounds, null);
		addObjectForLaterRendering(stitchingFunction);
		AbstractShadingPattern shadingPattern;
		if(radial)
		{
			//anything other than 6 coords is taken as one circle, and expanded
			//to a start circle and an end circle of radius 0 with the same centre.
			if(coords.size() ==6) { shadingPattern = new RadialShadingPattern(null,null,false,  coords, null, stitchingFunction , null); }
			else
			{
				// Reads the first three coords as x, y, radius, so at least three are needed:
				// [100, 200, 50] becomes [100, 200, 50, 100, 200, 0].
				GenericList newCoords = new GenericList();
				newCoords.push_back(coords.getAt(0));
				newCoords.push_back(coords.getAt(1));
				newCoords.push_back(coords.getAt(2));
				newCoords.push_back(coords.getAt(0));
				newCoords.push_back(coords.getAt(1));
				newCoords.push_back( 0f );
				shadingPattern = new RadialShadingPattern(null,null,false,  newCoords, null, stitchingFunction , null);
			}
			shadingPattern.setColorSpace(_rc.getDocumentColorSpace());
		}
		else
		{
			 shadingPattern = new AxialShadingPattern(null, null, false, coords, null, stitchingFunction , null);
			if(shadingPattern!=null)
			{
				shadingPattern.setColorSpace(_rc.getDocumentColorSpace());
			}
		}
		// Functions are registered before the stitching function, and the shading before the
		// pattern, so every referenced object is numbered before anything that refers to it.
		addObjectForLaterRendering( shadingPattern);
		resources.add("Shading", shadingPattern);
		ComplexPattern pattern = new SmoothShadingPattern( shadingPattern, null, null,null);
		resources.add("Pattern",pattern);
		addObjectForLaterRendering(pattern);
		return pattern;
	}
	/** numbers the object and keeps it for later rendering.*/
	private void addObjectForLaterRendering(PDFObject obj)
	{
		// Null is ignored, and only objects still at 0 get a new number.
		if(obj!=null){obj.setNumberIfZero(_rc);_mathObjects.add(obj); }
	}

	/** accessor for the math objects.*/
	public GenericList getMathObjects(){ return _mathObjects;}



	public void addAnnotationForWritingAfterDeferredLines(Annotation annotation)
	{
		if(_annotationsForWritingAfterDeferredLines == null)_annotationsForWritingAfterDeferredLines = new GenericList();
		// Source words are disconnected when the annotation is queued, not when it is written.
		annotation.disconnectSourceWordsFromParentPages();
		_annotationsForWritingAfterDeferredLines.push_back(annotation);
	}

	private void generateDeferredHyperlinks( RenderingContext rc)
	{
		// Does nothing if no annotation was queued.
		if(_annotationsForWritingAfterDeferredLines == null)return;
		Iterator aitr = _annotationsForWritingAfterDeferredLines.iterator();
		while(aitr.hasNext())
		{
			Annotation annotation = (Annotation)aitr.next();
			annotation.makePDFObjects(rc,_unwrittenObjects);
		}
	}
}
