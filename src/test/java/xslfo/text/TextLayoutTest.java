/*
 * Formats short FO flows with PdfRun and checks where text lands, using the word boxes that
 * pdftotext -bbox reports for page 1 and, where exact operators matter, the raw content streams.
 * words collects those boxes, leaving out anything in the left margin, and word finds one by its
 * text, failing the test when it is absent. The tests cover alignment, justification, spacing,
 * fonts, decorations, white-space handling and bidirectional text, and one drives the bidi type
 * resolver and reference algorithm directly. Right-to-left pages are made by adding
 * writing-mode='rl-tb' next to the margin attribute of the generated FO before formatting it.
 */
package xslfo.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import xslfo.PdfRun;
import xslfo.fonts.FontsTest;
import xslfo.utils.BidiTypeResolver;

public class TextLayoutTest
{
	// A4 with 20mm margins, in points
	private static final double LEFT = 56.69, RIGHT = 538.58;

	/** a word on the page as pdftotext -bbox gives it */
	private static class Word
	{
		/**
		 * Only the values the tests compare are kept; yMin grows down the page, so a larger yMin
		 * means a lower line.
		 */
		String text;
		double xMin, yMin, xMax;
	}

	private static List<Word> words(PdfRun r)
	{
		List<Word> words = new ArrayList<Word>();
		// Reads page 1 only; the pattern skips yMax and takes the word text up to the next tag.
		Matcher m = Pattern.compile("xMin=\"([\\d.]+)\" yMin=\"([\\d.]+)\" xMax=\"([\\d.]+)\" yMax=\"[\\d.]+\">([^<]*)<").matcher(r.text(1, 1, "-bbox"));
		while (m.find())
		{
			Word w = new Word();
			w.xMin = Double.parseDouble(m.group(1));
			w.yMin = Double.parseDouble(m.group(2));
			w.xMax = Double.parseDouble(m.group(3));
			w.text = m.group(4);
			if (w.xMin > 20) // not the evaluation notice in the left margin
			{
				words.add(w);
			}
		}
		return words;
	}

	private static Word word(List<Word> words, String text)
	{
		for (Word w : words)
		{
			if (w.text.equals(text))
			{
				return w;
			}
		}
		// A missing word fails the test with its text instead of a null pointer later on.
		throw new AssertionError("no word " + text);
	}

	@Test
	public void textAlignAndIndent()
	{
		List<Word> w = words(PdfRun.flow("<fo:block text-align='start'>first</fo:block>"
			+ "<fo:block text-align='center'>middle</fo:block>"
			+ "<fo:block text-align='end'>last</fo:block>"
			+ "<fo:block text-indent='20mm'>indented</fo:block>"));
		// LEFT is 20mm = 20 × 72 / 25.4 = 56.69pt and RIGHT is 190mm = 538.58pt; centred text has
		// its midpoint halfway between them.
		assertEquals(LEFT, word(w, "first").xMin, 0.1);
		assertEquals((LEFT + RIGHT) / 2, (word(w, "middle").xMin + word(w, "middle").xMax) / 2, 0.2);
		assertEquals(RIGHT, word(w, "last").xMax, 0.2);
		// A text-indent of 20mm adds another 56.69pt to the start edge.
		assertEquals(LEFT + 56.69, word(w, "indented").xMin, 0.1);
	}

	@Test
	public void justifiedLinesBreakAndFillTheWidth()
	{
		StringBuilder text = new StringBuilder();
		// Thirty words w0 to w29, each after a space, enough to need several lines.
		for (int i = 0; i < 30; i++)
		{
			text.append(" w").append(i);
		}
		List<Word> w = words(PdfRun.flow("<fo:block text-align='justify'>" + text + "</fo:block>"));
		assertEquals(30, w.size());
		int lines = 1;
		for (int i = 1; i < w.size(); i++)
		{
			assertEquals("w" + i, w.get(i).text);
			// A larger yMin than the word before means word i began a new line.
			if (w.get(i).yMin > w.get(i - 1).yMin)
			{
				// a full line ends at the right margin, the next starts at the left one
				assertEquals(RIGHT, w.get(i - 1).xMax, 0.2);
				assertEquals(LEFT, w.get(i).xMin, 0.1);
				lines++;
			}
		}
		assertTrue(lines >= 2);
		// The last line is not stretched: it ends more than 100pt short of the right margin.
		assertTrue(w.get(29).xMax < RIGHT - 100);
	}

