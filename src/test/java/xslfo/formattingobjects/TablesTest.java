package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import xslfo.PdfRun;

/** tables as they reach the PDF (A4, 20mm margins: the region starts at x 56.689, 481.89pt wide) */
public class TablesTest
{
	private static final double LEFT = 56.689;
	private static final double MM = 72 / 25.4;

	/** xMin, yMin (points from the top left) of the first occurrence of word on page n */
	private static double[] at(PdfRun r, int n, String word)
	{
		Matcher m = Pattern.compile("xMin=\"([\\d.]+)\" yMin=\"([\\d.]+)\"[^>]*>" + word + "<").matcher(r.text(n, n, "-bbox"));
		assertTrue(word + " not on page " + n, m.find());
		return new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)) };
	}

	private static String cell(String text)
	{
		return "<fo:table-cell><fo:block>" + text + "</fo:block></fo:table-cell>";
	}

	private static String row(String... texts)
	{
		StringBuilder sb = new StringBuilder("<fo:table-row>");
		for (String t : texts)
		{
			sb.append(t.startsWith("<") ? t : cell(t));
		}
		return sb.append("</fo:table-row>").toString();
	}

	/** a two column table of n rows R001/V001... with the given table attributes and header/footer */
	private static String longTable(String attrs, int n)
	{
		StringBuilder sb = new StringBuilder("<fo:table border='1pt solid black' " + attrs + "><fo:table-column column-width='40mm'/><fo:table-column column-width='60mm'/>"
			+ "<fo:table-header>" + row("HeadA", "HeadB") + "</fo:table-header><fo:table-footer>" + row("FootA", "FootB") + "</fo:table-footer><fo:table-body>");
		for (int i = 1; i <= n; i++)
		{
			sb.append(row(String.format("R%03d", i), String.format("V%03d", i)));
		}
		return sb.append("</fo:table-body></fo:table>").toString();
	}

	@Test
	public void columnWidthsFixedProportionalPercentageAndAuto()
	{
		PdfRun r = PdfRun.flow("<fo:table><fo:table-column column-width='50mm'/><fo:table-column column-width='proportional-column-width(1)'/>"
			+ "<fo:table-column column-width='proportional-column-width(2)'/><fo:table-body>" + row("Fa", "Fb", "Fc") + "</fo:table-body></fo:table>"
			+ "<fo:table><fo:table-column column-width='25%'/><fo:table-column column-width='75%'/><fo:table-body>" + row("Pa", "Pb") + "</fo:table-body></fo:table>"
			+ "<fo:table><fo:table-column column-number='2' column-width='20mm'/><fo:table-column column-number='1' column-width='60mm'/><fo:table-body>"
			+ row("Na", "Nb") + "</fo:table-body></fo:table>"
			+ "<fo:table table-layout='fixed'><fo:table-body>" + row("Ea", "Eb", "Ec", "Ed") + "</fo:table-body></fo:table>"
			+ "<fo:table table-layout='auto'><fo:table-body>" + row("Aa", "Ab longer text in here", "Ac") + "</fo:table-body></fo:table>");
		// 50mm fixed, then the remaining 120mm shared 1:2
		assertEquals(LEFT, at(r, 1, "Fa")[0], 0.1);
		assertEquals(LEFT + 50 * MM, at(r, 1, "Fb")[0], 0.1);
		assertEquals(LEFT + 90 * MM, at(r, 1, "Fc")[0], 0.1);
		assertEquals(LEFT + 481.89 / 4, at(r, 1, "Pb")[0], 0.1);
		// column-number puts the 60mm column first
		assertEquals(LEFT + 60 * MM, at(r, 1, "Nb")[0], 0.1);
		// no columns, fixed layout: four equal columns
		assertEquals(LEFT + 481.89 * 3 / 4, at(r, 1, "Ed")[0], 0.1);
		// automatic layout: the column with the longer content is the wider one
		double[] a = at(r, 1, "Aa"), b = at(r, 1, "Ab"), c = at(r, 1, "Ac");
		assertTrue(b[0] - a[0] < c[0] - b[0]);
		assertTrue(a[1] == b[1] && b[1] == c[1]);
	}

	@Test
	public void columnAndRowSpans()
	{
		PdfRun r = PdfRun.flow("<fo:table><fo:table-column column-width='30mm' number-columns-repeated='3'/><fo:table-body>"
			+ row("<fo:table-cell number-columns-spanned='2'><fo:block>SpanAB</fo:block></fo:table-cell>", "C1")
			+ row("<fo:table-cell number-rows-spanned='2'><fo:block>Rows23</fo:block></fo:table-cell>", "B2", "C2")
			+ row("B3", "C3") + row("A4", "B4", "C4") + "</fo:table-body></fo:table>");
		double col = 30 * MM;
		assertEquals(LEFT + 2 * col, at(r, 1, "C1")[0], 0.6);
		assertEquals(LEFT + col, at(r, 1, "B3")[0], 0.6);
		assertEquals(LEFT + 2 * col, at(r, 1, "C3")[0], 0.6);
		assertEquals(LEFT, at(r, 1, "A4")[0], 0.6);
		// rows 2 and 3 beside the spanning cell, row 4 below it
		assertEquals(at(r, 1, "Rows23")[1], at(r, 1, "B2")[1], 0.01);
		assertTrue(at(r, 1, "B3")[1] > at(r, 1, "B2")[1] && at(r, 1, "A4")[1] > at(r, 1, "B3")[1]);
	}

	/** collapsing borders: of equal width and style, a cell's border wins over the table's, and the cell above / to the left over its neighbour */
	@Test
	public void collapsedBordersPreferTheCellAboveOrLeft()
	{
		String o = PdfRun.flow("<fo:table border='1pt solid black'><fo:table-column column-width='30mm' number-columns-repeated='3'/><fo:table-body>"
			+ row("<fo:table-cell number-columns-spanned='2' border='1pt solid red'><fo:block>SpanAB</fo:block></fo:table-cell>",
				"<fo:table-cell border='1pt solid black'><fo:block>C1</fo:block></fo:table-cell>")
			+ row("<fo:table-cell number-rows-spanned='2' border='1pt solid blue'><fo:block>Rows23</fo:block></fo:table-cell>", "B2", "C2")
			+ row("B3", "C3") + row("A4", "B4", "C4") + "</fo:table-body></fo:table>").objects();
		// the filled border pieces: colour and lowest y of each
		Matcher m = Pattern.compile("q ([\\d.]+) ([\\d.]+) ([\\d.]+) rg ([\\d.]+) ([\\d.]+) m (?:[\\d.]+ [\\d.]+ l ){3}h f Q").matcher(o);
		double lowestRed = 1000, lowestBlue = 1000;
		List<Double> redX = new ArrayList<Double>();
		while (m.find())
		{
			double y = Double.parseDouble(m.group(5));
			if (Double.parseDouble(m.group(1)) > 0.9 && Double.parseDouble(m.group(3)) == 0)
			{
				lowestRed = Math.min(lowestRed, y);
				redX.add(Double.parseDouble(m.group(4)));
			}
			else if (Double.parseDouble(m.group(3)) > 0.9 && Double.parseDouble(m.group(1)) == 0)
			{
				lowestBlue = Math.min(lowestBlue, y);
			}
		}
		// the row-spanning cell's bottom and sides are blue, the red spanning cell stays in the first row
		assertTrue("red " + lowestRed + " blue " + lowestBlue, lowestBlue < lowestRed - 25);
		// the red cell's end border (at 60mm) wins over C1's black start border; its start border over the table's
		assertTrue(redX.contains(LEFT) || redX.contains(LEFT + 1));
		boolean atDivider = false;
		for (double x : redX)
		{
			atDivider |= Math.abs(x - (LEFT + 60 * MM)) < 1.1;
		}
		assertTrue(redX.toString(), atDivider);
	}

	@Test
	public void longTableRepeatsHeaderAndFooterOnEveryPage()
	{
		PdfRun r = PdfRun.flow(longTable("", 120));
		assertEquals(3, r.pageCount);
		List<String> rows = new ArrayList<String>();
		for (int p = 1; p <= 3; p++)
		{
			String t = r.text(p, p);
			assertEquals(1, PdfRun.count(t, "HeadA"));
			assertEquals(1, PdfRun.count(t, "FootB"));
			// the header above the first row of the page, the footer below the last
			Matcher m = Pattern.compile("R\\d\\d\\d").matcher(t);
			String first = null, last = null;
			while (m.find())
			{
				rows.add(m.group());
				last = m.group();
				first = first == null ? last : first;
			}
			assertTrue(at(r, p, "HeadA")[1] < at(r, p, first)[1] && at(r, p, last)[1] < at(r, p, "FootA")[1]);
		}
		assertEquals(120, rows.size());
		for (int i = 0; i < 120; i++)
		{
			assertEquals(String.format("R%03d", i + 1), rows.get(i));
		}
	}

	@Test
	public void omitHeaderAndFooterAtBreak()
	{
		PdfRun r = PdfRun.flow(longTable("table-omit-header-at-break='true' table-omit-footer-at-break='true'", 120));
		assertEquals(3, r.pageCount);
		String first = r.text(1, 1), middle = r.text(2, 2), last = r.text(3, 3);
		assertTrue(first.contains("HeadA") && !first.contains("FootA"));
		assertFalse(middle.contains("HeadA") || middle.contains("FootA"));
		assertTrue(!last.contains("HeadA") && last.contains("FootA") && last.contains("R120"));
	}

	@Test
	public void separateBordersKeepTheirDistanceCollapsedOnesTouch()
	{
		String cells = "<fo:table-column column-width='25%'/><fo:table-column column-width='75%'/><fo:table-body>"
			+ row("<fo:table-cell border='1pt solid red'><fo:block>%s1</fo:block></fo:table-cell>", "<fo:table-cell border='1pt solid blue'><fo:block>%s2</fo:block></fo:table-cell>")
			+ row("<fo:table-cell border='1pt solid red'><fo:block>%s3</fo:block></fo:table-cell>", "<fo:table-cell border='1pt solid blue'><fo:block>%s4</fo:block></fo:table-cell>")
			+ "</fo:table-body></fo:table>";
		PdfRun r = PdfRun.flow("<fo:table border-collapse='separate' border-separation='10pt'>" + cells.replace("%s", "S")
			+ "<fo:table border-collapse='collapse'>" + cells.replace("%s", "K"));
		double separateRows = at(r, 1, "S3")[1] - at(r, 1, "S1")[1];
		double collapsedRows = at(r, 1, "K3")[1] - at(r, 1, "K1")[1];
		// 10pt between the rows' cells, and their own borders not shared
		assertEquals(collapsedRows + 11, separateRows, 0.1);
		// half the separation, then the cell's own 1pt border, after the column line at 25%; collapsed: half the border
		assertEquals(LEFT + 481.89 / 4 + 5 + 1, at(r, 1, "S2")[0], 0.1);
		assertEquals(LEFT + 481.89 / 4 + 0.5, at(r, 1, "K2")[0], 0.1);
		assertEquals(at(r, 1, "S1")[0], at(r, 1, "K1")[0], 0.1);
	}

	@Test
	public void tableAndCaptionBeforeAndAfter()
	{
		PdfRun r = PdfRun.flow("<fo:table-and-caption><fo:table-caption><fo:block>CapBefore</fo:block></fo:table-caption>"
			+ "<fo:table><fo:table-column column-width='50mm'/><fo:table-body>" + row("FirstCell") + "</fo:table-body></fo:table></fo:table-and-caption>"
			+ "<fo:table-and-caption caption-side='after'><fo:table-caption><fo:block>CapAfter</fo:block></fo:table-caption>"
			+ "<fo:table><fo:table-column column-width='50mm'/><fo:table-body>" + row("SecondCell") + "</fo:table-body></fo:table></fo:table-and-caption>");
		double[] before = at(r, 1, "CapBefore"), first = at(r, 1, "FirstCell"), second = at(r, 1, "SecondCell"), after = at(r, 1, "CapAfter");
		assertTrue(before[1] < first[1] && first[1] < second[1] && second[1] < after[1]);
		assertEquals(LEFT, after[0], 0.1);
	}

	/** a start-indent on the table, or inherited from a block, places the table once; its rows and cells' content do not add it again */
	@Test
	public void tableStartIndentIsAppliedOnce()
	{
		String columns = "<fo:table-column column-width='40mm'/><fo:table-column column-width='40mm'/><fo:table-body>";
		PdfRun r = PdfRun.flow("<fo:table start-indent='20mm'>" + columns + row("DirA", "DirB") + "</fo:table-body></fo:table>"
			+ "<fo:block start-indent='20mm'><fo:table>" + columns + row("InhA", "InhB") + "</fo:table-body></fo:table></fo:block>"
			+ "<fo:table margin-left='20mm'>" + columns + row("MarA", "MarB") + "</fo:table-body></fo:table>");
		assertEquals(LEFT + 20 * MM, at(r, 1, "DirA")[0], 0.1);
		assertEquals(LEFT + 60 * MM, at(r, 1, "DirB")[0], 0.1);
		assertEquals(LEFT + 20 * MM, at(r, 1, "InhA")[0], 0.1);
		assertEquals(LEFT + 60 * MM, at(r, 1, "InhB")[0], 0.1);
		assertEquals(at(r, 1, "MarA")[0], at(r, 1, "DirA")[0], 0.1);
	}

	/** a footer's fo:retrieve-table-marker shows the marker of the last row on each page */
	@Test
	public void retrieveTableMarkerInFooter()
	{
		StringBuilder sb = new StringBuilder("<fo:table><fo:table-column column-width='60mm'/><fo:table-header>" + row("Head") + "</fo:table-header>"
			+ "<fo:table-footer><fo:retrieve-table-marker retrieve-class-name='m' retrieve-position-within-table='last-ending-within-table'/></fo:table-footer><fo:table-body>");
		for (int i = 1; i <= 80; i++)
		{
			sb.append(String.format("<fo:table-row><fo:marker marker-class-name='m'>%s</fo:marker>%s</fo:table-row>", row(String.format("Upto%03d", i)), cell(String.format("R%03d", i))));
		}
		PdfRun r = PdfRun.flow(sb.append("</fo:table-body></fo:table>").toString());
		assertEquals(2, r.pageCount);
		for (int p = 1; p <= 2; p++)
		{
			String t = r.text(p, p);
			Matcher rows = Pattern.compile("R(\\d\\d\\d)").matcher(t);
			String last = null;
			while (rows.find())
			{
				last = rows.group(1);
			}
			Matcher marker = Pattern.compile("Upto\\d\\d\\d").matcher(t);
			assertTrue(marker.find());
			assertEquals("Upto" + last, marker.group());
			assertFalse(marker.find());
			assertTrue(at(r, p, "R" + last)[1] < at(r, p, "Upto" + last)[1]);
		}
	}

	/** a header's fo:retrieve-table-marker (first-starting-within-table by default) shows the marker of the first row on each page */
	@Test
	public void retrieveTableMarkerInHeader()
	{
		StringBuilder sb = new StringBuilder("<fo:table><fo:table-column column-width='60mm'/><fo:table-header><fo:retrieve-table-marker retrieve-class-name='m'/></fo:table-header>"
			+ "<fo:table-footer>" + row("Foot") + "</fo:table-footer><fo:table-body>");
		for (int i = 1; i <= 80; i++)
		{
			sb.append(String.format("<fo:table-row><fo:marker marker-class-name='m'>%s</fo:marker>%s</fo:table-row>", row(String.format("From%03d", i)), cell(String.format("R%03d", i))));
		}
		PdfRun r = PdfRun.flow(sb.append("</fo:table-body></fo:table>").toString());
		assertEquals(2, r.pageCount);
		for (int p = 1; p <= 2; p++)
		{
			String t = r.text(p, p);
			Matcher rows = Pattern.compile("R(\\d\\d\\d)").matcher(t);
			assertTrue(rows.find());
			String first = rows.group(1);
			Matcher marker = Pattern.compile("From\\d\\d\\d").matcher(t);
			assertTrue(marker.find());
			assertEquals("From" + first, marker.group());
			assertFalse(marker.find());
			assertTrue(at(r, p, "From" + first)[1] < at(r, p, "R" + first)[1]);
		}
	}

	/** with markers of two classes in the rows, fo:retrieve-table-marker in the header and footer shows only markers of its own class */
	@Test
	public void retrieveTableMarkerTakesOnlyItsClass()
	{
		String a1 = "<fo:marker marker-class-name='a'>" + row("WantA1") + "</fo:marker>", b1 = "<fo:marker marker-class-name='b'>" + row("OtherB1") + "</fo:marker>";
		String a2 = "<fo:marker marker-class-name='a'>" + row("WantA2") + "</fo:marker>", b2 = "<fo:marker marker-class-name='b'>" + row("OtherB2") + "</fo:marker>";
		String t = PdfRun.flow("<fo:table><fo:table-column column-width='60mm'/>"
			+ "<fo:table-header><fo:retrieve-table-marker retrieve-class-name='a' retrieve-position-within-table='first-starting-within-table'/></fo:table-header>"
			+ "<fo:table-footer><fo:retrieve-table-marker retrieve-class-name='a' retrieve-position-within-table='last-starting-within-table'/></fo:table-footer>"
			+ "<fo:table-body><fo:table-row>" + b1 + a1 + cell("R1") + "</fo:table-row><fo:table-row>" + a2 + b2 + cell("R2") + "</fo:table-row></fo:table-body></fo:table>").text(1, 1);
		assertTrue(t, t.indexOf("WantA1") >= 0 && t.indexOf("WantA1") < t.indexOf("R1") && t.indexOf("WantA2") > t.indexOf("R2"));
		assertFalse(t, t.contains("Other"));
	}

	/** no fo:table-column: a cell's width sets its own column, the following columns share the rest, in every row */
	@Test
	public void cellWidthWithoutTableColumnsKeepsItsColumn()
	{
		PdfRun r = PdfRun.flow("<fo:table width='150mm'><fo:table-body>"
			+ row("<fo:table-cell width='30mm'><fo:block>Wa</fo:block></fo:table-cell>", "Wb", "Wc") + row("Xa", "Xb", "Xc")
			+ "</fo:table-body></fo:table>");
		assertEquals(LEFT + 30 * MM, at(r, 1, "Wb")[0], 0.1);
		assertEquals(LEFT + 30 * MM, at(r, 1, "Xb")[0], 0.1);
		assertEquals(LEFT + 90 * MM, at(r, 1, "Wc")[0], 0.1);
		assertEquals(LEFT + 90 * MM, at(r, 1, "Xc")[0], 0.1);
	}

	/** separate borders: a column-spanning cell covers its columns and the gap between them; a row-spanning cell ends with its last row */
	@Test
	public void separateBordersSpannedCells()
	{
		String o = PdfRun.flow("<fo:table table-layout='fixed' width='150pt' border-collapse='separate' border-spacing='10pt'>"
			+ "<fo:table-column column-width='50pt' number-columns-repeated='3'/><fo:table-body>"
			+ row("<fo:table-cell number-columns-spanned='2' background-color='yellow'><fo:block>S</fo:block></fo:table-cell>",
				"<fo:table-cell number-rows-spanned='2' background-color='red'><fo:block>R</fo:block></fo:table-cell>")
			+ row("a", "b") + row("c", "d", "e") + "</fo:table-body></fo:table>").objects();
		Matcher s = Pattern.compile("([\\d.]+) [\\d.]+ ([\\d.]+) -[\\d.]+ re 0.99609375 0.99609375 0.0 rg").matcher(o);
		Matcher r = Pattern.compile("([\\d.]+) [\\d.]+ ([\\d.]+) -([\\d.]+) re 0.99609375 0.0 0.0 rg").matcher(o);
		assertTrue(s.find() && r.find());
		assertEquals(LEFT, Double.parseDouble(s.group(1)), 0.01);
		assertEquals(95, Double.parseDouble(s.group(2)), 0.01);
		assertEquals(LEFT + 105, Double.parseDouble(r.group(1)), 0.01);
		assertEquals(45, Double.parseDouble(r.group(2)), 0.01);
		assertEquals(38.8, Double.parseDouble(r.group(3)), 0.01);
	}

	/** cells straight in the body: starts-row / ends-row make the rows beside a cell spanning two of them */
	@Test
	public void startsRowAndEndsRowBesideARowSpan()
	{
		PdfRun r = PdfRun.flow("<fo:table><fo:table-column column-width='30mm' number-columns-repeated='2'/><fo:table-body>"
			+ "<fo:table-cell number-rows-spanned='2'><fo:block>Span</fo:block></fo:table-cell>" + cell("B1")
			+ "<fo:table-cell starts-row='true' ends-row='true'><fo:block>B2</fo:block></fo:table-cell>" + cell("A3") + cell("B3")
			+ "</fo:table-body></fo:table>");
		assertEquals(LEFT + 30 * MM, at(r, 1, "B2")[0], 0.6);
		assertEquals(LEFT, at(r, 1, "A3")[0], 0.6);
		assertEquals(LEFT + 30 * MM, at(r, 1, "B3")[0], 0.6);
		assertTrue(at(r, 1, "A3")[1] > at(r, 1, "B2")[1]);
	}

	/** the last row of cells straight in the body, left open at its end, still ends a row span */
	@Test
	public void lastOpenRowEndsTheRowSpan()
	{
		PdfRun r = PdfRun.flow("<fo:table><fo:table-column column-width='30mm' number-columns-repeated='2'/><fo:table-body>"
			+ "<fo:table-cell number-rows-spanned='2'><fo:block>T1</fo:block><fo:block>T2</fo:block><fo:block>T3</fo:block></fo:table-cell>"
			+ cell("D1") + cell("D2").replace("<fo:table-cell>", "<fo:table-cell starts-row='true'>")
			+ "</fo:table-body></fo:table><fo:block>After</fo:block>");
		assertTrue(at(r, 1, "After")[1] > at(r, 1, "T3")[1]);
	}
}
