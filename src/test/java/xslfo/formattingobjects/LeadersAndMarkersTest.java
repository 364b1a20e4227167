/*
 * Tests leaders, running-header markers, index items and marker lookup. Most tests format FO
 * documents and check the extracted text, word bounding boxes from -bbox output, or the stroke
 * operators in the PDF objects. One test fills a rendering context with markers directly and
 * checks what getMarker picks for each retrieve position and boundary. ROOT, SEQ, FLOW and END are
 * joined in that order around flow content, and "</fo:root>" closes the document.
 */
package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import lanlenor.destinations.pdf.ObjectNumberer;
import xslfo.PdfRun;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

public class LeadersAndMarkersTest
{
	/**
	 * A4 with 20mm margins and 10mm header and footer regions, which the 15mm top and bottom
	 * margins of the body keep clear; fo:root is left open for the page sequences to follow.
	 */
	static final String ROOT = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
		+ "<fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm'>"
		+ "<fo:region-body margin-top='15mm' margin-bottom='15mm'/><fo:region-before extent='10mm'/><fo:region-after extent='10mm'/>"
		+ "</fo:simple-page-master></fo:layout-master-set>";
	static final String SEQ = "<fo:page-sequence master-reference='p'>";
	static final String FLOW = "<fo:flow flow-name='xsl-region-body'>";
	static final String END = "</fo:flow></fo:page-sequence>";

	static double x(PdfRun r, int page, String word, String edge)
	{
		// Only the first match counts: the edge attribute of the first <word> element whose text
		// is the word; the assertion fails the test when the word is absent.
		Matcher m = Pattern.compile(edge + "=\"([0-9.]+)\"[^>]*>" + Pattern.quote(word) + "</word>").matcher(r.text(page, page, "-bbox"));
		assertTrue(word, m.find());
		return Double.parseDouble(m.group(1));
	}

	@Test
	public void leadersFillTheLineWithDotsRuleOrSpace()
	{
		PdfRun r = PdfRun.flow("<fo:block text-align-last='justify'>Chapter<fo:leader leader-pattern='dots'/>"
			+ "<fo:page-number-citation ref-id='c'/></fo:block>"
			+ "<fo:block text-align-last='justify'>Ruled<fo:leader leader-pattern='rule' rule-thickness='1pt'/>Q</fo:block>"
			+ "<fo:block>Before<fo:leader leader-pattern='space' leader-length='50mm'/>After</fo:block>"
			+ "<fo:block id='c' break-before='page'>Target</fo:block>");
		String text = r.text(1, 1);
		// Target starts page 2 because of break-before, so the dot leader runs to the cited page
		// number 2.
		assertTrue(text, Pattern.compile("Chapter \\.{50,} 2\n").matcher(text).find());
		// the page number and Q end at the right margin (210mm - 20mm)
		assertEquals(538.6, x(r, 1, "2", "xMax"), 0.5);
		assertEquals(538.6, x(r, 1, "Q", "xMax"), 0.5);
		// a 1pt line drawn from the end of "Ruled" to the Q
		Matcher m = Pattern.compile("([0-9.]+) [0-9.]+ m ([0-9.]+) [0-9.]+ l 1 w S").matcher(r.objects());
		assertTrue(m.find());
		assertEquals(x(r, 1, "Ruled", "xMax"), Double.parseDouble(m.group(1)), 0.5);
		assertEquals(x(r, 1, "Q", "xMin"), Double.parseDouble(m.group(2)), 0.5);
		// 50mm = 141.7pt of space between the words
		assertEquals(141.7, x(r, 1, "After", "xMin") - x(r, 1, "Before", "xMax"), 0.5);
	}