	@Test
	public void letterSpacingStaysInTheLine()
	{
		List<Word> w = words(PdfRun.flow("<fo:block text-align='end' letter-spacing='5pt'>letters</fo:block>"));
		// With letter spacing, pdftotext reports each of the seven letters as a word of its own.
		assertEquals(7, w.size());
		// The spaced-out word is aligned to end exactly at the margin, so the spacing does not
		// push it past the right edge.
		assertEquals(RIGHT, w.get(6).xMax, 0.2);
		// the 't' follows the 'e' (6.672pt wide) by the 5pt
		assertEquals(w.get(1).xMin + 6.672 + 5, w.get(2).xMin, 0.1);
	}

	@Test
	public void fontSizeColorAndLineHeight()
	{
		PdfRun r = PdfRun.flow("<fo:block font-size='20pt' color='red'>big red</fo:block>"
			+ "<fo:block line-height='30pt' linefeed-treatment='preserve'>spaced\nspaced</fo:block>");
		String content = r.objects();
		// Expects 20pt Helvetica, a red fill close to 1 0 0, and the space between the words given
		// as a TJ shift of 278 thousandths of an em.
		assertTrue(content, Pattern.compile("/Helv 20 Tf 0\\.99\\d* 0\\.0 0\\.0 rg [^\\]]*\\(big\\) -278 \\(red\\)\\] TJ").matcher(content).find());
		Matcher m = Pattern.compile("1 0 0 1 56\\.689 ([\\d.]+) Tm\\[\\(spaced\\)").matcher(content);
		assertTrue(m.find());
		// Both lines start at the left margin x of 56.689, and their text-matrix y values are the
		// two baselines.
		double first = Double.parseDouble(m.group(1));
		assertTrue(m.find());
		// A 30pt line-height sets the distance between the baselines.
		assertEquals(30, first - Double.parseDouble(m.group(1)), 0.01);
	}

	@Test
	public void underlineAndLineThrough()
	{
		PdfRun r = PdfRun.flow("<fo:block>a <fo:inline text-decoration='underline'>under</fo:inline> b "
			+ "<fo:inline text-decoration='line-through'>struck</fo:inline></fo:block>");
		List<Word> w = words(r);
		String content = r.objects();
		Matcher tm = Pattern.compile("1 0 0 1 56\\.689 ([\\d.]+) Tm").matcher(content);
		assertTrue(tm.find());
		// The first Tm at the left margin is the line's baseline, shared by both decorated words.
		double baseline = Double.parseDouble(tm.group(1));
		// A stroked line: start x and y, end x, then the line width before S.
		Matcher line = Pattern.compile("([\\d.]+) ([\\d.]+) m ([\\d.]+) [\\d.]+ l [\\d.]+ w S").matcher(content);
		assertTrue(line.find());
		assertEquals(word(w, "under").xMin, Double.parseDouble(line.group(1)), 0.1);
		assertEquals(word(w, "under").xMax, Double.parseDouble(line.group(3)), 0.1);
		// The underline lies below the baseline.
		assertTrue(Double.parseDouble(line.group(2)) < baseline);
		assertTrue(line.find());
		assertEquals(word(w, "struck").xMin, Double.parseDouble(line.group(1)), 0.1);
		assertEquals(word(w, "struck").xMax, Double.parseDouble(line.group(3)), 0.1);
		// The line-through lies more than 2pt above the baseline, across the letters.
		assertTrue(Double.parseDouble(line.group(2)) > baseline + 2);
		// Exactly two lines: the plain words get none.
		assertFalse(line.find());
	}

