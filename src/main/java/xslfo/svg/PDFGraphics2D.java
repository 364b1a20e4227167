package xslfo.svg;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderableImage;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.batik.ext.awt.RenderingHintsKeyExt;
import org.apache.batik.ext.awt.g2d.AbstractGraphics2D;

import lanlenor.destinations.pdf.TextState;
import lanlenor.logical.UsedFontCollection;

import xslfo.color.FOColour;
import xslfo.renderer.PDFRenderingContext;
import xslfo.utils.ResourceUsage;

/**
 * A java.awt.Graphics2D that draws into a PDF content stream: Batik paints
 * an SVG document onto it and the result is the content of a form XObject.
 * The graphic state (transform, clip, paint, stroke, font) is kept by
 * Batik's GraphicContext; PDFGraphics2DImpl turns shapes and text into PDF
 * path and text operators, this class holds the state shared by the
 * graphics made with create() and draws raster images (inline images).
 */
abstract class PDFGraphics2D extends AbstractGraphics2D {

    //----------------------------------------------------------------------------------------------//
    //                                         FIELDS                                               //
    //----------------------------------------------------------------------------------------------//

    /** the rendering context of the document */
    protected PDFRenderingContext _mainRC;

    /** the rendering context writing the content stream */
    protected PDFRenderingContext _subRC;

    /** the stream the content is written to */
    protected OutputStream _stream;

    /** resources (patterns, shadings, graphics states) the content uses */
    protected ResourceUsage _resources;

    /** fonts the content uses */
    protected UsedFontCollection _usedFonts;

    /** text state of the content stream */
    protected TextState _textState;

    /** font of the text drawn, if set */
    protected FontState _fontState;

    /** font used for the text when no font is set, given by the text painter */
    protected FontState _overrideFontState;

    /** the last colour set */
    protected FOColour _currentColour;

    /** size of the drawing in pixels */
    protected int _width;
    protected int _height;

    protected String currentFontName;
    protected float currentFontSize;
    protected float currentXPosition;
    protected float currentYPosition;

    //----------------------------------------------------------------------------------------------//
    //                                       CONSTRUCTORS                                           //
    //----------------------------------------------------------------------------------------------//

    public PDFGraphics2D(boolean textAsShapes) {
	super(textAsShapes);
	_resources = new ResourceUsage();
	_usedFonts = new UsedFontCollection();
    }

    /**
     * a copy drawing into the same stream, with the same resources, used by create()
     */
    public PDFGraphics2D(PDFGraphics2D g) {
	// The stream, resources, fonts and text state are the same objects as in g, not copies, so
	// everything drawn through create() goes into one content stream and one resource list.
	super(g);
	_mainRC = g._mainRC;
	_subRC = g._subRC;
	_stream = g._stream;
	_resources = g._resources;
	_usedFonts = g._usedFonts;
	_textState = g._textState;
	_fontState = g._fontState;
	_overrideFontState = g._overrideFontState;
	_currentColour = g._currentColour;
	_width = g._width;
	_height = g._height;
	currentFontName = g.currentFontName;
	currentFontSize = g.currentFontSize;
	currentXPosition = g.currentXPosition;
	currentYPosition = g.currentYPosition;
    }

    //----------------------------------------------------------------------------------------------//
    //                                        ACCESSORS                                             //
    //----------------------------------------------------------------------------------------------//

    public ResourceUsage getResources() {
	return _resources;
    }

    public FontState getFontState() {
	return _fontState;
    }

    /**
     * the clipping path, in user space, written as PDF path operators
     */
    protected abstract void writeClip(Shape s);

    /**
     * paints the whole drawing area with a colour, under what is drawn next
     */
    public void setBackgroundColor(Color c) {
	// q and Q keep this fill colour from leaking into what is drawn next.
	_subRC.write("q ");
	// AWT components from 0 to 255 become PDF values from 0 to 1; for example, 128 gives about
	// 0.502.
	_subRC.write(PDFNumberWriter.doubleOut(c.getRed() / 255.0) + " " +
		     PDFNumberWriter.doubleOut(c.getGreen() / 255.0) + " " +
		     PDFNumberWriter.doubleOut(c.getBlue() / 255.0) + " rg ");
	// Fills from the origin over the drawing's width and height in pixels.
	_subRC.write("0 0 " + _width + " " + _height + " re f Q\n");
    }

