/*
 * Checks that fo:basic-link becomes PDF link annotations whose rectangles cover the linked words.
 * Word boxes come from pdftotext -bbox, flipped into PDF coordinates, and the annotation
 * dictionaries are matched by regex in the inflated objects text. The internal link is then
 * followed through its named destination to a page object, which must be the third kid of the page
 * tree.
 */
package lanlenor.destinations.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import xslfo.PdfRun;

public class LinksTest
{
	/** the match of the regex in s, failing when there is none. */
	static Matcher find(String regex, String s)
	{
		// DOTALL lets '.' cross line breaks, because one PDF object spans several lines.
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
		assertTrue(regex, m.find());
		return m;
	}

	/** left, bottom, right, top of a word on page 1 in PDF coordinates (pdftotext -bbox counts from the top). */
	static double[] box(PdfRun r, String word)
	{
		Matcher m = find("xMin=\"([0-9.]+)\" yMin=\"([0-9.]+)\" xMax=\"([0-9.]+)\" yMax=\"([0-9.]+)\">" + word + "<", r.text(1, 1, "-bbox"));
		// The A4 page height in points; pdftotext counts y downward, so the PDF y is h minus it.
		// For example, yMax 75.439 gives a bottom of 766.451.
		double h = 841.89;
		return new double[] { Double.parseDouble(m.group(1)), h - Double.parseDouble(m.group(4)), Double.parseDouble(m.group(3)), h - Double.parseDouble(m.group(2)) };
	}

	/**
	 * The left edge must match the first word's left, and the right edge the last word's right,
	 * within half a point. Bottom and top only need to enclose the first word, since both words
	 * share one line.
	 */
	static void assertRectEncloses(Matcher rect, double[] from, double[] to)
	{
		assertEquals(from[0], Double.parseDouble(rect.group(1)), 0.5);
		assertEquals(to[2], Double.parseDouble(rect.group(3)), 0.5);
		assertTrue(Double.parseDouble(rect.group(2)) <= from[1] + 0.5 && Double.parseDouble(rect.group(4)) >= from[3] - 0.5);
	}

	@Test
	public void basicLinksBecomeLinkAnnotationsOverTheirText()
	{
		PdfRun r = PdfRun.flow("<fo:block>See <fo:basic-link internal-destination='far'>the target</fo:basic-link>"
			+ " on page <fo:page-number-citation ref-id='far'/>.</fo:block>"
			+ "<fo:block>Visit <fo:basic-link external-destination=\"url('http://example.com/a?b=1')\">example site</fo:basic-link> now.</fo:block>"
			+ "<fo:block break-before='page'>two</fo:block><fo:block break-before='page' id='far'>Far</fo:block>");
		assertEquals(3, r.pageCount);
		assertTrue(r.text(1, 1).contains("See the target on page 3."));
		String pdf = r.objects();
		// Any run of characters that does not contain "obj", so a match cannot stretch from one
		// object into the next.
		String obj = "(?:(?!obj).)*"; // within one object
		String rect = "/Rect \\[([0-9.]+) ([0-9.]+) ([0-9.]+) ([0-9.]+)\\]";
		// the external link: a URI action
		String link = find(obj + "/URI \\(http://example.com/a\\?b=1\\)" + obj, pdf).group(0);
		assertTrue(link, link.contains("/Subtype /Link") && link.contains("/S /URI"));
		assertRectEncloses(find(rect, link), box(r, "example"), box(r, "site"));
		// the internal link: a named destination which leads to the third page
		link = find(obj + "/Dest \\(far\\)" + obj, pdf).group(0);
		assertTrue(link, link.contains("/Subtype /Link"));
		assertRectEncloses(find(rect, link), box(r, "the"), box(r, "target"));
		assertTrue(find(obj + "/Annots" + obj, pdf).group().contains("/Type /Page"));
		// The name (far) maps to an indirect object whose /D array begins with the target page's
		// reference.
		String named = find("\\(far\\) (\\d+) 0 R", pdf).group(1);
		String page = find("\n" + named + " 0 obj\\s*<<\\s*/D \\[(\\d+) 0 R\\s+/XYZ", pdf).group(1);
		// Expects one flat /Kids array holding the three page references in page order.
		Matcher kids = find("/Kids \\[(\\d+) 0 R (\\d+) 0 R (\\d+) 0 R\\]", pdf);
		assertEquals(kids.group(3), page);
	}
}
