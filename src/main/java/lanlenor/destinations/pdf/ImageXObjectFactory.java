/*
 * Builds the PDF object that draws a logical image, choosing the encoding by the image's class.
 * Vector images become a form object holding their drawing, resources and fonts. JPEG bytes are
 * embedded unchanged under DCTDecode. PNG zlib data is kept with FlateDecode predictor parameters
 * unless an alpha channel forces it to be inflated, unfiltered and split into colour samples and a
 * soft mask. GIF images are decoded through ImageIO into 8 bit RGB. Soft masks and palette lookup
 * streams are attached to their image as additional objects, and a colour key mask is added where
 * no soft mask is used.
 */
package lanlenor.destinations.pdf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;

import lanlenor.constants.eColorSpace;
import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayExpandable;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfInts;
import lanlenor.destinations.pdf.primitives.PrimitiveBoolean;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.exceptions.LANLENORException;
import lanlenor.logical.ImageMaskRGB;
import lanlenor.logical.LogicalImage;
import lanlenor.logical.LogicalImageGIF;
import lanlenor.logical.LogicalImageJPEG;
import lanlenor.logical.LogicalImagePNG;
import lanlenor.logical.VectorImage;

import xslfo.renderer.PDFRenderingContext;

/**
 * Makes the PDF XObject for a logical image, once per distinct image:
 * <ul>
 * <li>JPEG: the file itself, DCTDecode</li>
 * <li>PNG: the zlib data of the IDAT chunks with the PNG predictors, or,
 * with an alpha channel, the unfiltered samples and a soft mask</li>
 * <li>GIF and BMP: the decoded pixels as 8 bit RGB, with a soft mask
 * when there is transparency</li>
 * <li>SVG: a form XObject holding the drawing</li>
 * </ul>
 */
public class ImageXObjectFactory {

	private static final Name SMASK = new Name("SMask");

	private ImageXObjectFactory() {
	}

	/**
	 * Dispatch is by class, with VectorImage tested first; any other image class raises
	 * LANLENORException naming the file.
	 */
	public static PDFDictionaryWithStream create(PDFRenderingContext rc, LogicalImage image) {
		if (image instanceof VectorImage) {
			return createVector((VectorImage)image);
		}
		if (image instanceof LogicalImageJPEG) {
			return createJPEG(image);
		}
		if (image instanceof LogicalImagePNG) {
			return createPNG((LogicalImagePNG)image);
		}
		if (image instanceof LogicalImageGIF) {
			return createDecoded(image);
		}
		throw new LANLENORException("Image type is not supported: " + image.getFileName());
	}

	//----------------------------------------------------------------------------------------------//
	//                                       V E C T O R                                            //
	//----------------------------------------------------------------------------------------------//

	private static PDFDictionaryWithStream createVector(VectorImage image) {
		VectorImageFormXObject form = new VectorImageFormXObject();
		byte[] data = image.getVectorData();
		// With no vector data the form keeps an empty stream but still receives the image's
		// resources and fonts.
		if (data != null) {
			form.append(data);
		}
		form.setResourceUsage(image.getResources());
		form.setUsedFonts(image.getUsedFonts());
		return form;
	}

	//----------------------------------------------------------------------------------------------//
	//                                         J P E G                                              //
	//----------------------------------------------------------------------------------------------//

	private static PDFDictionaryWithStream createJPEG(LogicalImage image) {
		// Size comes from the image's pixel dimensions, and the depth is fixed at 8 bits per
		// component.
		ImageXObject xo = makeImage(image, image.getWidthPixels(), image.getHeightPixels(), 8);
		int cs = image.getColorSpace();
		// A grayscale flag or a DeviceGray colour space gives DeviceGray; CMYK is kept; every
		// other colour space is written as DeviceRGB.
		if (image.isGrayScale() || cs == eColorSpace.DEVICEGRAY) {
			xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
		} else if (cs == eColorSpace.DEVICECMYK) {
			xo.addEntry(Names.COLORSPACE, Names.DEVICECMYK);
			// CMYK JPEGs (Adobe) store inverted samples
			xo.addEntry(Names.DECODE, new PrimitiveArrayOfInts(new int[] {1, 0, 1, 0, 1, 0, 1, 0}));
		} else {
			xo.addEntry(Names.COLORSPACE, Names.DEVICERGB);
		}
		xo.addEntry(Names.FILTER, Names.DCTDECODE);
		// The mask has one range pair for a DeviceGray colour space and three pairs otherwise.
		addColorKeyMask(xo, image, cs == eColorSpace.DEVICEGRAY ? 1 : 3, 8);
		xo.append(image.getData());
		return xo;
	}