	@Test
	public void textTransformAndPreservedWhiteSpace()
	{
		PdfRun r = PdfRun.flow("<fo:block text-transform='uppercase'>up case</fo:block>"
			+ "<fo:block text-transform='lowercase'>LOW Case</fo:block>"
			+ "<fo:block text-transform='capitalize'>cap each word</fo:block>"
			+ "<fo:block linefeed-treatment='preserve'>one\ntwo</fo:block>"
			+ "<fo:block>joined\nlines</fo:block>"
			+ "<fo:block font-family='Courier' white-space-collapse='false'>a   b</fo:block>");
		// A linefeed in a default block becomes a space, so "joined lines" stays on one line,
		// while preserve puts "one" and "two" on lines of their own.
		assertTrue(r.text(), r.text().contains("\nUP CASE\nlow case\nCap Each Word\none\ntwo\njoined lines\n"));
		// the three spaces kept: 3 x 600/1000 em of Courier
		assertTrue(r.objects().contains("/Cour 12 Tf 1 0 0 1 56.689 "));
		assertTrue(r.objects().contains(" Tm[(a) -1800 (b)] TJ"));
	}

	@Test
	public void rightToLeftHebrew() throws Exception
	{
		FontsTest.useDejaVu();
		String fo = PdfRun.fo("<fo:block font-family='DejaVu Sans'>\u05e9\u05dc\u05d5\u05dd abc def \u05e2\u05d5\u05dc\u05dd</fo:block>")
			.replace("margin='20mm'", "margin='20mm' writing-mode='rl-tb'");
		List<Word> w = words(PdfRun.format(fo, null));
		// pdftotext gives the glyphs of the Hebrew words left to right, as drawn
		Word shalom = word(w, "\u05dd\u05d5\u05dc\u05e9"), olam = word(w, "\u05dd\u05dc\u05d5\u05e2");
		// In a right-to-left paragraph the first word, shalom, starts at the right margin.
		assertEquals(RIGHT, shalom.xMax, 0.2);
		assertTrue(word(w, "def").xMax < shalom.xMin);
		// The Latin run "abc def" keeps its own left-to-right order inside the line.
		assertTrue(word(w, "abc").xMax < word(w, "def").xMin);
		assertTrue(olam.xMax < word(w, "abc").xMin);
		// olam comes last in reading order yet stays in the right part of the line, since the
		// short line is aligned to its start on the right.
		assertTrue(olam.xMin > 400);
	}

	@Test
	public void leftToRightParagraphWithHebrewKeepsItsOrder() throws Exception
	{
		FontsTest.useDejaVu();
		List<Word> w = words(PdfRun.flow("<fo:block font-family='DejaVu Sans'>one two \u05e9\u05dc\u05d5\u05dd \u05e2\u05d5\u05dc\u05dd three</fo:block>"));
		// only the Hebrew run is reversed: one two [olam shalom] three, from the left
		assertEquals(LEFT, word(w, "one").xMin, 0.2);
		assertTrue(word(w, "one").xMax < word(w, "two").xMin);
		assertTrue(word(w, "two").xMax < word(w, "\u05dd\u05dc\u05d5\u05e2").xMin);
		assertTrue(word(w, "\u05dd\u05dc\u05d5\u05e2").xMax < word(w, "\u05dd\u05d5\u05dc\u05e9").xMin);
		assertTrue(word(w, "\u05dd\u05d5\u05dc\u05e9").xMax < word(w, "three").xMin);
	}

	@Test
	public void bidiAlgorithmOnMixedText()
	{
		BidiTypeResolver types = new BidiTypeResolver();
		// Latin, a space, two Hebrew letters, a two-digit number, one more Hebrew letter and a
		// bracketed Latin letter: 13 characters.
		String s = "ab \u05d0\u05d1 12 \u05d2(c)";
		int[] t = new int[s.length()];
		for (int i = 0; i < t.length; i++)
		{
			t[i] = types.getType(s.charAt(i));
		}
		// The expected type of each character; characters of one kind share one value.
		assertArrayEquals(new int[] { 1, 1, 18, 4, 4, 18, 9, 9, 18, 4, 19, 1, 19 }, t);

		// left-to-right paragraph: the Hebrew run with the number in it is reversed, the number itself is not
		BidiReferenceAlgorithm ltr = new BidiReferenceAlgorithm(t, 0);
		ltr.runAlgorithm();
		// getReordering gives, for each visual position, the logical index drawn there: 3 to 9 run
		// backwards except 6 and 7, the digits, which stay in order.
		assertArrayEquals(new int[] { 0, 1, 2, 9, 8, 6, 7, 5, 4, 3, 10, 11, 12 }, ltr.getReordering(new int[] { s.length() }));

		// right-to-left paragraph (as TextFormatterRTL2 runs it): Latin and digit runs keep their order
		BidiReferenceAlgorithm rtl = new BidiReferenceAlgorithm(t, 1);
		rtl.runAlgorithm();
		assertArrayEquals(new int[] { 12, 11, 10, 9, 8, 6, 7, 5, 4, 3, 2, 0, 1 }, rtl.getReordering(new int[] { s.length() }));
		// The "(" at index 10 falls in a right-to-left run, so it is drawn mirrored as ")".
		assertEquals(')', rtl.mirror(rtl.getResultTypes(), 10, '('));
		// two lines are reordered one by one
		assertArrayEquals(new int[] { 4, 3, 2, 0, 1, 12, 11, 10, 9, 8, 6, 7, 5 }, rtl.getReordering(new int[] { 5, s.length() }));
	}

