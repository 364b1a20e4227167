package lanlenor.destinations.pdf;

import java.util.Collections;
import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.NonZeroIndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.destinations.pdf.primitives.PrimitiveBoolean;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.destinations.pdf.primitives.ProcSet;
import lanlenor.destinations.pdf.primitives.ResourcesDictionary;
import lanlenor.interfaces.IContainsImageFormXObject;
import lanlenor.interfaces.IContainsImageXObject;
import lanlenor.interfaces.IWriteable;
import lanlenor.interfaces.IWriteable2;
import lanlenor.interfaces.IWriteableText;
import lanlenor.logging.Logger;
import lanlenor.logical.UsedFontCollection;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.destinations.pdf.PDFSignatureField;
import xslfo.destinations.pdf.writers.PDFWriterFactory;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.RenderingContext;
import xslfo.utils.PriorityComparer;
import xslfo.utils.TextSequenceComparer;

/**
	Represents a page to be output via  the writing stream using the PDF page model
*/
public class PDFPage extends PDFDictionary
{
	/**
	 *  Dictionary of references to resources - eg. fonts
	 */
	private ResourcesDictionary _resourcesDictionary;
	
	/**
	 *  Dictionary of references to XObjects - eg. images
	 */
	private PrimitiveDictionary _xobjectDictionary;
	
	/**
	 * Dictionary of references to pattern resources
	 */
	private PrimitiveDictionary _patternResources;
	/**
	 * Dictionary of references to shadings
	 */
	private PrimitiveDictionary _shadingDictionary;
	/**
	 * Dictionary of references to extended graphics states
	 */
	private PrimitiveDictionary _gstateDictionary;
	
	/**
	 * Extended graphics state
	 */
	private ExtendedGraphicsState _extendedGraphicsState;
	
	/**
	 * Non-text objects to draw on the page. After the page content is written, this list also
	 * holds every text object, because writePageContentOntoStream appends them.
	 */
	private GenericList _writeables;
	/**
	 * Null until the first text object is added. Only the first _textObjectCount slots are in use.
	 */
	private TextObject[] _textObjects;
	private int _textObjectCount;
	
	private LogicalPage _logical;
	
	private final RenderingContext _rc;
	
	/**
	 * Every page dictionary starts with its Type entry. The resource dictionaries start empty and
	 * are attached only if something fills them.
	 */
	public PDFPage(LogicalPage source, RenderingContext rc)
	{
		_resourcesDictionary = new ResourcesDictionary();
		_xobjectDictionary = new PrimitiveDictionary();
		_patternResources = new PrimitiveDictionary();
		_shadingDictionary = new PrimitiveDictionary();
		_gstateDictionary = new PrimitiveDictionary();
		_writeables = new GenericList();

		_logical = source;
		_rc = rc;
		addEntry(Names.TYPE, Names.PAGE);
	}
	
	public ResourcesDictionary getResourcesDictionary()
	{
		return _resourcesDictionary;
	}
	
	public RenderingContext getRC()
	{
		return _rc;
	}
	
