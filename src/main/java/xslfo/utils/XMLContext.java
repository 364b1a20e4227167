package xslfo.utils;

import java.util.Iterator;
import java.util.Stack;

import lanlenor.interfaces.IXMLDestination;

import xslfo.collections.GenericMap;
import xslfo.interfaces.IAssembler;
import xslfo.interfaces.ITextDestination;
import xslfo.logical.InternalFODocument;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.xml.GenericParser;
import xslfo.xml.IXmlLineInfo;
import xslfo.xml.NameTable;
import xslfo.xml.SAXLoaderFO;
import xslfo.xml.SAXLoaderImplFO;
import xslfo.xml.XmlNamespaceManager;
import xslfo.xml.XmlParserContext;

/**
 * Handles the current state of the parser.
 * Also, delegates most method calls to the SAXLoaderImplFO instance.
 */
public class XMLContext
{
	/** xmlreader stack */
	private Stack _xmlreaderStack = new Stack(); 
	/** nametable for the current xmlreader */
	private NameTable _nt = new NameTable();
	private XmlParserContext _xmlParserContext;
	
	/** keeps the number of foInline methods we have seen since we have seen the last block elm */
	public int blockCounter;
	/** last marked position for page break */
	public int lastPageBreak;
	/** current xmlreader, null if we do not have one */
	public GenericParser reader;
	/** added to the fo stack depth when reporting the current depth */
	public int depthAdjustment;
	public SAXLoaderImplFO saxloaderimpl;
	public IAssembler assembler;
	public RenderingContext rc;
	public SAXLoaderFO overallLoader;  // this stores which loader was instantiated at the beginning of the xml file.
	public boolean caching;
	public system.StringBuilder cache;
	public boolean skippingInstreamForeignObject;
	/** markup inside the fo:instream-foreign-object being skipped */
	public system.StringBuilder foreignObject;
	/** Set to true on the next run through the loop if we are aborting this iteration. */
	public boolean noSkipOnNextLoop;
	public InternalFODocument document;
	private String _localName;
	
	
	public XMLContext()
	{
		XmlNamespaceManager nsmgr = new XmlNamespaceManager(_nt);
		// Binding the fo prefix here means every reader built from this parser context resolves
		// fo: names to the XSL-FO namespace.
		nsmgr.AddNamespace("fo", "http://www.w3.org/1999/XSL/Format");
		_xmlParserContext = new XmlParserContext(_nt,
						  nsmgr,
						  null,
						  1);
	}
	
	public XmlParserContext getParserContext() {
		return _xmlParserContext;
	}
	
	public IXMLDestination getXMLDest() {
	    return saxloaderimpl;
	}
	
	public ObjectWithAttributes peek() {
		return saxloaderimpl.peek();
	}
	
	public void push(ObjectWithAttributes e) {
		saxloaderimpl.push(e);
	}
	
	public ObjectWithAttributes pop() {
		return saxloaderimpl.pop();
	}
	
	public void pushTextDestination(ITextDestination p)
	{
		saxloaderimpl.pushTextDestination(p);
	}
	
	public void popTextDestination()
	{
		saxloaderimpl.popTextDestination();
	}
	
	public ITextDestination peekTextDestination()
	{
		return saxloaderimpl.peekTextDestination();
	}

	
	/**
	 * Returns an empty string when there is no reader or it carries no line information. Otherwise
	 * it returns "line N pos M".
	 */
	public String getXMLLocation() {
		system.StringBuilder buff = new system.StringBuilder();
		if (reader != null) {
			if (reader instanceof IXmlLineInfo) {
				IXmlLineInfo info = (IXmlLineInfo) reader;
				if (info.HasLineInfo()) {
					buff.append("line ").append(info.getLineNumber()).append(" pos ").append(info.getLinePosition());
				}
			}
		}
		return buff.toString();
	}
	
	public void setLocalName(String arg) {
		_localName = arg;
	}
	
	public int getDepth() {
		return saxloaderimpl.getFoStackDepth() + depthAdjustment;
	}
	
	public String getLocalName() {     // for ITopLevel
		return _localName;
	}
	
	public void skip() {    // for ITopLevel
		// Always throws, so callers must not rely on skipping through this context.
		throw new RuntimeException("not done");
	}
	
		/** pushes existing reader and sets new reader instance
	 * this is used so we can get the XML for elements like HTML that really have elements in the HTML namespace
	 */
	public void pushReader(GenericParser newReader)
	{
		// The current reader, which may be null, is saved so that popReader can restore it.
		_xmlreaderStack.push(reader);
		reader = newReader;
	}
	
	/** pushes existing reader and sets new reader instance for the given xml */
	public void pushReaderForElement(String xml)
	{
		// The new reader shares this context's name table and namespace bindings.
		pushReader(new GenericParser(xml, 1, _xmlParserContext));
	}
	
	public void popReader()
	{
		// Popping an empty stack keeps the current reader.
		if (_xmlreaderStack.size() > 0) {
			reader = (GenericParser)_xmlreaderStack.pop();
		}
	}

	public void cacheAddElement(String elementName, GenericMap attrs)
	{
		// cache must already exist; cacheReset creates it.
		appendElement(cache, elementName, attrs);
	}

	/** appends the start tag of the element with its attributes */
	public static void appendElement(system.StringBuilder markup, String elementName, GenericMap attrs)
	{
		// Attributes are written in the iteration order of the map's key set.
		markup.append("<").append(elementName);
		Iterator itr = attrs.keySet().iterator();
		while (itr.hasNext()) {
			String key = (String)itr.next();
			String value = (String)attrs.get(key);
			if (value != null) {
				// '&' is escaped before '<' so the ampersand of "&lt;" is not escaped a second
				// time.
				value = value.replaceAll("&", "&amp;").replaceAll("<", "&lt;"); //todo Won't work with entity notations &xxx;
			}
			char delim = '"';

			if ((value != null) && (value.indexOf('"') > -1)) {
				// A value containing a double quote is wrapped in single quotes, with its
				// apostrophes escaped. For example, He said "hi" is written as 'He said "hi"'.
				delim = '\'';
				value = value.replaceAll("'", "&apos;");
			}
			markup.append(" ").append(key).append("=").append(delim).append(value).append(delim);
		}
		markup.append(">");
	}

	public void cacheEndElement(String elementName) {
		cache.append("</").append(elementName); 
		cache.append(">");
	}

	public void cacheReset() {
		// Creates the buffer on first use and afterwards empties it, so one buffer is reused.
		if (cache == null) {
			cache = new system.StringBuilder();
		} else {
			cache.setLength(0);
		}		
	}
	
}
