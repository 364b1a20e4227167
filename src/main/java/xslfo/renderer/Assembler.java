package xslfo.renderer;

import java.io.StringReader;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import system.Convert;
import system.DictionaryEntry;

import lanlenor.destinations.pdf.Catalog;
import lanlenor.destinations.pdf.PDFDictionaryWithStream;
import lanlenor.exceptions.LANLENORException;
import lanlenor.interfaces.IWriteOnce;
import lanlenor.logging.Logger;

import xslfo.DocumentUserAgent;
import xslfo.UA2;
import xslfo.XVersion;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.constants.ePageBreak;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.formattingobjects.FOFloat;
import xslfo.formattingobjects.FOFlow;
import xslfo.formattingobjects.FOFootnote;
import xslfo.formattingobjects.FOInline;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.formattingobjects.FlowOrStaticContent;
import xslfo.interfaces.IAssembler;
import xslfo.interfaces.IVisitor;
import xslfo.layout.PageLayoutManager;
import xslfo.layout.PositioningContext;
import xslfo.layout.Spacing;
import xslfo.logical.InternalFODocument;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.masters.AbstractPageMaster;
import xslfo.masters.PageSequenceMaster;
import xslfo.masters.SimplePageMaster;
import xslfo.regions.FORegion;
import xslfo.regions.FootnoteRegion;
import xslfo.regions.LimitedRegion;
import xslfo.regions.MultiColumnRegion;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.IntHelper;
import xslfo.visitors.FinalCommitVisitor;
import xslfo.visitors.MarkerCommitVistor;
import xslfo.xml.GenericParser;
import xslfo.xml.SAXLoaderFO;
import xslfo.xml.SAXLoaderImplFO;
import xslfo.xml.StaticContentReplayParser;

/***
<remarks>
The Assembler class is responsible for assembling a complete page from a sequence of blocks.

The process of assembly is as follows:
	<list>
	<item>A page is constructed for the first page-sequence</item>
	<item>Blocks are added by objects of other classes to the current region.</item>
	<item>The Assembler class keeps track of how full the region is.</item>
	<item>When a region is nearly full, the current page is saved</item>
	<item>When the end of a page sequence is met, the Assembler is advised</item>

	<item>The following properties are applied to the Page Sequence:</item>
	<item>- initial-page-number</item>
	<item>- force-page-count</item>
	</list>
</remarks>
*/
public class Assembler implements IAssembler
{
	/**
	 * True only while a blank page is being built. While it is set, pending blocks are left for
	 * the next page and the even/odd check in initialiseNewPage is skipped, so the recursive call
	 * cannot insert a second blank page.
	 */
	private boolean _forcingBlankPage;
	public void initialise(RenderingContext rc)
	{
		_rc = rc;
	}

	public void terminate(RenderingContext rc)
	{
		_rc = rc;
		// Passing null is allowed because saveCurrentPage returns at once when no page is open.
		// The last page is laid out and queued before the images are added.
		saveCurrentPage(null); //save last assembled page if any

		// add any images not yet written to the unwritten objects of the catalog
		Catalog c = _rc.getCatalog();
		if (c != null)
		{
			addImages();
		}
	}

	private LogicalPage getCurrentPage()
	{
		return _currentPage;
	}

	private void setLogicalPageNumber(int pageNumber)
	{
		_logicalPageNumber = pageNumber;
	}

	private int getLogicalPageNumber()
	{
		return _logicalPageNumber;
	}

	private int getPhysicalPageNumber()
	{
		return _physicalPageNumber;
	}

	private void setPhysicalPageNumber(int pageNumber)
	{
		_physicalPageNumber = pageNumber;
	}

	private void setUnadjustedPageMaxAvailableMps(int v)
	{
		_unadjustedPageMaxAvailableMps = v;
	}

	private void setPageMaxAvailableMps(int v)
	{
		_pageMaxAvailableMps = v;
	}

	private int getPageMaxAvailableMps()
	{
		return _pageMaxAvailableMps;
	}
	public XMLContext getXMLContext()
	{
		return _xmlContext;
	}

	private boolean _atStartOfDocument = true;
	/**
	 * Re-entrancy guard for checkWeHaveAPage. initialiseNewPage adds pending blocks through
	 * addBlock, which calls checkWeHaveAPage again.
	 */
	private boolean _alreadyInCheckWeHaveANewPage;
	private GenericList _pendingBlocks = new GenericList();

	private GenericList _pendingFootnotes = new GenericList();

	private String _currentRegionName;

	private PageSequence _currentPageSequence;
	private boolean _startingNewPage;

