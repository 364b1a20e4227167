/*
 * Formats multi-page documents through PdfRun and checks page masters, page-sequence-master
 * choices, static content, page numbering and forced page counts. spm builds a 100mm-high master
 * with a given width and extra regions. page reduces a page's layout text to words separated by
 * single spaces. sizes reads each page's width in whole millimetres. The tests give each master a
 * distinct width, so the sizes string shows which master every page used, while the header or
 * footer text shows its number.
 */
package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xslfo.PdfRun;

/** page masters, page sequences, static content and page numbers as they reach the PDF. */
public class PagesAndRegionsTest
{
	/**
	 * Opens the root and the layout-master-set, which each test closes itself after adding its
	 * masters.
	 */
	private static final String ROOT = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>";

	private static String spm(String name, String width, String regions)
	{
		// Only the width varies. The body is inset 15mm inside the 10mm margins, which leaves room
		// for 10mm outer regions.
		return "<fo:simple-page-master master-name='" + name + "' page-width='" + width + "' page-height='100mm' margin='10mm'>"
			+ "<fo:region-body margin='15mm'/>" + regions + "</fo:simple-page-master>";
	}

	/** the page text without the evaluation notice, lines joined by blanks. */
	private static String page(PdfRun r, int n)
	{
		// Removes the notice line and its link, then collapses every run of whitespace, newlines
		// included, to one space, so a page with no text gives "".
		return r.text(n, n, "-layout").replaceAll("created with an evaluation copy[^\\n]*|http://www.vendor\\S*", "").replaceAll("\\s+", " ").trim();
	}

	/** the page widths in whole mm, page by page. */
	private static String sizes(PdfRun r)
	{
		StringBuilder sb = new StringBuilder();
		// Asks the info output for every page from 1 to pageCount and keeps only its "Page N
		// size:" lines.
		for (String line : r.info("-f", "1", "-l", "" + r.pageCount).split("\n"))
		{
			if (line.matches("Page +\\d+ size:.*"))
			{
				// Converts the width from points to millimetres and rounds it, so for example
				// 566.93pt * 25.4 / 72 gives 200.
				sb.append(Math.round(Double.parseDouble(line.replaceAll("Page +\\d+ size: +([\\d.]+) x.*", "$1")) * 25.4 / 72)).append(' ');
			}
		}
		return sb.toString().trim();
	}

	@Test
	public void singleThenRepeatableMasterWithFiveRegions()
	{
		// Only the first master has start and end regions, so SR and ER can appear on page 1
		// alone.
		String regions = "<fo:region-before extent='10mm'/><fo:region-after extent='10mm'/>";
		String fo = ROOT + spm("first", "200mm", regions + "<fo:region-start extent='10mm'/><fo:region-end extent='10mm'/>")
			+ spm("rest", "150mm", regions)
			+ "<fo:page-sequence-master master-name='seq'><fo:single-page-master-reference master-reference='first'/>"
			+ "<fo:repeatable-page-master-reference master-reference='rest'/></fo:page-sequence-master></fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='seq'>"
			+ "<fo:static-content flow-name='xsl-region-before'><fo:block>HEAD <fo:page-number/></fo:block></fo:static-content>"
			+ "<fo:static-content flow-name='xsl-region-after'><fo:block>FOOT <fo:page-number/> of <fo:page-number-citation ref-id='end'/></fo:block></fo:static-content>"
			+ "<fo:static-content flow-name='xsl-region-start'><fo:block>SR</fo:block></fo:static-content>"
			+ "<fo:static-content flow-name='xsl-region-end'><fo:block>ER</fo:block></fo:static-content>"
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>one</fo:block><fo:block break-before='page'>two</fo:block>"
			+ "<fo:block break-before='page' id='end'>three</fo:block></fo:flow></fo:page-sequence></fo:root>";
		PdfRun r = PdfRun.format(fo, null);
		assertEquals(3, r.pageCount);
		// The single-page-master-reference uses 'first' once, and the repeatable reference gives
		// 'rest' to every later page.
		assertEquals("200 150 150", sizes(r));
		String p1 = page(r, 1);
		assertTrue(p1, p1.contains("SR") && p1.contains("ER") && p1.contains("one"));
		// The citation points at 'end', which is on the third page, so every footer reads "of 3".
		assertTrue(p1, p1.contains("HEAD 1") && p1.contains("FOOT 1 of 3"));
		for (int i = 2; i <= 3; i++)
		{
			String p = page(r, i);
			assertTrue(p, p.contains("HEAD " + i) && p.contains("FOOT " + i + " of 3"));
			assertFalse(p, p.contains("SR"));
		}
		// the header sits above the body text, the footer below it
		String layout = r.text(2, 2, "-layout");
		assertTrue(layout, layout.indexOf("HEAD 2") < layout.indexOf("two") && layout.indexOf("two") < layout.indexOf("FOOT 2"));
	}

