/*
 * Turns an SVG DOM document into drawing calls on a Graphics2D implementation that is built on the
 * output stream, using Batik to build the graphics tree. Hints decide whether text is painted as
 * graphics or through a font-aware painter, and they fix the output size. The getters report the
 * pixel size, resource usage and fonts recorded by the last transcode, and they hold their initial
 * values before one has run.
 */
package xslfo.svg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.BridgeException;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.bridge.ViewBox;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.dom.svg.SVGOMDocument;
import org.apache.batik.dom.util.DocumentFactory;
import org.apache.batik.ext.awt.g2d.GraphicContext;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.gvt.TextPainter;
import org.apache.batik.gvt.renderer.StrokingTextPainter;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.TranscodingHints;
import org.apache.batik.transcoder.XMLAbstractTranscoder;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.resources.Messages;
import org.apache.batik.transcoder.keys.StringKey;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

import lanlenor.logical.UsedFontCollection;

import xslfo.renderer.RenderingContext;
import xslfo.utils.ResourceUsage;

class IbexTranscoder extends XMLAbstractTranscoder {

    /**
     * Taken from the graphics object as soon as it is created in transcode.
     */
    private ResourceUsage _resources;
    /**
     * Set only once finish has succeeded.
     */
    private UsedFontCollection _usedFonts;
    private RenderingContext _rc;
    /**
     * Whole pixels, truncated from the float size chosen in transcode.
     */
    private int        _widthInPx;
    private int        _heightInPx;

    /**
     * This Key value (<tt>"false"</tt> default) is a boolean
     * indicating whether the text should be drawn using graphic primitive
     * or not.
     */
    public static final TranscodingHints.Key DRAW_TEXT_USING_GRAPHICS = new StringKey();
  
    /**
     * The User Agent that is passed to Bridge Context when it is
     * created.
     */
    protected UserAgent userAgent = new ImageTranscoderUserAgent(this);

    /**
     * Presets the hints that make the base class parse an SVG root element. It stores the text
     * hint as the string false, so by default text goes through the font-aware painter.
     */
    public IbexTranscoder(RenderingContext rc) {
        _rc = rc;
        hints.put(KEY_DOCUMENT_ELEMENT_NAMESPACE_URI, "http://www.w3.org/2000/svg");
        hints.put(KEY_DOCUMENT_ELEMENT, "svg");
        hints.put(KEY_DOM_IMPLEMENTATION, SVGDOMImplementation.getDOMImplementation());
        hints.put(DRAW_TEXT_USING_GRAPHICS, "false");
    }

