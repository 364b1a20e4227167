package xslfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.interfaces.IFODocument;
import xslfo.logical.InternalFODocument;

/**
 * Creates a PDF file from an XSL-FO file, or from an XML file and an XSLT
 * stylesheet which turns it into XSL-FO.
 */
public class FODocument implements IFODocument
{
	/**
	 * One settings object per FODocument. getUserAgent returns this same instance, so changes to
	 * it apply to every later generate.
	 */
	private DocumentUserAgent _userAgent = new DocumentUserAgent();
	private String _baseURI_XML;
	protected String _baseURI_XSL;
	private String _pdfVersion;
	private int _pageCount;

	/**
	 * format an XSL-FO file into a PDF file; relative URIs in the XSL-FO
	 * resolve against the folder of the XSL-FO file unless a base URI was set
	 */
	public void generate(String foFile, String pdfFile)
	{
		// The file's own name is the base only for this call. The earlier value is restored in
		// finally, even if the call fails.
		String savedBase = _baseURI_XML;
		if (_baseURI_XML == null)
		{
			// folderOf later strips the file name, so relative URIs resolve against the file's
			// folder.
			_baseURI_XML = foFile;
		}
		InputStream fo = null;
		OutputStream pdf = null;
		try
		{
			fo = new FileInputStream(foFile);
			// If opening the PDF fails, the finally block still closes fo.
			pdf = new FileOutputStream(pdfFile);
			generate(fo, null, pdf);
		}
		catch (IOException e)
		{
			// Checked I/O errors are thrown again as an unchecked LANLENORException.
			throw new LANLENORException(e);
		}
		finally
		{
			_baseURI_XML = savedBase;
			close(fo);
			// The streams are closed here because generate(stream) only flushes its output.
			close(pdf);
		}
	}

	/**
	 * write a PDF to the output stream
	 * @param xml the XSL-FO, or the XML when xsl is not null
	 * @param xsl the XSLT stylesheet which turns the XML into XSL-FO, or null
	 * @param pdf receives the PDF; it is flushed, not closed
	 */
	public void generate(InputStream xml, InputStream xsl, OutputStream pdf)
	{
		generate(xml, xsl, pdf, null);
	}

	/**
	 * as generate(xml, xsl, pdf), passing the parameters to the stylesheet
	 * @param params names and values of the stylesheet's xsl:param, may be null
	 */
	public void generate(InputStream xml, InputStream xsl, OutputStream pdf, Hashtable params)
	{
		InputStream fo = xml;
		if (xsl != null)
		{
			// The whole transformation result is held in memory before layout begins.
			fo = transform(xml, xsl, params);
		}

		// The base URIs are read now, so a later setBaseURI_XML does not change this document.
		InternalFODocument doc = new InternalFODocument(_userAgent, getBaseUrisXML());
		if (_pdfVersion != null)
		{
			doc.setPDFVersion(_pdfVersion);
		}

		// The buffer is flushed but never closed, so the caller's stream stays open.
		BufferedOutputStream out = new BufferedOutputStream(pdf, 65536);
		doc.generate(fo, out);
		try
		{
			out.flush();
		}
		catch (IOException e)
		{
			throw new LANLENORException(e);
		}
		// Set only when generation succeeds. After an exception the count from the last successful
		// PDF remains.
		_pageCount = doc.getPageCount();
	}

	/**
	 * run the stylesheet over the XML with the JDK's XSLT processor
	 * @return the resulting XSL-FO
	 */
	private InputStream transform(InputStream xml, InputStream xsl, Hashtable params)
	{
		try
		{
			StreamSource xslSource = new StreamSource(xsl);
			// The process-wide XSL base wins over the document's. For the XML below, the order is
			// reversed.
			String xslBase = UserAgent.BaseURI_XSL != null ? UserAgent.BaseURI_XSL : _baseURI_XSL;
			if (xslBase != null)
			{
				// Without a system id the processor cannot resolve a relative xsl:include or
				// xsl:import.
				xslSource.setSystemId(toSystemId(xslBase));
			}

			Transformer transformer = TransformerFactory.newInstance().newTransformer(xslSource);
			if (params != null)
			{
				Iterator itr = params.entrySet().iterator();
				while (itr.hasNext())
				{
					Map.Entry entry = (Map.Entry) itr.next();
					// Keys are passed by their toString(); values are passed as they are.
					transformer.setParameter(entry.getKey().toString(), entry.getValue());
				}
			}

			StreamSource xmlSource = new StreamSource(xml);
			String xmlBase = _baseURI_XML != null ? _baseURI_XML : UserAgent.BaseURI_XML;
			if (xmlBase != null)
			{
				xmlSource.setSystemId(toSystemId(xmlBase));
			}

			ByteArrayOutputStream fo = new ByteArrayOutputStream();
			transformer.transform(xmlSource, new StreamResult(fo));
			return new ByteArrayInputStream(fo.toByteArray());
		}
		catch (TransformerException e)
		{
			// The message includes the position in the stylesheet or XML where the error occurred.
			Logger.getLogger().severe("XSLT transformation failed: " + e.getMessageAndLocation());
			throw new LANLENORException(e);
		}
	}

