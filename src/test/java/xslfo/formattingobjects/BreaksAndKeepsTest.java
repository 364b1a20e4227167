package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import xslfo.PdfRun;

/** page breaks, keeps, orphans and widows: which text lands on which page.
 * The pages are 100mm square with 10mm margins: 15 lines of 14.4pt each. */
public class BreaksAndKeepsTest
{
	private static PdfRun run(String flow)
	{
		return PdfRun.format("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
			+ "<fo:simple-page-master master-name='p' page-width='100mm' page-height='100mm' margin='10mm'><fo:region-body/>"
			+ "</fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'>"
			+ "<fo:flow flow-name='xsl-region-body'>" + flow + "</fo:flow></fo:page-sequence></fo:root>", null);
	}

	/** count blocks of one line each */
	private static String lines(int count)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= count; i++)
		{
			sb.append("<fo:block>Line ").append(i).append("</fo:block>");
		}
		return sb.toString();
	}

	/** the lines of page n without the evaluation notice, joined by '|' */
	private static String page(PdfRun run, int n)
	{
		StringBuilder sb = new StringBuilder();
		for (String l : run.text(n, n).split("\n"))
		{
			if (!l.trim().isEmpty() && !l.contains("evaluation copy") && !l.contains("vendor.example"))
			{
				sb.append(sb.length() == 0 ? "" : "|").append(l.trim());
			}
		}
		return sb.toString();
	}

	@Test
	public void breakBeforeAndAfterStartNewPages()
	{
		PdfRun run = run("<fo:block>One</fo:block><fo:block break-before='page'>Two</fo:block>"
			+ "<fo:block break-after='page'>Three</fo:block><fo:block>Four</fo:block>");
		assertEquals(3, run.pageCount);
		assertEquals("One", page(run, 1));
		assertEquals("Two|Three", page(run, 2));
		assertEquals("Four", page(run, 3));
	}

	@Test
	public void keepTogetherMovesTheWholeBlock()
	{
		PdfRun run = run(lines(14) + "<fo:block keep-together.within-page='always'>K1<fo:block/>K2<fo:block/>K3</fo:block>");
		assertEquals(2, run.pageCount);
		assertEquals("Line 14", page(run, 1).substring(page(run, 1).lastIndexOf('|') + 1));
		assertEquals("K1|K2|K3", page(run, 2));
	}

	@Test
	public void keepWithNextMovesTheHeadingWithItsBody()
	{
		// Head alone would fit as the 15th line of page 1
		PdfRun run = run(lines(14) + "<fo:block keep-with-next='always'>Head</fo:block><fo:block>Body</fo:block>");
		assertEquals(2, run.pageCount);
		assertEquals("Head|Body", page(run, 2));
	}

	@Test
	public void pageBreakBeforeAvoidDoesNotKeepWithTheNextBlock()
	{
		// Body is the 15th line of page 1: avoid keeps it with Line 14, not with Next
		PdfRun run = run(lines(14) + "<fo:block page-break-before='avoid'>Body</fo:block><fo:block>Next</fo:block>");
		assertEquals("Body", page(run, 1).substring(page(run, 1).lastIndexOf('|') + 1));
		assertEquals("Next", page(run, 2));
	}

	@Test
	public void orphansAndWidowsMoveLinesAcrossTheBreak()
	{
		StringBuilder para = new StringBuilder();
		for (int i = 0; i < 12; i++)
		{
			para.append(" w").append(i).append("xxxxxxxxxxxxxxxxxxxxxx");
		}
		// 12 lines of one word: two would fit under 13 lines, orphans='3' moves them all
		PdfRun orphans = run(lines(13) + "<fo:block orphans='3'>" + para + "</fo:block>");
		assertEquals("Line 13", page(orphans, 1).substring(page(orphans, 1).lastIndexOf('|') + 1));
		assertEquals(12, page(orphans, 2).split("\\|").length);
		// 12 lines after 5: 10 fit on page 1 and two would be left, widows='3' takes one more over
		PdfRun widows = run(lines(5) + "<fo:block widows='3'>" + para + "</fo:block>");
		assertEquals(14, page(widows, 1).split("\\|").length);
		assertEquals(3, page(widows, 2).split("\\|").length);
	}

	@Test
	public void linesFillThePageToTheLastPoint()
	{
		// a 216pt body holds exactly 15 lines: the paragraph's first two lines still fit under 13
		StringBuilder para = new StringBuilder();
		for (int i = 0; i < 4; i++)
		{
			para.append(" w").append(i).append("xxxxxxxxxxxxxxxxxxxxxx");
		}
		PdfRun run = PdfRun.format("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>"
			+ "<fo:simple-page-master master-name='p' page-width='100mm' page-height='256pt' margin='20pt'><fo:region-body/>"
			+ "</fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'>"
			+ "<fo:flow flow-name='xsl-region-body'>" + lines(13) + "<fo:block>" + para + "</fo:block></fo:flow></fo:page-sequence></fo:root>", null);
		assertEquals(15, page(run, 1).split("\\|").length);
		assertEquals(2, page(run, 2).split("\\|").length);
	}

	@Test
	public void breakBeforeStaysWhenTheFootnoteMovesTheBlockBeforeIt()
	{
		// 15 lines fill page 1, the footnote then moves Next to page 2: After still starts page 3
		PdfRun run = run("<fo:block>A<fo:footnote><fo:inline>1</fo:inline><fo:footnote-body><fo:block>Note</fo:block>"
			+ "</fo:footnote-body></fo:footnote></fo:block>" + lines(13) + "<fo:block>Next</fo:block><fo:block break-before='page'>After</fo:block>");
		assertEquals(3, run.pageCount);
		assertEquals("Next", page(run, 2));
		assertEquals("After", page(run, 3));
	}
}