	@Test
	public void runningHeadersShowTheFirstAndLastSectionTitleOfEachPage()
	{
		StringBuilder fo = new StringBuilder(ROOT).append(SEQ)
			.append("<fo:static-content flow-name='xsl-region-before'><fo:block>First=<fo:retrieve-marker retrieve-class-name='t'"
				+ " retrieve-position='first-starting-within-page'/>. Carried=<fo:retrieve-marker retrieve-class-name='t'"
				+ " retrieve-position='first-including-carryover'/>.</fo:block>"
				+ "</fo:static-content><fo:static-content flow-name='xsl-region-after'><fo:block>Last=<fo:retrieve-marker"
				+ " retrieve-class-name='t' retrieve-position='last-ending-within-page'/>.</fo:block></fo:static-content>").append(FLOW);
		for (int s = 1; s <= 4; s++)
		{
			fo.append("<fo:block><fo:marker marker-class-name='t'>Sec").append(s).append("</fo:marker><fo:block>Section ").append(s).append("</fo:block>");
			// Section 4 gets 50 text blocks and the others 25, so the fourth section fills the
			// third page.
			for (int i = 0; i < (s == 4 ? 50 : 25); i++)
			{
				fo.append("<fo:block>text</fo:block>");
			}
			fo.append("</fo:block>");
		}
		PdfRun r = PdfRun.format(fo.append(END).append("</fo:root>").toString(), null);
		assertEquals(3, r.pageCount);
		// 44 lines a page: sections 1 and 2 start on page 1, 2 goes on to page 2, where 3 and 4 start; 4 fills page 3
		// last-ending: 2 and 4 go on to the next page, so they do not end on pages 1 and 2
		assertTrue(r.text(1, 1).contains("First=Sec1. Carried=Sec1.") && r.text(1, 1).contains("Last=Sec1."));
		assertTrue(r.text(2, 2).contains("First=Sec3. Carried=Sec2.") && r.text(2, 2).contains("Last=Sec3."));
		assertTrue(r.text(3, 3).contains("First=Sec4. Carried=Sec4."));
		assertTrue(r.text(3, 3).contains("Last=Sec4."));
	}

	@Test
	public void indexItemListsThePagesOfItsKey()
	{
		// Apple occurs on pages 1, 2 and 4 as single occurrences; pear is a begin/end range from
		// page 1 to page 3. The second page sequence holds only the index.
		String fo = ROOT + SEQ + FLOW + "<fo:block>An <fo:inline index-key='apple'>apple</fo:inline>"
			+ " and <fo:begin-index-range id='r' index-key='pear'/>pears</fo:block>"
			+ "<fo:block break-before='page' index-key='apple'>Apple again</fo:block>"
			+ "<fo:block break-before='page'>pears end<fo:end-index-range ref-id='r' index-key='pear'/></fo:block>"
			+ "<fo:block break-before='page' index-key='apple'>And again</fo:block>" + END
			+ SEQ + FLOW + "<fo:block>Apple: <fo:index-item ref-index-key='apple'/></fo:block>"
			+ "<fo:block>Pear: <fo:index-item ref-index-key='pear'/></fo:block>" + END + "</fo:root>";
		PdfRun r = PdfRun.format(fo, null);
		// Four pages from the breaks in the first sequence, plus one index page.
		assertEquals(5, r.pageCount);
		String index = r.text(5, 5);
		// Single occurrences stay listed one by one, even on pages next to each other, while the
		// pear range becomes 1-3.
		assertTrue(index, index.contains("Apple: 1, 2, 4\n"));
		assertTrue(index, index.contains("Pear: 1-3\n"));
	}

	@Test
	public void indexKeyOfTwoSplitBlocksGivesTwoRanges()
	{
		// 50 preserved line feeds take each block over two pages: pages 1-2, gap on 3, pages 4-5,
		// and the index on 6.
		String lines = "<fo:block index-key='k' break-before='page' linefeed-treatment='preserve'>" + "line\n".repeat(50) + "</fo:block>";
		PdfRun r = PdfRun.format(ROOT + SEQ + FLOW + lines + "<fo:block break-before='page'>gap</fo:block>" + lines + END
			+ SEQ + FLOW + "<fo:block>K: <fo:index-item ref-index-key='k'/></fo:block>" + END + "</fo:root>", null);
		assertEquals(6, r.pageCount);
		// the first block's range ends where it does, not where the second one ends
		assertTrue(r.text(6, 6), r.text(6, 6).contains("K: 1-2, 4-5\n"));
	}

