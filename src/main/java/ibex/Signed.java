/*
 * Command-line entry point for signed output: reads the same kinds of flags as ibex.Run plus
 * -manifest and -verbose, then renders XML through an XSL stylesheet to PDF with FODocumentSigned.
 * All four of -manifest, -xml, -xsl and -pdf are required; if any is missing, usage is printed and
 * main returns. Unlike ibex.Run, an exception thrown inside the main try block sets a failed flag
 * instead of exiting at once. Timing, the final log line and log-file cleanup therefore still run
 * before the process exits with status 1.
 */
package ibex;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import lanlenor.licensing.Generator;
import lanlenor.logging.FileHandler;
import lanlenor.logging.Logger;

import xslfo.FontDatabaseLister;
import xslfo.UserAgent;
import xslfo.XVersion;
import xslfo.signed.FODocumentSigned;
import xslfo.utils.helpers.IOHelper;

public class Signed
{	
	/**
	 * Same banner as ibex.Run with an [S] marker; also sets the logger level to 6.
	 */
	public static void logo()
	{
		Logger.getLogger().setLevel(6);
		Logger.getLogger().info(XVersion.GetInfoVersion() + "[S] running");
	}

	public static void main(String args[])
	{
		// Passed on to generate, and also gates the final page-count and done messages.
		boolean verbose = false;
		
		if(args.length<1)
		{
			logo();
			usage();
			System.exit(1);
		}
		
		FileHandler errorFile = null;

		long start = System.currentTimeMillis();
		boolean showtime = false;
		// Set only by the catch block and checked last, so cleanup runs before the exit with
		// status 1.
		boolean failed = false;
		String documentBaseUriXML = null;
		String documentBaseUriXSL = null;
		Hashtable xsltArgs = null;
		
		try
		{
			String xmlfile = null;
			String xslfile = null;
			String pdffile = null;			
			String logfile = null;
			String manifestfile = null;				
			
			for(int i=0;i<args.length;i++)
			{
				if("-fonts".equals(args[i]))
				{

					String pattern = null;
					if(i+1<args.length)
					{
						pattern = args[i+1];
					}
					listFonts(pattern);
					
					// Returns from main instead of calling System.exit, so later arguments are
					// ignored and the process ends without an explicit exit status.
					return;
				}
				else if("-xml".equals(args[i]))
				{
					if(i+1<args.length)
					{
						xmlfile = args[++i];
					}
					else
					{
						logo();
						usage();
						System.exit(1);
					}
				}
				else if("-mrbr".equals(args[i]))
				{
					if(i+1<args.length)
					{
						// A non-numeric value throws NumberFormatException, which the catch block
						// below handles by marking the run as failed.
						int    xvalue = Integer.parseInt(args[++i]);
						UserAgent.MaxRowsInTableBeforeRendering = xvalue;
						Logger.getLogger().info("max-rbr =" + xvalue);
					}
					else
					{
						logo();
						usage();
						System.exit(1);
					}
				}
				else if("-base-uri-xml".equals(args[i]))
				{
					if(i+1<args.length)
					{
						String value = args[++i];
						UserAgent.BaseURI_XML = value;
						Logger.getLogger().info("base-uri-xml =" + value);
					}
					else
					{
						logo();
						usage();
						System.exit(1);
					}
				}
				else if("-document-base-uri-xml".equals(args[i]))
				{
					if(i+1<args.length)
					{
						String value = args[++i];
						documentBaseUriXML  = value;
					}
					else
					{
						logo();
						usage();
						System.exit(1);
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
						System.exit(1);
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
						System.exit(1);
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
						System.exit(1);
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
						System.exit(1);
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
						System.exit(1);
					}
				}
				else if("-manifest".equals(args[i]))
				{
					if(i+1<args.length)
					{
						// The manifest path goes to generate as its first argument and is one of
						// the four required values.
						manifestfile = args[++i];
					}
					else
					{
						logo();
						usage();
						System.exit(1);
					}
				}
				else if("-showtime".equals(args[i]))
				{
					showtime=true;
				}
				else if("-verbose".equals(args[i]))
				{
					verbose=true;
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
					System.exit(1);
				}				
			}

			logo();

			// A missing required path prints usage and returns without an error status; the banner
			// has already been logged by then.
			if(xmlfile == null || pdffile == null ||manifestfile == null || xslfile == null)
			{
				usage();			
				return;
			}

			Generator.setRuntimeKey("YOUR_RUNTIME_KEY");
			
			// Created only after the required paths are checked.
			FODocumentSigned doc = new FODocumentSigned();
			
			boolean setBaseUriXMLFromFileName = true;
			if(documentBaseUriXML!=null)
			{
				Logger.getLogger().info("document-base-uri-xml =" + documentBaseUriXML);
				// Appends '/' unless a slash or backslash ends the value, so out/xml becomes
				// out/xml/.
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

			// Attached after the banner and base-URI messages, so only messages from opening the
			// inputs onward reach the log file.
			if(logfile!=null) 
			{
				errorFile = new FileHandler(logfile);
			}
	
			if(logfile!=null)
			{
				Logger.getLogger().addHandler(errorFile);
			}

			// A FileNotFoundException from any of these opens reaches the catch(Exception) below,
			// which marks the run failed instead of exiting immediately.
			InputStream xmlStream = new FileInputStream(xmlfile);
			// The base URI falls back to the input's own path only when no -document-base-uri-*
			// flag set it.
			if(setBaseUriXMLFromFileName) doc.setBaseURI_XML(xmlfile);

			InputStream xslStream = new FileInputStream(xslfile);
			if(setBaseUriXSLFromFileName) doc.setBaseURI_XSL(xslfile);

			// Computed from the stylesheet path by IOHelper and handed to generate together with
			// the stylesheet's name and stream.
			String xslBaseDir = IOHelper.stripFileNameLeavingPath(xslfile);
			
			OutputStream pdfStream = new FileOutputStream(pdffile);
			
			Logger.getLogger().info(xmlfile + "(" + xslfile + ")->" + pdffile);

			// Takes the manifest path, the stylesheet path, the three streams, a true flag, the
			// XSLT parameters (null when none were given), the stylesheet directory and the
			// verbose switch.
			doc.generate(manifestfile, xslfile, xmlStream, xslStream, pdfStream, true, xsltArgs, xslBaseDir, verbose);

			if(verbose)
			{
				Logger.getLogger().info("count of pages created = " + doc.getPageCount());
			}
		}
		catch(Exception e)
		{
			// Catches checked and runtime exceptions alike; SuppressStackDump chooses between a
			// one-line message and a full stack trace.
			Exception ex = e;
			failed = true;
			if(UserAgent.SuppressStackDump)
			{
				Logger.getLogger().info("caught runtime exception:" + e.getMessage());
			}
			else
			{
				Logger.getLogger().info("caught runtime exception:");
				ex.printStackTrace();
			}
		}

		// Runs after a failure too, so the reported time includes a failed attempt.
		if(showtime)
		{
			long end = System.currentTimeMillis();
			long dur = end - start;
			Logger.getLogger().info("time = " + dur + "ms");
		}

		if(verbose)
		{
			Logger.getLogger().info("done");
		}

		// Reached on both success and failure, because the catch block does not exit; status 1 is
		// set only after this cleanup, and a successful run returns normally.
		if(errorFile!=null) errorFile.close();
		if(failed) System.exit(1);
	}

	public static void usage()
	{
		System.out.println("usage:");
		System.out.println("  java ibex.Signed -manifest [manifestfile] -xml [xmlfile] -xsl [xslfile] -pdf [pdffile]");
	}
	
	private static void listFonts(String pattern)
	{
		// Writes the font list to standard output; pattern is null when -fonts is the last
		// argument.
		new FontDatabaseLister(System.out).writeListTo(pattern);
	}
}