	//----------------------------------------------------------------------------------------------//
	//                                           P N G                                              //
	//----------------------------------------------------------------------------------------------//

	private static PDFDictionaryWithStream createPNG(LogicalImagePNG image) {
		int width = image.getWidth();
		int height = image.getHeight();
		int bits = image.getBitsPerComponent();
		boolean palette = image.getPaletteUsed();
		boolean color = image.getColorUsed();
		boolean alpha = image.getAlphaChannelUsed();

		// Palette images carry one index per pixel, so they count as one component like grayscale;
		// truecolour gives 3.
		int colorComponents = (color && !palette) ? 3 : 1;

		// Only an alpha channel without a palette takes the splitting path; palette images stay on
		// the direct path below.
		if (alpha && !palette) {
			return createPNGWithAlpha(image, width, height, bits, colorComponents);
		}

		ImageXObject xo = makeImage(image, width, height, bits);
		if (palette) {
			xo.addEntry(Names.COLORSPACE, makeIndexed(xo, image.getColorData()));
		} else if (colorComponents == 3) {
			xo.addEntry(Names.COLORSPACE, Names.DEVICERGB);
		} else {
			xo.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
		}
		xo.addEntry(Names.FILTER, Names.FLATEDECODE);

		PrimitiveDictionary parms = new PrimitiveDictionary();
		// Predictor 15 tells the reader that each row begins with a PNG filter type byte, so the
		// IDAT data can be embedded without unfiltering. Colors, BitsPerComponent and Columns must
		// match the PNG header so the reader finds each row's length; an 8 bit RGB image 100
		// pixels wide has 300 byte rows plus the filter byte.
		parms.addEntry(Names.PREDICTOR, new PrimitiveInteger(15));
		parms.addEntry(Names.COLORS, new PrimitiveInteger(colorComponents));
		parms.addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(bits));
		parms.addEntry(Names.COLUMNS, new PrimitiveInteger(width));
		xo.addEntry(Names.DECODEPARMS, parms);

