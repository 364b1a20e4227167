/*
 * Builds small images in memory with ImageIO and checks what ImageInfo reports for them after
 * setInput and check: format, pixel size, colour components and the resolution saved in the file.
 * The jpeg and png helpers patch or insert the resolution fields at fixed byte offsets of the
 * encoded file, so they rely on where the standard layouts put those fields. ImagesTest reuses
 * these helpers to make its image files.
 */
package xslfo.imageloaders;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageInfoTest
{
	/** a width x height image (left half blue, right half red) in the format, made by ImageIO */
	static byte[] image(String format, int width, int height, int type) throws IOException
	{
		BufferedImage im = new BufferedImage(width, height, type);
		Graphics2D g = im.createGraphics();
		// Red fills the whole image first and blue then overpaints the left half, so with an odd
		// width such as 37 the blue part is 18 pixels.
		g.setColor(Color.RED);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, width / 2, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, format, out);
		return out.toByteArray();
	}

	static byte[] image(String format, int width, int height) throws IOException
	{
		return image(format, width, height, BufferedImage.TYPE_INT_RGB);
	}

	/** JPEG whose JFIF header gives the density in the unit (1 dots per inch, 2 per cm) */
	static byte[] jpeg(int width, int height, int unit, int xDensity, int yDensity) throws IOException
	{
		byte[] j = image("jpg", width, height);
		// The bytes are patched in place, so the JFIF APP0 segment must directly follow the
		// start-of-image marker: marker and length put "JFIF" at 6, the units byte at 13 and the
		// two big-endian densities at 14 to 17.
		assertEquals("JFIF", new String(j, 6, 4, "ISO-8859-1"));
		j[13] = (byte)unit;
		j[14] = (byte)(xDensity >> 8);
		j[15] = (byte)xDensity;
		j[16] = (byte)(yDensity >> 8);
		j[17] = (byte)yDensity;
		return j;
	}

	/** PNG with a pHYs chunk (pixels per metre) after its IHDR */
	static byte[] png(int width, int height, int xPerMetre, int yPerMetre) throws IOException
	{
		byte[] p = image("png", width, height);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 33 bytes are the 8-byte signature plus the whole IHDR chunk (4 length, 4 type, 13 data,
		// 4 CRC), so pHYs lands right after IHDR.
		out.write(p, 0, 33);
		DataOutputStream d = new DataOutputStream(out);
		ByteArrayOutputStream chunk = new ByteArrayOutputStream();
		DataOutputStream c = new DataOutputStream(chunk);
		c.writeBytes("pHYs");
		c.writeInt(xPerMetre);
		c.writeInt(yPerMetre);
		// Unit 1 means the two values are pixels per metre.
		c.writeByte(1);
		// The CRC covers chunk type and data but not the length, so it is taken over the chunk
		// buffer alone.
		CRC32 crc = new CRC32();
		crc.update(chunk.toByteArray());
		// Length 9 counts only the data: two 4-byte ints and the unit byte.
		d.writeInt(9);
		d.write(chunk.toByteArray());
		d.writeInt((int)crc.getValue());
		d.write(p, 33, p.length - 33);
		return out.toByteArray();
	}

	private static ImageInfo check(byte[] data, boolean known)
	{
		ImageInfo info = new ImageInfo();
		info.setInput(new ByteArrayInputStream(data));
		// check() returns whether the format was recognised; the getters are then read from the
		// same object.
		assertEquals(known, info.check());
		return info;
	}

	@Test
	public void readsFormatSizeAndComponentsOfEachFormat() throws IOException
	{
		String[] formats = {"jpg", "png", "gif", "bmp"};
		int[] expected = {ImageInfo.FORMAT_JPEG, ImageInfo.FORMAT_PNG, ImageInfo.FORMAT_GIF, ImageInfo.FORMAT_BMP};
		for (int i = 0; i < formats.length; i++)
		{
			ImageInfo info = check(image(formats[i], 37, 11), true);
			assertEquals(formats[i], expected[i], info.getFormat());
			assertEquals(formats[i], 37, info.getWidth());
			assertEquals(formats[i], 11, info.getHeight());
			assertEquals(formats[i], 3, info.getNumberOfComponents());
		}
		// ARGB adds an alpha component; the grey JPEG has only one.
		assertEquals(4, check(image("png", 5, 6, BufferedImage.TYPE_INT_ARGB), true).getNumberOfComponents());
		assertEquals(1, check(image("jpg", 5, 6, BufferedImage.TYPE_BYTE_GRAY), true).getNumberOfComponents());
		check("not an image".getBytes("ISO-8859-1"), false);
		// Only the first four signature bytes, too short to be taken as a PNG.
		check(new byte[] {(byte)0x89, 'P', 'N', 'G'}, false);
	}

	@Test
	public void readsTheResolutionTheFileWasSavedWith() throws IOException
	{
		ImageInfo info = check(jpeg(10, 10, 1, 144, 72), true);
		assertEquals(144, info.getPhysicalWidthDpi());
		assertEquals(72, info.getPhysicalHeightDpi());
		info = check(jpeg(10, 10, 2, 100, 40), true); // dots per cm
		// 100 dots per cm x 2.54 = 254 dpi; 40 per cm gives 101.6, rounded to 102.
		assertEquals(254, info.getPhysicalWidthDpi());
		assertEquals(102, info.getPhysicalHeightDpi());
		assertEquals(-1, check(jpeg(10, 10, 0, 1, 1), true).getPhysicalWidthDpi()); // aspect ratio only

		// 11811 x 0.0254 = 299.999 and 3937 x 0.0254 = 99.999, both rounded to whole dpi.
		info = check(png(10, 10, 11811, 3937), true); // 300 and 100 dpi
		assertEquals(300, info.getPhysicalWidthDpi());
		assertEquals(100, info.getPhysicalHeightDpi());
		// Without a pHYs chunk the resolution is reported as -1.
		assertEquals(-1, check(image("png", 10, 10), true).getPhysicalWidthDpi());

		byte[] bmp = image("bmp", 10, 10);
		// The BMP info header holds horizontal and vertical pixels per metre as little-endian ints
		// at 38 and 42; 0x1613 = 5651, and 5651 x 0.0254 = 143.5.
		bmp[38] = (byte)0x13; // 5651 pixels per metre: 144 dpi
		bmp[39] = (byte)0x16;
		bmp[42] = (byte)0x13;
		bmp[43] = (byte)0x16;
		info = check(bmp, true);
		assertEquals(144, info.getPhysicalWidthDpi());
		assertEquals(144, info.getPhysicalHeightDpi());
		// GIF stores no resolution, so -1 as well.
		assertEquals(-1, check(image("gif", 10, 10), true).getPhysicalWidthDpi());
	}
}