    /**
     * ends the content: closes any open text object and flushes the stream
     */
    public void finish() throws IOException {
	// An open text object must be closed, or the content stream would end inside BT without its
	// ET.
	if (_textState != null) {
	    _textState.endTextIfRequired(_subRC);
	}
	if (_stream != null) {
	    _stream.flush();
	}
    }

    //----------------------------------------------------------------------------------------------//
    //                                        DEVICE                                                //
    //----------------------------------------------------------------------------------------------//

    public GraphicsConfiguration getDeviceConfiguration() {
	// A new configuration on each call; its bounds are the drawing's width and height.
	return new PDFGraphicsConfiguration(_width, _height);
    }

    public FontMetrics getFontMetrics(Font f) {
	// Metrics come from a 1x1 AWT image, because a PDF content stream has none of its own; that
	// graphics is disposed at once.
	Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
	FontMetrics metrics = g.getFontMetrics(f);
	g.dispose();
	return metrics;
    }

    /**
     * tells Batik, unless told otherwise, that this is a transcoding for
     * print: there is no image buffer to read back from
     */
    public Object getRenderingHint(RenderingHints.Key key) {
	Object value = super.getRenderingHint(key);
	if (value == null && key == RenderingHintsKeyExt.KEY_TRANSCODING) {
	    return RenderingHintsKeyExt.VALUE_TRANSCODING_PRINTING;
	}
	return value;
    }

    /** XOR painting does not exist in PDF: ignored */
    public void setXORMode(Color c) {
    }