	/**
	 * Builds the related PDF objects for the page and adds them
	 * to the specified object list. PDF objects in this context
	 * are graphics objects that need to be written out
	 * to their appropriate place within a PDF document hierarchy.
	 *
	 * 
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param objs
	 * The collection to add related PDF objects to
	 * @param parent
	 * The object that will be the parent of 'this'
	 */
	public void makePDFObjects(RenderingContext rc,
		GenericList objs,
		PDFObject parent
		)
	{
		
		PDFWriterFactory.write(this, _logical.getUsedRegions());
		
		ProcSet procset = new ProcSet();

		// The content stream is built before the resources are collected. By then _writeables
		// includes the text objects, so fonts and images are gathered from all of them.
		PDFDictionaryWithStream pageContent = makePageContent(rc, procset);

		UsedFontCollection usedFonts = new UsedFontCollection();

		populateResourcesDictionary(rc, procset, usedFonts);

		if (procset.size() > 0)
			_resourcesDictionary.addEntry(Names.PROCSET, procset);

		if (!_resourcesDictionary.isEmpty())
			this.addEntry(Names.RESOURCES, _resourcesDictionary);

		// Only set in PDF/X mode, and only once populateResourcesDictionary has run, so this check
		// must come after that call.
		if (_extendedGraphicsState != null) {
			objs.add(new RenderedObject(rc, _extendedGraphicsState));
		}

		objs.add(new RenderedObject(rc, pageContent));

		makePDFObjectsForAnnotations(rc, objs);

		writeUnwrittenFontsToObjectList(rc, usedFonts);

		// Page sizes are held in thousandths of a point. For example, a width of 595000 gives
		// 595.0 in the MediaBox.
		float[] mediabox = new float[]{ 
			0, 
			0, 
			(float)_logical.nonrotateablearea.width / 1000.0f, 
			(float)_logical.nonrotateablearea.height / 1000.0f };
		
		this.addEntry(Names.MEDIABOX, new PrimitiveArrayOfFloats(mediabox));
		
		if (rc.creatingPDFXFile() == true)
		{
			// The bleed box starts as the media box and shrinks inward. Left and bottom margins
			// raise the lower-left corner, and right and top margins lower the upper-right corner.
			// For example, with a 595-wide media box and a right margin of 5000, bleed[2] becomes
			// 590.0.
			float[] bleed = mediabox.clone();
			// bleed margins (left, right, top, bottom)
			int left = _logical.get((short) 293).getMps(_logical);
			int right = _logical.get((short) 295).getMps(_logical);
			int top = _logical.get((short) 292).getMps(_logical);
			int bottom = _logical.get((short) 294).getMps(_logical);
			
			if (left != 0)
			{
				float fleft = ((float)left) / 1000f;
				
				bleed[0] += fleft;
			}
			
			if (right != 0)
			{
				float fright = ((float)right) / 1000f;
				
				bleed[2] -= fright;
			}

			if (top != 0)
			{
				float ftop = ((float)top) / 1000f;
				
				bleed[3] -= ftop;
			}
			
			if (bottom != 0)
			{
				float fbottom = ((float)bottom) / 1000f;
				
				bleed[1] += fbottom;
			}
			
			addEntry(Names.BLEED_BOX, new PrimitiveArrayOfFloats(bleed));
		
			// The trim box is measured inward from the bleed box, not from the media box. For
			// example, a bleed left of 5.0 plus a trim left of 3000 gives trim[0] = 8.0.
			float[] trim = bleed.clone();
			// trim margins (left, right, top, bottom)
			left = _logical.get((short) 298).getMps(_logical);
			right = _logical.get((short) 300).getMps(_logical);
			top = _logical.get((short) 297).getMps(_logical);
			bottom = _logical.get((short) 299).getMps(_logical);
			
			if (left != 0)
			{
				float fleft = ((float)left) / 1000f;
				
				trim[0] += fleft;
			}
			
			if (right != 0)
			{
				float fright = ((float)right) / 1000f;
				
				trim[2] -= fright;
			}

			if (top != 0)
			{
				float ftop = ((float)top) / 1000f;
				
				trim[3] -= ftop;
			}
			
			if (bottom != 0)
			{
				float fbottom = ((float)bottom) / 1000f;
				
				trim[1] += fbottom;
			}
			
			addEntry(Names.TRIM_BOX, new PrimitiveArrayOfFloats(trim));

		}

		// Contents and Parent must be set before the page itself is added to objs below.
		this.addEntry(Names.CONTENTS, new IndirectReference(pageContent));
		this.addEntry(Names.PARENT, new IndirectReference(parent));

		objs.add(new RenderedObject(rc, this));

		usedFonts.writeUnwrittenFontsToObjectList(rc);

	}

