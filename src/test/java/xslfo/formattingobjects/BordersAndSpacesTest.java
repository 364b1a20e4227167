package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

import xslfo.PdfRun;

/** borders, padding, margins, backgrounds and spaces of blocks as they reach the PDF (A4, 20mm margins: x 56.689) */
public class BordersAndSpacesTest
{
	/**
	 * Passes when the regex matches anywhere in the PDF objects, so a pattern need not span a
	 * whole content stream; a miss names the pattern.
	 */
	private static void has(String objects, String regex)
	{
		assertTrue("no " + regex, Pattern.compile(regex).matcher(objects).find());
	}

	/** the top (pdftotext -bbox yMin) of each of the words, in points from the page top */
	private static double[] tops(PdfRun run, String... words)
	{
		// Page 1 only; the bbox output is fetched once and searched for each word.
		String bbox = run.text(1, 1, "-bbox");
		double[] y = new double[words.length];
		for (int i = 0; i < words.length; i++)
		{
			// The word goes into the pattern unquoted, so it must be plain letters; the > and <
			// bound it, and the first box with exactly that text wins.
			Matcher m = Pattern.compile("yMin=\"([\\d.]+)\"[^>]*>" + words[i] + "<").matcher(bbox);
			assertTrue(words[i], m.find());
			y[i] = Double.parseDouble(m.group(1));
		}
		return y;
	}

	@Test
	public void bordersPaddingMarginsAndBackgroundColour()
	{
		PdfRun run = PdfRun.flow("<fo:block margin='0pt 10pt' border='2pt solid red' padding='4pt' background-color='yellow'>Solid</fo:block>"
			+ "<fo:block border-top='3pt dashed blue' border-bottom='thick dotted green'>Dashed</fo:block>"
			+ "<fo:block margin-left='10pt' margin-right='10pt' border-style='double groove' border-width='3pt 6pt' border-color='black #00FF00'>Double</fo:block>"
			+ "<fo:block start-indent='30mm' end-indent='30mm' border-start-style='inset' border-start-width='5pt' border-start-color='rgb(0,0,255)'>Inset</fo:block>");
		String o = run.objects();
		// content after margin 10pt + border 2pt + padding 4pt
		assertTrue(run.text(1, 1, "-bbox").contains("xMin=\"72.689000\" yMin=\"64.339000\" xMax=\"99.365000\" yMax=\"75.439000\">Solid<"));
		// left and right sides of the red border, 2pt wide at 10pt from the region's edges
		has(o, "q [\\d.]+ 0(\\.0)? 0(\\.0)? rg 68\\.689 785\\.147 m 66\\.689 785\\.147 l 66\\.689 758\\.747 l 68\\.689 758\\.747 l h f Q");
		// The right side ends at 528.549: the region's right edge, 56.689 + 481.86 = 538.549, less
		// the 10pt margin.
		has(o, "q [\\d.]+ 0(\\.0)? 0(\\.0)? rg 526\\.549 785\\.147 m 528\\.549 785\\.147 l 528\\.549 758\\.747 l 526\\.549 758\\.747 l h f Q");
		// the yellow background fills the padding rectangle inside the border
		has(o, "q 68\\.689 783\\.147 457\\.86 -22\\.4 re [\\d.]+ [\\d.]+ 0(\\.0)? rg f Q");
		// dashed 3pt blue and dotted thick (2pt) green lines under the red border
		has(o, "\\[3\\] 0 d 56\\.689 757\\.247 m 538\\.549 757\\.247 l 0(\\.0)? 0(\\.0)? [\\d.]+ RG 3 w S");
		// A line's centre lies half its width inside its block. The dashed top is at 758.747 -
		// 1.5. The dotted bottom is at 758.747 - 3 - 14.4 - 1 = 740.347.
		has(o, "\\[1\\] 1 d 56\\.689 740\\.347 m 538\\.549 740\\.347 l 0(\\.0)? 0\\.5 0(\\.0)? RG 2 w S");
		// double: two lines a third of 3pt wide; groove: a dark outer and a light inner half on the left
		has(o, "q 1 w 66\\.689 738\\.847 m 528\\.549 738\\.847 l S 72\\.689 736\\.847 m 522\\.549 736\\.847 l S Q");
		// border-width '3pt 6pt' gives 3pt top and bottom and 6pt left and right, so the left side
		// runs from 66.689 to 72.689.
		has(o, "q 0 0\\.35 0 rg 72\\.689 736\\.347 m 66\\.689 739\\.347 l");
		// The light half ends at the middle of the 6pt side, 69.689.
		has(o, "q 0 1[.\\d]* 0 rg 72\\.689 736\\.347 m 69\\.689 737\\.847 l");
		// inset start border (darker blue) just outside the content at start-indent 30mm
		has(o, "q 0 0 0\\.35 rg 141\\.723 718\\.947 m 136\\.723 718\\.947 l 136\\.723 704\\.547 l 141\\.723 704\\.547 l h f Q");
	}