	/**
		Start a new page using the current page master and add any pending footnotes and blocks to it.
		context is the state of XML parsing when the page is started.
	 */
	public void initialiseNewPage(XMLContext context, Object nextPageNumberOrNull)
	{
		// The break only applies if the rendering context has not already acted on it for this
		// block. Otherwise a block carried over would force a blank page every time.
		FOBlock first = _pendingBlocks.size()==0 ? null : (FOBlock)_pendingBlocks.first();
		int pageBreak = first==null || getRC().alreadyActedOnThisPageBreak(first) ? ePageBreak.auto : first.getPageBreakBefore();
		// Example: the last completed page is 4 and the first pending block breaks to an even
		// page. The next page would be 5, so a blank page 5 is built and saved, and the blocks go
		// on page 6. Before any page is completed the number is 0, which counts as even.
		if (!_forcingBlankPage && ((pageBreak == ePageBreak.even_page && !odd(_numberOfLastCompletedPage)) || (pageBreak == ePageBreak.odd_page && odd(_numberOfLastCompletedPage))))
		{
			// the blocks after a break to an even or odd page go on the page after a blank one
			_forcingBlankPage = true;
			initialiseNewPage(context, null);
			saveCurrentPage(context);
			_forcingBlankPage = false;
		}
		RenderingContext rc = getRC();
		_xmlContext = context; //save this for writing backgrounds and borders later

		int lpn = getLogicalPageNumber();
		int ppn = getPhysicalPageNumber();

		//get master name from the current page master
		InternalFODocument doc = (InternalFODocument)rc.getDocument();
		AbstractPageMaster abstractMaster = _saximpl.getCurrentPageMaster();
		if (abstractMaster instanceof PageSequenceMaster)
		{
			((PageSequenceMaster)abstractMaster).setIsBlankPage(_forcingBlankPage);
		}
		// The master name is chosen from the logical page number as it stands before the
		// adjustments below.
		String masterName = abstractMaster.getCurrentSimplePageMasterName(lpn);


		// find simple page master with that master name
		InternalFODocument document = (InternalFODocument)getRC().getDocument();
		GenericMap mastersMap = document.getPageMasters();
		if (masterName==null)
		{
			throw new LANLENORException(abstractMaster.getXMLLocation() + " a " + "fo:page-sequence" + " uses " + 
				Ids.names[186] + " '" + masterName + "'" + " which was not found");
		}
		Object obj  = mastersMap.get(masterName);
		if (obj==null)
		{
			throw new LANLENORException(abstractMaster.getXMLLocation() + " a " + "fo:page-sequence" + " uses " + 
				Ids.names[186] + " '" + masterName + "'" + " which was not found");
		}
		if (!(obj instanceof SimplePageMaster))
		{
			throw new LANLENORException(abstractMaster.getXMLLocation() + " the master-reference '" + masterName + "' should refer to a simple page master but refers to a complex one");
		}
		SimplePageMaster master = (SimplePageMaster)obj;

		// This runs once per page sequence, on its first page. Later pages just keep counting from
		// the number set here.
		if (!_currentPageSequence.hasInitialPageNumberBeenAssigned())
		{
			String pn = _currentPageSequence.get((short) 184).getString(_currentPageSequence);
			if (pn==null || pn.equals("auto")) 
			{
				// keep the automatic page number
			}
			else if (pn.equals("auto-odd")) //force odd number
			{
				// Example: auto-odd with logical number 4 gives page 5. auto-even with 7 gives
				// page 8.
				if (getLogicalPageNumber() %2 == 0) 
				{
					lpn = getLogicalPageNumber() + 1;
					setLogicalPageNumber(lpn);
				}
			}
			else if (pn.equals("auto-even")) //force even number
			{
				if (getLogicalPageNumber() %2 != 0) 
				{
					lpn = getLogicalPageNumber() + 1;
					setLogicalPageNumber(lpn);
				}
			}
			else //initial-page-number is set
			{
				lpn = Convert.ToInt32(pn);
				setLogicalPageNumber(lpn);
			}
			_currentPageSequence.setInitialPageNumberAssigned(true);
		}

		//now initialise objects for the new page
		_currentPage = new LogicalPage(rc, lpn, ppn);
		if (_currentPageSequence != null)
		{
			_currentPageSequence.incPageCountInSequence();
		}

		rc.setCurrentPage(_currentPage);
		if (UA2.SecurityEnableDigitalSigning) _currentPage.enableDigitalSignature();

		_currentPage.appendAttributes(master);
		String format = _currentPageSequence.get((short) 174).getString(_currentPageSequence);
		_rc.recordNumberFormatForPageSequence(_currentPageSequence.getObjectNumber(), format);

		_currentPage.setParent(document);
		if (_currentPageSequence != null)
		{
			_currentPageSequence.setParent(_currentPage);
			_currentPageSequence.setCreatingPageMaster(abstractMaster);
		}
		_currentPage.createRegions(master);
		_currentPage.calculateRegionTraits(); // place the regions in the right positions on the page
		_currentPage.initialiseOffset();

		// set the space available in the page body
		setUnadjustedPageMaxAvailableMps(_currentPage.area_blockProgressionDimension - _currentPage.traits.padding_before - _currentPage.traits.padding_after);
		setPageMaxAvailableMps(_currentPage.area_blockProgressionDimension - _currentPage.traits.padding_before - _currentPage.traits.padding_after);

		rc.getDocument().addCreatedPage();

		FORegion r  = _currentPage.getBodyRegion();
		if (r!=null)
		{
			// Footnotes carried over from the previous page go into this page's footnote region
			// first. The list is cleared even when the body has no footnote region, so those
			// footnotes are dropped.
			if (_pendingFootnotes!=null && _pendingFootnotes.size()>0)
			{
				Iterator fnitr = _pendingFootnotes.iterator();
				while (fnitr.hasNext())
				{
					FOFootnote fn = (FOFootnote)fnitr.next();
					FootnoteRegion fnr = r.getFootnoteRegion();
					if (fnr!=null)
					{
						fnr.add(fn);
					}
				}
				_pendingFootnotes.clear();
			}

			if (!_forcingBlankPage)
			{
				// _currentPage is already set, so addBlock will not try to open another page.
				while (_pendingBlocks.size()>0)
				{
					addBlock(context, (FOBlock)_pendingBlocks.RemoveFirst(), true);
				}
				_pendingBlocks.clear();
			}
		}
		// The counters advance from the number actually used. For example, an initial number of 10
		// makes the next page 11.
		setLogicalPageNumber(lpn+1); //add for next page
		setPhysicalPageNumber(ppn+1); //add for next page

	}

