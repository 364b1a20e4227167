/*
 * Runs the command-line entry point end to end. Each test writes its input files into a fresh
 * temporary folder and starts a child JVM with that folder, or a subfolder of it, as the working
 * directory. It then checks the exit code and the combined output, and reads the produced PDF with
 * the pdftotext and pdfinfo tools, which must be on the path. The constants depend on each other:
 * XSL includes page.xsl by a relative href and refers to logo.png, so both files must lie where
 * the stylesheet's base URI resolves them.
 */
package ibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import xslfo.UserAgent;

/** ibex.Run's command-line jobs, each run in a child JVM as a user would. */
public class RunTest
{
	/**
	 * The two blocks and the forced page break give a two-page document on a 100mm by 150mm page,
	 * which the page-count and page-size checks rely on.
	 */
	static final String FO = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
		+ "<fo:simple-page-master master-name='p' page-width='100mm' page-height='150mm' margin='10mm'><fo:region-body/>"
		+ "</fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
		+ "<fo:block>First page</fo:block><fo:block break-before='page'>Second page</fo:block></fo:flow></fo:page-sequence></fo:root>";

	/**
	 * The title parameter defaults to the string none, so a run without a title=... argument must
	 * print Title none, and page.xsl has to supply the template named master.
	 */
	static final String XSL = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' "
		+ "xmlns:fo='http://www.w3.org/1999/XSL/Format'><xsl:include href='page.xsl'/><xsl:param name='title' select='\"none\"'/>"
		+ "<xsl:template match='/'><fo:root><xsl:call-template name='master'/><fo:page-sequence master-reference='p'>"
		+ "<fo:flow flow-name='xsl-region-body'><fo:block>Title <xsl:value-of select='$title'/> for <xsl:value-of select='/people/person'/></fo:block>"
		+ "<fo:block><fo:external-graphic src='url(logo.png)'/></fo:block></fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";

	static final String PAGE_XSL = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' "
		+ "xmlns:fo='http://www.w3.org/1999/XSL/Format'><xsl:template name='master'><fo:layout-master-set>"
		+ "<fo:simple-page-master master-name='p' page-width='148mm' page-height='210mm' margin='15mm'><fo:region-body/>"
		+ "</fo:simple-page-master></fo:layout-master-set></xsl:template></xsl:stylesheet>";

	/** exit code and output (stdout and stderr) of a child JVM */
	public static class Result
	{
		public int rc;
		public String out;
	}