    /** a PDF page cannot be read back: ignored */
    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    }

    //----------------------------------------------------------------------------------------------//
    //                                        IMAGES                                                //
    //----------------------------------------------------------------------------------------------//

    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
	int w = img.getWidth(observer);
	int h = img.getHeight(observer);
	// A negative size means the image is not loaded yet; returning false follows the AWT contract
	// for that case.
	if (w < 0 || h < 0) {
	    return false;
	}
	return drawImage(img, x, y, w, h, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
	BufferedImage bi = toBufferedImage(img, observer);
	if (bi == null) {
	    return false;
	}
	// Maps the unit square onto x, y, width, height, because writeImage fills the unit square.
	writeImage(bi, new AffineTransform(width, 0, 0, height, x, y));
	return true;
    }

    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
	BufferedImage bi;
	if (img instanceof BufferedImage) {
	    bi = (BufferedImage)img;
	} else {
	    ColorModel cm = img.getColorModel();
	    // The image is copied into a raster of its own colour model. The translated child lets
	    // copyData cover bounds that start at minX, minY.
	    WritableRaster raster = cm.createCompatibleWritableRaster(img.getWidth(), img.getHeight());
	    img.copyData(raster.createWritableTranslatedChild(img.getMinX(), img.getMinY()));
	    bi = new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
	}
	AffineTransform t = new AffineTransform(xform);
	// Translate, then scale: the unit square becomes the pixel bounds, so a 100x50 image at 10,20
	// spans 10 to 110 and 20 to 70.
	t.translate(img.getMinX(), img.getMinY());
	t.scale(img.getWidth(), img.getHeight());
	writeImage(bi, t);
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
	RenderedImage rendered = img.createDefaultRendering();
	AffineTransform t = new AffineTransform(xform);
	t.translate(img.getMinX(), img.getMinY());
	// A float divided by an int keeps fractions: 50 units over 200 pixels gives 0.25, and
	// drawRenderedImage scales it back by 200 to 50.
	t.scale(img.getWidth() / rendered.getWidth(), img.getHeight() / rendered.getHeight());
	drawRenderedImage(rendered, t);
    }

    private static BufferedImage toBufferedImage(Image img, ImageObserver observer) {
	if (img instanceof BufferedImage) {
	    return (BufferedImage)img;
	}
	int w = img.getWidth(observer);
	int h = img.getHeight(observer);
	// A zero or negative size gives null, and the caller then returns false.
	if (w <= 0 || h <= 0) {
	    return null;
	}
	BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	Graphics2D g = bi.createGraphics();
	g.drawImage(img, 0, 0, observer);
	g.dispose();
	return bi;
    }

    /**
     * writes the image as an inline image (8 bit RGB, Flate) that fills the
     * unit square mapped by imageToUser, in the current transform and clip;
     * fully transparent pixels come out white
     */
    private void writeImage(BufferedImage bi, AffineTransform imageToUser) {
	int w = bi.getWidth();
	int h = bi.getHeight();
	if (w <= 0 || h <= 0) {
	    return;
	}
	// Three bytes a pixel with no alpha, row by row from the top; a 4x2 image gives 24 bytes.
	byte[] rgb = new byte[w * h * 3];
	int[] line = new int[w];
	int n = 0;
	for (int y = 0; y < h; y++) {
	    bi.getRGB(0, y, w, 1, line, 0, w);
	    for (int x = 0; x < w; x++) {
		int argb = line[x];
		// The unsigned shift keeps alpha in the range 0 to 255.
		int a = argb >>> 24;
		// composite over white
		int r = ((argb >> 16) & 0xff) * a / 255 + 255 - a;
		int g = ((argb >> 8) & 0xff) * a / 255 + 255 - a;
		int b = (argb & 0xff) * a / 255 + 255 - a;
		// The integer maths stays within 0 to 255. Red 200 at alpha 128 gives 200*128/255 + 127 =
		// 227, and alpha 0 gives 255.
		rgb[n++] = (byte)r;
		rgb[n++] = (byte)g;
		rgb[n++] = (byte)b;
	    }
	}

	_subRC.write("\n% +image\n");
	_subRC.write("q");
	// The clip is written after q, so the Q that follows the image drops it along with the matrix.
	writeClip(getClip());

	// image space: the first row is at the top, y grows downwards
	AffineTransform t = new AffineTransform(getTransform());
	t.concatenate(imageToUser);
	// After the flip, unit y 1, where PDF puts the first row, maps to y 0 of imageToUser, the top
	// of the image in Java space.
	t.translate(0, 1);
	t.scale(1, -1);
	double[] m = new double[6];
	t.getMatrix(m);
	_subRC.write(PDFNumberWriter.doubleOut(m[0], 8) + " " +
		     PDFNumberWriter.doubleOut(m[1], 8) + " " +
		     PDFNumberWriter.doubleOut(m[2], 8) + " " +
		     PDFNumberWriter.doubleOut(m[3], 8) + " " +
		     PDFNumberWriter.doubleOut(m[4], 8) + " " +
		     PDFNumberWriter.doubleOut(m[5], 8) + " cm\n");

	// This dictionary must match the data: 8 bits, 3 components, and w*h*3 bytes before Flate
	// compression.
	_subRC.write("BI /W " + w + " /H " + h + " /BPC 8 /CS /RGB /F /Fl ID ");
	_subRC.write(system.Flate.compress(rgb));
	_subRC.write("\nEI Q\n");
	_subRC.write("% -image\n");
    }

    //----------------------------------------------------------------------------------------------//
    //                                 DEVICE CONFIGURATION                                         //
    //----------------------------------------------------------------------------------------------//

    /**
     * what Batik learns of the device: an ARGB image buffer of the size of the drawing
     */
    private static class PDFGraphicsConfiguration extends GraphicsConfiguration {
	private final int _w;
	private final int _h;
	/**
	 * One 1x1 ARGB image supplies the colour model for every transparency that is asked for.
	 */
	private final BufferedImage _sample = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	PDFGraphicsConfiguration(int w, int h) {
	    _w = w;
	    _h = h;
	}

	public GraphicsDevice getDevice() {
	    // A new device on each call; its only configuration is this one.
	    return new PDFGraphicsDevice(this);
	}

	public ColorModel getColorModel() {
	    return _sample.getColorModel();
	}

	public ColorModel getColorModel(int transparency) {
	    return _sample.getColorModel();
	}

	public AffineTransform getDefaultTransform() {
	    return new AffineTransform();
	}

	public AffineTransform getNormalizingTransform() {
	    return new AffineTransform();
	}

	public Rectangle getBounds() {
	    return new Rectangle(0, 0, _w, _h);
	}
    }

    private static class PDFGraphicsDevice extends GraphicsDevice {
	private final GraphicsConfiguration _config;

	PDFGraphicsDevice(GraphicsConfiguration config) {
	    _config = config;
	}

	public int getType() {
	    // An image buffer, not a screen or printer, matching the ARGB colour model of the
	    // configuration.
	    return GraphicsDevice.TYPE_IMAGE_BUFFER;
	}

	public String getIDstring() {
	    return "Ibex PDF";
	}

	public GraphicsConfiguration[] getConfigurations() {
	    return new GraphicsConfiguration[] { _config };
	}

	public GraphicsConfiguration getDefaultConfiguration() {
	    return _config;
	}
    }
}