	/**
	 * Adds a rotated line of text to the body region of the page. It is only called when
	 * XVersion.GetEvaluation() is true.
	 */
	private void angPage(RenderingContext rc, LogicalPage subject)
	{
		if (subject==null) return;
		if (_rc==null) return;
		if (_rc.getCatalog()==null) return;
		if (_rc.getDocument()==null) return;

		String text = "created with an evaluation copy of Ibex PDF Creator from http://www.vendor.example/product.html";
		FOCompositeBlock block = new FOCompositeBlock(_rc);
		FORegion region = subject.getBodyRegion();
		if (region!=null)
		{
			FOInline inline = new FOInline(rc, text);
			block.addText(inline, block);
			block.flushUnformattedLines();

			block.setAttribute((short) 64, "Helvetica");
			block.setAttribute((short) 66, "10pt");
			block.setAttribute((short) 131, "blue");
			block.setAttribute((short) 116, "center");
			block.setAttribute((short) 111, "14pt");
			block.setAttribute((short) 82, "1cm");
			block.setAttribute((short) 83, "1cm");

			block.calcTraits(0);
			block.setParent(region);
			region.addBlock(block);

			// The block starts 5000 millipoints in and is turned 90 degrees, so the text runs
			// along the page height.
			block.area_x = 5000;
			block.area_content_x = block.area_x;

			block.area_y = 0;
			block.area_content_y = 0;
			block.traits_orientation = 90;

			// create region to hold the block laid out horizontally
			FORegion dummyRegion = new FORegion(_rc, _currentPage, "dummy", 4); 
			dummyRegion.area_content_x = 0;
			dummyRegion.area_x = 0;

			// The helper region covers the whole page. Its width is set to the page height because
			// the block is laid out rotated.
			dummyRegion.area_y = dummyRegion.area_content_y = 
				_currentPage.nonrotateablearea.height;

			dummyRegion.area_blockProgressionDimension = 
			dummyRegion.area_content_blockProgressionDimension = 
				_currentPage.nonrotateablearea.height;

			dummyRegion.area_inlineProgressionDimension = 
			dummyRegion.area_content_inlineProgressionDimension = 
				_currentPage.nonrotateablearea.width;

			block.area_y = block.area_content_y = dummyRegion.area_content_y;
			block.area_inlineProgressionDimension = block.area_content_inlineProgressionDimension = dummyRegion.area_content_blockProgressionDimension;

			PositioningContext pc = new PositioningContext(rc);
			block.positionChildBlocks(pc, dummyRegion, Integer.MAX_VALUE, false, new Spacing());
		}
	}

	private void addImages()
	{
		// This assumes the rendering context is a PDFRenderingContext; any other type fails the
		// cast.
		PDFRenderingContext pdfrc = (PDFRenderingContext)_rc;

		GenericMap images = pdfrc.getImages();
		images.size();
		GenericList unwrittenObjects = _rc.getCatalog().getUnwrittenObjects();
		Iterator entryitr = images.keySet().iterator();
		while (entryitr.hasNext())
		{
			DictionaryEntry entry = new DictionaryEntry();
			entry.Key = entryitr.next();
			entry.Value = images.get(entry.Key);

			PDFDictionaryWithStream image = null;
			image = (PDFDictionaryWithStream)entry.Value;
			if (image!=null)
			{
				IWriteOnce xo = null;
				if (image instanceof IWriteOnce)
				{
					xo = (IWriteOnce)image;
					// Images already written are skipped. Marking the others below keeps a second
					// call from adding them again.
					if (xo.hasBeenWrittenToFile())
					{
						continue;
					}
				}
				unwrittenObjects.addAll(image.getRenderedObjects(_rc));
				if (xo!=null)
				{
					xo.setWrittenToFile(true);
				}
			}
		}
	}

	/*/		set the rendering context so that resources can be rendered into the PDF file
	 */
	public void setRenderingContext(RenderingContext rc)
	{
		_rc = rc;
	}

	private long _lastPageStartTime = System.currentTimeMillis();