	/** runs main (e.g. ibex.Run) with args in a child JVM working in dir */
	public static Result run(File dir, String main, String... args) throws Exception
	{
		// Reusing the parent's java.home and class path lets the child load both the library
		// classes and test classes such as RunTest itself.
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
			"-cp", System.getProperty("java.class.path"), main));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		Result r = new Result();
		// The output is read to its end before waitFor, so a child that fills the pipe cannot
		// block, and because stderr is merged in, messages from either stream land in out.
		r.out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		r.rc = p.waitFor();
		return r;
	}

	public static File folder() throws IOException
	{
		File dir = Files.createTempDirectory("ibexrun").toFile();
		dir.deleteOnExit();
		return dir;
	}

	public static void write(File f, String text) throws IOException
	{
		// Creates any missing folders, so a path like in/doc.fo can be written directly.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String tool(String... cmd) throws Exception
	{
		// The tool's exit code is ignored, and callers judge only its output.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return out;
	}

	static String text(File pdf) throws Exception
	{
		return tool("pdftotext", pdf.getPath(), "-");
	}

	static boolean hasImage(File pdf) throws IOException
	{
		// ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text for the
		// image XObject subtype.
		return new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("/Subtype /Image");
	}

	@Test
	public void foToPdfAndDefaultOutputNames() throws Exception
	{
		File dir = folder();
		write(new File(dir, "in/doc.fo"), FO);
		Result r = run(dir, "ibex.Run", "-xml", "in/doc.fo", "-pdf", "out.pdf");
		assertEquals(r.out, 0, r.rc);
		String info = tool("pdfinfo", new File(dir, "out.pdf").getPath());
		assertTrue(info, info.matches("(?s).*Pages:\\s+2\\s.*"));
		// At 72pt per inch, 100mm is 283.46pt and 150mm is 425.20pt, so the pattern accepts the
		// rounded values that pdfinfo prints.
		assertTrue(info, info.matches("(?s).*Page size:\\s+283\\.4\\d* x 425\\.\\d+ pts.*"));
		String text = text(new File(dir, "out.pdf"));
		assertTrue(text, text.contains("First page") && text.contains("Second page"));

		// With no -pdf option the output is expected beside the input with its extension replaced:
		// in/doc.fo gives in/doc.pdf, and later data.xml gives data.pdf.
		assertEquals(0, run(dir, "ibex.Run", "-xml", "in/doc.fo").rc);
		assertTrue(text(new File(dir, "in/doc.pdf")).contains("Second page"));

		write(new File(dir, "data.xml"), "<people><person>Ada</person></people>");
		write(new File(dir, "style.xsl"), XSL);
		write(new File(dir, "page.xsl"), PAGE_XSL);
		assertEquals(0, run(dir, "ibex.Run", "-xml", "data.xml", "-xsl", "style.xsl").rc);
		assertTrue(text(new File(dir, "data.pdf")).contains("Title none for Ada"));
	}

	@Test
	public void xslWithParametersAndBaseUris() throws Exception
	{
		File dir = folder();
		File src = new File(dir, "src");
		write(new File(src, "data.xml"), "<people><person>Ada</person></people>");
		write(new File(src, "style.xsl"), XSL);
		write(new File(src, "page.xsl"), PAGE_XSL);
		// A 4x4 PNG is enough, because only the presence of an image in the PDF is checked.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(src, "logo.png"));
		// copies of the inputs away from page.xsl and logo.png
		write(new File(dir, "bare/data.xml"), "<people><person>Bob</person></people>");
		write(new File(dir, "bare/style.xsl"), XSL);
		File work = new File(dir, "work");
		work.mkdirs();

		// Relative paths are taken from the work folder, and the trailing title=Hello must reach
		// the stylesheet as a parameter.
		Result r = run(work, "ibex.Run", "-xml", "../src/data.xml", "-xsl", "../src/style.xsl", "-pdf", "a.pdf", "title=Hello");
		assertEquals(r.out, 0, r.rc);
		File a = new File(work, "a.pdf");
		assertTrue(text(a), text(a).contains("Title Hello for Ada"));
		assertTrue(hasImage(a));

		// The bare copies have no page.xsl or logo.png beside them, so the include and the image
		// resolve only when the base URI options point at src. Two option spellings are tried, one
		// with a path that has no trailing separator and one with a path that has it.
		String[][] options = { { "-document-base-uri-xml", "../src", "-document-base-uri-xsl", "../src" },
			{ "-base-uri-xml", "../src", "-base-uri-xsl", "../src/" } };
		for (String[] o : options)
		{
			r = run(work, "ibex.Run", "-xml", "../bare/data.xml", "-xsl", "../bare/style.xsl", "-pdf", "b.pdf", o[0], o[1], o[2], o[3]);
			assertEquals(r.out, 0, r.rc);
			File b = new File(work, "b.pdf");
			assertTrue(o[0] + text(b), text(b).contains("Title none for Bob"));
			assertTrue(o[0], hasImage(b));
		}
	}

	@Test
	public void streamsLogfileShowtimeMrbr() throws Exception
	{
		File dir = folder();
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i <= 12; i++)
		{
			rows.append("<fo:table-row><fo:table-cell><fo:block>Row " + i + "</fo:block></fo:table-cell></fo:table-row>");
		}
		// Twelve table rows are appended after the second block, and the log check still expects
		// two pages.
		write(new File(dir, "doc.fo"), FO.replace("Second page</fo:block>", "Second page</fo:block><fo:table><fo:table-body>"
			+ rows + "</fo:table-body></fo:table>"));

		// The extra a=b parameter is passed even though no stylesheet is used, and the run must
		// still succeed.
		Result r = run(dir, "ibex.Run", "-xml", "doc.fo", "-pdf", "s.pdf", "-streams", "-logfile", "log.txt", "-showtime", "-mrbr", "5", "a=b");
		assertEquals(r.out, 0, r.rc);
		String text = text(new File(dir, "s.pdf"));
		// Matching Row 1 with a newline keeps Row 10 to Row 12 from satisfying the check.
		assertTrue(text, text.contains("Second page") && text.contains("Row 1\n") && text.contains("Row 12"));
		String log = new String(Files.readAllBytes(new File(dir, "log.txt").toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("count of pages created = 2") && log.contains("time = "));
		assertTrue(r.out, r.out.contains("time = "));

		// This run checks that the table still renders with -streams alone, without the logging
		// and timing options.
		r = run(dir, "ibex.Run", "-xml", "doc.fo", "-pdf", "t.pdf", "-streams");
		assertEquals(r.out, 0, r.rc);
		assertTrue(text(new File(dir, "t.pdf")).contains("Row 12"));
	}

	@Test
	public void fontsListsConfiguredFonts() throws Exception
	{
		File dir = folder();
		String ttf = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
		// Both entries share one family name, so the listing must report one matching family yet
		// show both files.
		write(new File(dir, "ibexconfig.xml"), "<ibexconfig><font name='DejaVu Sans' file='" + ttf + "'/>"
			+ "<font name='DejaVu Sans' file='/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf' bold='true'/></ibexconfig>");
		Result r = run(dir, "ibex.Run", "-fonts", "dejavu");
		assertTrue(r.out, r.out.contains("font-family=\"dejavu sans\"") && r.out.contains(ttf) && r.out.contains("DejaVuSans-Bold.ttf"));
		assertTrue(r.out, r.out.contains("1 font families match 'dejavu'"));
		// Only families matching the search term may appear in the listing.
		assertFalse(r.out, r.out.contains("helvetica"));
	}

	/** Run with UserAgent.SuppressStackDump set, for the malformed FO case */
	public static void main(String[] args)
	{
		// Set before Run.main so the malformed-FO run reports its error without stack frames,
		// which errorPaths checks for.
		UserAgent.SuppressStackDump = true;
		Run.main(args);
	}

	@Test
	public void errorPaths() throws Exception
	{
		File dir = folder();
		// No arguments, an unknown option, and -xml or -pdf without a value must each exit with 1
		// and print the usage text.
		String[][] usages = { {}, { "-bogus" }, { "-xml" }, { "-xml", "a.fo", "-pdf" } };
		for (String[] args : usages)
		{
			Result r = run(dir, "ibex.Run", args);
			assertEquals(Arrays.toString(args), 1, r.rc);
			assertTrue(r.out, r.out.contains("usage:"));
		}

		Result r = run(dir, "ibex.Run", "-xml", "missing.fo", "-pdf", "m.pdf");
		assertEquals(1, r.rc);
		assertTrue(r.out, r.out.contains("missing.fo"));

		// The root element closes while fo:layout-master-set is still open, so this input is not
		// well-formed XML.
		write(new File(dir, "bad.fo"), "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set></fo:root>");
		// The child runs through RunTest.main rather than ibex.Run so that the stack dump is
		// suppressed.
		r = run(dir, "ibex.RunTest", "-xml", "bad.fo", "-pdf", "bad.pdf");
		assertEquals(r.out, 1, r.rc);
		assertTrue(r.out, r.out.contains("caught runtime exception:") && r.out.contains("fo:layout-master-set"));
		assertFalse(r.out, r.out.contains("\tat "));
	}
}
