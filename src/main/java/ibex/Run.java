/*
 * Command-line entry point that reads flags into local settings and static UserAgent fields, then
 * renders an XML or FO file to PDF through FODocument. Arguments are read in one left-to-right
 * pass: an option's value is consumed by advancing the index, and any unknown token without an '='
 * prints usage and exits. After parsing, document base URIs are applied, a missing PDF name is
 * derived from the input name, and an optional log-file handler is attached. Then one of three
 * generate paths runs: by file names, by streams without a stylesheet, or by streams with a
 * stylesheet.
 */
package ibex;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import lanlenor.logging.FileHandler;
import lanlenor.logging.Logger;

import xslfo.FODocument;
import xslfo.FontDatabaseLister;
import xslfo.UserAgent;
import xslfo.XVersion;

public class Run
{
	/**
	 * Exit status passed to System.exit only at the end of main, after all work and cleanup have
	 * finished.
	 */
	private static int RETURN_SUCCESS = 0;
	/**
	 * Exit status for every failure path: missing or malformed arguments, files that cannot be
	 * opened, runtime exceptions, and also the end of a -fonts listing.
	 */
	private static int RETURN_ERROR = 1;

		
	/**
	 * Sets the shared logger to level 6 and logs the version banner; it runs before usage on
	 * argument errors and once after parsing succeeds.
	 */
	public static void logo()
	{
		Logger.getLogger().setLevel(6);
		Logger.getLogger().info(XVersion.GetInfoVersion() + " running");

	}