	/**
	 * Collects fonts, images, patterns, shadings and the PDF/X graphics state into the page
	 * resources. An empty category adds no entry.
	 */
	public void populateResourcesDictionary(RenderingContext rc, PrimitiveArrayExpandable procset,
		UsedFontCollection usedFonts)
	{
		
		if (rc.creatingPDFXFile())
		{
			// In PDF/X mode the graphics state is always created and numbered, even when both
			// overprint flags are false. The content stream only invokes it with gs when a flag is
			// true.
			_extendedGraphicsState = new ExtendedGraphicsState();
			_extendedGraphicsState.setNumber(rc.getNext());
			
			if (this.pdfxOverprintStroking() == true)
			{
				_extendedGraphicsState.addEntry(Names.OVERPRINT_STROKING, PrimitiveBoolean.True);
			}
			else
			{
				_extendedGraphicsState.addEntry(Names.OVERPRINT_STROKING, PrimitiveBoolean.False);
			}

			if (this.pdfxOverprintNonStroking() == true)
			{
				_extendedGraphicsState.addEntry(Names.OVERPRINT_NON_STROKING, PrimitiveBoolean.True);
			}
			else
			{
				_extendedGraphicsState.addEntry(Names.OVERPRINT_NON_STROKING, PrimitiveBoolean.False);
			}

			final String overprintMode = _logical.get((short) 304).getString(_logical);
			// Overprint mode is 1 only for the exact strings "true" or "1". Any other value,
			// including null, gives 0.
			_extendedGraphicsState.addEntry(Names.OVERPRINT_MODE,
				new PrimitiveInteger("true".equals(overprintMode) || "1".equals(overprintMode) ? 1 : 0));

			// The GS_PDFX resource name must match the "/GSPDFX gs" operator written into the
			// content stream.
			_gstateDictionary.addEntry(Names.GS_PDFX, new IndirectReference(_extendedGraphicsState));
			_resourcesDictionary.addEntry(Names.EXTGSTATE, _gstateDictionary);
		}
		
		usedFonts.addFontsUsedByObjects(rc, _writeables);

		for(int i = 0; i < _textObjectCount; i++)
		{
			usedFonts.addFontsUsedByObject(rc, _textObjects[i]);
		}
		
		// Must run before the XObject, pattern and shading dictionaries are tested for emptiness
		// below.
		addImageReferencesToXObjectDictionary(rc, procset);
		
		if (usedFonts.isEmpty() == false)
		{
			_resourcesDictionary.addEntry(Names.FONT, usedFonts.makeDictionary(rc));
		}
		
		if (_xobjectDictionary.isEmpty() == false)
		{
			_resourcesDictionary.addEntry(Names.NAME_XOBJECT, _xobjectDictionary);
		}
		
		if (_patternResources.isEmpty() == false)
			_resourcesDictionary.addEntry(Names.PATTERN, _patternResources);

		if (_shadingDictionary.isEmpty() == false)
			_resourcesDictionary.addEntry(Names.SHADING, _shadingDictionary);

		if (procset.isEmpty() == false)
			_resourcesDictionary.addEntry(Names.PROCSET, procset);

	}
	
	/**
	 * Creates a PDFDictionaryWithStream object that contains the 'actual'
	 * content of the page.
	 *
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param procset
	 * The PDF procset for the page
	 * @return
	 * A PDF dictionary containing the content data for the page
	 */
	public PDFDictionaryWithStream makePageContent(RenderingContext rc, ProcSet procset)
	{
		// The content stream takes its object number as soon as it is created.
		PDFDictionaryWithStream stream = new PDFDictionaryWithStream(rc.getNext());

		PDFDocumentBase doc = rc.getDocument();
		int colorSpace = doc.getDocumentColorSpace();

		// Ordinary page content is not deferred, so no graphics state is saved around it.
		writePageContentOntoStream(rc, stream, procset, colorSpace, false);

		return stream;
	}