		// Palette images receive no colour key mask.
		if (!palette) {
			addColorKeyMask(xo, image, colorComponents, bits);
		}
		xo.append(image.getData());
		return xo;
	}

	/**
	 * an Indexed colour space over DeviceRGB; the lookup table is a
	 * stream written together with the image
	 */
	private static PrimitiveArrayExpandable makeIndexed(ImageXObject xo, byte[] rgb) {
		if (rgb == null) {
			rgb = new byte[0];
		}
		// Each palette entry takes three bytes, and the highest index is entries minus one: 768
		// bytes give 256 entries and a highest index of 255. An empty or null table clamps this to
		// 0.
		int entries = rgb.length / 3;
		PDFDictionaryWithStream lookup = new PDFDictionaryWithStream(0);
		lookup.append(rgb);
		// The lookup stream is referenced indirectly from the colour space and is written with the
		// image as an additional object.
		xo.addAdditionalObject(lookup);

		PrimitiveArrayExpandable cs = new PrimitiveArrayExpandable();
		cs.add(Names.INDEXED);
		cs.add(Names.DEVICERGB);
		cs.add(new PrimitiveInteger(Math.max(entries - 1, 0)));
		cs.add(new IndirectReference(lookup));
		return cs;
	}

	/**
	 * PNG with gray+alpha or RGB+alpha samples: PDF has no such colour
	 * space, so the data is inflated, unfiltered and split into the
	 * colour samples and a soft mask.
	 */
	private static PDFDictionaryWithStream createPNGWithAlpha(LogicalImagePNG image, int width, int height,
			int bits, int colorComponents) {
		// Sizes for an image with an alpha channel: 16 bit RGBA has 2 bytes per sample, 4 channels
		// and 8 bytes per pixel, so a row 10 pixels wide holds 80 bytes.
		int bytesPerSample = bits / 8;
		int channels = colorComponents + 1;
		int bytesPerPixel = channels * bytesPerSample;
		int rowBytes = width * bytesPerPixel;

		// The data must be unfiltered before it is split, because PNG filters predict each byte
		// from neighbouring bytes of any channel.
		byte[] raw = unfilter(inflate(image.getData()), width, height, bytesPerPixel, rowBytes);

		byte[] colorSamples = new byte[width * height * colorComponents * bytesPerSample];
		byte[] alphaSamples = new byte[width * height * bytesPerSample];
		int c = 0;
		int a = 0;
		// For each pixel the colour bytes come first and the alpha bytes follow. For 8 bit
		// gray+alpha, byte 2p goes to the colour samples and byte 2p+1 to the alpha samples.
		for (int p = 0; p < width * height; p++) {
			int offset = p * bytesPerPixel;
			int n = colorComponents * bytesPerSample;
			System.arraycopy(raw, offset, colorSamples, c, n);
			c += n;
			System.arraycopy(raw, offset + n, alphaSamples, a, bytesPerSample);
			a += bytesPerSample;
		}

		ImageXObject xo = makeImage(image, width, height, bits);
		xo.addEntry(Names.COLORSPACE, colorComponents == 3 ? Names.DEVICERGB : Names.DEVICEGRAY);
		xo.addEntry(Names.FILTER, Names.FLATEDECODE);
		// The split samples are compressed again with no DecodeParms, since they no longer carry
		// filter bytes.
		xo.append(system.Flate.compress(colorSamples));

		ImageXObject mask = makeSoftMask(image, width, height, bits, alphaSamples);
		// The mask is both referenced through SMask and added as an additional object, so it is
		// written together with the image.
		xo.addEntry(SMASK, new IndirectReference(mask));
		xo.addAdditionalObject(mask);
		return xo;
	}

	/**
	 * Null input yields an empty array. The loop stops when the stream ends, or when nothing more
	 * comes out and the inflater needs input or a dictionary; truncated data thus returns what was
	 * inflated so far. A DataFormatException is rethrown as LANLENORException, and end() releases
	 * the inflater in every case.
	 */
	private static byte[] inflate(byte[] data) {
		if (data == null) {
			return new byte[0];
		}
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buffer = new byte[8192];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, n);
			}
		} catch (DataFormatException e) {
			throw new LANLENORException(e);
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}

	/**
	 * undoes the PNG row filters (none, sub, up, average, paeth)
	 */
	private static byte[] unfilter(byte[] data, int width, int height, int bpp, int rowBytes) {
		// The result is always rowBytes times height; rows the input runs out for stay zero. Each
		// row holds one filter byte followed by rowBytes data bytes.
		byte[] result = new byte[rowBytes * height];
		int in = 0;
		for (int row = 0; row < height; row++) {
			if (in >= data.length) {
				break;
			}
			int filter = data[in++] & 0xff;
			int start = row * rowBytes;
			int prev = start - rowBytes;
			for (int i = 0; i < rowBytes && in < data.length; i++) {
				int x = data[in++] & 0xff;
				// The left byte lies bpp bytes back in the same row and is 0 within the first
				// pixel; up and upLeft are 0 on the first row.
				int left = (i >= bpp) ? (result[start + i - bpp] & 0xff) : 0;
				int up = (row > 0) ? (result[prev + i] & 0xff) : 0;
				int upLeft = (row > 0 && i >= bpp) ? (result[prev + i - bpp] & 0xff) : 0;
				int value;
				switch (filter) {
				case 1:
					value = x + left;
					break;
				case 2:
					value = x + up;
					break;
				case 3:
					value = x + ((left + up) >> 1);
					break;
				case 4:
					value = x + paeth(left, up, upLeft);
					break;
				// Unknown filter types are treated as type 0, with no prediction.
				default:
					value = x;
					break;
				}
				// The cast keeps the sum modulo 256: filter 1 with x=10 and left=250 gives 260,
				// which is stored as 4.
				result[start + i] = (byte)value;
			}
		}
		return result;
	}

	/**
	 * Returns the neighbour nearest to a+b-c, preferring a, then b, on ties. For a=10, b=20, c=15:
	 * p=15, pa=5, pb=5, pc=0, so c is returned.
	 */
	private static int paeth(int a, int b, int c) {
		int p = a + b - c;
		int pa = Math.abs(p - a);
		int pb = Math.abs(p - b);
		int pc = Math.abs(p - c);
		if (pa <= pb && pa <= pc) {
			return a;
		}
		if (pb <= pc) {
			return b;
		}
		return c;
	}

	//----------------------------------------------------------------------------------------------//
	//                                    G I F   A N D   B M P                                     //
	//----------------------------------------------------------------------------------------------//

	/**
	 * decodes the image file and writes its pixels as 8 bit RGB
	 */
	private static PDFDictionaryWithStream createDecoded(LogicalImage image) {
		BufferedImage bi;
		try {
			bi = ImageIO.read(new ByteArrayInputStream(image.getData()));
		} catch (IOException e) {
			throw new LANLENORException(e);
		}
		// ImageIO.read returns null when no installed reader recognises the data.
		if (bi == null) {
			throw new LANLENORException("cannot decode image " + image.getFileName());
		}
		int width = bi.getWidth();
		int height = bi.getHeight();
		// Alpha is collected only when the colour model has it.
		boolean hasAlpha = bi.getColorModel().hasAlpha();

		byte[] rgb = new byte[width * height * 3];
		byte[] alpha = hasAlpha ? new byte[width * height] : null;
		boolean anyTransparent = false;
		int[] line = new int[width];
		int c = 0;
		int a = 0;
		for (int y = 0; y < height; y++) {
			// getRGB returns one row as default sRGB ARGB ints, whatever the source's colour
			// model.
			bi.getRGB(0, y, width, 1, line, 0, width);
			for (int x = 0; x < width; x++) {
				int argb = line[x];
				// The casts keep the low 8 bits. For 0x80FF2010, red is FF, green 20, blue 10, and
				// the unsigned shift gives alpha 128.
				rgb[c++] = (byte)(argb >> 16);
				rgb[c++] = (byte)(argb >> 8);
				rgb[c++] = (byte)argb;
				if (alpha != null) {
					int value = (argb >>> 24);
					alpha[a++] = (byte)value;
					if (value != 255) {
						anyTransparent = true;
					}
				}
			}
		}

		ImageXObject xo = makeImage(image, width, height, 8);
		xo.addEntry(Names.COLORSPACE, Names.DEVICERGB);
		xo.addEntry(Names.FILTER, Names.FLATEDECODE);
		// A soft mask is made only if some pixel is not fully opaque; an alpha channel that is
		// opaque everywhere is dropped, and a colour key mask may apply instead.
		if (anyTransparent) {
			ImageXObject mask = makeSoftMask(image, width, height, 8, alpha);
			xo.addEntry(SMASK, new IndirectReference(mask));
			xo.addAdditionalObject(mask);
		} else {
			addColorKeyMask(xo, image, 3, 8);
		}
		xo.append(system.Flate.compress(rgb));
		return xo;
	}

	//----------------------------------------------------------------------------------------------//
	//                                       C O M M O N                                            //
	//----------------------------------------------------------------------------------------------//

	private static ImageXObject makeImage(LogicalImage image, int width, int height, int bits) {
		// Width and Height are in pixels, while the millipoint size the object keeps is the
		// default size on the page.
		ImageXObject xo = new ImageXObject(0, image.getWidthMps(), image.getHeightMps());
		xo.addEntry(Names.NAME_WIDTH, new PrimitiveInteger(width));
		xo.addEntry(Names.NAME_HEIGHT, new PrimitiveInteger(height));
		xo.addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(bits));
		// Interpolate is written only when the image asks for it, and is otherwise left out.
		if (image.getInterpolate()) {
			xo.addEntry(Names.INTERPOLATE, PrimitiveBoolean.True);
		}
		return xo;
	}

	private static ImageXObject makeSoftMask(LogicalImage image, int width, int height, int bits, byte[] alpha) {
		// The alpha samples become a DeviceGray image of the same size and depth as the colour
		// image.
		ImageXObject mask = new ImageXObject(0, image.getWidthMps(), image.getHeightMps());
		mask.addEntry(Names.NAME_WIDTH, new PrimitiveInteger(width));
		mask.addEntry(Names.NAME_HEIGHT, new PrimitiveInteger(height));
		mask.addEntry(Names.BITS_PER_COMPONENT, new PrimitiveInteger(bits));
		mask.addEntry(Names.COLORSPACE, Names.DEVICEGRAY);
		mask.addEntry(Names.FILTER, Names.FLATEDECODE);
		mask.append(system.Flate.compress(alpha));
		return mask;
	}

	/**
	 * colour key masking from the ibex:mask of the graphic: the colours
	 * in the ranges are not painted
	 */
	private static void addColorKeyMask(ImageXObject xo, LogicalImage image, int components, int bits) {
		if (!image.hasMask()) {
			return;
		}
		ImageMaskRGB m = image.getMask();
		// Mask values are 8 bit, so for 16 bit samples they are scaled by 257 (255 becomes 65535).
		// Each value is clamped to the largest sample: at 4 bits the maximum is 15, so 200 becomes
		// 15.
		int scale = (bits == 16) ? 257 : 1;
		int max = (1 << bits) - 1;
		int[] ranges;
		// A one component image uses only the red range.
		if (components == 1) {
			ranges = new int[] {m.redMin, m.redMax};
		} else {
			ranges = new int[] {m.redMin, m.redMax, m.greenMin, m.greenMax, m.blueMin, m.blueMax};
		}
		for (int i = 0; i < ranges.length; i++) {
			ranges[i] = Math.min(ranges[i] * scale, max);
		}
		xo.addEntry(Names.MASK, new PrimitiveArrayOfInts(ranges));
	}
}