	@Test
	public void markerRetrievalPositionsAndBoundaries()
	{
		// A context with no document, so markers can be added and queried without laying anything
		// out.
		RenderingContext rc = new PDFRenderingContext(new ObjectNumberer(), null, null, null, null, null, true);
		FOMarkerBlock m1 = marker(rc, 7, 1, 1);
		FOMarkerBlock m2 = marker(rc, 7, 1, 2); // its parent's areas are on pages 1 and 2
		FOMarkerBlock m3 = marker(rc, 7, 2, 2);
		marker(rc, 7, 0, 0); // never placed
		FOMarkerBlock other = marker(rc, 8, 4, 4); // in another page sequence
		// getMarker takes the class, the retrieve position, the page, the boundary and the
		// page-sequence number.
		assertSame(m1, rc.getMarker("c", "first-starting-within-page", 1, "page-sequence", 7));
		assertSame(m2, rc.getMarker("c", "last-starting-within-page", 1, "page-sequence", 7));
		assertSame(m3, rc.getMarker("c", "first-starting-within-page", 2, "page-sequence", 7));
		assertSame(m3, rc.getMarker("c", "last-ending-within-page", 2, "page", 7));
		// m2's parent carries over onto page 2 and does not end on page 1
		assertSame(m2, rc.getMarker("c", "first-including-carryover", 2, "page-sequence", 7));
		assertSame(m1, rc.getMarker("c", "last-ending-within-page", 1, "page-sequence", 7));
		// no marker on page 3: the last one before it, unless the boundary is the page
		assertSame(m3, rc.getMarker("c", "first-starting-within-page", 3, "page-sequence", 7));
		// With the page as boundary, nothing from an earlier page counts.
		assertNull(rc.getMarker("c", "first-starting-within-page", 3, "page", 7));
		// Page 5 holds nothing, so the last marker of sequence 7 still applies.
		assertSame(m3, rc.getMarker("c", "first-including-carryover", 5, "page-sequence", 7));
		// With the document as boundary, the marker from sequence 8 on page 4 is the latest before
		// page 5.
		assertSame(other, rc.getMarker("c", "first-including-carryover", 5, "document", 7));
		// An unknown class finds nothing at any boundary.
		assertNull(rc.getMarker("none", "first-starting-within-page", 1, "document", 7));
	}

	/**
	 * Marks pages first to last as placed and registers the marker under class "c" in call order;
	 * with first set to 0 the loop does not run, so the marker is never placed.
	 */
	static FOMarkerBlock marker(RenderingContext rc, long sequence, int first, int last)
	{
		FOMarkerBlock m = new FOMarkerBlock(rc);
		m.setOwningPageSequenceObjectNumber(sequence);
		for (int p = first; p <= last && p > 0; p++)
		{
			m.updatePlacedPages(p);
		}
		rc.addMarker("c", m);
		return m;
	}

	@Test
	public void justifiedLeaderStopsAtItsMaximumLength()
	{
		// The leader's maximum of 60pt limits it, even though justification would otherwise
		// stretch it further.
		PdfRun r = PdfRun.flow("<fo:block text-align-last='justify'>Two<fo:leader leader-pattern='rule' rule-thickness='1pt'"
			+ " leader-length.minimum='10pt' leader-length.optimum='20pt' leader-length.maximum='60pt'/>End</fo:block>");
		Matcher m = Pattern.compile("([0-9.]+) [0-9.]+ m ([0-9.]+) [0-9.]+ l 1 w S").matcher(r.objects());
		assertTrue(m.find());
		assertEquals(60, Double.parseDouble(m.group(2)) - Double.parseDouble(m.group(1)), 0.5);
	}
}