	/**
	 * Creates PDF objects for annotations and/or form fields if any
	 * exist within the page
	 * 
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param objs
	 * The collection to add related PDF objects to
	 */
	public void makePDFObjectsForAnnotations(
		RenderingContext rc,
		GenericList objs
		)
	{
		GenericMap annotations = _logical.getAnnotations();

		// A null or empty annotation map counts as no annotations.
		boolean anyAnnotations = annotations != null && annotations.size() > 0;
		boolean anyFields = _logical.isDigitalSignatureEnabled();
		
		// With neither annotations nor a signature field, the page gets no Annots entry and no
		// annotation array object.
		if (anyFields == false && anyAnnotations == false)
		{
			return;
		}
		
		PDFArrayExpandable anList = new PDFArrayExpandable();
		
		anList.setNumber(rc.getNext());

		if (anyAnnotations == true)
		{
			Iterator entryitr = annotations.keySet().iterator();
			
			while (entryitr.hasNext())
			{
				DictionaryEntry entry = new DictionaryEntry();
				
				entry.Key = entryitr.next();
				entry.Value = annotations.get(entry.Key);
				
				Annotation a = (Annotation)entry.Value;
				
				// Numbers are assigned only once, so an annotation keeps the same number wherever
				// it is referenced.
				a.setNumberIfZero(rc);
				
				Catalog catalog = rc.getCatalog();
				
				// Without a catalog, the annotation is only referenced from the Annots array.
				if (catalog != null)
				{
					catalog.addAnnotationForWritingAfterDeferredLines(a);
				}
				
				anList.add(new IndirectReference(a));
			}
		}
		
		if (anyFields == true)
		{
			this.addFields(anList);
		}
		
		objs.add(new RenderedObject(rc, anList));

		this.addEntry(Names.ANNOTS, new IndirectReference(anList));
	}
	
	/**
	 * Adds PDF objects for form fields if any exist within the page
	 * 
	 * @param anList
	 * The PDF array object that will contain all of the annotations for a page
	 */
	private void addFields(PDFArrayExpandable anList)
	{
		// Assumes a field exists whenever the logical page has digital signatures enabled. A null
		// here would throw.
		PDFSignatureField field = _rc.getDigitalSignatureField();
		
		// Gives the field a back-reference to this page.
		field.addEntry(Names.P, new IndirectReference(this));
		anList.add(new NonZeroIndirectReference(field.getNumber()));
	}
	
	/**
	 * Adds any unwritten fonts to the object list so they are written
	 * out when the objects are sorted and written out
	 * 
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param _usedFonts
	 * The fonts used by the page
	 */
	public void writeUnwrittenFontsToObjectList(RenderingContext rc, UsedFontCollection _usedFonts)
	{
		_usedFonts.writeUnwrittenFontsToObjectList(rc);
	}
	
	public PrimitiveDictionary getXObjectDictionary()
	{
		return _xobjectDictionary;
	}

