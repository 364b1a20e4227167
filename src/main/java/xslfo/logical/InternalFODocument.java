package xslfo.logical;

import java.io.InputStream;
import java.io.OutputStream;

import system.Encryptor;

import lanlenor.logging.Logger;

import xslfo.DocumentUserAgent;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.destinations.DestinationManager;
import xslfo.destinations.PDFDestinationManager;
import xslfo.formattingobjects.FOBlock;
import xslfo.interfaces.IAssembler;
import xslfo.masters.AbstractPageMaster;
import xslfo.masters.PageSequenceMaster;
import xslfo.masters.SimplePageMaster;
import xslfo.renderer.Renderer;
import xslfo.renderer.RenderingContext;
import xslfo.utils.Bookmark;
import xslfo.utils.XMLContext;
import xslfo.xml.SAXLoaderFO;

/**
 * The XSL-FO document (fo:root) being formatted. The loader fills it with
 * page masters, bookmarks and settings and hands it the blocks of the flows,
 * which the assembler lays out on pages; the renderer writes them as PDF.
 */
public class InternalFODocument extends PDFDocumentBase
{
	private RenderingContext _rc;
	private Renderer _renderer;
	private GenericMap _pageMasters = new GenericMap();
	private GenericList _bookmarks = new GenericList();

	public InternalFODocument(DocumentUserAgent userAgent, GenericList baseUris)
	{
		super(userAgent, baseUris);
		DestinationManager manager = new PDFDestinationManager();
		_rc = manager.createAppropriateRenderingContext(this);
		// _r is set to the same object as _rc.
		_r = _rc;
		// The destination is asked for with the new context, so the context is created first.
		_rc.setDestination(manager.getDestination(_rc));
	}

	/**
	 * read the XSL-FO from the input and write the PDF to the output
	 */
	public void generate(InputStream fo, OutputStream pdf)
	{
		SAXLoaderFO loader = new SAXLoaderFO(this, fo);
		IAssembler assembler = _rc.getAssembler();
		// The assembler is ready and the output stream is set before parsing, because blocks are
		// laid out as the loader hands them over.
		assembler.initialise(_rc);
		assembler.setSAXImpl(loader.getSAXLoaderImpl());
		_rc.setDestinationStream(pdf);
		// Parsing drives the layout: the loader fills this document as it reads.
		loader.parseXMLFillingDocument();
	}

	public RenderingContext getRC()
	{
		return _rc;
	}

	public Renderer getRenderer()
	{
		return _renderer;
	}

	public void initialiseRenderer()
	{
		// _renderer stays null until this is called, and render() depends on it.
		_renderer = new Renderer();
		_renderer.initialise(_rc);
	}

	/**
	 * called at the end of the XSL-FO: lay out the last page and finish the PDF
	 */
	public void terminate()
	{
		// The assembler finishes the last page before the rendering context is terminated.
		_rc.getAssembler().terminate(_rc);
		_rc.terminate();
	}

	public void render()
	{
		_renderer.endPDFFile();
	}

	/**
	 * a top level block or table of a flow is complete (or partly complete
	 * and long enough to be laid out): put it on the pages
	 */
	public void add(XMLContext context, FOBlock block)
	{
		// Each block is queued and the queue flushed at once, so blocks are laid out in arrival
		// order.
		_rc.queueBlockForFormatting(block);
		_rc.flushFormattingQueue(context);
	}

	public void outputStaticsOnPageWithNoFlows(XMLContext context)
	{
		_rc.getAssembler().outputStaticsOnPageWithNoFlows(context);
	}

	public void addPageMaster(SimplePageMaster pageMaster)
	{
		addMaster(pageMaster);
	}

	public void addPageMaster(PageSequenceMaster pageMaster)
	{
		addMaster(pageMaster);
	}

	private void addMaster(AbstractPageMaster master)
	{
		String name = master.getName();
		// A master without a name cannot be referred to, so it is dropped.
		if (name == null)
		{
			Logger.getLogger().warning(master.getXMLLocation() + " page master has no master-name attribute");
			return;
		}
		if (_pageMasters.containsKey(name))
		{
			Logger.getLogger().warning(master.getXMLLocation() + " master-name '" + name + "' is used by more than one page master");
		}
		// With a duplicate name, the later master replaces the earlier one.
		_pageMasters.put(name, master);
	}

	/**
	 * @return simple page masters and page sequence masters by master-name
	 */
	public GenericMap getPageMasters()
	{
		return _pageMasters;
	}

	/** add a top level ibex:bookmark */
	public void add(Bookmark bookmark)
	{
		_bookmarks.add(bookmark);
	}

	public GenericList getBookmarks()
	{
		return _bookmarks;
	}

	/**
	 * take the settings of ibex:security; content written from now on is encrypted
	 */
	public void setSecurityAttributes(GenericMap attrs)
	{
		super.setSecurityAttributes(attrs);
		// The Encryptor is built after the base class has taken the security settings.
		_rc.setEncryptor(new Encryptor(this));
	}
}
