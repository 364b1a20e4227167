/*
 * Checks that fo:external-graphic images of each format reach the formatted PDF as image XObjects
 * drawn at the expected size. Each test writes a generated image into a per-test temporary folder
 * and formats a small FO flow with PdfRun. It then inspects the output in two ways: the DRAW
 * pattern reads the scale of each image draw from the raw objects, and pdfimages -list reports how
 * each embedded image is stored. A drawn size is pixels × 72 / dpi, with 96 dpi for the generated
 * images that give none, unless content-width, content-height, dpi or the column width sets it.
 */
package xslfo.imageloaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xslfo.PdfRun;

/** external-graphic: each image format reaches the PDF as an image XObject, sized as the FO says */
public class ImagesTest
{
	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so image files
	 * written by file never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The cm matrix scales the unit image square, so groups 1 and 2 are the drawn width and height
	 * in points, groups 3 and 4 the lower-left corner, and group 5 the XObject name used by Do.
	 */
	private static final Pattern DRAW = Pattern.compile("q ([-\\d.]+) 0 0 ([-\\d.]+) ([-\\d.]+) ([-\\d.]+) cm\\s*/(\\w+) Do");

	private String file(String name, byte[] data) throws IOException
	{
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), data);
		// The path comes back as a plain string so the tests can put it into src either bare or
		// inside url().
		return f.getPath();
	}

	/** the "width height" of each image drawn, in page order */
	private static List<String> draws(PdfRun run)
	{
		List<String> result = new ArrayList<String>();
		Matcher m = DRAW.matcher(run.objects());
		while (m.find())
		{
			result.add(m.group(1) + " " + m.group(2));
		}
		return result;
	}

	@Test
	public void jpegIsEmbeddedAsItIsAndSizedByItsJfifDensity() throws IOException
	{
		// Density unit 1 with 144 by 72 dpi: width 40 × 72 / 144 = 20pt, height 20 × 72 / 72 =
		// 20pt, so a non-square density still draws a square.
		String jpg = file("a.jpg", ImageInfoTest.jpeg(40, 20, 1, 144, 72));
		PdfRun run = PdfRun.flow("<fo:block>before <fo:external-graphic src='url(" + jpg + ")'/> after</fo:block>");
		String pdf = run.objects();
		// The JPEG data is stored under the DCTDecode filter, and the Width and Height keys keep
		// the pixel counts, not the drawn size.
		assertTrue(pdf.contains("/DCTDecode"));
		assertTrue(pdf.matches("(?s).*/Width 40\\b.*") && pdf.matches("(?s).*/Height 20\\b.*"));
		assertEquals("[20 20]", draws(run).toString()); // 40px at 144 dpi, 20px at 72 dpi
		// The image must not swallow the text around it: both words still come out on either side.
		assertTrue(run.text().matches("(?s).*before\\s+after.*"));
	}

	@Test
	public void pngGivenAsAPlainPathKeepsItsDataAndPhysDpi() throws IOException
	{
		String png = file("a.png", ImageInfoTest.png(40, 20, 5669, 2835)); // 144 x 72 dpi
		// Here src is a bare path without url(), so that form must resolve too.
		PdfRun run = PdfRun.flow("<fo:block><fo:external-graphic src='" + png + "'/></fo:block>");
		String pdf = run.objects();
		// Predictor 15 in the decode parameters means the rows are stored with their PNG row
		// filters; an opaque RGB image needs no SMask.
		assertTrue(pdf.contains("/Predictor 15"));
		assertTrue(pdf.contains("/DeviceRGB"));
		assertFalse(pdf.contains("/SMask"));
		assertEquals("[20 20]", draws(run).toString());
	}

	@Test
	public void pngWithAlphaGetsASoftMask() throws IOException
	{
		String png = file("alpha.png", ImageInfoTest.image("png", 30, 30, BufferedImage.TYPE_INT_ARGB));
		PdfRun run = PdfRun.flow("<fo:block><fo:external-graphic src='url(\"" + png + "\")'/></fo:block>");
		String list = pdfimages(run);
		// The colour image is expected as 3 components of 8 bits, followed by an 8-bit gray soft
		// mask of the same 30 × 30 size for the alpha channel.
		assertTrue(list, list.matches("(?s).*image\\s+30\\s+30\\s+rgb\\s+3\\s+8.*smask\\s+30\\s+30\\s+gray\\s+1\\s+8.*"));
		// 30 × 72 / 96 = 22.5pt each way.
		assertEquals("[22.5 22.5]", draws(run).toString()); // 96 dpi
	}

	@Test
	public void gifAndBmpAreDecodedToRgbAt96Dpi() throws IOException
	{
		String gif = file("a.gif", ImageInfoTest.image("gif", 40, 20));
		String bmp = file("a.bmp", ImageInfoTest.image("bmp", 80, 20));
		PdfRun run = PdfRun.flow("<fo:block>gif <fo:external-graphic src='url(" + gif + ")'/></fo:block>"
			+ "<fo:block>bmp <fo:external-graphic src='url(" + bmp + ")'/></fo:block>");
		// At 96 dpi the 40 × 20 GIF draws as 30 × 15pt and the 80 × 20 BMP as 60 × 15pt, in block
		// order.
		assertEquals("[30 15, 60 15]", draws(run).toString());
		String list = pdfimages(run);
		// Both end up as decoded 8-bit RGB whatever their source format.
		assertTrue(list, list.matches("(?s).*image\\s+40\\s+20\\s+rgb\\s+3\\s+8.*image\\s+80\\s+20\\s+rgb\\s+3\\s+8.*"));
	}

	@Test
	public void textAfterEdgeImageSitsOnTheTextDescender() throws IOException
	{
		String png = file("a.png", ImageInfoTest.image("png", 10, 10));
		PdfRun run = PdfRun.flow("<fo:block font-size='20pt'>Base <fo:external-graphic src='url(" + png + ")' content-height='10pt' content-width='10pt' alignment-baseline='text-after-edge'/></fo:block>");
		Matcher img = DRAW.matcher(run.objects());
		// Captures the y of the text matrix for the line starting with Base, which is that line's
		// baseline.
		Matcher base = Pattern.compile("1 0 0 1 [\\d.]+ ([\\d.]+) Tm\\[\\(Base").matcher(run.objects());
		// Group 4 of DRAW is the image's bottom edge; at 20pt the descender is 0.207 × 20 =
		// 4.14pt.
		assertTrue(img.find() && base.find());
		// the image bottom is the line's text after-edge: Helvetica's descender (0.207em) below the baseline
		assertEquals(-4.14, Double.parseDouble(img.group(4)) - Double.parseDouble(base.group(1)), 0.1);
	}

	@Test
	public void contentWidthAndHeightSizeTheImage() throws IOException
	{
		String png = file("a.png", ImageInfoTest.image("png", 40, 20));
		// The 40 × 20 PNG is 30 × 15pt by default; 2in wide gives 144 × 72, 1in high gives 144 ×
		// 72 by keeping 2:1, both set with non-uniform scaling gives 80 × 80, and dpi 48 gives 40
		// × 72 / 48 = 60 by 30.
		PdfRun run = PdfRun.flow("<fo:block>A<fo:external-graphic src='url(" + png + ")' content-width='2in'/>B</fo:block>"
			+ "<fo:block><fo:external-graphic src='url(" + png + ")' content-height='1in'/></fo:block>"
			+ "<fo:block><fo:external-graphic src='url(" + png + ")' content-width='80pt' content-height='80pt' scaling='non-uniform'/></fo:block>"
			+ "<fo:block><fo:external-graphic src='url(" + png + ")' content-width='20in'/></fo:block>"
			+ "<fo:block><fo:external-graphic src='url(" + png + ")' dpi='48'/></fo:block>");
		// too wide for the 170mm column: scaled down to it, keeping the aspect ratio; the dpi asked for
		assertEquals("[144 72, 144 72, 80 80, 481.86 240.93, 60 30]", draws(run).toString());
		// the B after the image starts 144pt after the A before it
		String bbox = run.text(0, 0, "-bbox");
		Matcher a = Pattern.compile("xMax=\"([\\d.]+)\"[^>]*>A<").matcher(bbox);
		Matcher b = Pattern.compile("xMin=\"([\\d.]+)\"[^>]*>B<").matcher(bbox);
		assertTrue(a.find() && b.find());
		assertEquals(144, Double.parseDouble(b.group(1)) - Double.parseDouble(a.group(1)), 1);
	}

	@Test
	public void imageShrunkToTheRoomAfterATextIndentKeepsItsAspectRatio() throws IOException
	{
		String png = file("a.png", ImageInfoTest.image("png", 40, 20));
		PdfRun run = PdfRun.flow("<fo:block text-indent='100pt'><fo:external-graphic src='url(" + png + ")' content-width='20in'/></fo:block>");
		// The indent takes 100pt of the 481.86pt column, so the image is cut to 381.86pt wide and,
		// keeping 2:1, 190.93pt high.
		assertEquals("[381.86 190.93]", draws(run).toString());
	}

	@Test
	public void aMissingOrUnsupportedImageIsLeftOutAndTheRestFormatted() throws IOException
	{
		// Never created, so this src points at no file.
		String missing = new File(tmp.getRoot(), "nothere.png").getPath();
		ImageWriter w = ImageIO.getImageWritersByFormatName("png").next();
		ImageWriteParam interlaced = w.getDefaultWriteParam();
		// Asks the PNG writer for its default progressive mode, giving the interlaced file the
		// formatter is expected to leave out.
		interlaced.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
		File inter = new File(tmp.getRoot(), "inter.png");
		try (ImageOutputStream out = ImageIO.createImageOutputStream(inter))
		{
			w.setOutput(out);
			w.write(null, new IIOImage(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), null, null), interlaced);
		}
		PdfRun run = PdfRun.flow("<fo:block>first <fo:external-graphic src='url(" + missing + ")'/> second</fo:block>"
			+ "<fo:block>third <fo:external-graphic src='url(" + inter + ")'/> fourth</fo:block>"
			+ "<fo:block break-before='page'>fifth</fo:block>");
		// Both bad images are dropped, yet their blocks stay on page 1 and the forced break still
		// gives page 2.
		assertEquals(2, run.pageCount);
		assertTrue(run.text(1, 1).matches("(?s).*first\\s+second.*third\\s+fourth.*"));
		assertTrue(run.text(2, 2).contains("fifth"));
		// No image XObject at all is written for either of them.
		assertFalse(run.objects().contains("/Subtype /Image"));
	}

	@Test
	public void theSameImageUsedTwiceIsOneXObject() throws IOException
	{
		String png = file("a.png", ImageInfoTest.image("png", 40, 20));
		PdfRun run = PdfRun.flow("<fo:block><fo:external-graphic src='url(" + png + ")'/></fo:block>"
			+ "<fo:block break-before='page'><fo:external-graphic src='url(" + png + ")' content-width='60pt'/></fo:block>");
		assertEquals(2, run.pageCount);
		// The file is embedded once although it is drawn on two pages at two sizes.
		assertEquals(1, PdfRun.count(run.objects(), "/Subtype /Image"));
		assertEquals("[30 15, 60 30]", draws(run).toString());
		Matcher m = DRAW.matcher(run.objects());
		assertTrue(m.find());
		// Both Do operators must name the same XObject resource.
		String name = m.group(5);
		assertTrue(m.find());
		assertEquals(name, m.group(5));
	}

	@Test
	public void ibexMaskGivesTheColourKeyMask() throws IOException
	{
		String png = file("a.png", ImageInfoTest.image("png", 40, 20));
		PdfRun run = PdfRun.flow("<fo:block><fo:external-graphic src='url(" + png + ")'>"
			+ "<ibex:mask red-min='200' green-max='10' blue-max='10'/></fo:external-graphic></fo:block>");
		// The colour-key mask holds a min and max per component; bounds not given come out as 0
		// and 255, so red 200–255, green 0–10, blue 0–10.
		assertTrue(Pattern.compile("/Mask\\s*\\[\\s*200\\s+255\\s+0\\s+10\\s+0\\s+10\\s*\\]").matcher(run.objects()).find());
	}

	/** pdfimages -list of the PDF */
	private static String pdfimages(PdfRun run) throws IOException
	{
		File f = File.createTempFile("img", ".pdf");
		Files.write(f.toPath(), run.pdf);
		// Merging stderr into stdout lets an error from pdfimages show up in the assertion message
		// that prints the list.
		Process p = new ProcessBuilder("pdfimages", "-list", f.getPath()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		// The temporary PDF is outside the TemporaryFolder rule, which a static method cannot
		// reach, so it is removed here.
		f.delete();
		return out;
	}
}