	@Test
	public void alternativesChooseFirstOddEvenLastAndBlank()
	{
		String[] names = { "first", "odd", "even", "last", "blank" };
		StringBuilder masters = new StringBuilder(ROOT);
		StringBuilder statics = new StringBuilder();
		for (int i = 0; i < names.length; i++)
		{
			// For index i the width is 100 + 10i mm: first 100, odd 110, even 120, last 130, blank
			// 140. Each master names its before region h plus its name, and the matching static
			// content prints the name and the page number.
			masters.append(spm(names[i], (100 + 10 * i) + "mm", "<fo:region-before extent='10mm' region-name='h" + names[i] + "'/>"));
			statics.append("<fo:static-content flow-name='h" + names[i] + "'><fo:block>" + names[i].toUpperCase() + " <fo:page-number/></fo:block></fo:static-content>");
		}
		// In 'alt', the blank condition is listed first, so a blank page takes 'blank' before the
		// first, odd or even conditions are tried. In 'fl', 'odd' has no condition and takes every
		// page that is neither first nor last.
		masters.append("<fo:page-sequence-master master-name='alt'><fo:repeatable-page-master-alternatives>"
			+ "<fo:conditional-page-master-reference master-reference='blank' blank-or-not-blank='blank'/>"
			+ "<fo:conditional-page-master-reference master-reference='first' page-position='first'/>"
			+ "<fo:conditional-page-master-reference master-reference='odd' odd-or-even='odd'/>"
			+ "<fo:conditional-page-master-reference master-reference='even' odd-or-even='even'/>"
			+ "</fo:repeatable-page-master-alternatives></fo:page-sequence-master>"
			+ "<fo:page-sequence-master master-name='fl'><fo:repeatable-page-master-alternatives>"
			+ "<fo:conditional-page-master-reference master-reference='first' page-position='first'/>"
			+ "<fo:conditional-page-master-reference master-reference='last' page-position='last'/>"
			+ "<fo:conditional-page-master-reference master-reference='odd'/>"
			+ "</fo:repeatable-page-master-alternatives></fo:page-sequence-master></fo:layout-master-set>");
		// The first sequence has three pages, and force-page-count='even' adds a blank fourth. The
		// second sequence starts numbering at 11.
		String fo = masters + "<fo:page-sequence master-reference='alt' force-page-count='even'>" + statics
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>p1</fo:block><fo:block break-before='page'>p2</fo:block>"
			+ "<fo:block break-before='page'>p3 see <fo:page-number-citation ref-id='x'/></fo:block></fo:flow></fo:page-sequence>"
			+ "<fo:page-sequence master-reference='fl' initial-page-number='11'>" + statics
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>q1</fo:block><fo:block break-before='page'>q2</fo:block>"
			+ "<fo:block break-before='page' id='x'>q3</fo:block></fo:flow></fo:page-sequence></fo:root>";
		PdfRun r = PdfRun.format(fo, null);
		assertEquals(7, r.pageCount);
		// Page 4 is the added blank page. Page 12 uses the 'odd' master although its number is
		// even, because in 'fl' that reference has no condition. The citation of 'x' prints 13,
		// from the later sequence.
		String[] expected = { "FIRST 1 p1", "EVEN 2 p2", "ODD 3 p3 see 13", "BLANK 4", "FIRST 11 q1", "ODD 12 q2", "LAST 13 q3" };
		for (int i = 0; i < expected.length; i++)
		{
			assertEquals(expected[i], page(r, i + 1));
		}
		assertEquals("100 120 110 140 100 110 130", sizes(r));
	}

