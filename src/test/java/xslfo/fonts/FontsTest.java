/*
 * Tests how fonts are chosen and written. This covers standard families by weight and style,
 * DejaVu TrueType faces from an ibexconfig.xml embedded as subsets, the generated width and
 * kerning tables, FontDatabase best matches, kerning read past an empty first kern subtable, and
 * the first family of a list. useDejaVu runs before the tests so that the config fonts are known
 * whichever class loaded FontDatabase first. baseFonts collects the /BaseFont names from the
 * inflated objects text.
 */
package xslfo.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

import org.junit.BeforeClass;
import org.junit.Test;

import lanlenor.fonts.TTFFileReader;
import lanlenor.fonts.generated.Courier;
import lanlenor.fonts.generated.Helvetica;
import lanlenor.fonts.generated.TimesRoman;

import xslfo.FontDatabase;
import xslfo.PdfRun;
import xslfo.xml.FontDatabaseParser;

public class FontsTest
{
	static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";

	/** makes DejaVu Sans (roman, bold, oblique) known through an ibexconfig.xml in a temp folder:
	 * by the IBEXCONFIG property when FontDatabase is not loaded yet in this JVM, else by
	 * reading the same file with the program's config parser into the loaded database. */
	public static synchronized void useDejaVu() throws Exception
	{
		FontDatabase db;
		File config = new File(Files.createTempDirectory("ibexcfg").toFile(), "ibexconfig.xml");
		Files.write(config.toPath(), ("<ibexconfig><fonts>"
			+ "<font name='DejaVu Sans' file='" + DEJAVU + "DejaVuSans.ttf'/>"
			+ "<font name='DejaVu Sans' file='" + DEJAVU + "DejaVuSans-Bold.ttf' bold='true'/>"
			+ "<font name='DejaVu Sans' file='" + DEJAVU + "DejaVuSans-Oblique.ttf' italic='true'/>"
			+ "</fonts></ibexconfig>").getBytes("UTF-8"));
		// An IBEXCONFIG set earlier is kept; when it was, or when the database was already loaded,
		// the check below parses this file into the database directly.
		if (System.getProperty("IBEXCONFIG") == null)
		{
			System.setProperty("IBEXCONFIG", config.getPath());
		}
		db = FontDatabase.instance();
		// The lookup uses the lower-case family name.
		if (db.getAll().get("dejavu sans") == null)
		{
			try (FileInputStream in = new FileInputStream(config))
			{
				SAXParserFactory.newInstance().newSAXParser().parse(in, new FontDatabaseParser(db));
			}
		}
	}

	@BeforeClass
	public static void config() throws Exception
	{
		useDejaVu();
	}

	private static Set<String> baseFonts(PdfRun r)
	{
		Set<String> names = new TreeSet<String>();
		// The character class admits '+', because subset names carry a prefix such as six capitals
		// and a plus sign.
		Matcher m = Pattern.compile("/BaseFont\\s*/([\\w+-]+)").matcher(r.objects());
		while (m.find())
		{
			names.add(m.group(1));
		}
		return names;
	}

	@Test
	public void standardFontsByFamilyWeightAndStyle()
	{
		PdfRun r = PdfRun.flow("<fo:block font-family='Courier' font-weight='bold'>Courier bold</fo:block>"
			+ "<fo:block font-family='Times' font-style='italic'>Times italic</fo:block>"
			+ "<fo:block font-family='times' font-weight='700' font-style='italic'>times both</fo:block>"
			+ "<fo:block font-family='Helvetica' font-style='oblique'>helvetica oblique</fo:block>"
			+ "<fo:block font-family='Symbol'>abg</fo:block>"
			+ "<fo:block font-family='ZapfDingbats'>a</fo:block>");
		// Helvetica: the evaluation notice
		assertEquals("[Courier-Bold, Helvetica, Helvetica-Oblique, Symbol, Times-BoldItalic, Times-Italic, ZapfDingbats]",
			baseFonts(r).toString());
		String content = r.objects();
		// The bold Courier text is shown at 12pt under resource /CoBo. The gap between the words
		// is a -600 TJ adjustment, which is 600/1000 of 12pt, or 7.2pt, a Courier space width.
		assertTrue(content, Pattern.compile("/CoBo 12 Tf[^\\]]*\\(Courier\\) -600 \\(bold\\)").matcher(content).find());
		String text = r.text();
		// The Symbol block's a, b and g come out as Greek alpha, beta and gamma.
		assertTrue(text, text.contains("Times italic\ntimes both\nhelvetica oblique\n\u03b1\u03b2\u03b3\n"));
	}

