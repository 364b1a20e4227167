/*
 * Formats documents that hold an SVG drawing, as an external file or inline, and checks the PDF
 * objects and the pdftotext word boxes. The drawing must become a form XObject of filled paths
 * sized from the SVG's 100 by 50 px, and the words after it must be pushed along by its width.
 */
package xslfo.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xslfo.PdfRun;

/** an external-graphic of an .svg file is drawn through Batik as vectors in a form XObject */
public class SvgTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * 100 x 50 px is 80 x 40pt at 0.8pt per px; the rectangle spans x 10 to 90 and y 10 to 40.
	 */
	private static final String SVG = "<svg xmlns='http://www.w3.org/2000/svg' width='100' height='50'>"
		+ "<rect x='10' y='10' width='80' height='30' fill='blue'/>"
		+ "<text x='20' y='30' font-family='Helvetica' font-size='12'>Drawn</text></svg>";

	@Test
	public void externalSvgIsAFormOfPathsSizedByContentWidth() throws IOException
	{
		File svg = new File(tmp.getRoot(), "a.svg");
		Files.write(svg.toPath(), SVG.getBytes(StandardCharsets.UTF_8));
		PdfRun run = PdfRun.flow("<fo:block>west1<fo:external-graphic src='url(" + svg.getPath() + ")'/>east1</fo:block>"
			+ "<fo:block>west2<fo:external-graphic src='" + svg.getPath() + "' content-width='160pt'/>east2</fo:block>");
		String pdf = run.objects();
		assertTrue(pdf.contains("/Subtype /Form"));
		assertFalse(pdf.contains("/Subtype /Image"));
		// the blue rectangle as a filled path
		assertTrue(pdf.contains("0 0 1 rg"));
		assertTrue(pdf.contains("10 10 m 90 10 l 90 40 l 10 40 l 10 10 l h f"));
		// drawn at its own size, then scaled to 160pt wide (80pt at the 0.8pt per px the form uses)
		Matcher m = Pattern.compile("q ([\\d.]+) 0 0 ([\\d.]+) [\\d.]+ [\\d.]+ cm\\s*/\\w+ Do").matcher(pdf);
		assertTrue(m.find());
		assertEquals("1 1", m.group(1) + " " + m.group(2));
		assertTrue(m.find());
		assertEquals("2 2", m.group(1) + " " + m.group(2));
		String bbox = run.text(0, 0, "-bbox");
		// The SVG text stays text, so pdftotext finds the word.
		assertTrue(bbox.contains(">Drawn<"));
		// the words after the images start after the 80pt and 160pt the drawings take
		assertEquals(80, x(bbox, "east1", "xMin") - x(bbox, "west1", "xMax"), 1);
		assertEquals(160, x(bbox, "east2", "xMin") - x(bbox, "west2", "xMax"), 1);
	}

	@Test
	public void inlineSvgIsDrawnAsVectors()
	{
		PdfRun run = PdfRun.flow("<fo:block>west1<fo:instream-foreign-object content-width='160pt'>" + SVG.replace("Drawn", "A &amp; B")
			+ "</fo:instream-foreign-object>east1</fo:block><fo:block>below</fo:block>");
		String pdf = run.objects();
		assertTrue(pdf.contains("/Subtype /Form"));
		assertTrue(pdf.contains("10 10 m 90 10 l 90 40 l 10 40 l 10 10 l h f"));
		String bbox = run.text(0, 0, "-bbox");
		// The XML entity gives a literal &, which pdftotext's bbox output escapes again as &amp;.
		assertTrue(bbox.contains(">&amp;<"));
		// content-width 160pt makes the scale 2, so the 40pt height becomes 80pt; pdftotext
		// measures y from the page top, so below must start past the 56.69pt margin plus 80pt.
		assertEquals(160, x(bbox, "east1", "xMin") - x(bbox, "west1", "xMax"), 1);
		// the next block starts below the 80pt high drawing on the first line (the page's top margin is 20mm)
		assertTrue(y(bbox, "below") > 20 / 25.4 * 72 + 80);
	}

	private static double y(String bbox, String word)
	{
		// yMin counts down from the top of the page.
		Matcher m = Pattern.compile("yMin=\"([\\d.]+)\"[^>]*>" + word + "<").matcher(bbox);
		assertTrue(word, m.find());
		return Double.parseDouble(m.group(1));
	}

	private static double x(String bbox, String word, String edge)
	{
		Matcher m = Pattern.compile(edge + "=\"([\\d.]+)\"[^>]*>" + word + "<").matcher(bbox);
		assertTrue(word, m.find());
		return Double.parseDouble(m.group(1));
	}

	@Test
	public void inlineSvgInADocumentWithoutTheFoPrefix()
	{
		String fo = PdfRun.fo("<fo:block>west<fo:instream-foreign-object>" + SVG + "</fo:instream-foreign-object></fo:block><fo:block>below</fo:block>")
			.replace("xmlns:fo=", "xmlns=").replace("fo:", "");
		PdfRun run = PdfRun.format(fo, null);
		assertTrue(run.objects().contains("0 0 1 rg"));
		assertTrue(run.text().contains("below"));
	}

	@Test
	public void quadraticCurveIsWrittenAsTheSameCubic()
	{
		PdfRun run = PdfRun.flow("<fo:block><fo:instream-foreign-object><svg xmlns='http://www.w3.org/2000/svg' width='100' height='100'>"
			+ "<path d='M 10 90 Q 50 -70 90 90 Z'/></svg></fo:instream-foreign-object></fo:block>");
		// Each cubic control point lies two thirds of the way from an end to the quadratic one: 10
		// + 2/3 x 40 = 36.6667, 90 + 2/3 x (-160) = -16.6667, and 90 - 2/3 x 40 = 63.3333; Z
		// becomes h and the default fill f.
		assertTrue(run.objects().contains("10 90 m 36.6667 -16.6667 63.3333 -16.6667 90 90 c h f"));
	}
}