	/**
	 * @return the folders against which relative URIs of the XSL-FO are
	 * resolved: the document's, then the process wide one; the current
	 * folder if neither is set
	 */
	private GenericList getBaseUrisXML()
	{
		GenericList bases = new GenericList();
		if (_baseURI_XML != null)
		{
			bases.add(folderOf(_baseURI_XML));
		}
		if (UserAgent.BaseURI_XML != null)
		{
			bases.add(folderOf(UserAgent.BaseURI_XML));
		}
		if (bases.size() == 0)
		{
			// folderOf("") gives the current working folder followed by a separator.
			bases.add(folderOf(""));
		}
		return bases;
	}

	/**
	 * @return a URI given as a file name or URL, as a URL
	 */
	private static String toSystemId(String uri)
	{
		if (isURL(uri))
		{
			return uri;
		}
		String result = new File(uri).getAbsoluteFile().toURI().toString();
		// File.toURI adds a trailing slash only for a folder that exists. This keeps the slash of
		// a folder given with one, such as "out/".
		if ((uri.endsWith("/") || uri.endsWith("\\")) && !result.endsWith("/"))
		{
			result = result + "/";
		}
		return result;
	}

	/**
	 * @return the folder a URI names, or the folder of the file it names,
	 * as an absolute path (or URL) ending with a separator
	 */
	private static String folderOf(String uri)
	{
		boolean url = isURL(uri);
		String folder = uri;
		// A name that ends in a separator, or names an existing folder, is kept whole. Otherwise
		// it is cut after the last separator: "docs/a.fo" gives "docs/". A name with no separator
		// gives "", the current folder.
		if (!uri.endsWith("/") && !uri.endsWith("\\") && (url || !new File(uri).isDirectory()))
		{
			int pos = Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('\\'));
			folder = uri.substring(0, pos + 1);
		}
		if (url)
		{
			return folder;
		}
		return new File(folder).getAbsoluteFile().getPath() + File.separator;
	}

	/**
	 * @return true if the URI has a scheme such as file: or http:, else it is a file name
	 */
	private static boolean isURL(String uri)
	{
		int colon = uri.indexOf(':');
		// a single letter before the colon is a Windows drive
		return colon > 1 && uri.indexOf('/') > colon;
	}

	private static void close(InputStream s)
	{
		try
		{
			if (s != null) s.close();
		}
		catch (IOException e)
		{
			Logger.getLogger().warning("error closing input " + e.getMessage());
		}
	}

	private static void close(OutputStream s)
	{
		try
		{
			if (s != null) s.close();
		}
		catch (IOException e)
		{
			Logger.getLogger().warning("error closing output " + e.getMessage());
		}
	}

	/**
	 * @param uri the XML (or XSL-FO) file, or the folder, against which its relative URIs resolve
	 */
	public void setBaseURI_XML(String uri)
	{
		_baseURI_XML = uri;
	}

	/**
	 * @param uri the stylesheet file, or the folder, against which xsl:include and xsl:import resolve
	 */
	public void setBaseURI_XSL(String uri)
	{
		_baseURI_XSL = uri;
	}

	/**
	 * @return number of pages of the last PDF created
	 */
	public int getPageCount()
	{
		return _pageCount;
	}

	/**
	 * @return settings of the documents created by this object
	 */
	public DocumentUserAgent getUserAgent()
	{
		return _userAgent;
	}

	/**
	 * @param V version written in the header of the PDF, e.g. "1.4"
	 */
	public void ForcePDFVersion(String V)
	{
		_pdfVersion = V;
	}
}
