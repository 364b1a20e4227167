package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import xslfo.PdfRun;

public class FootnotesAndFloatsTest
{
	static final String SEPARATOR = "<fo:static-content flow-name='xsl-footnote-separator'><fo:block>"
		+ "<fo:leader leader-pattern='rule' leader-length='50mm' rule-thickness='0.5pt'/></fo:block></fo:static-content>";

	/** the top (pdftotext -bbox yMin, from the top of the page) of the first word with this text on the page, or -1. */
	static double top(PdfRun r, int page, String word)
	{
		// The word is quoted and must fill the whole box; -1 lets a caller test for its absence.
		Matcher m = Pattern.compile("yMin=\"([0-9.]+)\"[^>]*>" + Pattern.quote(word) + "</word>").matcher(r.text(page, page, "-bbox"));
		return m.find() ? Double.parseDouble(m.group(1)) : -1;
	}

	static String filler(int n)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
		{
			sb.append("<fo:block>Filler ").append(i).append("</fo:block>");
		}
		return sb.toString();
	}

	@Test
	public void footnoteGoesToTheBottomOfItsPageBelowTheSeparatorRule()
	{
		String fo = PdfRun.fo("<fo:block>Text<fo:footnote><fo:inline>1</fo:inline><fo:footnote-body>"
			+ "<fo:block>Noteone body</fo:block></fo:footnote-body></fo:footnote> after.</fo:block><fo:block>Second</fo:block>")
			.replace("<fo:flow", SEPARATOR + "<fo:flow");
		PdfRun r = PdfRun.format(fo, null);
		assertEquals(1, r.pageCount);
		String text = r.text();
		assertTrue(text, text.indexOf("Text1 after.") < text.indexOf("Second"));
		// the body near the bottom margin (297mm - 20mm = 785pt from the top), the text well above it
		double note = top(r, 1, "Noteone");
		assertTrue("footnote at " + note, note > 740 && note < 785);
		assertTrue(top(r, 1, "Second") < 150);
		// the separator's rule: a 50mm (141.7pt) stroked line just above the footnote
		Matcher m = Pattern.compile("([0-9.]+) ([0-9.]+) m ([0-9.]+) ([0-9.]+) l [0-9.]+ w S").matcher(r.objects());
		// This page draws no other stroked line with a width, so the first match is the rule.
		assertTrue(m.find());
		assertEquals(141.7, Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1)), 0.5);
		// PDF y counts up from the bottom of the 841.89pt A4 page; this turns it into a distance
		// from the top, like pdftotext's yMin.
		double ruleFromTop = 841.89 - Double.parseDouble(m.group(2));
		assertTrue("rule at " + ruleFromTop, ruleFromTop > 700 && ruleFromTop < note);
	}

	@Test
	public void floatBeforeGoesToTheTopOfThePageAndStartFloatBesideTheText()
	{
		PdfRun r = PdfRun.flow(filler(3) + "<fo:float float='before'><fo:block>Floated</fo:block></fo:float>"
			+ "<fo:block>Side<fo:float float='start'><fo:block-container width='30mm'><fo:block>Boxed</fo:block></fo:block-container></fo:float>"
			+ " words words words words words words words words words words words words words words words words"
			+ " words words words words words words words words words words words words words words words words.</fo:block>");
		String text = r.text();
		assertTrue(text, text.indexOf("Floated") < text.indexOf("Filler 0"));
		// Floated sits one 14.4pt line above the first Filler word on the page.
		assertEquals(top(r, 1, "Floated") + 14.4, top(r, 1, "Filler"), 0.5);
		// the start float sits at the start edge with the lines of the paragraph beside it
		String layout = r.text(1, 1, "-layout");
		Matcher m = Pattern.compile("\n *Boxed +words").matcher(layout);
		// In -layout text, Boxed and the paragraph's words share a text line only when the float
		// and the lines sit side by side.
		assertTrue(layout, m.find());
	}

	@Test
	public void footnoteStaysOnThePageOfItsAnchor()
	{
		// anchor on the last lines of the page: the block after it goes on, the footnote stays
		PdfRun r = PdfRun.flow(filler(47) + "<fo:block>Anchor<fo:footnote><fo:inline>9</fo:inline><fo:footnote-body>"
			+ "<fo:block>Note line one</fo:block><fo:block>Note line two</fo:block></fo:footnote-body></fo:footnote></fo:block>"
			+ "<fo:block>Following</fo:block>");
		assertEquals(2, r.pageCount);
		assertTrue(r.text(1, 1).contains("Anchor9"));
		assertTrue(r.text(1, 1).contains("Note line two"));
		assertTrue(r.text(2, 2).contains("Following"));
		// anchor in a paragraph split over the page end: where its line goes, its footnote goes
		StringBuilder para = new StringBuilder();
		for (int i = 0; i < 48; i++)
		{
			para.append(" w").append(i).append(" aaaaaaaa bbbbbbbbbb cccccccccc ddddddddd eeeeeeeeee ffffffff");
		}
		// After 10 filler lines, the text before w46 puts Anchor on the last line of page 1; the
		// text before w47 puts it first on page 2.
		for (int words = 46; words <= 47; words++)
		{
			r = PdfRun.flow(filler(10) + "<fo:block>" + para.substring(0, para.indexOf(" w" + words + " ")) + " Anchor"
				+ "<fo:footnote><fo:inline>7</fo:inline><fo:footnote-body><fo:block>Thenote</fo:block></fo:footnote-body></fo:footnote>"
				+ para.substring(para.indexOf(" w" + words + " ")) + "</fo:block>");
			int anchorPage = words - 45; // the anchor's line is the last of page 1, then the first of page 2
			assertTrue(r.text(anchorPage, anchorPage).contains("Anchor7"));
			assertTrue(r.text(anchorPage, anchorPage).contains("Thenote"));
			// 3 - anchorPage is the other of pages 1 and 2.
			assertFalse(r.text(3 - anchorPage, 3 - anchorPage).contains("Thenote"));
		}
	}
}