	/**
		 *	Lay out the current page and queue it for writing.
		 *
		 *  context is the state of XML parsing at the time the decision was made to save the page
		 */
	public void saveCurrentPage(XMLContext context)
	{
		// This is a no-op when no page is open, so callers can save unconditionally.
		if (_currentPage==null) return;

		_currentPage.setPageSequence(_currentPageSequence);
		PageLayoutManager lmr = new PageLayoutManager();

		//move floats to the top of the body region
		boolean anyFloats = false;
		FORegion body = _currentPage.getBodyRegion();
		int nFloatContentBlocks = 0, nFloatSeparatorBlocks = 0;

		// The default of 50% applies when no context or rendering context is available.
		float maxPercentageOfPageUsedByFloats = 50.0F;
		if (context!=null && context.rc!=null)
		{
			DocumentUserAgent dua= context.rc.getUserAgent();
			maxPercentageOfPageUsedByFloats = dua.MaxPercentageOfPageUsedByFloats;
		}

		// A limit of 0 or less turns off moving floats to the top.
		if (body!=null && maxPercentageOfPageUsedByFloats > 0f)
		{
			GenericList topLevelBlocksInBodyRegion = body.getTopLevelBlocks();
			if (topLevelBlocksInBodyRegion!=null )
			{
				Iterator blockitr = topLevelBlocksInBodyRegion.iterator();
				while (blockitr.hasNext())
				{
					FOBlock block = (FOBlock)blockitr.next();
					if (block instanceof FOFloat)
					{
						anyFloats = true;
						break;
					}
				}
			}

			if (anyFloats)
			{
				GenericList floatsToBeMovedToTop = new GenericList();
				GenericList nonFloats = new GenericList(); //includes any floats not moved because they would exceed the float limit
				int heightOfRegion = body.area_blockProgressionDimension;
				int cumulativeEstimate = 0;
				int amountMoved = 0;
				boolean endOfPageReached = false;

				// position the blocks to find out how deep they are
				Iterator layoutBlockitr = topLevelBlocksInBodyRegion.iterator();
				while (layoutBlockitr.hasNext())
				{
					FOBlock block = (FOBlock)layoutBlockitr.next();
					// Once the page is judged full, or a float went over the limit, the remaining
					// blocks are kept in their order without being positioned.
					if (endOfPageReached)
					{
						nonFloats.add(block);
						continue;
					}
					block.area_content_inlineProgressionDimension = body.area_content_inlineProgressionDimension;
					block.area_inlineProgressionDimension = body.area_inlineProgressionDimension;
					PositioningContext pc = new PositioningContext(_rc);
					block.positionChildBlocks(pc, body, new Spacing());

					if (block instanceof FOFloat)
					{
						// With a zero-height region there is no percentage check, and every float
						// is moved.
						if (heightOfRegion != 0)
						{
							int forecastAmountMoved = amountMoved + block.area_blockProgressionDimension;
							// Example: the region is 700000 high, 200000 has already been moved
							// and this float is 180000. That gives 100*380000/700000 = 54 with
							// integer division, which is over 50, so the float stays in place and
							// nothing after it is moved.
							int pcentused = 100 * forecastAmountMoved / heightOfRegion;
							if (pcentused > maxPercentageOfPageUsedByFloats)
							{
								nonFloats.add(block);
								endOfPageReached = true;
								continue;
							}
						}
						floatsToBeMovedToTop.add(block);
						amountMoved += block.getEstimatedDepth();
					}
					else
					{
						nonFloats.add(block);
					}
					cumulativeEstimate += block.area_blockProgressionDimension;
					// The running total uses the positioned depth of every block, floats included.
					if (cumulativeEstimate > heightOfRegion)
					{
						endOfPageReached = true;
					}
				}

				nFloatContentBlocks = floatsToBeMovedToTop.size();
				if (floatsToBeMovedToTop.size()>0)
				{
					// Before-float separator blocks are appended after the floats. The growth of
					// the list is the number of separator blocks.
					getStaticContentForBeforeFloats(floatsToBeMovedToTop, context, _currentPageSequence);
					nFloatSeparatorBlocks = floatsToBeMovedToTop.size() - nFloatContentBlocks;
				}

				// The new order is the moved floats, then the separators, then all other blocks in
				// their original order.
				topLevelBlocksInBodyRegion.clear();
				topLevelBlocksInBodyRegion.addAll(floatsToBeMovedToTop);
				topLevelBlocksInBodyRegion.addAll(nonFloats);
			}

		}

		// Content that does not fit is put back into _pendingBlocks and _pendingFootnotes, and
		// initialiseNewPage places it on the next page.
		lmr.layoutBodyRegion(context, _currentPage, _pendingBlocks, _pendingFootnotes);

		// An empty pending list means this page holds the end of the content so far, so a
		// last-page layout may replace the regions.
		if (_pendingBlocks==null || _pendingBlocks.size()==0) // now check if this page has the last node
		{
			boolean nowOnFirstPage = false;
			if (_currentPage!=null && _currentPage.getLogicalPageNumber()==1)
			{
				nowOnFirstPage = true;
			}
			String nameOfLastPageLayout = _currentPageSequence.NameOfPagePositionLastLayout(nowOnFirstPage);
			if (nameOfLastPageLayout !=null)
			{
				FORegion oldBody = _currentPage.getBodyRegion();
				GenericList oldBlocks = oldBody.getTopLevelBlocks();
				ObjectWithAttributes oldPar = oldBody.getParent();
				// Blocks are moved across only when the new body region has the same name as the
				// old one. The page is then laid out a second time.
				_currentPage.recreateRegions(nameOfLastPageLayout);
				FORegion newBody = _currentPage.getBodyRegion();
				newBody.setParent(oldPar);
				String newname = newBody.getName();
				if (newname!=null && newname.equals(oldBody.getName()))
				{
					newBody.addTopLevelBlocks(oldBlocks);
					boolean first = true;
					FOFlow oldFlow = null;
					Iterator blockitr = oldBlocks.iterator();
					while (blockitr.hasNext())
					{
						FOBlock block = (FOBlock)blockitr.next();
						if (first)
						{
							// Every block is re-parented to the first non-null containing flow
							// found.
							oldFlow = block.getContainingFlow();
							if (oldFlow!=null)
							{
								first = false;
							}
						}
						block.setParent(oldFlow);
						block.calculateTraitsRecursively(_rc, newBody.traits_orientation);
					}
				}
				lmr.layoutBodyRegion(context, _currentPage, _pendingBlocks, _pendingFootnotes);
			}
		}

		//commit the markers of this page
		if (_currentPage!=null)
		{
			IVisitor visitor = new MarkerCommitVistor(_currentPage.getLogicalPageNumber());
			FORegion bodyRegion = _currentPage.getBodyRegion();
			// In XSL 1.1 mode markers are collected from the whole page; otherwise only from the
			// body region.
			if (UA2.UseXSL1_1)
			{
				_currentPage.accept(visitor); // scan page and collect any marker items
			}
			else //just the markers in the body region
			{
				if (bodyRegion!=null)
				{		
					bodyRegion.accept(visitor);
				}
			}

			if (bodyRegion!=null)
			{
				GenericList tops = bodyRegion.getTopLevelBlocks();
				if (tops.size()>0)
				{
					FOBlock block = (FOBlock)tops.first();
					FOFlow flow = block.getContainingFlow();
					if (flow!=null)
					{
						flow.accept(visitor); // scan page and collect any marker items in the flow
					}
				}
			}
		}
		// Static content is replayed after this page's markers are committed.
		writeStaticContent(context, _currentPageSequence); //write any static content
		lmr.layoutStaticRegions(_currentPage);

		RenderingContext rc = getRC();
		if (XVersion.GetEvaluation()==true)
		{
			angPage(rc, _currentPage);
		}

		// The final commit runs before the page is queued. Clearing _currentPage afterwards makes
		// a second save a no-op.
		_currentPage.accept(new FinalCommitVisitor()); // run the final commit visitor over the page

		rc.queuePageForWriting(_currentPage); //queue page for writing
		rc.flushWriterQueue();

		if (_currentPage!=null)
		{
			// This number is kept for the even/odd decisions in initialiseNewPage and
			// endOfPageSequence.
			_numberOfLastCompletedPage = _currentPage.getLogicalPageNumber();
		}
		_currentPage = null;
		rc.setCurrentPage(null);
	}

