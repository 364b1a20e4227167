/*
 * Builds the PDF page tree by grouping pages under intermediate Pages nodes of at most 33 kids
 * each. A node is rendered into the pending object list and referenced from this root's Kids as
 * soon as it is closed. A separate TOC node gets its slot in Kids when setTOCLocation is called,
 * and it collects every page added after changeToTOCMode. After each page, the images held by the
 * PDF rendering context are rendered into the catalog's unwritten-object list. makePDFObjects
 * closes any open nodes and then appends the root itself, so it belongs at the end.
 */
package lanlenor.destinations.pdf;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.IndirectReferenceStub;
import lanlenor.destinations.pdf.primitives.ListOfIndirectReferences;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.interfaces.IWriteOnce;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

public class PageTree extends PDFDictionary{

	private boolean _tocMode;
	
	public PageTree(int number) {
		super(number);
		addEntry(Names.TYPE, Names.NAME_PAGES);
	}

	private GenericList _objects = new GenericList();
	private ListOfIndirectReferences _kids = new ListOfIndirectReferences();
	
	private PageTree _subnode;
	private PageTree _tocSubnode;
	/**
	 * Upper bound on kids in one intermediate node; for example, the 34th page closes the first
	 * node at 33 and opens a new one.
	 */
	private static int PAGES_PER_NODE_IN_PAGE_TREE = 33;
	
	private int _pageCount = 0;
	
	public void addPage(RenderingContext rc, PDFPage page){
		if (!_tocMode){
			if (_subnode == null){
				_subnode = new PageTree(rc.getNext());
			}
			// renderSubNode nulls _subnode, so the check below creates the replacement node that
			// takes this page.
			if (_subnode._kids.size() >= PAGES_PER_NODE_IN_PAGE_TREE){
				renderSubNode(rc);
			}
			if (_subnode==null) _subnode = new PageTree(rc.getNext());
			_subnode._kids.add(new IndirectReferenceStub(page));
			page.makePDFObjects(rc, _objects, _subnode);
		}
		else{
			// setTOCLocation must already have run, since only it creates _tocSubnode.
			_tocSubnode._kids.add(new IndirectReferenceStub(page));
			page.makePDFObjects(rc, _objects, _tocSubnode);
		}
		_pageCount++;
		PDFRenderingContext pdfrc = (PDFRenderingContext)rc; 
		GenericMap images = pdfrc.getImages();
		images.size();
		
		GenericList unwrittenObjects = rc.getCatalog().getUnwrittenObjects();
		Iterator entryitr = images.keySet().iterator();
        while(entryitr.hasNext()){
        	DictionaryEntry entry = new DictionaryEntry();
        	entry.Key = entryitr.next();
        	entry.Value = (PDFDictionaryWithStream)images.get(entry.Key);
        	if (entry.Value != null){
        		PDFDictionaryWithStream image = (PDFDictionaryWithStream)entry.Value;
        		IWriteOnce xo= null;
        		// Write-once images that are already written are skipped; after being rendered
        		// here they are marked written and their space is freed.
        		if (image instanceof IWriteOnce){ 
		        	xo = (IWriteOnce)image;
        			if (xo.hasBeenWrittenToFile()) continue;
        		}
	        	unwrittenObjects.addAll(image.getRenderedObjects(rc));
	        	if (xo != null) {
	        		xo.setWrittenToFile(true);
	        		xo.freeSpace();
	        	}
        	}
        }
	}
	
	/**
	 * Swaps in a new list, so each later call returns only the objects added since the previous
	 * call.
	 */
	public GenericList getAndClearUnrenderedPages(){
		GenericList result = _objects;
		_objects = new GenericList(); 
		return result;
	}
	
	public GenericList makePDFObjects(RenderingContext rc){
		// Both open nodes are flushed before Count and Kids are set, and Count covers TOC pages as
		// well.
		renderSubNode(rc);
		renderTOCSubNode(rc);
		addEntry(Names.NAME_COUNT,new PrimitiveInteger(_pageCount));
		addEntry(Names.KIDS, _kids);
		_objects.add(new RenderedObject(rc, this));
		return _objects;
	}
	
	public int getPageCount(){
		return _pageCount;
	}
	
	/**
	 * The page count plus one; for example, after 5 pages this returns 6.
	 */
	public int getHighestPageNumber(){
		return getPageCount()+1;
	}
	
	private void renderSubNode(RenderingContext rc){
		if (_subnode == null) return;
		// Count is this node's own kid count, and Parent points back at this root.
		_subnode.addEntry(Names.NAME_COUNT, new PrimitiveInteger(_subnode._kids.size()));
		_subnode.addEntry(Names.KIDS, _subnode._kids);
		_subnode.addEntry(Names.PARENT, new IndirectReference(this));
		_objects.add(new RenderedObject(rc, _subnode));
		// Kids lists nodes in the order they were closed.
		_kids.add(new IndirectReferenceStub(_subnode));
		_subnode = null;
	}

	private void renderTOCSubNode(RenderingContext rc){
		if (_tocSubnode == null) return;
		_tocSubnode.addEntry(Names.NAME_COUNT, new PrimitiveInteger(_tocSubnode._kids.size()));
		_tocSubnode.addEntry(Names.KIDS, _tocSubnode._kids);
		_tocSubnode.addEntry(Names.PARENT, new IndirectReference(this));
		_objects.add(new RenderedObject(rc, _tocSubnode));
	}

	
	/**
	 * Closes the open regular node so that earlier pages don't share it; nothing in this class
	 * sets _tocMode back to false.
	 */
	public void changeToTOCMode(RenderingContext rc){
		_tocMode = true;
		renderSubNode(rc);
	}

	/**
	 * Closes the current node so later pages start a new one after the TOC slot; repeat calls keep
	 * the existing TOC node.
	 */
	public void setTOCLocation(RenderingContext rc) {
		renderSubNode(rc);
		if (_tocSubnode == null) {
			_tocSubnode = new PageTree(rc.getNext());
			_kids.add(new IndirectReferenceStub(_tocSubnode));
		}					
	}
}
