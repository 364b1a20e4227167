/*
 * Loads an XSL-FO XML stream into an InternalFODocument by running a SAX parse over it. The
 * constructor wires a SAXLoaderImplFO destination, which parseXMLFillingDocument places in an
 * XMLContext with the document's RC and assembler, then hands to a GenericParser acting as the
 * content handler. Before parsing, the stream is buffered so a leading byte order mark can be
 * skipped, and the last recorded base URI sets the system id and the entity resolver. After a
 * parse that throws nothing, endDocument forwards to the current destination.
 */
package xslfo.xml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import lanlenor.interfaces.IXMLDestination;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.logical.InternalFODocument;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.IOHelper;

public class SAXLoaderFO
{
	private system.StringBuilder _nameCreatingBuffer = new system.StringBuilder();
	private static final int READ_BUFFER_SIZE = 10240;

	private InputStream _documentStream; // for input to XML parser
	private GenericMap _tmpHashTable = new GenericMap();
	private lanlenor.interfaces.IXMLDestination _documentLoader;
	
	private InternalFODocument _document;

	public SAXLoaderFO(InternalFODocument document, InputStream documentStream)
	{
		_document = document;
		_documentStream = documentStream;
		_documentLoader= new SAXLoaderImplFO(document, this);

	}

	
	/**
	 * Throws ClassCastException if setDocumentLoader installed a destination of another type.
	 */
	public SAXLoaderImplFO getSAXLoaderImpl()
	{
		return (SAXLoaderImplFO)_documentLoader;
	}

	public void setDocumentLoader(IXMLDestination loader)
	{
		_documentLoader=loader;
	}
		
	public void endDocument()
	{
		_documentLoader.endDocument();
	}
	
	public class CustomResolver implements EntityResolver 
	{
		
		private String _baseUri;
		
		public CustomResolver(String baseUri)
		{
			_baseUri = baseUri;
		}
		public InputSource resolveEntity (String publicId, String systemId)
		{
			if (publicId==null && systemId!=null && systemId.startsWith("file://"))
			{
				int pos =systemId.lastIndexOf("/");
				if (pos>0)
				{
					String filename=systemId.substring(pos+1);
					String path=_baseUri+"/"+filename;
					Logger.getLogger().info("resolved entity "+systemId+" to "+path);
					return new InputSource(path);
				}
			}
			return null;
		}		
		
	}
	
	public void parseXMLFillingDocument()
	{
		
		XMLContext context= new XMLContext();  
		// Requires the current destination to be a SAXLoaderImplFO, or this cast throws.
		context.saxloaderimpl=(SAXLoaderImplFO)_documentLoader;
		context.document = _document;
		context.rc=_document.getRC();
		context.assembler=context.rc.getAssembler();
		context.noSkipOnNextLoop= false;
		context.overallLoader = this;
	
		// Obtain an XML parser reference in the standard manner.   
		try 
		{
			BufferedInputStream biffo = new BufferedInputStream(_documentStream);
			// The mark lets reset return to the first byte after up to three bytes are read for
			// the BOM check.
			biffo.mark(10);
			byte[] bytes = new byte[3];
			// skip a leading byte order mark, if present
			try
			{
				int count=biffo.read(bytes,0,3);
				if (count==3)
				{
					// The three UTF-8 BOM bytes stay consumed, so no reset is done.
					if (bytes[0]==(byte)0xEF && bytes[1] == (byte)0xBB && bytes[2] == (byte)0xBF)
					{
						Logger.getLogger().info("stripped UTF-8 marker (0xEF 0xBB 0xBF) from start of XML stream");
					}
					else if (bytes[0]==(byte)0xFF && bytes[1] == (byte)0xFE)
					{
						Logger.getLogger().info("stripped Unicode marker (0xFF 0xFE) from start of XML stream");
						// A UTF-16 BOM is only two bytes, so the stream is rewound and just two
						// bytes are skipped, leaving the third for the parser.
						biffo.reset();
						biffo.read(bytes,0,2);
					}
					else if (bytes[0]==(byte)0xFE && bytes[1] == (byte)0xFF)
					{
						Logger.getLogger().info("stripped Unicode marker (0xFE 0xFF) from start of XML stream");
						biffo.reset();
						biffo.read(bytes,0,2);
					}
					else
					{
						biffo.reset();
					}
				}
				else
				{
					// With fewer than three bytes read, the stream is rewound so the parser still
					// sees them.
					biffo.reset();
				}
			}
			catch (Exception e)
			{
				// This wrapper is caught by the RuntimeException handler below, logged and
				// rethrown.
				throw new RuntimeException(e);
			}
			
			System.getProperty("java.xml.parsers.SAXParserFactory");
       		SAXParserFactory factory = SAXParserFactory.newInstance();

       	 		SAXParser saxParser = factory.newSAXParser();
       	 		
      		XMLReader reader = saxParser.getXMLReader();

			GenericParser gp = new GenericParser(context, _documentLoader);
				
			// The most recent base URI is the last list entry.
			String baseUri=null;
			if (context.document!=null)
			{
				GenericList bases = context.document.getBaseUri_XML();
				if (bases.size()>0)
					baseUri=(String)bases.getAt(bases.size()-1);
			}
			
			if (!IOHelper.isPathRooted(baseUri))
			{
				baseUri = IOHelper.makeRooted(baseUri);
			}
			
			baseUri=IOHelper.makeQualified(baseUri);
			
			reader.setContentHandler(gp);

			reader.setEntityResolver(new CustomResolver(baseUri));
			
			InputSource bsource = new InputSource(biffo);

				// Giving the source a system id lets the parser resolve relative references
				// against the base URI.
				bsource.setSystemId(baseUri);	

			// Parse the XML document.   
			reader.parse(bsource);
		} 
		catch (SAXException e) 
		{
			Logger.getLogger().severe("XML Parser Configuration Exception "+e.getMessage());
			throw new RuntimeException(e);

		} 
		catch (ParserConfigurationException e)
		{
			Logger.getLogger().severe("XML Parser Configuration Exception "+e.getMessage());
			throw new RuntimeException(e);
		}
		catch (IOException e)
		{
			Logger.getLogger().severe("XML Parser Configuration Exception "+e.getMessage());
			throw new RuntimeException(e);

		}
		catch (RuntimeException e)
		{
			Logger.getLogger().severe("XML Exception "+e.getMessage());

			throw e;
		}


		// Reached only when parsing succeeded, since every handler above rethrows.
		endDocument();


	}

}