	@Test
	public void inlineSpaceOfHigherPrecedenceWins()
	{
		// Alpha's 40pt space-start lies before Alpha, so only its 10pt space-end and Beta's 2pt
		// space-start meet in the gap; precedence 5 beats 1, so only the 10pt space is kept.
		List<Word> w = words(PdfRun.flow("<fo:block><fo:inline space-start='40pt' space-end.optimum='10pt' space-end.precedence='5'>Alpha</fo:inline>"
			+ "<fo:inline space-start.optimum='2pt' space-start.precedence='1'>Beta</fo:inline></fo:block>"));
		// Alpha's space-end (precedence 5) is the gap, not its space-start
		assertEquals(10, word(w, "Beta").xMin - word(w, "Alpha").xMax, 0.01);
	}

	@Test
	public void fontShorthandSetsTheLineHeight()
	{
		PdfRun r = PdfRun.flow("<fo:block font='12pt/40pt Helvetica' linefeed-treatment='preserve'>tall\ntall</fo:block>"
			+ "<fo:block linefeed-treatment='preserve'>low\nlow</fo:block>");
		List<Word> w = words(r);
		// "12pt/40pt" gives a 40pt line-height; the plain block keeps 14.4pt, 1.2 times its 12pt
		// size.
		assertEquals(40, w.get(1).yMin - w.get(0).yMin, 0.01);
		assertEquals(14.4, w.get(3).yMin - w.get(2).yMin, 0.01);
	}

	@Test
	public void blockWiderThanItsRoomStillShowsItsText()
	{
		// start-indent leaves a negative width: the words are set as on a 50pt line, not lost
		String content = "<fo:block start-indent='175mm'>one two three</fo:block>";
		// A start-indent of 175mm is more than the 170mm column; the left-to-right and the
		// right-to-left formatter must both still set the last word.
		assertTrue(PdfRun.flow(content).text(0, 0, "-bbox").contains(">three<"));
		String rtl = PdfRun.fo(content).replace("margin='20mm'", "margin='20mm' writing-mode='rl-tb'");
		assertTrue(PdfRun.format(rtl, null).text(0, 0, "-bbox").contains(">three<"));
	}

	/**
	 * The timeout turns a line breaker that never finishes into a failure.
	 */
	@Test(timeout = 60000)
	public void rightToLeftWordLongerThanTwoLinesIsSplit()
	{
		String fo = PdfRun.fo("<fo:block-container width='20mm'><fo:block>ab zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz</fo:block></fo:block-container>")
			.replace("margin='20mm'", "margin='20mm' writing-mode='rl-tb'");
		// All 40 z's must appear: the word is wider than the 20mm container, and it is broken
		// across lines rather than dropped.
		assertEquals(40, PdfRun.count(PdfRun.format(fo, null).text(), "z"));
	}

	@Test
	public void blankLineKeptWhenSpaceBeforeLinefeedIsIgnored()
	{
		List<Word> w = words(PdfRun.flow("<fo:block linefeed-treatment='preserve' white-space-treatment='ignore-if-before-linefeed'>one\n\ntwo</fo:block>"));
		// two lines of 14.4pt down: the empty line between them is kept
		assertEquals(28.8, word(w, "two").yMin - word(w, "one").yMin, 0.1);
	}
}