	/**
	 * Adds references to images in the document to the XObject dictionary for the page
	 * 
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param procset
	 * The PDF procset to update to reflect dependencies in the page
	 */
	private void addImageReferencesToXObjectDictionary(RenderingContext rc, PrimitiveArrayExpandable procset)
	{
		// ImageC, ImageB and ImageI are all added at the first image found, and each at most once
		// per call.
		boolean imageCAdded = false;
		boolean imageBAdded = false;
		boolean imageIAdded = false;
		
		for (int i = 0;i < _writeables.size();i++)
		{
			Object obj = _writeables.get(i);
			
			if (obj instanceof IContainsImageXObject)
			{
				IContainsImageXObject itf = (IContainsImageXObject)obj;
				ImageXObject image = itf.getImageXObject();
				
				if (image != null)
				{
					if (imageCAdded == false)
					{
						imageCAdded = true;
						procset.add(Names.IMAGEC);
					}

					if (imageBAdded == false)
					{
						imageBAdded = true;
						procset.add(Names.IMAGEB);
					}

					if (imageIAdded == false)
					{
						imageIAdded = true;
						procset.add(Names.IMAGEI);
					}
						
					_xobjectDictionary.addEntry(image.getName(), 
						new IndirectReference(image));
				}
			}
			else
			if (obj instanceof IContainsImageFormXObject)
			{
				IContainsImageFormXObject itf = (IContainsImageFormXObject)obj;
				FormXObject image = itf.getImageFormXObject();
				
				if (image != null)
				{
					if (imageCAdded == false)
					{
						imageCAdded = true;
						procset.add(Names.IMAGEC);
					}

					if (imageBAdded == false)
					{
						imageBAdded = true;
						procset.add(Names.IMAGEB);
					}

					if (imageIAdded == false)
					{
						imageIAdded = true;
						procset.add(Names.IMAGEI);
					}

					_xobjectDictionary.addEntry(image.getName(), 
						new IndirectReference(image));
						
					// Only form XObjects contribute pattern and shading resources. Each one is
					// numbered lazily before it is referenced.
					GenericList patterns = image.getPatternPDFObjects();
					
					if (patterns != null && patterns.size() > 0)
					{
						Iterator pditr = patterns.iterator();

						while(pditr.hasNext())
						{
							PatternDictionary pd = (PatternDictionary)pditr.next();
						
							if (pd.getNumber() == 0)
							{
								pd.setNumberIfZero(rc);
							}
							
							_patternResources.addEntry(pd.getName(), 
								new IndirectReference(pd));
						}
					}

					GenericList shadings = image.getShadingPDFObjects();
					
					if (shadings != null && shadings.size() > 0)
					{
						Iterator shadeitr = shadings.iterator();

						while(shadeitr.hasNext())
						{
							ShadingDictionary shade = (ShadingDictionary)shadeitr.next();
						
							if (shade.getNumber() == 0)
							{
								shade.setNumberIfZero(rc);
							}
							
							_shadingDictionary.addEntry(shade.getName(), 
								new IndirectReference(shade));
						}
					}

				}
			}
		}
		
	}
	
	/**
	 * Writes the page content to the PDFDictionaryWithStream object
	 * that is passed into the method
	 * 
	 * @param rcContainer
	 * The rendering context - stores information about the rendering process
	 * @param stream
	 * The PDF dictionary with stream that will contain all of the page content
	 * @param colorSpace
	 * Color space used by the page
	 * @param writingADeferredObject
	 * True if the content is written as a deferred object; the content is
	 * then wrapped in a saved graphics state and the first color is always written
	 */
	public void writePageContentOntoStream(RenderingContext rcContainer,
		PDFDictionaryWithStream stream,
		ProcSet procset,
		int colorSpace,
		boolean writingADeferredObject
		)
	{
		// Everything written through rc lands in the stream's content.
		final RenderingContext rc = 		
			rcContainer.getInitialisedIntermediate(stream.getContent());

		// Text objects join the priority list here. A second call would append them again.
		for (int i = 0; i < _textObjectCount; i++)
			_writeables.add(_textObjects[i]);

		// An empty page leaves the stream empty, with no graphics state push or pop.
		if (_writeables.size() < 1) return;
		
		// Objects are written in priority order, so text and graphics interleave by priority.
		Collections.sort(_writeables, new PriorityComparer());

		TextState pageTextState = TextStateFactory.make(colorSpace);

		if (writingADeferredObject)
		{
			pageTextState.forceWritingOfFirstColor();
			pageTextState.pushGraphicsState(rc);
		}
		
		GenericList pendingText = new GenericList();

		rc.getCatalog();
		
		if (rcContainer.creatingPDFXFile() && (this.pdfxOverprintNonStroking() || this.pdfxOverprintStroking()))
			rc.write(" /GSPDFX gs\n");
		
		Iterator objitr = _writeables.iterator();

		// Consecutive text objects are buffered and flushed as a group when a non-text object
		// arrives. This keeps them in priority order relative to the graphics.
		while (objitr.hasNext())
		{
			Object obj = objitr.next();
			final boolean isText = obj instanceof TextObject;

			if (isText == true)
			{
				pendingText.add(obj);
				continue;
			}
			if (pendingText.size() > 0)
			{
				flushPendingText(rc, pageTextState, pendingText);
			}

			// Graphics operators must not be written inside an open text object.
			pageTextState.endTextIfRequired(rc);

			if (obj instanceof IWriteable2)
			{
				((IWriteable2)obj).writeAsPDF(rc, pageTextState);
			}

			if (obj instanceof IWriteable)
			{
				((IWriteable)obj).writeAsPDF(rc);
			}
		}				

		if (pendingText.size() > 0)
		{
			flushPendingText(rc, pageTextState, pendingText);
		}
		
		pageTextState.endTextIfRequired(rc);

		// Balances the push made at the start for deferred content.
		if (writingADeferredObject)
		{
			pageTextState.popGraphicsState(rc);
		}
	}