	@Test
	public void trueTypeFontFromConfigIsEmbeddedAsSubset() throws Exception
	{
		PdfRun r = PdfRun.flow("<fo:block font-family='DejaVu Sans'>DejaVu plain \u00e9\u00e0</fo:block>"
			+ "<fo:block font-family='dejavu sans' font-weight='bold'>DejaVu bold</fo:block>"
			+ "<fo:block font-family=\"'DejaVu Sans', Times\" font-style='italic'>DejaVu italic</fo:block>");
		Set<String> fonts = baseFonts(r);
		// Helvetica comes from the evaluation notice, so it is dropped before counting the DejaVu
		// faces.
		fonts.remove("Helvetica");
		assertEquals(3, fonts.size());
		for (String f : fonts)
		{
			assertTrue(f, f.matches("[A-Z]{6}\\+DejaVuSans(-Bold|-Oblique)?"));
		}
		String objects = r.objects();
		// Splitting yields one more piece than there are occurrences, so this checks for one
		// FontFile2 and one CIDFontType2 per face.
		assertEquals(3, objects.split("/FontFile2").length - 1);
		assertEquals(3, objects.split("/CIDFontType2").length - 1);
		// a subset: far smaller than the font file
		assertTrue(r.pdf.length < new File(DEJAVU + "DejaVuSans.ttf").length() / 5);
		assertTrue(r.text(), r.text().contains("DejaVu plain \u00e9\u00e0\nDejaVu bold\nDejaVu italic\n"));
	}

	@Test
	public void metricsKerningAndFontMatching()
	{
		Helvetica helvetica = new Helvetica();
		// The width is the glyph's width in thousandths of the size multiplied by the size: 'A' is
		// 667 units, so at 12pt it gives 8004.
		assertEquals(667 * 12, helvetica.getWidthOf('A', 12));
		assertEquals(278 * 10, helvetica.getWidthOf(' ', 10));
		// A Hebrew letter that Helvetica lacks measures 0.
		assertEquals(0, helvetica.getWidthOf('\u05d0', 12));
		assertEquals(-70, helvetica.getKerningX('A', 'V'));
		assertEquals(0, helvetica.getKerningX('V', 'X'));
		assertEquals(600 * 12, new Courier().getWidthOf('i', 12));
		assertEquals(new Courier().getWidthOf('W', 12), new Courier().getWidthOf('i', 12));
		assertEquals(722 * 12, new TimesRoman().getWidthOf('A', 12));

		FontDatabase db = FontDatabase.instance();
		// Weight 800 counts as bold, and oblique as italic.
		assertSame(XSLFOFontFactory.TIMESBOLDITALIC, db.getBestMatch("Times", "800", "oblique").logical);
		assertSame(XSLFOFontFactory.COURIERBOLD, db.getBestMatch("courier", "bold", "normal").logical);
		// Symbol has one face, which is returned whatever weight and style are asked for.
		assertSame(XSLFOFontFactory.SYMBOL, db.getBestMatch("symbol", "bold", "italic").logical);
		assertNull(db.getBestMatch("no such font", "normal", "normal"));
		// config names are matched without regard to case; bold italic falls back to the italic file
		assertTrue(db.getBestMatch("DEJAVU SANS", "bold", "normal").filename.endsWith("DejaVuSans-Bold.ttf"));
		assertTrue(db.getBestMatch("dejavu sans", "bold", "italic").filename.endsWith("DejaVuSans-Oblique.ttf"));
	}

	@Test
	public void kerningFromTheSecondOfTwoKernSubtables() throws Exception
	{
		// DejaVu Sans whose kern table gets an empty format 0 subtable before its own one
		byte[] ttf = Files.readAllBytes(new File(DEJAVU + "DejaVuSans.ttf").toPath());
		ByteBuffer b = ByteBuffer.wrap(ttf);
		// The table directory follows the 12-byte offset table, in 16-byte records holding tag,
		// checksum, offset and length.
		int entry = 12;
		while (b.getInt(entry) != 0x6b65726e) // 'kern'
		{
			entry += 16;
		}
		// The kern offset comes from the directory record. The first subtable header starts 4
		// bytes in, and its length field sits at kern + 6.
		int kern = b.getInt(entry + 8), sub = b.getShort(kern + 6) & 0xffff;
		// The new table has version 0 and two subtables. The first is an empty 14-byte one with
		// version 0, length 14, coverage 1 and eight zero bytes. The second is the original
		// subtable, copied in after 4 + 14 = 18 bytes.
		ByteBuffer k = ByteBuffer.allocate(18 + sub).putShort((short) 0).putShort((short) 2);
		k.putShort((short) 0).putShort((short) 14).putShort((short) 1).putLong(0).put(ttf, kern + 4, sub);
		// The directory record now points to the table appended at the end of the file and carries
		// its length.
		b.putInt(entry + 8, ttf.length).putInt(entry + 12, k.capacity());
		File f = File.createTempFile("kern2", ".ttf");
		f.deleteOnExit();
		Files.write(f.toPath(), ttf);
		Files.write(f.toPath(), k.array(), StandardOpenOption.APPEND);
		TTFFileReader one = new TTFFileReader(), two = new TTFFileReader();
		one.load(DEJAVU + "DejaVuSans.ttf", true);
		two.load(f.getPath(), true);
		// The same font gives the same negative A-V kern when read behind the empty subtable.
		int av = one.makeUnicodeFont().getKerningX('A', 'V');
		assertTrue("" + av, av < 0);
		assertEquals(av, two.makeUnicodeFont().getKerningX('A', 'V'));
	}

	@Test
	public void helveticaFirstInAFamilyListIsUsed()
	{
		PdfRun r = PdfRun.flow("<fo:block font-family='Helvetica, Courier'>Listed</fo:block>");
		// Only Helvetica may appear, serving both the text and the notice, so Courier is never
		// written.
		assertEquals("[Helvetica]", baseFonts(r).toString());
	}
}