	public RenderingContext getRC()
	{
		return _rc;
	}

	/**
	 * add an FOBlock object to the assembled page (works in same way as IComposite.addBlock)
	 * */
	public void addBlock(XMLContext context, FOBlock block, boolean addingPendingBlocks)
	{
		//see if we need to create a page for this block
		checkWeHaveAPage(context, block);
		FORegion currentRegion = _currentPage.getRegion(_currentRegionName, false);
		// Blocks for a region that the page master does not define are dropped silently.
		if (currentRegion==null) return; //if page master did not define this region then can't use it

		currentRegion.setParent(_currentPageSequence);
		currentRegion = _currentPage.getRegion(_currentRegionName);
		currentRegion.setParent(_currentPageSequence);
		// An incomplete block may already be in the region from an earlier pass. It is removed so
		// that it is not added twice.
		if (block.isIncomplete())
		{
			if (currentRegion.alreadyHas(block))
			{
				currentRegion.remove(block);
			}
		}

		FlowOrStaticContent parentFlow = block.getContainingFlowOrStaticContent();
		block.setParent(parentFlow); // set enclosing flow or sc to correct block to have same orientation etc

		boolean allColumns = false;
		String span = block.get((short) 147).getString(block);
		if ("all".equals(span)) allColumns = true;
		// In a multi-column region a block goes to a column sub-region unless the value read here
		// is "all". In that case it uses the whole region.
		if (currentRegion instanceof MultiColumnRegion && allColumns==false)
		{
			MultiColumnRegion mcr = (MultiColumnRegion)currentRegion;
			FORegion subRegion = mcr.getFormattingSubRegion(_rc, currentRegion);
			parentFlow.setParent(subRegion);
		}
		else
		{
			parentFlow.setParent(currentRegion); //parent of flow is the current region
		}

		ObjectWithAttributes parent = parentFlow.getParent();
		if (parent!=null)
		{
			parentFlow.traits_orientation = parent.traits_orientation;
		}

		block.calculateTraitsRecursively(_rc, currentRegion.traits_orientation);
		currentRegion.addBlock(block);
	}