	/**
	 * Identifies if the PDF should be modified to set the 
	 * overprint stroking property to true
	 * 
	 * @return
	 * TRUE - overprint stroking property set to true.
	 * FALSE - overprint stroking property set to false.
	 */
	private boolean pdfxOverprintStroking()
	{
		final String overprintStroking = _logical.get((short) 302).getString(_logical);
		// Only the exact string "true" enables this. Unlike overprint mode, "1" is not accepted.
		return "true".equals(overprintStroking);
	}
	
	/**
	 * Identifies if the PDF should be modified to set the 
	 * overprint non stroking property to true
	 * 
	 * @return
	 * TRUE - overprint non stroking property set to true.
	 * FALSE - overprint non stroking property set to false.
	 */
	private boolean pdfxOverprintNonStroking()
	{
		final String overprintNonStroking = _logical.get((short) 303).getString(_logical);
		return "true".equals(overprintNonStroking);
	}

	/**
	 * Loops through the specified offspring of the specified text
	 * objects list and prints all of the objects into the PDF document
	 * 
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param texts
	 * Collection containing all of the text objects to be printed
	 * @param startOfPendingList
	 * Index of start of list
	 * @param sizeOfPendingList
	 * Size of list
	 */
	private void flushPendingList(RenderingContext rc,
		final TextState pageTextState,
		GenericList texts,
		int startOfPendingList,
		int sizeOfPendingList)
	{
		// First pass: underlines and strike-throughs for the whole run are written before any
		// glyphs, so the text paints over them.
		for (int i = startOfPendingList; i < startOfPendingList + sizeOfPendingList; i++)
		{
			final TextObject obj = (TextObject)texts.get(i);

			// Reset so the named destination below takes the position of this object, or 0,0 if it
			// sets none.
			pageTextState.setLastObjectXY(0.0f,0.0f);

			obj.writeUnderlinesAndStrikeThrough(rc, pageTextState);
		}

		TextObject prevWord = null;

		for (int i = startOfPendingList; i < startOfPendingList + sizeOfPendingList; i++)
		{
			final boolean isFirst = i == startOfPendingList;
			final boolean isLast = i == startOfPendingList + sizeOfPendingList - 1;

			final TextObject obj = (TextObject)texts.get(i);

			pageTextState.setLastObjectXY(0.0f,0.0f);

			boolean rendered = obj.writeAsPDF(rc, pageTextState, isFirst, isLast, prevWord);

			ObjectWithAttributes sourceObject = obj.getSource();
			
			if (sourceObject != null)
			{
				// named destination id of the source object
				if (sourceObject.hasProperty((short) 221))
				{
					String uid = sourceObject.get((short) 221).getString(sourceObject);
					
					if (uid != null && uid.length() > 0)
					{
						Catalog cat =  rc.getCatalog();
						cat.addNamedDestination(uid, 
							this, 
							pageTextState.getLastObjectX(), 
							pageTextState.getLastObjectY());
					}
				}
			}
				
			// Objects that did not render never become the predecessor of the next word.
			if (rendered == true) prevWord = obj;
		}
	}

