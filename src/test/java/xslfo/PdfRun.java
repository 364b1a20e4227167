package xslfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

/** Test support: formats an FO document through FODocument and reads the PDF back
 * with poppler's pdftotext / pdfinfo and by inflating its streams. */
public class PdfRun
{
	public final byte[] pdf;
	public final int pageCount;

	private PdfRun(byte[] pdf, int pageCount)
	{
		this.pdf = pdf;
		this.pageCount = pageCount;
	}

	/** formats the FO text (or, with xsl, the XML text through the stylesheet). */
	public static PdfRun format(String xml, String xsl)
	{
		FODocument doc = new FODocument();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null xsl means xml is already FO.
		InputStream xslStream = xsl == null ? null : new ByteArrayInputStream(xsl.getBytes(StandardCharsets.UTF_8));
		doc.generate(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), xslStream, out);
		// The page count is read after generate has filled the document.
		return new PdfRun(out.toByteArray(), doc.getPageCount());
	}

	/** formats a simple A4 document whose flow holds the given FO content. */
	public static PdfRun flow(String content)
	{
		return format(fo(content), null);
	}

	public static String fo(String flowContent)
	{
		return "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format' xmlns:ibex='http://www.xmlpdf.com/2003/ibex/Format'>"
			+ "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm'>"
			+ "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flowContent
			+ "</fo:flow></fo:page-sequence></fo:root>";
	}

	/** the text of the pages (from, to counted from 1; 0 for all) as pdftotext -layout gives it. */
	public String text(int from, int to, String... options)
	{
		List<String> cmd = new ArrayList<String>();
		cmd.add("pdftotext");
		// A from of 0 leaves out -f and -l, so all pages are read and to is ignored.
		if (from > 0)
		{
			cmd.add("-f");
			cmd.add("" + from);
			cmd.add("-l");
			cmd.add("" + to);
		}
		for (String o : options)
		{
			cmd.add(o);
		}
		// The trailing "-" makes pdftotext write to standard output, which tool captures.
		return tool(cmd, "-");
	}

	public String text()
	{
		return text(0, 0);
	}

	/** the output of another tool (e.g. qpdf, pdftohtml) given these arguments and then the PDF's file name. */
	public String run(String... cmd)
	{
		return tool(new ArrayList<String>(java.util.Arrays.asList(cmd)), null);
	}

	/** how often part stands in text. */
	public static int count(String text, String part)
	{
		// Limit -1 keeps trailing empty strings, so a part at the very end still counts. For
		// example, "abab" split on "b" gives 3 pieces, so the count is 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/** pdfinfo's report, e.g. the page size. */
	public String info(String... options)
	{
		List<String> cmd = new ArrayList<String>();
		cmd.add("pdfinfo");
		for (String o : options)
		{
			cmd.add(o);
		}
		return tool(cmd, null);
	}

	/** the PDF's bytes with each FlateDecode stream inflated in place, as Latin-1 text. */
	public String objects()
	{
		String raw = new String(pdf, StandardCharsets.ISO_8859_1);
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		while (true)
		{
			int s = raw.indexOf("stream", pos);
			// The "stream" inside "endstream" is skipped. A negative s - 3 just makes startsWith
			// false.
			if (s < 0 || raw.startsWith("endstream", s - 3))
			{
				if (s < 0)
				{
					break;
				}
				pos = s + 6;
				continue;
			}
			int start = s + 6;
			// The keyword is followed by CR LF or by LF, and neither belongs to the data.
			if (raw.charAt(start) == '\r')
			{
				start++;
			}
			if (raw.charAt(start) == '\n')
			{
				start++;
			}
			int end = raw.indexOf("endstream", start);
			sb.append(raw, pos, start);
			// The dictionary is taken from the last "obj" before the keyword, or from the file
			// start if there is none.
			String dict = raw.substring(Math.max(0, raw.lastIndexOf("obj", s)), s);
			// Streams with DecodeParms are copied raw, since plain inflating would not restore
			// them.
			sb.append(dict.contains("FlateDecode") && !dict.contains("DecodeParms") ? inflate(raw.substring(start, end)) : raw.substring(start, end));
			// Resuming at endstream copies that keyword on the next pass, where the check above
			// skips it.
			pos = end;
		}
		sb.append(raw.substring(pos));
		return sb.toString();
	}

	private static String inflate(String data)
	{
		try
		{
			Inflater inf = new Inflater();
			inf.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			while (!inf.finished())
			{
				int n = inf.inflate(buf);
				// No output while input or a dictionary is wanted means the data ends early, so
				// what was inflated so far is kept.
				if (n == 0 && (inf.needsInput() || inf.needsDictionary()))
				{
					break;
				}
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		}
		catch (Exception e)
		{
			// Data that is not valid zlib is returned unchanged.
			return data;
		}
	}

	private String tool(List<String> cmd, String last)
	{
		try
		{
			// The tools read a file, so the bytes go to a temp file that is deleted after the run.
			File f = File.createTempFile("ibex", ".pdf");
			Files.write(f.toPath(), pdf);
			cmd.add(f.getPath());
			if (last != null)
			{
				cmd.add(last);
			}
			// Error output is merged in, so tests can look for messages such as "Incorrect
			// password".
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			p.waitFor();
			f.delete();
			return out;
		}
		catch (IOException | InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}
}