	public boolean renderIfPageIsFull(XMLContext context)
	{
		FORegion currentRegion = _currentPage.getRegion(_currentRegionName, false);
		if (currentRegion==null) return false; // this should only ever happen if a page master does not define a region that the FO file tries to use

		currentRegion.setParent(_currentPageSequence);
		boolean rendered = false;
		// When the region looks full the page is saved and a new one started. The estimated depth
		// is then taken from the region read before the switch.
		boolean full = currentRegion.isProbablyFull();
		if (full)
		{
			currentRegion.getTopLevelBlocks().size();
			rendered = true;
			startNextPage(context);
		}
		_rc.setEstimatedDepthInBodyRegion(currentRegion.setEstimatedDepthInBodyRegion());
		return rendered;
	}

	/**
	 * startNextPage saves any open page and opens a new one with pending blocks held back. That
	 * new page is then saved empty.
	 */
	private void forceBlankPage(XMLContext context)
	{
		_forcingBlankPage = true;
		startNextPage(context);
		saveCurrentPage(context);
		_forcingBlankPage = false;
	}

	/**
	 * done at the end of a page sequence
	 * 
	 *  has the rendering of this page-sequence resulted in some blocks not yet used
		 *  force out pending blocks 
		 *  this will force out any page that is to be forced to a particular odd or even number
		 *  
	 * */
	public void endOfPageSequence(XMLContext context, String forcePageCount, String initialPageNumberOfNextPageSequence)
	{
		context.lastPageBreak = 0;
		saveCurrentPage(context);

		boolean lastPageOdd;
		// Before any page has been completed this is 0, so the page counts as even.
		int pno = _numberOfLastCompletedPage;

		lastPageOdd = pno%2 == 1;
		boolean needAnotherPage = false;
		if (context.lastPageBreak == 3)
		{
			if (!lastPageOdd)
			{
				needAnotherPage = true;
			}
		}	
		else if (context.lastPageBreak == 4)
		{
			if (lastPageOdd)
			{
				needAnotherPage = true;
			}
		}

		if (needAnotherPage)
		{
			forceBlankPage(context);
		}

		// Each pass relies on initialiseNewPage moving pending blocks or footnotes onto the new
		// page, so that the list shrinks.
		while (_pendingBlocks!=null && _pendingBlocks.size()>0) // deal with any remaining blocks
		{
			initialiseNewPage(context, null); // result of this will be to get _pendingBlocks to add themselves to current page thereby reducing the count first and allowing loop to end when empty
			saveCurrentPage(context);
		}

		while (_pendingFootnotes!=null && _pendingFootnotes.size()>0) // deal with any remaining footnotes
		{
			initialiseNewPage(context, null); // result of this will be to get _pendingFootnotes to add themselves to current page thereby reducing the count first and allowing loop to end when empty
			saveCurrentPage(context);
		}

		pno = _numberOfLastCompletedPage;
		lastPageOdd = odd(pno);
		needAnotherPage = false;
		// Example: the last page is 7 and the setting is end-on-even, so a blank page 8 is added.
		// "even" and "odd" test the number of pages in the sequence instead; for example, 5 pages
		// with "even" adds one.
		if ("end-on-even".equals(forcePageCount))
		{
			if (lastPageOdd) // want an even page
			{
				needAnotherPage = true;
			}
		}
		else if ("end-on-odd".equals(forcePageCount))
		{
			if (!lastPageOdd) // want an odd page
			{
				needAnotherPage = true;
			}
		}
		else if ("even".equals(forcePageCount))
		{
			if (_currentPageSequence!=null)
			{
				int pcis = _currentPageSequence.getPageCountInSequence();
				if (odd(pcis)) // the page sequence has an odd number of pages
				{
					needAnotherPage = true;
				}
			}
		}
		else if ("odd".equals(forcePageCount))
		{
			if (_currentPageSequence!=null)
			{
				int pcis = _currentPageSequence.getPageCountInSequence();
				if (!odd(pcis)) // the page sequence has an even number of pages
				{
					needAnotherPage = true;
				}
			}
		}

		// if the next page-sequence has a numeric initial-page-number, add a page
		// when the last page number has the same parity as that initial page number
		if ((forcePageCount==null || "auto".equals(forcePageCount)) && initialPageNumberOfNextPageSequence!=null && !initialPageNumberOfNextPageSequence.startsWith("auto"))
		{
			try
			{
				if (IntHelper.isInt(initialPageNumberOfNextPageSequence))
				{
					int value = IntHelper.intFromString(initialPageNumberOfNextPageSequence);
					if (odd(value)) // next sequence starts on an odd page, so this one should end on an even page
					{
						if (lastPageOdd && !needAnotherPage)
						{
							needAnotherPage = true;
						}
					}
					else // next sequence starts on an even page, so this one should end on an odd page
					{
						if (!lastPageOdd && !needAnotherPage)
						{
							needAnotherPage = true;
						}
					}
				}
			}
			catch (Exception e){}
		}

		if (needAnotherPage)
		{
			forceBlankPage(context);
		}
	}