	public static void main(String args[])
	{
		// With no arguments there is nothing to convert, so the banner and usage are printed and
		// the process exits with RETURN_ERROR.
		if(args.length<1)
		{
			logo();
			usage();
			Logger.getLogger().info("returning " + RETURN_ERROR);
			System.exit(RETURN_ERROR);
		}
		
		FileHandler errorFile = null;

		// Timing starts before argument parsing, so -showtime reports parsing plus generation.
		long start = System.currentTimeMillis();
		boolean showtime = false;
		boolean useStreams = false;
		String documentBaseUriXML = null;
		String documentBaseUriXSL = null;
		// Created on the first name=value argument and left null when there are none, which
		// selects the generate overloads without XSLT parameters.
		Hashtable xsltArgs = null;

		try
		{
			String xmlfile = null;
			String xslfile = null;
			String pdffile = null;			
			String logfile = null;
							
			for(int i=0;i<args.length;i++)
			{
				// Font listing cuts the run short: the next argument, if present, becomes the
				// filter pattern without advancing the index, and the process exits before any
				// later argument is parsed.
				if("-fonts".equals(args[i]))
				{
					String pattern = null;
					if(i+1<args.length)
					{
						pattern = args[i+1];
					}
					listFonts(pattern);
					System.exit(RETURN_ERROR);
				}
				else if("-xml".equals(args[i]))
				{
					// Each value-taking flag checks that a following argument exists and takes it
					// with ++i so the loop skips it; a trailing flag with no value prints usage
					// and exits.
					if(i+1<args.length)
					{
						xmlfile = args[++i];
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-mrbr".equals(args[i]))
				{
					if(i+1<args.length)
					{
						// Integer.parseInt throws NumberFormatException for a non-numeric value;
						// that is a RuntimeException, so it lands in the outer catch and ends with
						// RETURN_ERROR.
						int    xvalue = Integer.parseInt(args[++i]);
						UserAgent.MaxRowsInTableBeforeRendering = xvalue;
						Logger.getLogger().info("max-rbr =" + xvalue);
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-base-uri-xml".equals(args[i]))
				{
					if(i+1<args.length)
					{
						String value = args[++i];
						// Writes a static UserAgent field, so the value is process-wide rather
						// than tied to the FODocument created later; the -document-base-uri-*
						// flags set per-document values instead.
						UserAgent.BaseURI_XML = value;
						Logger.getLogger().info("base-uri-xml =" + value);
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-document-base-uri-xml".equals(args[i]))
				{
					if(i+1<args.length)
					{
						String value = args[++i];
						// Only recorded here, because the FODocument does not exist yet; it is
						// normalized and applied after parsing.
						documentBaseUriXML  = value;
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-base-uri-xsl".equals(args[i]))
				{
					if(i+1<args.length)
					{
						String value = args[++i];
						UserAgent.BaseURI_XSL = value;
						Logger.getLogger().info("base-uri-xsl =" + value);
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-document-base-uri-xsl".equals(args[i]))
				{
					if(i+1<args.length)
					{
						String value = args[++i];
						documentBaseUriXSL  = value;
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-xsl".equals(args[i]))
				{
					if(i+1<args.length)
					{
						xslfile = args[++i];
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}				
				else if("-pdf".equals(args[i]))
				{
					if(i+1<args.length)
					{
						pdffile = args[++i];
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-logfile".equals(args[i]))
				{
					if(i+1<args.length)
					{
						logfile = args[++i];
					}
					else
					{
						logo();
						usage();
						System.exit(RETURN_ERROR);
					}
				}
				else if("-showtime".equals(args[i]))
				{
					showtime=true;
				}
				else if("-streams".equals(args[i]))
				{
					useStreams=true;
				}
				else if(args[i]!=null && args[i].indexOf('=')>0)
				{
					int pos = args[i].indexOf('=');
					String argname = args[i].substring(0, pos);
					String argvalue = args[i].substring(pos+1);
					if(xsltArgs==null)
					{
						xsltArgs = new Hashtable();
					}
					xsltArgs.put(argname, argvalue);				
				}
				else
				{
					logo();
					usage();
					System.exit(RETURN_ERROR);
				}
			}

			logo();

			FODocument doc = new FODocument();
			
			// Stays true unless an explicit document base URI was given; the stylesheet branch
			// uses it to decide whether the input file path becomes the base URI.
			boolean setBaseUriXMLFromFileName = true;
			if(documentBaseUriXML!=null)
			{
				Logger.getLogger().info("document-base-uri-xml =" + documentBaseUriXML);
				// Appends '/' unless the value already ends in a slash or backslash, so /data/in
				// becomes /data/in/ while /data/in/ is kept as is.
				if(! documentBaseUriXML.endsWith("\\") &&  ! documentBaseUriXML.endsWith("/") )
				{
					documentBaseUriXML = documentBaseUriXML + "/"; 
				}

				doc.setBaseURI_XML(documentBaseUriXML);
				setBaseUriXMLFromFileName = false;
			}
			
			boolean setBaseUriXSLFromFileName = true;
			if(documentBaseUriXSL!=null)
			{
				Logger.getLogger().info("document-base-uri-xsl =" + documentBaseUriXSL);
				if(! documentBaseUriXSL.endsWith("\\") &&  ! documentBaseUriXSL.endsWith("/") )
				{
					documentBaseUriXSL = documentBaseUriXSL + "/"; 
				}

				doc.setBaseURI_XSL(documentBaseUriXSL);
				setBaseUriXSLFromFileName = false;
			}
			
			// Derives the PDF name when -pdf is absent. Since .xml and .pdf are both four
			// characters, report.xml loses four characters and becomes report.pdf; page.fo becomes
			// page.pdf; data.txt becomes data.txt.pdf.
			if(pdffile==null && xmlfile!=null)
			{
				if(xmlfile.endsWith(".xml"))
				{
					pdffile = xmlfile.substring(0, xmlfile.length()-".pdf".length()) + ".pdf"; 
				}
				else if(xmlfile.endsWith(".fo"))
				{
					pdffile = xmlfile.substring(0, xmlfile.length()-".fo".length()) + ".pdf"; 
				}
				else
				{
					pdffile = xmlfile + ".pdf"; 
				}
			}			

			// Reaching here without -xml is a usage error; pdffile can only still be null when
			// xmlfile is null too.
			if(xmlfile==null || pdffile==null)
			{
				usage();
				System.exit(RETURN_ERROR);
			}

			// The handler is attached after the banner and base-URI messages were logged, so those
			// messages do not reach the log file.
			if(logfile!=null) 
			{
				errorFile = new FileHandler(logfile);
			}
	
			if(logfile!=null)
			{
				Logger.getLogger().addHandler(errorFile);
			}

			// Without a stylesheet the -xml input is rendered directly, as in the second usage
			// line; -streams chooses the stream overload over the file-name overload.
			if(xslfile == null)
			{
				if(useStreams)
				{
					InputStream xmlStream = null;
					OutputStream pdfStream = null;
						
					try 
					{
						xmlStream = new FileInputStream(xmlfile);
						
						pdfStream = new FileOutputStream(pdffile);
						
						Logger.getLogger().info(xmlfile + "(" + ")->" + pdffile);

						if(xsltArgs==null)
						{
							// Passes null in the stylesheet position because this branch has no
							// XSL input.
							doc.generate(xmlStream, null,  pdfStream);
						}
						else
						{
							doc.generate(xmlStream, null,  pdfStream, xsltArgs);
							Logger.getLogger().info("count of pages created = " + doc.getPageCount());
						}
					} 
					catch (FileNotFoundException ex) 
					{
						// The input or output file could not be opened; the message goes to stderr
						// and the process exits before any generation.
						System.err.println(ex.getClass().getName() + " " + ex.getMessage());
						System.exit(RETURN_ERROR);
					}					
				}
				else
				{
					Logger.getLogger().info(xmlfile + "->" + pdffile);
					doc.generate(xmlfile, pdffile);
				}
				Logger.getLogger().info("count of pages created = " + doc.getPageCount());
			}
			else
			{
				InputStream xmlStream = null;
				InputStream xslStream = null;
				OutputStream pdfStream = null;
					
				try 
				{
					xmlStream = new FileInputStream(xmlfile);
					// Each input's base URI falls back to its own file path only when no
					// -document-base-uri-* flag set it, so an explicit value is not overwritten.
					if(setBaseUriXMLFromFileName) doc.setBaseURI_XML(xmlfile);
					xslStream = new FileInputStream(xslfile);
					if(setBaseUriXSLFromFileName) doc.setBaseURI_XSL(xslfile);
					pdfStream = new FileOutputStream(pdffile);
					
					Logger.getLogger().info(xmlfile + "(" + xslfile + ")->" + pdffile);
	
					if(xsltArgs==null)
					{
						doc.generate(xmlStream, xslStream,  pdfStream);
					}
					else
					{
						doc.generate(xmlStream, xslStream,  pdfStream, xsltArgs);
						Logger.getLogger().info("count of pages created = " + doc.getPageCount());
					}
				} 
				catch (FileNotFoundException ex) 
				{
					System.err.println(ex.getClass().getName() + " " + ex.getMessage());
					System.exit(RETURN_ERROR);
				}
			}
		}
		catch(RuntimeException e)
		{
			Exception ex = e;
			// UserAgent.SuppressStackDump picks between a one-line message and a full stack trace;
			// either way the process then exits with RETURN_ERROR.
			if(UserAgent.SuppressStackDump)
			{
				Logger.getLogger().info("caught runtime exception:" + e.getMessage());
			}
			else
			{
				Logger.getLogger().info("caught runtime exception:");
				ex.printStackTrace();
			}
			System.exit(RETURN_ERROR);
		}

		if(showtime)
		{
			long end = System.currentTimeMillis();
			long dur = end - start;
			Logger.getLogger().info("time = " + dur + "ms");
		}

		Logger.getLogger().info("done");
		
		// The handler exists only when -logfile was given; every error path exits before reaching
		// this point.
		if(errorFile!=null) errorFile.close();
		
		System.exit(RETURN_SUCCESS);

	}

	/**
	 * Writes to System.out directly rather than through the logger.
	 */
	public static void usage()
	{
		System.out.println("usage:");
		System.out.println("  java ibex.Run -xml [xmlfile] -xsl [xslfile] -pdf [pdffile]");
		System.out.println("  java ibex.Run -xml [fofile] -pdf [pdf-file]");
	}
	

	/**
	 * Writes the font list to standard output; pattern is null when -fonts is the last argument.
	 */
	private static void listFonts(String pattern)
	{
		new FontDatabaseLister(System.out).writeListTo(pattern);
	}
}
