package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import xslfo.PdfRun;

/** block-container, inline-level wrappers, citations and columns as they reach the PDF. */
public class StructureTest
{
	/** xMin, yMin, xMax, yMax (points from the top left) of each word on page n matching the pattern, in content order. */
	private static List<double[]> boxes(PdfRun r, int n, String word)
	{
		// word is put into the pattern as it is, so callers may pass regex text such as "P\\d+".
		Matcher m = Pattern.compile("xMin=\"([\\d.]+)\" yMin=\"([\\d.]+)\" xMax=\"([\\d.]+)\" yMax=\"([\\d.]+)\">" + word + "<")
			.matcher(r.text(n, n, "-bbox"));
		List<double[]> list = new ArrayList<double[]>();
		while (m.find())
		{
			list.add(new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)) });
		}
		return list;
	}

	private static double[] box(PdfRun r, int n, String word)
	{
		List<double[]> list = boxes(r, n, word);
		// Fails instead of returning nothing when the word is absent; only the first match is
		// returned.
		assertTrue(word + " not on page " + n, list.size() > 0);
		return list.get(0);
	}

	@Test
	public void blockContainers()
	{
		// margin 20mm = 56.69pt; absolute box at left 50mm, top 100mm of the region body: 198.43pt, 340.16pt
		PdfRun r = PdfRun.flow("<fo:block>Top</fo:block><fo:block>more</fo:block><fo:block>text</fo:block>"
			+ "<fo:block-container absolute-position='absolute' top='100mm' left='50mm' width='60mm'><fo:block>ABSOLUTE</fo:block></fo:block-container>"
			+ "<fo:block-container reference-orientation='90' width='40mm' border='1pt solid black'><fo:block>ROTATED</fo:block></fo:block-container>"
			+ "<fo:block>Bottom</fo:block>");
		double[] abs = box(r, 1, "ABSOLUTE");
		// 56.69 + 50mm (141.73) = 198.4.
		assertEquals(198.4, abs[0], 1);
		assertEquals(341, abs[1], 3);
		double[] rot = box(r, 1, "ROTATED");
		// The rotated word's box is more than twice as tall as it is wide.
		assertTrue("rotated text runs upwards", rot[3] - rot[1] > 2 * (rot[2] - rot[0]));
		double[] top = box(r, 1, "text");
		double[] bottom = box(r, 1, "Bottom");
		// the absolute box takes no room in the flow; the rotated one (40mm high) does
		assertTrue(rot[1] > top[3] && bottom[1] > rot[3]);
		// The gap between "text" and "Bottom" is the rotated container's 40mm, which is 113.4pt,
		// within 6pt.
		assertEquals(40 * 72 / 25.4, bottom[1] - top[3], 6);
	}

	@Test
	public void inlineLevelObjectsAndCitations()
	{
		PdfRun r = PdfRun.flow("<fo:block id='a'>Alpha <fo:wrapper font-weight='bold'>wrapped</fo:wrapper> and <fo:character character='Z'/>"
			+ "<fo:character character='!'/> <fo:inline font-style='italic'>ital</fo:inline></fo:block>"
			+ "<fo:block>Before <fo:inline-container><fo:block>inner</fo:block></fo:inline-container> after</fo:block>"
			+ "<fo:block>See <fo:page-number-citation ref-id='a'/> and <fo:page-number-citation ref-id='z'/>.</fo:block>"
			+ "<fo:block break-before='page' id='z'>Zed on <fo:page-number/></fo:block>");
		assertEquals(2, r.pageCount);
		String text = r.text(1, 1).replaceAll("\\s+", " ");
		assertTrue(text, text.contains("Alpha wrapped and Z! ital"));
		assertTrue(text, text.matches(".*Before.*inner.*after.*"));
		assertTrue(text, text.contains("See 1 and 2."));
		assertTrue(r.text(2, 2).contains("Zed on 2"));
		String pdf = r.objects();
		assertTrue(pdf.contains("/Helvetica-Bold") && pdf.contains("/Helvetica-Oblique"));
	}

	/**
	 * The test fails rather than hangs if layout never finishes.
	 */
	@Test(timeout = 60000)
	public void twoColumnsWithSpanningBlocks()
	{
		StringBuilder paras = new StringBuilder();
		for (int i = 1; i <= 40; i++)
		{
			paras.append("<fo:block>P" + i + " lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod.</fo:block>");
			if (i == 30)
			{
				paras.append("<fo:block-container absolute-position='absolute' top='200mm' left='20mm'><fo:block>ABSBOX</fo:block></fo:block-container>");
			}
		}
		String fo = PdfRun.fo("<fo:block span='all'>HEADING</fo:block>" + paras + "<fo:block span='all'>SPANNING</fo:block><fo:block>tail</fo:block>")
			.replace("<fo:region-body/>", "<fo:region-body column-count='2' column-gap='10mm'/>");
		PdfRun r = PdfRun.format(fo, null);
		assertEquals(2, r.pageCount);
		double[] heading = box(r, 1, "HEADING");
		double[] p1 = box(r, 1, "P1");
		// columns of (170mm - 10mm) / 2: the second one starts 90mm after the first, level with it
		double second = 56.7 + 90 * 72 / 25.4;
		double[] top2 = null;
		for (double[] b : boxes(r, 1, "P\\d+"))
		{
			assertTrue(Math.abs(b[0] - 56.7) < 0.5 || Math.abs(b[0] - second) < 0.5);
			if (top2 == null && b[0] > 300)
			{
				top2 = b;
			}
		}
		assertEquals(56.7, p1[0], 0.5);
		assertEquals(p1[1], top2[1], 0.5);
		assertTrue(p1[1] > heading[3]);
		// an absolutely positioned block-container in the columns is placed from the region body's corner
		double[] abs = box(r, 1, "ABSBOX");
		// 56.7 + 20mm (56.7) = 113.4; the expected y is 56.7 + 200mm (566.9), about 623.6.
		assertEquals(113.4, abs[0], 0.5);
		assertEquals(625, abs[1], 3);
		// the second span comes below both columns of the page that ends the flow, the rest below it
		double[] span = box(r, 2, "SPANNING");
		assertEquals(56.7, span[0], 0.5);
		int[] perColumn = new int[2];
		for (double[] b : boxes(r, 2, "P\\d+"))
		{
			assertTrue(span[1] > b[3]);
			perColumn[b[0] > 300 ? 1 : 0]++;
		}
		// Both columns on page 2 hold paragraphs above the span.
		assertTrue(perColumn[0] > 0 && perColumn[1] > 0);
		assertTrue(box(r, 2, "tail")[1] > span[3]);
	}
}
