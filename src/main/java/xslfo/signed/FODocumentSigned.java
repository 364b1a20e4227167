package xslfo.signed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Hashtable;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.FODocument;
import xslfo.UA2;
import xslfo.UserAgent;

/**
 * Creates a PDF from an XML file and a stylesheet that a manifest allows,
 * with a field for a digital signature.
 *
 * The manifest is a UTF-8 text file naming one allowed stylesheet a line.
 * Blank lines and lines starting with '#' are skipped. A relative name
 * is resolved against the folder of the manifest. A stylesheet which is
 * not listed is refused.
 */
public class FODocumentSigned extends FODocument
{
	/**
	 * @param manifestFile the manifest listing the allowed stylesheets
	 * @param xslFile file name of the stylesheet, checked against the manifest
	 * @param xml the XML
	 * @param xsl the stylesheet read from xslFile
	 * @param pdf receives the PDF; it is flushed, not closed
	 * @param enableDigitalSignature true to add the digital signature field
	 * @param xsltArgs names and values of the stylesheet's xsl:param, may be null
	 * @param xslBaseDir folder of the stylesheet, used for xsl:include and
	 * xsl:import when no XSL base URI was set
	 * @param verbose log the checking of the manifest
	 */
	public void generate(String manifestFile, String xslFile, InputStream xml, InputStream xsl, OutputStream pdf,
		boolean enableDigitalSignature, Hashtable xsltArgs, String xslBaseDir, boolean verbose)
	{
		// The check comes before any state is changed or any output is written, so a refused
		// stylesheet throws and produces no PDF at all.
		checkManifest(manifestFile, xslFile, verbose);

		// The base is saved so the finally block restores what was set before, even when
		// generation throws.
		String savedBase = _baseURI_XSL;
		// The folder is used only when neither this document nor UserAgent has an XSL base. A
		// separator is appended so relative names resolve inside it: on Unix, "xsl" becomes
		// "xsl/".
		if (_baseURI_XSL == null && UserAgent.BaseURI_XSL == null && xslBaseDir != null && xslBaseDir.length() > 0)
		{
			_baseURI_XSL = xslBaseDir.endsWith("/") || xslBaseDir.endsWith("\\") ? xslBaseDir : xslBaseDir + File.separator;
		}

		// UA2.SecurityEnableDigitalSigning is static and shared by every document; it is switched
		// only for this call and restored in finally.
		boolean savedSigning = UA2.SecurityEnableDigitalSigning;
		try
		{
			UA2.SecurityEnableDigitalSigning = enableDigitalSignature;
			generate(xml, xsl, pdf, xsltArgs);
		}
		finally
		{
			UA2.SecurityEnableDigitalSigning = savedSigning;
			_baseURI_XSL = savedBase;
		}
	}

	/**
	 * throws an exception unless the manifest lists the stylesheet
	 */
	private void checkManifest(String manifestFile, String xslFile, boolean verbose)
	{
		// The manifest is made absolute so that getParentFile is not null for a bare name, which
		// keeps relative entries resolving against the manifest's folder.
		File manifest = new File(manifestFile).getAbsoluteFile();
		File stylesheet = canonical(new File(xslFile));
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(manifest), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
				{
					continue;
				}
				File listed = new File(line);
				if (!listed.isAbsolute())
				{
					listed = new File(manifest.getParentFile(), line);
				}
				// Both sides are canonical, so different spellings of the same file (".", "..",
				// links) compare equal.
				if (canonical(listed).equals(stylesheet))
				{
					if (verbose)
					{
						Logger.getLogger().info("stylesheet " + xslFile + " is listed in manifest " + manifestFile);
					}
					return;
				}
			}
		}
		catch (IOException e)
		{
			// An unreadable manifest also ends in an exception, so the stylesheet is refused.
			Logger.getLogger().severe("cannot read manifest " + manifestFile + ": " + e.getMessage());
			throw new LANLENORException(e);
		}
		finally
		{
			try
			{
				if (reader != null) reader.close();
			}
			catch (IOException e)
			{
				Logger.getLogger().warning("error closing manifest " + e.getMessage());
			}
		}
		// Reached after every line was read without a match, which includes an empty manifest.
		String msg = "stylesheet " + xslFile + " is not listed in manifest " + manifestFile + ", refused";
		Logger.getLogger().severe(msg);
		throw new LANLENORException(msg);
	}

	/**
	 * If canonicalisation fails this falls back to the absolute path, so the comparison can still
	 * go ahead without links resolved.
	 */
	private static File canonical(File file)
	{
		try
		{
			return file.getCanonicalFile();
		}
		catch (IOException e)
		{
			return file.getAbsoluteFile();
		}
	}
}
