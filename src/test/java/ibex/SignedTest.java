/*
 * Runs ibex.Signed three times in one fresh folder: with a stylesheet that the manifest lists,
 * with one it does not list, and with no -manifest at all. Only the first run may produce output,
 * a one-page PDF with a signature field. The second must exit with 1 and leave r.pdf empty, and
 * the third must print usage and create no file.
 */
package ibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** ibex.Signed: the stylesheet must be in the manifest; the PDF gets a signature field. */
public class SignedTest
{
	@Test
	public void signsAllowedStylesheetAndRefusesOthers() throws Exception
	{
		File dir = RunTest.folder();
		RunTest.write(new File(dir, "in/data.xml"), "<people><person>Ada</person></people>");
		RunTest.write(new File(dir, "in/style.xsl"), RunTest.XSL);
		RunTest.write(new File(dir, "in/page.xsl"), RunTest.PAGE_XSL);
		RunTest.write(new File(dir, "in/other.xsl"), RunTest.XSL);
		// other.xsl has the same content as style.xsl, so only whether its name appears in this
		// manifest decides acceptance.
		RunTest.write(new File(dir, "in/m.txt"), "# allowed stylesheets\n\nstyle.xsl\n");

		RunTest.Result r = RunTest.run(dir, "ibex.Signed", "-manifest", "in/m.txt", "-xml", "in/data.xml", "-xsl", "in/style.xsl",
			"-pdf", "o.pdf", "-verbose", "title=Signed");
		assertEquals(r.out, 0, r.rc);
		assertTrue(r.out, r.out.contains("is listed in manifest") && r.out.contains("count of pages created = 1"));
		File pdf = new File(dir, "o.pdf");
		assertTrue(RunTest.text(pdf).contains("Title Signed for Ada"));
		// Latin-1 maps each byte to exactly one char, so PDF dictionary keys can be searched as
		// plain text.
		String raw = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(raw.contains("/AcroForm") && raw.contains("/FT /Sig") && raw.contains("/Subtype /Widget"));
		assertTrue(RunTest.tool("pdfinfo", pdf.getPath()).contains("AcroForm"));

		r = RunTest.run(dir, "ibex.Signed", "-manifest", "in/m.txt", "-xml", "in/data.xml", "-xsl", "in/other.xsl", "-pdf", "r.pdf");
		assertTrue(r.out, r.out.contains("is not listed in manifest in/m.txt, refused"));
		assertEquals(r.out, 1, r.rc);
		// A length of 0 also holds when the file was never created, because File.length returns 0
		// for a missing file.
		assertEquals(0, new File(dir, "r.pdf").length());

		r = RunTest.run(dir, "ibex.Signed", "-xml", "in/data.xml", "-xsl", "in/style.xsl", "-pdf", "u.pdf");
		assertTrue(r.out, r.out.contains("usage:") && r.out.contains("-manifest"));
		assertFalse(new File(dir, "u.pdf").exists());
	}
}