	/**
	 * Identifies if the text objects contained within the specified
	 * text objects list can be printed within a single text block
	 * within the PDF document and passes them to the flushPendingList
	 * method for printing.
	 * 
	 * @param rc
	 * The rendering context - stores information about the rendering process
	 * @param texts
	 * Collection containing all of the text objects to be printed
	 */
	private void flushPendingText(RenderingContext rc, final TextState pageTextState, GenericList texts)
	{
		// Sorts, splits and writes the buffered text, then empties the caller's buffer for reuse.
		pageTextState.beginTextIfRequired(rc);
		
		Collections.sort(texts, new TextSequenceComparer());

		int startOfPendingList = 0;
		int sizeOfPendingList = 0;
		TextObject firstOnPendingList = null;

		int index = 0;

		Iterator objitr = texts.iterator();

		while (objitr.hasNext())
		{
			TextObject obj = (TextObject)objitr.next();

			if (sizeOfPendingList == 0)
			{
				firstOnPendingList = obj;
				startOfPendingList = index;
				sizeOfPendingList = 1;
			}
			else
			if (firstOnPendingList.hasSameFontandFontSizeandYAndHasZeroRotation(obj) == true)
			{
				sizeOfPendingList++;
			}
			else
			{
				flushPendingList(rc, pageTextState, texts, startOfPendingList, sizeOfPendingList);
				firstOnPendingList = obj;
				startOfPendingList = index;
				sizeOfPendingList = 1;
			}
			
			index++;
		}				

		if (sizeOfPendingList > 0)
		{
			flushPendingList(rc, pageTextState, texts, startOfPendingList, sizeOfPendingList);
		}
		
		texts.clear();
	}
	
	/**
	 * Objects implementing none of the three writeable interfaces are dropped with a warning. The
	 * overload is chosen at compile time, so a TextObject passed as an Object ends up here.
	 */
	public void addObject(Object obj)
	{
		if ((obj instanceof IWriteable) == false && 
			(obj instanceof IWriteable2) == false && 
			(obj instanceof IWriteableText) == false)
		{
			Logger.getLogger().warning("Attempted to add non-writable object to page");
		}
		else
		{
			_writeables.add(obj);
		}
	}

	/**
	 * The array is allocated at 512 slots on first use and doubles when full, for example 512 to
	 * 1024.
	 */
	public void addObject(TextObject textObject)
	{
		if (_textObjectCount == 0)
		{
			_textObjects = new TextObject[512];
		}
		else
		if (_textObjectCount == _textObjects.length)
		{
			TextObject[] temp = _textObjects;
			
			_textObjects = new TextObject[_textObjectCount * 2];
			
			System.arraycopy(temp, 0, _textObjects, 0, _textObjectCount);
		}
		
		_textObjects[_textObjectCount++] = textObject;
	}
	
	public LogicalPage getLogical()
	{
		return _logical;
	}

	private GenericMap _emptyTextObjectsById;
	
	/**
	 * True if an empty text object with ID='id' exists
	 * @param id	Matching text sequence id
	 * @return		True if matching empty text sequence exists
	 */
	public boolean emptyTextObjectExistsForId(String id)
	{
		return (_emptyTextObjectsById != null && _emptyTextObjectsById.containsKey(id));
	}

	/** 
	 * Add empty text object for empty text sequence
	 * @param id	Matching text sequence id
	 * @param textObject	Empty text sequence
	 */
	public void addEmptyTextObject(String id, TextObject textObject)
	{
		// Created lazily. The id is stored as both key and value, and only the keys are queried.
		if (_emptyTextObjectsById == null)
		{
			_emptyTextObjectsById = new GenericMap();
		}
		
		_emptyTextObjectsById.add(id,id);
		
		addObject(textObject);
	}
}