    /**
     * Order matters here. The text painter needs the graphics object's font state, so the graphics
     * object is made before the tree is built, and its size is set before painting and finishing.
     */
    protected void transcode(Document document, String uri, TranscoderOutput output) throws TranscoderException {

        // Documents that are not from Batik's SVG DOM fail with the library's not-SVG message.
        if (!(document instanceof SVGOMDocument)) {
            throw new TranscoderException(Messages.formatMessage("notsvg", null));
        }

        SVGDocument svgDoc = (SVGDocument)document;
        SVGSVGElement root = svgDoc.getRootElement();
        String parserClassname = (String)hints.get(XMLAbstractTranscoder.KEY_XML_PARSER_CLASSNAME);

        // Only a Boolean true or the exact lowercase string true turns text drawing into graphics;
        // any other value or type leaves it off.
        boolean drawTextAsGraphics = false;
        if (hints.containsKey(DRAW_TEXT_USING_GRAPHICS)) {
            Object value = hints.get(DRAW_TEXT_USING_GRAPHICS);
            if (value instanceof Boolean) {
                drawTextAsGraphics = ((Boolean)value).booleanValue();
            }
            else if (value instanceof String) {
                String str = (String)value;
                drawTextAsGraphics =  "true".equals(str);
            }
        }

        GVTBuilder builder = new GVTBuilder();
        BridgeContext ctx = new BridgeContext(userAgent);
        // The stroking painter does not depend on the graphics object, so it can be set before
        // that object exists.
        if (drawTextAsGraphics) {
            TextPainter textPainter = new StrokingTextPainter();
            ctx.setTextPainter(textPainter);
        }
        // The link bridge gets an identity transform object, which this method later resets to a
        // y-flip.
        PDFAElementBridge pdfAElementBridge = new PDFAElementBridge();
        AffineTransform  currentTransform = new AffineTransform(1,0,0,1,0,0);
        pdfAElementBridge.setCurrentTransform(currentTransform);
        ctx.putBridge(pdfAElementBridge);
        ctx.putBridge(new PDFImageElementBridge());

        int h = 0;
        int w = 0;
        PDFGraphics2DImpl graphics;
        // Any error while creating the graphics object is rethrown wrapped in a
        // TranscoderException.
        try {
            graphics =
                new PDFGraphics2DImpl
                (_rc, drawTextAsGraphics, output.getOutputStream());
        } catch (Exception ex) {
            throw new TranscoderException(ex);
        }
        _resources = graphics.getResources();
        // Built only after the graphics object exists, because it takes that object's font state.
        if (!drawTextAsGraphics) {
            TextPainter textPainter = new IbexTextPainter(_rc, graphics.getFontState());
            ctx.setTextPainter(textPainter);
        }

        GraphicsNode gvtRoot;
        try {
            // Bridge failures while building the tree end the transcode as TranscoderExceptions.
            gvtRoot = builder.build(ctx, svgDoc);
        } catch (BridgeException ex) {
            throw new TranscoderException(ex);

        }

        float docWidth  = (float)ctx.getDocumentSize().getWidth();
        float docHeight = (float)ctx.getDocumentSize().getHeight();

        // A value of -1 marks a missing size hint; only values above 0 count as set.
        float imgWidth = -1;
        if (hints.containsKey(ImageTranscoder.KEY_WIDTH)) {
            imgWidth = (Float)hints.get(ImageTranscoder.KEY_WIDTH);
        }
        float imgHeight = -1;
        if (hints.containsKey(ImageTranscoder.KEY_HEIGHT)) {
            imgHeight = (Float)hints.get(ImageTranscoder.KEY_HEIGHT);
        }
        float width;
        float height;
        // When only one size is hinted, the other keeps the document's aspect ratio. For a 200 by
        // 100 document, a height of 50 gives a width of 200*50/100 = 100, and a width of 300 gives
        // a height of 100*300/200 = 150. With no hint, the document size is used.
        if (imgWidth > 0 && imgHeight > 0) {
            width  = imgWidth;
            height = imgHeight;
        } else if (imgHeight > 0) {
            width  = docWidth * imgHeight / docHeight;
            height = imgHeight;
        } else if (imgWidth > 0) {
            width  = imgWidth;
            height = docHeight * imgWidth / docWidth;
        } else {
            width  = docWidth;
            height = docHeight;
        }
        // The casts truncate, so 99.7 becomes 99.
        w = (int)width;
        h = (int)height;
        _widthInPx  = w;
        _heightInPx = h;
        // set the dimensions of the destination.
        graphics.updateDimensions(w, h);
       
        // The URI fragment, if there is one, selects the view for the view-box lookup; a URI that
        // is not a valid URL leaves it null.
        String ref = null;
        try {
            URL url = new URL(uri);
            ref = url.getRef();
        } catch (MalformedURLException ex) {
        }
        AffineTransform Px = null;
        try {
            // A BridgeException from the view-box computation aborts the transcode as a
            // TranscoderException.
            Px = ViewBox.getViewTransform(ref, root, width, height);
        } catch (BridgeException ex) {
            throw new TranscoderException(ex);

        }

        if (Px.isIdentity() && (width != docWidth || height != docHeight)) {
            // The width and/or height of the document are unspecified.
            float d  = Math.max(docWidth, docHeight);
            float dd = Math.max(width, height);
            float scale = dd/d;
            Px = AffineTransform.getScaleInstance(scale, scale);
        }

        if (hints.containsKey(ImageTranscoder.KEY_AOI)) {
            Rectangle2D aoi = (Rectangle2D)hints.get(ImageTranscoder.KEY_AOI);
            // transform aoi with the Px to know what the final area will be.
            aoi = Px.createTransformedShape(aoi).getBounds2D();
            AffineTransform Mx = new AffineTransform();
            double sx = width/aoi.getWidth();
            double sy = height/aoi.getHeight();
            Mx.scale(sx, sy);
            double tx = -aoi.getX();
            double ty = -aoi.getY();
            Mx.translate(tx, ty);
            Px.preConcatenate(Mx);
        }

        // This components will be added to the current transformation of  the
        // Graphics2D object.
        // in order to prepare it for the SVG coordinate transformation.
        currentTransform.setTransform(1.0, 0.0, 0.0, -1.0, 0.0, height);

        // The background hint must hold a java.awt.Color.
        if (hints.containsKey(ImageTranscoder.KEY_BACKGROUND_COLOR)) {
            Color c = (Color)hints.get(ImageTranscoder.KEY_BACKGROUND_COLOR);
            graphics.setBackgroundColor(c);
        }
    
        graphics.setGraphicContext(new GraphicContext());
        gvtRoot.paint(graphics);
        try {
            // On failure the stack trace is printed and the exception is rethrown wrapped, so the
            // used fonts below are not recorded.
            graphics.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new TranscoderException(ex);
        }
        _usedFonts = graphics.getUsedFontCollection(); 
    }