	/**
	 * A value counts as odd only when value % 2 is exactly 1.
	 */
	private boolean odd(int value)
	{
		return (1 == value % 2);
	}

	/**
	 * 
	 *writes out all the static content to the appropriate regions
	 */
	private void writeStaticContent(XMLContext context, PageSequence pageSequence)
	{
		if (pageSequence.hasStaticContent())
		{
			// addBlock places blocks using _currentRegionName, so the name is switched for each
			// static-content and restored afterwards.
			String savedRegionName = _currentRegionName;
			GenericList statics = pageSequence.getStaticContents();
			Iterator scitr = statics.iterator();
			while (scitr.hasNext())
			{
				FOStaticContent sc = (FOStaticContent)scitr.next();
				if (sc.hasChildren()==true)
				{
					// write each static-content in page sequence to the appropriate region on the page
					_currentRegionName = sc.get((short) 182).getString(sc);
					FORegion currentRegion = _currentPage.getRegion(_currentRegionName, false);
					if (currentRegion!=null && currentRegion instanceof LimitedRegion)
					{
						// The children are cleared so that each page replays the saved XML into a
						// fresh set of blocks, rather than adding to the last page's.
						sc.getChildren().clear();
						String xml = sc.getOuterXML();
						SAXLoaderFO loader = context.overallLoader;
						if (xml!=null && loader!=null)
						{
							boolean pushed = false;
							try 
							{
								context.pushReaderForElement(xml);
								pushed = true;
								ObjectWithAttributes top = context.peek();
								if (top!=null) top = top.getContainingPageSequence();
								sc.setParent(top);
								context.push(sc);
								try
								{
									GenericParser parser = new StaticContentReplayParser(context, loader.getSAXLoaderImpl());
									SAXParserFactory factory = SAXParserFactory.newInstance();
									// The replay parser has external general and parameter
									// entities turned off.
									factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
									factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
									SAXParser saxParser = factory.newSAXParser();
									saxParser.parse(new InputSource(new StringReader(xml)), parser);

									// now add the blocks that were formatted for the static-content to the layout for the appropriate region
									Iterator blockitr = sc.getChildren().iterator();
									while (blockitr.hasNext())
									{
										FOBlock block = (FOBlock)blockitr.next();
										addBlock(context, block, false);
									}
								}
								catch(SAXParseException e)
								{
									Logger.getLogger().severe("SAXParseException " + e.getMessage());
									throw new RuntimeException(e);
								}
								catch(SAXException e)
								{
									Logger.getLogger().severe("SAXException " + e.getMessage());
									throw new RuntimeException(e);
								}
								catch(ParserConfigurationException e)
								{
									Logger.getLogger().severe("ParserConfigurationException " + e.getMessage());
									throw new RuntimeException(e);
								}

							}
							catch (Exception e)
							{
								Logger.getLogger().warning("Exception creating static content from fo:static-content at " + sc.getXMLLocation(), e);
							}
							finally
							{
								// The reader is popped only if it was pushed. The static-content
								// is popped only if it is still on top, so the context stack stays
								// balanced even after a failure.
								if (pushed) context.popReader();
								if (context.peek() instanceof FOStaticContent)
								{
									context.pop();
								}
							}
						}
					}
				}
			}
			_currentRegionName = savedRegionName;
		}
	}

	/**
	 * Replays the before-float separator into floatBlocks rather than into a region. The blocks
	 * end up just after the moved floats.
	 */
	private void getStaticContentForBeforeFloats(GenericList floatBlocks, XMLContext context, PageSequence pageSequence)
	{
		if (pageSequence.hasStaticContent())
		{
			String savedRegionName = _currentRegionName;
			FOStaticContent sc = pageSequence.getStaticContent("xsl-before-float-separator");
			if (sc!=null && sc.hasChildren()==true)
			{
				sc.getChildren().clear();
				String xml = sc.getOuterXML();
				SAXLoaderFO loader = context.overallLoader;
				if (xml!=null && loader!=null)
				{
					boolean pushed = false;
					try 
					{
						context.pushReaderForElement(xml);
						pushed = true;
						ObjectWithAttributes top = context.peek();
						sc.setParent(top);
						context.push(sc);
						try
						{
							GenericParser parser = new StaticContentReplayParser(context, loader.getSAXLoaderImpl());
							SAXParserFactory factory = SAXParserFactory.newInstance();
							factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
							factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							SAXParser saxParser = factory.newSAXParser();
							saxParser.parse(new InputSource(new StringReader(xml)), parser);
							Iterator blockitr = sc.getChildren().iterator();
							while (blockitr.hasNext())
							{
								FOBlock block = (FOBlock)blockitr.next();
								addFloatBlock(floatBlocks, context, block);
							}
						}
						catch(SAXException e)
						{
							Logger.getLogger().severe("SAXException: " + e.getMessage());
							throw new RuntimeException(e);
						}
						catch(ParserConfigurationException e)
						{
							Logger.getLogger().severe("ParserConfigurationException: " + e.getMessage());
							throw new RuntimeException(e);
						}

					}
					catch (Exception e)
					{
						Logger.getLogger().warning("Exception creating static content from fo:static-content at " + sc.getXMLLocation(), e);
					}
					finally
					{
						if (pushed) context.popReader();
						if (context.peek() instanceof FOStaticContent)
						{
							context.pop();
						}
					}
				}
			}
			_currentRegionName = savedRegionName;
		}
	}

