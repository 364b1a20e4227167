package xslfo.logical;

import lanlenor.constants.eDocumentColorSpace;
import lanlenor.constants.ePageMode;
import lanlenor.interfaces.IFontFactory;
import lanlenor.logical.LogicalImage;
import lanlenor.logical.UsedFontCollection;

import xslfo.DocumentUserAgent;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.fonts.XSLFOFontFactory;

/**
 * A document being written as PDF: the settings and resources which the
 * PDF writer takes from the document. Its properties (those of fo:root and
 * ibex:properties) are the root of inheritance and hold the document info.
 */
public abstract class PDFDocumentBase extends ObjectWithAttributes
{
	private DocumentUserAgent _userAgent;
	private IFontFactory _fontFactory;
	private GenericList _baseUriXML = new GenericList();
	private GenericMap _customAttributes = new GenericMap();
	private GenericMap _images = new GenericMap();
	private GenericMap _inlineImageData = new GenericMap();
	private UsedFontCollection _fontsUsedInFields = new UsedFontCollection();

	private int _colorSpace = eDocumentColorSpace.RGB;
	private int _pageMode = ePageMode.none;
	private int _pageCount;
	private String _pdfVersion = "1.3";
	private String _pdfBaseURL;

	// set by ibex:security
	private boolean _encrypted;
	private String _userPassword = "";
	private String _ownerPassword = "";
	private boolean _denyPrint;
	private boolean _denyModify;
	private boolean _denyExtract;
	private boolean _denyAnnotate;

	/**
	 * @param userAgent settings of this document
	 * @param baseUris base URIs of the XML, the last one is used for parsing
	 */
	public PDFDocumentBase(DocumentUserAgent userAgent, GenericList baseUris)
	{
		super(null);
		_userAgent = userAgent;
		// A null list is allowed and leaves the base URI list empty.
		if (baseUris != null)
		{
			_baseUriXML.addAll(baseUris);
		}
	}

	/** start writing the PDF, called when the output stream is set */
	public abstract void initialiseRenderer();

	/** finish writing the PDF */
	public abstract void render();

	public DocumentUserAgent getUserAgent()
	{
		return _userAgent;
	}

	public IFontFactory getFontFactory()
	{
		// Created on first use and then kept, so every caller gets the same factory for this
		// document.
		if (_fontFactory == null)
		{
			_fontFactory = new XSLFOFontFactory();
		}
		return _fontFactory;
	}

	/**
	 * @return base URIs (directories) against which relative URIs are resolved
	 */
	public GenericList getBaseUri_XML()
	{
		return _baseUriXML;
	}

	public int getDocumentColorSpace()
	{
		return _colorSpace;
	}

	/**
	 * No setter leads back to RGB: once switched to CMYK the document stays CMYK.
	 */
	public void setColorSpaceCMYK()
	{
		_colorSpace = eDocumentColorSpace.CMYK;
	}

	public String getPDFVersion()
	{
		return _pdfVersion;
	}

	public void setPDFVersion(String version)
	{
		_pdfVersion = version;
	}

	/**
	 * @return base URL written to the catalog's URI dictionary, null if none
	 */
	public String getPDFBaseURL()
	{
		return _pdfBaseURL;
	}

	public void setPDFBaseURL(String url)
	{
		_pdfBaseURL = url;
	}

	public int getPageMode()
	{
		return _pageMode;
	}

	/**
	 * sets the page mode from the page-mode attribute of ibex:properties
	 */
	public void setPageMode(GenericMap attrs)
	{
		String mode = attrs.getString("page-mode");
		// A missing attribute keeps the current mode; an unrecognised value resets it to none.
		if (mode == null)
		{
			return;
		}
		if ("bookmarks".equals(mode))
		{
			_pageMode = ePageMode.outlines;
		}
		else if ("thumbnails".equals(mode))
		{
			_pageMode = ePageMode.thumbs;
		}
		else if ("fullscreen".equals(mode))
		{
			_pageMode = ePageMode.fullscreen;
		}
		else
		{
			_pageMode = ePageMode.none;
		}
	}

	/**
	 * custom entries of the document info dictionary, from ibex:custom
	 */
	public GenericMap customAttributes()
	{
		return _customAttributes;
	}

	public void addCustomAttribute(String name, String value)
	{
		_customAttributes.put(name, value);
	}

	/**
	 * Counts pages as they are created; nothing here ever decreases it.
	 */
	public void addCreatedPage()
	{
		_pageCount++;
	}

	public int getPageCount()
	{
		return _pageCount;
	}

	/**
	 * @return image loaded before from this url at this resolution, or null
	 */
	public LogicalImage getImage(String url, int dpi)
	{
		return (LogicalImage) _images.get(imageKey(url, dpi));
	}

	public void addLogicalImage(LogicalImage image, int dpi)
	{
		// Stored under the image's logical name, so getImage finds it only when asked with that
		// name and the same dpi.
		_images.put(imageKey(image.getLogicalName(), dpi), image);
	}

	/**
	 * @return the markup of the fo:instream-foreign-object given this name, or null
	 */
	public byte [] getInlineImageData(String name)
	{
		return (byte []) _inlineImageData.get(name);
	}

	public void addInlineImageData(String name, byte [] data)
	{
		_inlineImageData.put(name, data);
	}

	/**
	 * Keyed by resolution and URL, so one URL at two resolutions is cached twice: 300 and "a.png"
	 * give "300 a.png".
	 */
	private static String imageKey(String url, int dpi)
	{
		return dpi + " " + url;
	}

	/**
	 * fonts used by form fields, written to the AcroForm's resources
	 */
	public UsedFontCollection getFontsUsedInFields()
	{
		return _fontsUsedInFields;
	}

	/**
	 * take the security settings from the attributes of ibex:security
	 */
	public void setSecurityAttributes(GenericMap attrs)
	{
		// Set even when none of the security attributes is present; calling this at all asks for
		// encryption.
		_encrypted = true;
		String tmp = attrs.getString("user-password");
		// A missing password leaves the value set before unchanged.
		if (tmp != null)
		{
			_userPassword = tmp;
		}
		tmp = attrs.getString("owner-password");
		if (tmp != null)
		{
			_ownerPassword = tmp;
		}
		// Only the exact string "true" denies; any other value, or none, allows, and each call
		// overwrites all four flags.
		_denyPrint = "true".equals(attrs.getString("deny-print"));
		_denyModify = "true".equals(attrs.getString("deny-modify"));
		_denyExtract = "true".equals(attrs.getString("deny-extract"));
		_denyAnnotate = "true".equals(attrs.getString("deny-annotate"));
	}

	/**
	 * @return true if ibex:security asked for an encrypted PDF
	 */
	public boolean getEncrypted()
	{
		return _encrypted;
	}

	public String getUserPassword()
	{
		return _userPassword;
	}

	public String getOwnerPassword()
	{
		return _ownerPassword;
	}

	public boolean getDenyPrint()
	{
		return _denyPrint;
	}

	public boolean getDenyModify()
	{
		return _denyModify;
	}

	public boolean getDenyExtract()
	{
		return _denyExtract;
	}

	public boolean getDenyAnnotate()
	{
		return _denyAnnotate;
	}
}