    /**
     * Ignores the DOM implementation and builds a SAX-based SVG document factory for the given
     * parser class.
     */
    protected DocumentFactory createDocumentFactory(DOMImplementation domImpl,
                                                    String parserClassname) {
        return new SAXSVGDocumentFactory(parserClassname);
    }

    protected static class ImageTranscoderUserAgent extends UserAgentAdapter {

        /**
         * The transcoder that created this UserAgent.
         */
        private final IbexTranscoder transcoder;

        /*
         * Construct a UserAgent for the specified transcoder.
         */
        protected ImageTranscoderUserAgent(IbexTranscoder transcoder) {
            this.transcoder = transcoder;
        }
        
        /**
         * Asks Batik for a validating XML parser.
         */
        public boolean isXMLParserValidating() {
            return true;
        }
        
        /**
         * Reports a fixed 400 by 400 viewport whatever the hints say.
         */
        public Dimension2D getViewportSize() {
            return new Dimension(400, 400);
        }

        /**
         * Errors go to the transcoder's error handler; if the handler throws, a RuntimeException
         * with no message or cause escapes instead.
         */
        public void displayError(String message) {
            try {
                transcoder.getErrorHandler().error
                    (new TranscoderException(message));
            } catch (TranscoderException ex) {
                throw new RuntimeException();
            }
        }

        public void displayError(Exception e) {
            try {
                transcoder.getErrorHandler().error(new TranscoderException(e));
            } catch (TranscoderException ex) {
                throw new RuntimeException();
            }
        }

        /**
         * Plain messages reach the handler as warnings.
         */
        public void displayMessage(String message) {
            try {
                transcoder.getErrorHandler().warning
                    (new TranscoderException(message));
            } catch (TranscoderException ex) {
                throw new RuntimeException();
            }
        }
        
        /**
         * A pixel-to-millimetre hint, when present, must be a Float; otherwise the fixed default
         * is used.
         */
        public float getPixelToMM() {
            if (transcoder.getTranscodingHints().containsKey
                (ImageTranscoder.KEY_PIXEL_UNIT_TO_MILLIMETER)) {
                return ((Float)transcoder.getTranscodingHints().get
                        (ImageTranscoder.KEY_PIXEL_UNIT_TO_MILLIMETER)).floatValue();
            } else {
                return 0.26458332F;
            }
        }
        
        /**
         * Defaults to en when no language hint is set.
         */
        public String getLanguages() {
            if (transcoder.getTranscodingHints().containsKey
                (ImageTranscoder.KEY_LANGUAGE)) {
                return (String)transcoder.getTranscodingHints().get
                    (ImageTranscoder.KEY_LANGUAGE);
            } else {
                return "en";
            }
        }
        
        public String getMedia() {
            return "print";
        }
        
        /**
         * Returns null when no user style sheet hint is set, because the hints map returns null
         * for a missing key.
         */
        public String getUserStyleSheetURI() {
            return (String)transcoder.getTranscodingHints().get
                (ImageTranscoder.KEY_USER_STYLESHEET_URI);
        }

        /**
         * Falls back to the parser class name from Batik's resource descriptor.
         */
        public String getXMLParserClassName() {
            if (transcoder.getTranscodingHints().containsKey
                (XMLAbstractTranscoder.KEY_XML_PARSER_CLASSNAME)) {
                return (String)transcoder.getTranscodingHints().get
                    (XMLAbstractTranscoder.KEY_XML_PARSER_CLASSNAME);
            } else {
                return XMLResourceDescriptor.getXMLParserClassName();
            }
        }
    }

    /**
     * Stays 0 until a transcode has set the size.
     */
    public int getWidthInPx() {
        return _widthInPx;
    }
    
    public int getHeightInPx() {
        return _heightInPx;
    }

    public UsedFontCollection getUsedFontCollection() {
        return _usedFonts;
    }
    
    public ResourceUsage getResources() {
        return _resources;
    }

}