	/**
	 * 
	 *ensures that a new page is created if this is the first block being created
	 *
	 *This function must be called before any other code that is associated with the
	 *start of the block
	 */
	public void initialiseIfFirstBlock(XMLContext context, FOBlock block)
	{
		// Calls made while startNextPage is running are ignored. Only the first call in the
		// document opens a page.
		if (_startingNewPage) return;
		if (_atStartOfDocument)
		{
			_atStartOfDocument = false;
			initialiseNewPage(context, null);
		}
	}

	private void checkWeHaveAPage(XMLContext context, FOBlock block)
	{
		if (_alreadyInCheckWeHaveANewPage) return;
		try
		{
			_alreadyInCheckWeHaveANewPage = true;

			if (_currentPageSequence==null)
			{
				// A block must belong to a page sequence, because initialiseNewPage reads that
				// sequence's properties.
				throw new LANLENORException(block.getXMLLocation() + " found a block level element not in a " + "fo:page-sequence");
			}

			if (_currentPage==null)
			{
				initialiseNewPage(context, null);
			}
		}
		finally
		{
			_alreadyInCheckWeHaveANewPage = false;
		}
	}

	private int _logicalPageNumber=1;

	private int _physicalPageNumber=1;

	/**
	 * Both values are in millipoints.
	 */
	private int _unadjustedPageMaxAvailableMps, _pageMaxAvailableMps; //millipoints available in the page body
	private LogicalPage _currentPage;

	/**
	 * This is 0 until the first page is saved.
	 */
	private int _numberOfLastCompletedPage;
	private SAXLoaderImplFO _saximpl;
	private XMLContext _xmlContext;
	private RenderingContext _rc;

	public void setSAXImpl(SAXLoaderImplFO saxImpl)
	{
		_saximpl = saxImpl;
	}

	public void setCurrentPageSequence(PageSequence ps)
	{
		_currentPageSequence = ps;
	}

	public void setCurrentRegionName(String regionName)
	{
		_currentRegionName = regionName;
	}

	/** output static content (but nothing else) on a page with no other content.*/
	public void outputStaticsOnPageWithNoFlows(XMLContext context)
	{
		// scenario is that everything has completed but there still may be some static-contents to write
		startNextPage(context);
	}

	private void startNextPage(XMLContext context)
	{
		// The flag stops nested page switches, for example when saving or initialising a page
		// triggers another switch. It is reset in the finally block.
		if (_startingNewPage) return;
		try 
		{
			_startingNewPage = true;
			saveCurrentPage(context);
			initialiseNewPage(context, null);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
		finally
		{
			_startingNewPage = false;
		}
	}

	/**
	 * Public accessor for _logicalPageNumber member variable.
	 * 
	 * @return current page number
	 */
	public int getCurrentPageNumber()
	{
		// This is the number the next page will get, because the counter moves on as soon as a
		// page is initialised.
		return _logicalPageNumber;
	}

	public PageSequence getCurrentPageSequence()
	{
		return _currentPageSequence;
	}

	/**
	 * 
	 * add a block of the before-float separator to the list of float blocks, after
	 * setting its parent and traits from the body region of the current page
	 * 
	 * @param floatBlocks
	 * @param context
	 * @param block
	 */

	public void addFloatBlock(GenericList floatBlocks, XMLContext context, FOBlock block)
	{
		// Works like addBlock, except that the block goes into floatBlocks and is tagged with the
		// body region's name instead of being added to a region.
		FORegion currentRegion = _currentPage.getBodyRegion();

		FlowOrStaticContent parentFlow = block.getContainingFlowOrStaticContent();
		block.setParent(parentFlow); // set enclosing flow or sc to correct block to have same orientation etc

		boolean allColumns = false;
		String span = block.get((short) 147).getString(block);
		if ("all".equals(span)) allColumns = true;
		if (currentRegion instanceof MultiColumnRegion && allColumns==false)
		{
			MultiColumnRegion mcr = (MultiColumnRegion)currentRegion;
			FORegion subRegion = mcr.getFormattingSubRegion(_rc, currentRegion);
			parentFlow.setParent(subRegion);
		}
		else
		{
			parentFlow.setParent(currentRegion); //parent of flow is the current region
		}

		ObjectWithAttributes parent = parentFlow.getParent();
		if (parent!=null)
		{
			parentFlow.traits_orientation = parent.traits_orientation;
		}

		block.calculateTraitsRecursively(_rc, currentRegion.traits_orientation);
		block.setAttribute((short) 194, currentRegion.getName());
		floatBlocks.add(block);
	}

}