	@Test
	public void maximumRepeatsEndOnEvenAutoOddAndFormat()
	{
		// 'A' may repeat only twice, so the three-page first sequence runs A, A, B, and
		// end-on-even adds a fourth page from B that holds only the footer. auto-odd then numbers
		// the next sequence from 5, which is already odd. The last sequence numbers from 4 in
		// roman form.
		String fo = ROOT + spm("A", "100mm", "<fo:region-after extent='8mm'/>") + spm("B", "120mm", "<fo:region-after extent='8mm'/>")
			+ "<fo:page-sequence-master master-name='m'><fo:repeatable-page-master-reference master-reference='A' maximum-repeats='2'/>"
			+ "<fo:repeatable-page-master-reference master-reference='B'/></fo:page-sequence-master></fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='m' force-page-count='end-on-even'>"
			+ "<fo:static-content flow-name='xsl-region-after'><fo:block>foot <fo:page-number/></fo:block></fo:static-content>"
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>a1</fo:block><fo:block break-before='page'>a2</fo:block>"
			+ "<fo:block break-before='page'>a3</fo:block></fo:flow></fo:page-sequence>"
			+ "<fo:page-sequence master-reference='A' initial-page-number='auto-odd'>"
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>b1 <fo:page-number/> cites <fo:page-number-citation ref-id='r'/></fo:block></fo:flow></fo:page-sequence>"
			+ "<fo:page-sequence master-reference='B' format='i' initial-page-number='4'>"
			+ "<fo:flow flow-name='xsl-region-body'><fo:block id='r'>c1 <fo:page-number/></fo:block></fo:flow></fo:page-sequence></fo:root>";
		PdfRun r = PdfRun.format(fo, null);
		assertEquals(6, r.pageCount);
		assertEquals("100 100 120 120 100 120", sizes(r));
		assertTrue(page(r, 3), page(r, 3).contains("a3") && page(r, 3).contains("foot 3"));
		assertEquals("foot 4", page(r, 4));
		// b1 cites the block 'r' in the later sequence with that sequence's format, "iv".
		assertEquals("b1 5 cites iv", page(r, 5));
		assertEquals("c1 iv", page(r, 6));
	}

	@Test
	public void oddAndEvenPageBreaksAddBlankPagesFromTheBlankMaster()
	{
		// 'BL' is 140mm wide and names its before region 'bl', so the "left blank" text appears
		// only on pages that took the blank master.
		String fo = ROOT + spm("A", "100mm", "<fo:region-before extent='10mm'/>") + spm("BL", "140mm", "<fo:region-before extent='10mm' region-name='bl'/>")
			+ "<fo:page-sequence-master master-name='m'><fo:repeatable-page-master-alternatives>"
			+ "<fo:conditional-page-master-reference master-reference='BL' blank-or-not-blank='blank'/>"
			+ "<fo:conditional-page-master-reference master-reference='A' blank-or-not-blank='not-blank'/>"
			+ "</fo:repeatable-page-master-alternatives></fo:page-sequence-master></fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='m'>"
			+ "<fo:static-content flow-name='bl'><fo:block>left blank <fo:page-number/></fo:block></fo:static-content>"
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>one</fo:block><fo:block break-before='odd-page'>three</fo:block>"
			+ "<fo:block break-before='even-page'>four</fo:block><fo:block break-before='even-page'>six</fo:block></fo:flow>"
			+ "</fo:page-sequence></fo:root>";
		PdfRun r = PdfRun.format(fo, null);
		assertEquals(6, r.pageCount);
		assertEquals("100 140 100 100 140 100", sizes(r));
		// The odd-page break after page 1 inserts blank page 2. Page 4 is already even, so "four"
		// needs no blank. The next even-page break inserts blank page 5 and puts "six" on 6.
		String[] expected = { "one", "left blank 2", "three", "four", "left blank 5", "six" };
		for (int i = 0; i < expected.length; i++)
		{
			assertEquals(expected[i], page(r, i + 1));
		}
	}