	@Test
	public void bordersOfABlockSplitOverTwoPages()
	{
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= 55; i++)
		{
			lines.append(i == 46 ? "<fo:block border='2pt solid red' border-after-width.length='2pt' border-after-width.conditionality='retain'>" : "")
				.append("<fo:block>Line ").append(i).append("</fo:block>");
		}
		String o = PdfRun.flow(lines + "</fo:block>").objects();
		// page 1: the top, the retained bottom (after 5 lines) and the sides between them
		has(o, "rg 54\\.689 137\\.147 m 536\\.549 137\\.147 l 536\\.549 135\\.147 l 54\\.689 135\\.147 l h f Q");
		has(o, "rg 54\\.689 61\\.147 m 536\\.549 61\\.147 l 536\\.549 63\\.147 l 54\\.689 63\\.147 l h f Q");
		has(o, "rg 56\\.689 137\\.147 m 54\\.689 137\\.147 l 54\\.689 61\\.147 l 56\\.689 61\\.147 l h f Q");
		// page 2: no top border (discarded), the sides from the region's top down to the bottom border
		has(o, "rg 56\\.689 785\\.147 m 54\\.689 785\\.147 l 54\\.689 711\\.147 l 56\\.689 711\\.147 l h f Q");
		// Four fills on page 1 and three on page 2; a top border on page 2 or no bottom on page 1
		// changes the count.
		assertEquals(7, PdfRun.count(o, "l h f Q"));
	}

	@Test
	public void backgroundImageTilesOrNot() throws Exception
	{
		File png = File.createTempFile("background", ".png");
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(img, "png", png);
		String url = png.toURI().getPath();
		String tiled = PdfRun.flow("<fo:block background-image='url(" + url + ")'>Tiled</fo:block>").objects();
		String once = PdfRun.flow("<fo:block background-image='url(" + url + ")' background-repeat='no-repeat'"
			+ " background-position-horizontal='100%' background-position-vertical='100%'>Once</fo:block>").objects();
		// Both runs are complete here, so the file can go.
		png.delete();
		has(tiled, "/Subtype\\s*/Image");
		has(tiled, "/Width 4");
		// 4 pixels at 96 dpi are 3pt: the first tile at the block's top left, the next 3pt to the right
		has(tiled, "q 56\\.689 785\\.147 481\\.86 -14\\.4 re 0 w W n 3 0 0 3 59\\.689 782\\.147 cm/Xo\\d+ Do Q");
		// Tiles are 3pt. Across, 481.86 / 3 = 160.6 rounds up to 161; down, 14.4 / 3 = 4.8 rounds
		// up to 5. The re W n rectangle clips the partial tiles.
		assertEquals(161 * 5, PdfRun.count(tiled, " Do Q"));
		// One image, its lower left corner at 538.549 - 3 = 535.549 and 785.147 - 14.4 = 770.747,
		// so it ends at the block's right and bottom edges.
		assertEquals(1, PdfRun.count(once, " Do Q"));
		// one image at the bottom right corner of the block
		has(once, "q 56\\.689 785\\.147 481\\.86 -14\\.4 re (0 w )?W n 3 0 0 3 535\\.549 770\\.747 cm/Xo\\d+ Do Q");
	}

	@Test
	public void spacesResolveBetweenBlocksAndAtThePageTop()
	{
		PdfRun run = PdfRun.flow("<fo:block space-before='30pt'>First</fo:block>"
			+ "<fo:block space-after='10pt'>Second</fo:block><fo:block space-before='25pt'>Third</fo:block>"
			+ "<fo:block space-after='40pt'>Fourth</fo:block><fo:block space-before='5pt'>Fifth</fo:block>"
			+ "<fo:block break-before='page' space-before='20pt'>Dropped</fo:block>"
			+ "<fo:block break-before='page' space-before='20pt' space-before.conditionality='retain'>Kept</fo:block>");
		double[] y = tops(run, "First", "Second", "Third", "Fourth", "Fifth");
		double line = y[1] - y[0];
		assertEquals(14.4, line, 0.01); // the space before First is discarded at the page top
		// The region's top plus the 1.65pt between a line's top and its word box: nothing is added
		// above First.
		assertEquals(56.69 + 1.65, y[0], 0.1);
		assertEquals(line + 25, y[2] - y[1], 0.01); // the larger of 10pt after and 25pt before
		assertEquals(line + 40, y[4] - y[3], 0.01); // the larger of 40pt after and 5pt before
		assertEquals(3, run.pageCount);
		// 58.339 = 56.689 + 1.65: the 20pt before Dropped is discarded after the break; the
		// retained one on page 3 gives 78.339.
		assertTrue(run.text(2, 2, "-bbox").contains("yMin=\"58.339000\""));
		assertTrue(run.text(3, 3, "-bbox").contains("yMin=\"78.339000\""));
	}

	@Test
	public void borderShorthandWithASpacedRgbColour()
	{
		String o = PdfRun.flow("<fo:block border='1pt solid rgb(255, 0, 0)'>Red</fo:block>"
			+ "<fo:block border-style='solid' border-width='1pt' border-color='rgb(255, 0, 0)'>Red</fo:block>").objects();
		// the four sides of both blocks are filled red, not in the default colour
		assertEquals(8, PdfRun.count(o, "q 1 0 0 rg "));
	}

	@Test
	public void backgroundShorthandAndTwoPartPosition() throws Exception
	{
		File png = File.createTempFile("red", ".png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		String url = png.toURI().getPath();
		// the url holds "red": it is the image, not a colour; repeat-x tiles one row only
		String row = PdfRun.flow("<fo:block background='url(" + url + ") repeat-x'>Row</fo:block>").objects();
		// A percentage places the corner at that fraction of the leftover space: 56.689 + 0.1 ×
		// 478.86 = 104.575, and 785.147 - 0.2 × 11.4 - 3 = 779.867.
		String placed = PdfRun.flow("<fo:block background-image='url(" + url + ")' background-repeat='no-repeat'"
			+ " background-position='10% 20%'>Placed</fo:block>"
			+ "<fo:block background-image='url(" + url + ")' background-repeat='no-repeat' background-position='1in'>Inch</fo:block>").objects();
		png.delete();
		assertEquals(161, PdfRun.count(row, " Do Q"));
		// 10% of (481.86 - 3) across, 20% of (14.4 - 3) down; 1in across and centred down
		has(placed, "3 0 0 3 104\\.57\\d* 779\\.86\\d* cm/Xo\\d+ Do Q");
		// 56.689 + 72 = 128.689; the second block's top, 770.747, less (14.4 - 3) / 2 and the 3pt
		// image gives 762.047.
		has(placed, "3 0 0 3 128\\.689 762\\.04\\d* cm/Xo\\d+ Do Q");
	}

	@Test
	public void namedRedInACmykDocumentIsMagentaAndYellow()
	{
		// The color-profile declaration makes the document CMYK, so red is written with k instead
		// of rg.
		PdfRun run = PdfRun.format(PdfRun.fo("<fo:block background-color='red'>Red</fo:block>").replace("</fo:layout-master-set>",
			"</fo:layout-master-set><fo:declarations><fo:color-profile color-profile-name='cmyk' src='cmyk.icc'/></fo:declarations>"), null);
		has(run.objects(), "re 0 1 1 0 k f Q");
	}
}