	@Test
	public void oddAndEvenPageBreaksCountFromThePageTheBlockStarts()
	{
		// A master with no extra regions and a sequence with no static content, so an inserted
		// blank page has no text at all.
		String seq = ROOT + spm("A", "100mm", "") + "</fo:layout-master-set><fo:page-sequence master-reference='A'><fo:flow flow-name='xsl-region-body'>";
		// break-after ends pages 1 and 2: even-page needs a blank page 3
		PdfRun r = PdfRun.format(seq + "<fo:block break-after='page'>AAA</fo:block><fo:block break-after='page'>BBB</fo:block>"
			+ "<fo:block break-before='even-page'>CCC</fo:block></fo:flow></fo:page-sequence></fo:root>", null);
		// break-after makes CCC start on page 3, which is odd, so even-page inserts the empty page
		// 3 and CCC lands on page 4.
		assertEquals(4, r.pageCount);
		assertEquals("", page(r, 3));
		assertEquals("CCC", page(r, 4));
		// the footnote moves Next to page 2: After starts page 3, already odd
		StringBuilder lines = new StringBuilder();
		// Together with A and the footnote, these lines fill page 1, so Next goes on to page 2.
		for (int i = 1; i <= 7; i++)
		{
			lines.append("<fo:block>L").append(i).append("</fo:block>");
		}
		r = PdfRun.format(seq + "<fo:block>A<fo:footnote><fo:inline>1</fo:inline><fo:footnote-body><fo:block>Note</fo:block></fo:footnote-body></fo:footnote></fo:block>"
			+ lines + "<fo:block>Next</fo:block><fo:block break-before='odd-page'>After</fo:block></fo:flow></fo:page-sequence></fo:root>", null);
		// Three pages means that no blank page was inserted before After.
		assertEquals(3, r.pageCount);
		assertEquals("Next", page(r, 2));
		assertEquals("After", page(r, 3));
	}

	@Test
	public void staticContentWithMarkupCharactersInAttributes()
	{
		// The role values hold an escaped "<" and escaped quotes, and both header blocks must
		// still be rendered.
		String fo = ROOT + spm("p", "200mm", "<fo:region-before extent='10mm'/>") + "</fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='p'><fo:static-content flow-name='xsl-region-before'>"
			+ "<fo:block role='a&lt;b'>HEAD1</fo:block><fo:block role=\"say &quot;it's&quot;\">HEAD2</fo:block></fo:static-content>"
			+ "<fo:flow flow-name='xsl-region-body'><fo:block>body</fo:block></fo:flow></fo:page-sequence></fo:root>";
		String p = page(PdfRun.format(fo, null), 1);
		assertTrue(p, p.contains("HEAD1") && p.contains("HEAD2") && p.contains("body"));
	}

	@Test
	public void explicitForcePageCountIsNotOverriddenByTheNextInitialPageNumber()
	{
		// Three pages with end-on-odd: page 3 is already odd, so no blank page is added, although
		// the next sequence starts numbering at 5.
		String fo = ROOT + spm("A", "100mm", "") + "</fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='A' force-page-count='end-on-odd'><fo:flow flow-name='xsl-region-body'>"
			+ "<fo:block>p1</fo:block><fo:block break-before='page'>p2</fo:block><fo:block break-before='page'>p3</fo:block></fo:flow></fo:page-sequence>"
			+ "<fo:page-sequence master-reference='A' initial-page-number='5'><fo:flow flow-name='xsl-region-body'><fo:block>next <fo:page-number/></fo:block></fo:flow></fo:page-sequence></fo:root>";
		PdfRun r = PdfRun.format(fo, null);
		// page 3 is already odd: no blank page before the next sequence
		assertEquals(4, r.pageCount);
		assertEquals("next 5", page(r, 4));
	}

	@Test
	public void widthInARotatedRegionIsTheContentWidthAsUnrotated()
	{
		// The body region is turned 90 degrees. The block's width of 50mm plus 10mm padding on
		// each side gives a 70mm background, about 198.4pt, which shows up as the height operand
		// of the filled rectangle.
		String fo = ROOT + "<fo:simple-page-master master-name='A' page-width='200mm' page-height='200mm' margin='10mm'><fo:region-body reference-orientation='90'/>"
			+ "</fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='A'><fo:flow flow-name='xsl-region-body'>"
			+ "<fo:block width='50mm' padding='10mm' background-color='red'>X</fo:block></fo:flow></fo:page-sequence></fo:root>";
		// the background spans 50mm plus 10mm padding on each side: 70mm = 198.4pt
		assertTrue(PdfRun.format(fo, null).objects().contains(" 71.088 -198.411 re 0.99609375 0.0 0.0 rg f"));
	}
}
