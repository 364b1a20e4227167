/*
 * Translates Java2D drawing calls from an SVG renderer into PDF content-stream operators. The
 * operators are written to an intermediate rendering context built over the supplied output
 * stream, while the main rendering context supplies shared resources such as alpha graphics
 * states, gradient patterns and font objects. Shapes are walked with a PathIterator into m, l, c
 * and h operators, and quadratic segments become cubics using a tracked current point. draw and
 * fill each wrap their output in q/Q together with an optional alpha state, the current clip,
 * colours and paint. Text is either filled as glyph outlines or written as a text object between
 * text begin and end, and the fonts it uses are collected for getUsedFontCollection.
 */
package xslfo.svg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.color.ColorSpace;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.OutputStream;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.ext.awt.RadialGradientPaint;
import org.apache.batik.ext.awt.g2d.GraphicContext;
import org.apache.batik.gvt.PatternPaint;

import lanlenor.destinations.pdf.ColorIndependentCodes;
import lanlenor.destinations.pdf.NamedGState;
import lanlenor.destinations.pdf.TextObject;
import lanlenor.destinations.pdf.TextStateFactory;
import lanlenor.destinations.pdf.maths.patterns.ComplexPattern;
import lanlenor.interfaces.IFont;
import lanlenor.interfaces.ILogicalFont;
import lanlenor.interfaces.ILogicalFontRO;
import lanlenor.interfaces.IUnicodeFont;
import lanlenor.logical.UsedFontCollection;

import xslfo.collections.GenericList;
import xslfo.color.ColorFactory;
import xslfo.color.FOColour;
import xslfo.color.PDFColorFactory;
import xslfo.formattingobjects.Letter;
import xslfo.logical.PDFDocumentBase;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

/**
 * Every drawing method writes only to _subRC; _mainRC is consulted for named resources registered
 * in _resources, so both must be set before any draw, fill or text call.
 */
class PDFGraphics2DImpl extends PDFGraphics2D {


    /**
     * Writes nothing for a fully opaque alpha of 255. Otherwise it asks the main context for a
     * named graphics state carrying the alpha for stroking or non-stroking use and invokes it with
     * the PDF gs operator. Callers invoke it just after q, so the matching Q discards the alpha
     * again.
     */
    private void createAndUseAlphaGraphicsState(int alpha, boolean stroking) {
	if (alpha != 255) {
	    NamedGState gstate = _mainRC.createNewGState(_resources, alpha, stroking); 
	    
	    if ( gstate != null ) {
		// The resource name needs a leading slash to be a PDF name operand, for example "/GS1 gs "
		// for a state named GS1.
		String gstateInvocation = "/"+gstate.getName()+" gs ";
		
		_subRC.space();
		_subRC.write(gstateInvocation);
	    }
	}
    }

    //----------------------------------------------------------------------------------------------//
    //                                                                                              //
    //                                     M I S C                                                  //
    //                                                                                              //
    //----------------------------------------------------------------------------------------------//

    /**
     * c'tor from an existing renderer used only by create()
     */
    public PDFGraphics2DImpl(PDFGraphics2DImpl g) {
	super(g); 
    }


    /**
     * Keeps the caller's context as the main renderer and asks it for an intermediate context
     * bound to stream. All content is then written to that intermediate context, while fonts,
     * graphics states and patterns still come from the main one.
     */
    public PDFGraphics2DImpl(RenderingContext rc, boolean textAsShapes, OutputStream stream) {

	super(textAsShapes);
	/* maintain a reference to the 'real' renderer AND to the image buffer RC */
	_mainRC = (PDFRenderingContext)(rc);
	_subRC  = (PDFRenderingContext)(rc.getInitialisedIntermediate(stream));
	_stream = stream;

	// Starts with no current font, size or text position.
	currentFontName = "";
	currentFontSize = 0;
	currentYPosition  = 0;
	currentXPosition  = 0;

	if ( _mainRC != null ) {
	    PDFDocumentBase doc =_mainRC.getDocument();
	    // A text state is made only when both the main context and its document are present;
	    // without one, no text state is created here.
	    if ( doc != null ) {
		_textState = TextStateFactory.make(doc.getDocumentColorSpace());
		// The text state is inverted, matching the y-flipped coordinate system that
		// updateDimensions sets up.
		_textState.setInverted(true);
	    }
	}

    }


    /**
     * Writes two cm operators that affect only content written after this call. The first scales
     * by 0.8 and flips y; the second shifts y by -height. Together they map (x,y) to (0.8x,
     * 0.8(height-y)). With height 100, y=0 lands at 80 and y=100 at 0, so the SVG top edge becomes
     * the top of the region.
     */
    public void updateDimensions(int width, int height) {
	_width  = width;
	_height = height;

	float pixelsToPoints = ( float )0.8;

	_subRC.write(pixelsToPoints).write(" 0 0 -").write(pixelsToPoints).write(" 0 0 cm\n");
	_subRC.write("1 0 0 1 0 " + (-height) + " cm\n");
    }

    /**
     * applies a clipping path
     **/
    protected void writeClip(Shape s) {
	_subRC.write("\n% +writeClip\n");

	if ( s == null ) {
	    return;
	}

	AffineTransform t               = getTransform();
	// The current transform is applied to the points themselves, so the clip is expressed in the
	// same space as the un-transformed page. This is why draw writes the clip before emitting its
	// own cm.
	PathIterator iter               = s.getPathIterator(t);
	// pt holds the current point in [0],[1] and the subpath start in [2],[3]; quadAsCubic needs
	// the former.
	double[] pt = new double[4];
	while( !iter.isDone() ) {
	    double[] vals = new double[6];
	
	    int type = iter.currentSegment(vals);
	
	    _subRC.space();
	
	    switch(type) {
	    case PathIterator.SEG_MOVETO: 
		_subRC.write(PDFNumberWriter.doubleOut(vals[0]) + " " + 
			     PDFNumberWriter.doubleOut(vals[1]) + " m");		
		break;
	    case PathIterator.SEG_LINETO: 
		_subRC.write(PDFNumberWriter.doubleOut(vals[0]) + " " + 
			     PDFNumberWriter.doubleOut(vals[1]) + " l");		
		break;
	    case PathIterator.SEG_QUADTO: 
		_subRC.write(quadAsCubic(pt, vals));
		break;
	    case PathIterator.SEG_CUBICTO: 
		_subRC.write(new StringBuffer(PDFNumberWriter.doubleOut(vals[0]) + " " + 
				     PDFNumberWriter.doubleOut(vals[1]) + " " +
				     PDFNumberWriter.doubleOut(vals[2]) + " " + 
				     PDFNumberWriter.doubleOut(vals[3]) + " " +
				     PDFNumberWriter.doubleOut(vals[4]) + " " +
				     PDFNumberWriter.doubleOut(vals[5]) +  " c").toString());	
		break;
	    case PathIterator.SEG_CLOSE: 
		_subRC.write(new StringBuffer("h").toString());
		break;
	    }
	
	    // The point is tracked after writing, so a quadratic segment is always converted from the
	    // previous segment's end point.
	    trackPoint(type, vals, pt);
	    iter.next();
	}

	_subRC.space();
	// W followed by n intersects the clip with the path without painting it.
	_subRC.write("W"); /* set the clip modification operator. */
	_subRC.space();
	_subRC.write("n"); /* clear it (because we don't really want to 'fill' the clip). */
	_subRC.cr();

	_subRC.write("% +writeClip\n");
    }


    //----------------------------------------------------------------------------------------------//
    //                                                                                              //
    //                                    D R A W                                                   //
    //                                                                                              //
    //----------------------------------------------------------------------------------------------//

    public Graphics create() {
	// Returns a new instance built from this one through the superclass copy constructor.
	return new PDFGraphics2DImpl(this); 
    }

    public void draw(Shape s) {
	getPaint();
	Color c = getColor();
      
	/* nothing to draw if the colour is fully transparent */
	if (c.getAlpha()==0) {
	    _subRC.write("% -fill\n");
	    return;
	}

	_subRC.space();
	// q saves the graphics state so the alpha, clip, colour, stroke and matrix set below are
	// undone by the final Q.
	_subRC.write("q");
	createAndUseAlphaGraphicsState(c.getAlpha(), true);


	Shape imclip = getClip();
	// The clip is written before the cm below, because its points already carry the transform.
	writeClip(imclip);


	// The colour is set as the stroking colour. applyPaint then runs after it, so a gradient paint
	// replaces that colour.
	applyColor(c,false);
	applyPaint(getPaint(), false);
	applyStroke(getStroke());
    
    
	// software scale
	AffineTransform trans = getTransform();
	double tranvals[] = new double[6];
	trans.getMatrix(tranvals);

	_subRC.write("% transformation\n");
	_subRC.space();
	_subRC.write(PDFNumberWriter.doubleOut(tranvals[0],8) + " " +
		     PDFNumberWriter.doubleOut(tranvals[1],8) + " " +
		     PDFNumberWriter.doubleOut(tranvals[2],8) + " " +
		     PDFNumberWriter.doubleOut(tranvals[3],8) + " " +
		     PDFNumberWriter.doubleOut(tranvals[4],8) + " " +
		     PDFNumberWriter.doubleOut(tranvals[5],8)  + " cm\n");

	_subRC.write("% +points on path\n");

	// An identity iterator is used because the cm above already applies the transform;
	// transforming again would apply it twice.
	PathIterator iter = s.getPathIterator(new AffineTransform()); // the transform was already taken account of.
	double[] pt = new double[4];
	while( !iter.isDone() ) {
	    double[] vals = new double[6];
	
	    int type = iter.currentSegment(vals);
	
	    _subRC.space();
	
	    switch(type) {
	    case PathIterator.SEG_MOVETO: 
		_subRC.write(PDFNumberWriter.doubleOut(vals[0]) + " " + 
			     PDFNumberWriter.doubleOut(vals[1]) + " m");		
		break;
	    case PathIterator.SEG_LINETO: 
		_subRC.write(PDFNumberWriter.doubleOut(vals[0]) + " " + 
			     PDFNumberWriter.doubleOut(vals[1]) + " l");		
		break;
	    case PathIterator.SEG_QUADTO: 
		_subRC.write(quadAsCubic(pt, vals));
		break;
	    case PathIterator.SEG_CUBICTO: 
		_subRC.write(new StringBuffer(PDFNumberWriter.doubleOut(vals[0]) + " " + 
				     PDFNumberWriter.doubleOut(vals[1]) + " " +
				     PDFNumberWriter.doubleOut(vals[2]) + " " + 
				     PDFNumberWriter.doubleOut(vals[3]) + " " +
				     PDFNumberWriter.doubleOut(vals[4]) + " " +
				     PDFNumberWriter.doubleOut(vals[5]) +  " c").toString());	
		break;
	    case PathIterator.SEG_CLOSE: 
		_subRC.write(new StringBuffer("h").toString());
		break;
	    }
	
	    trackPoint(type, vals, pt);
	    iter.next();
	}


	_subRC.cr();
	_subRC.write("% -points on path\n");



	/* finally, stroke or fill the points on the path - in this case we stroke */
	strokeOrFill( false, true, false);

	_subRC.write("Q\n");
    }




    //----------------------------------------------------------------------------------------------//
    //                                                                                              //
    //                                     A P P L Y                                                //
    //                                                                                              //
    //----------------------------------------------------------------------------------------------//



    protected void applyColor(Color col, boolean fill) {
	// Sets either the non-stroking colour (fill=true) or the stroking colour. It records the
	// colour in _currentColour and brackets the output with comment markers.
	byte[] instruction = null;

	if(fill) {
	    _subRC.write("% +applyColor fill=true\n");
	} else {
	    _subRC.write("% +applyColor fill=false\n");
	}

	if (fill) 
	    instruction = ColorIndependentCodes.SET_NON_STROKING_RGB;
	else
	    instruction = ColorIndependentCodes.SET_STROKING_RGB_CR;

	FOColour color;

	Color c = (Color)col;
	// Only TYPE_RGB colour spaces are accepted; CMYK, two-colour and any other type throw a
	// RuntimeException before anything but the marker is written.
	int csType = c.getColorSpace().getType();

	if (csType == ColorSpace.TYPE_RGB) {
	    // Alpha is dropped here; transparency is handled separately by
	    // createAndUseAlphaGraphicsState.
	    color = ColorFactory.make(c.getRed(), c.getGreen(), c.getBlue());

	    // write result
	    _subRC.space(); // required between colour values
	    PDFColorFactory.insertColorInstruction(_subRC, color, instruction);
	    _currentColour = color;
	    _subRC.cr(); // required between colour values

	    _subRC.write("% -applyColor\n");
	    return;
	} else if (csType == ColorSpace.TYPE_CMYK) {
	    throw new RuntimeException("only RBG color space suppported in SVG");
	} else if (csType == ColorSpace.TYPE_2CLR) {
	    throw new RuntimeException("only RBG color space suppported in SVG");
	} else {
	    throw new RuntimeException("only RBG color space suppported in SVG");
	}
    }


    /**
     * Fills the shape without stroking, inside a q/Q pair. The foreground colour becomes the fill
     * colour and the background colour becomes the stroking colour.
     */
    public void fill(Shape s) {
	_subRC.write("% +fill\n");
	Color c = getColor();
      
	/* nothing to fill if the colour is fully transparent */
	if (c.getAlpha()==0) {
	    _subRC.write("% -fill\n");
	    return;
	}

	_subRC.space();
	_subRC.write("q");
	createAndUseAlphaGraphicsState(c.getAlpha(), false);

	Shape imclip = getClip();

	writeClip(imclip);

	// write out the parameters for this object.
	c = getColor();
	applyColor(c,true);

	c = getBackground();
	applyColor(c,false);

	// A gradient paint written here overrides the fill colour just set.
	applyPaint(getPaint(), true);

	/* path */
	AffineTransform t               = getTransform();
	// Unlike draw, no cm is written; the transform is applied to each point. This works because
	// nothing here depends on line width.
	PathIterator iter               = s.getPathIterator(t);
	double[] pt = new double[4];
	while( !iter.isDone() ) {
	    _subRC.space();

	    double[] vals = new double[6];
	
	    int type = iter.currentSegment(vals);
	
	    switch(type) 
		{
		case PathIterator.SEG_MOVETO: 
		    _subRC.write(PDFNumberWriter.doubleOut(vals[0]) + " " + 
				 PDFNumberWriter.doubleOut(vals[1]) + " m");		
		    break;
		case PathIterator.SEG_LINETO: 
		    _subRC.write(PDFNumberWriter.doubleOut(vals[0]) + " " + 
				 PDFNumberWriter.doubleOut(vals[1]) + " l");		
		    break;
		case PathIterator.SEG_QUADTO: 
		    _subRC.write(quadAsCubic(pt, vals));
		    break;
		case PathIterator.SEG_CUBICTO: 
		    _subRC.write(new StringBuffer(PDFNumberWriter.doubleOut(vals[0]) + " " + 
						  PDFNumberWriter.doubleOut(vals[1]) + " " +
						  PDFNumberWriter.doubleOut(vals[2]) + " " + 
						  PDFNumberWriter.doubleOut(vals[3]) + " " +
						  PDFNumberWriter.doubleOut(vals[4]) + " " +
						  PDFNumberWriter.doubleOut(vals[5]) +  " c").toString());	
		    break;
		case PathIterator.SEG_CLOSE: 
		    _subRC.write(new StringBuffer("h").toString());
		    break;
		}
	    trackPoint(type, vals, pt);
	    iter.next();
	}

	/* stroke or fill the points on the path - in this case we fill (but NOT stroke) */
	strokeOrFill( true, false, iter.getWindingRule()==PathIterator.WIND_EVEN_ODD);
	_subRC.write("Q\n");
	_subRC.write("% -fill\n");
    }

    /**
     * Selects the painting operator. With fill and stroke it writes B, or B* when nonzero is true.
     * With fill alone it writes f, or f* when nonzero is true. Without fill it always writes S,
     * whatever stroke and nonzero are.
     */
    protected void strokeOrFill( boolean fill, boolean stroke, boolean nonzero) {
	_subRC.space();
	if( fill ) {
	    if( stroke ) {
		if( nonzero )
		    _subRC.write("B*\n");
		else
		    _subRC.write("B\n");
	    } else {
		if( nonzero )
		    _subRC.write("f*\n");
		else
		    _subRC.write("f\n");
	    }
	} else {
	    _subRC.write("S\n");
	}
    }

    /**
     * Only a BasicStroke writes line parameters. Any other Stroke writes just the comment markers
     * and leaves the PDF defaults in effect.
     */
    protected void applyStroke( Stroke stroke ) {

	_subRC.write("% +applyStroke\n");

	if( stroke instanceof BasicStroke ) {
	    BasicStroke bs = (BasicStroke)stroke;

	    {
		//
		// Dash Array
		//
		float[] da     = bs.getDashArray();
		// A null dash array writes no d operator, so the solid line in effect stays.
		if( da != null ) {
		    _subRC.space();
		    _subRC.write("[");
		    for( int count=0;count<da.length;count++) {
			// Each dash length is truncated to an int, and a length that truncates to 0 is written
			// as 1. For example, [0.5, 3.7] becomes "[1 3]".
			if( (int)da[count] == 0 ) {
			    _subRC.write("1");
			}
			else {
			    _subRC.write( ""+(int)da[count]);
			}
			if( count < da.length-1 ) {
			    _subRC.write( " ");
			}
		    }

		    _subRC.write("] ");
		    float  offset   = bs.getDashPhase();
		    // The dash phase is truncated to an int as well: a phase of 2.9 gives "2 d".
		    _subRC.write( (int)offset+" d");
		}
	    }


	    //
	    // End-Cap
	    //
	    int ec = bs.getEndCap();
	    _subRC.space();
	    switch (ec) {
	    case BasicStroke.CAP_BUTT:
		_subRC.write("0"+" J");
		break;
	    case BasicStroke.CAP_ROUND:
		_subRC.write("1"+" J");
		break;
	    case BasicStroke.CAP_SQUARE:
		_subRC.write("2"+" J");
		break;
	    default:
		break;
	    }



	    //
	    // Line Join
	    //
	    int lj = bs.getLineJoin();
	    _subRC.space();
	    // Maps miter, round and bevel joins to j values 0, 1 and 2, in the same way.
	    switch (lj) {
	    case BasicStroke.JOIN_MITER:
		_subRC.write("0"+" j");
		break;
	    case BasicStroke.JOIN_ROUND:
		_subRC.write("1"+" j");
		break;
	    case BasicStroke.JOIN_BEVEL:
		_subRC.write("2"+" j");
		break;
	    default:
		break;
	    }



	    //
	    // Stroke Width
	    //
	    float lw = bs.getLineWidth();
	    _subRC.space();
	    // Width and miter limit are written with doubleOut, without truncation, unlike the dash
	    // values.
	    _subRC.write(PDFNumberWriter.doubleOut(lw)+" w");


	    //
	    // Mitter Limit
	    //
	    float ml = bs.getMiterLimit();
	    _subRC.space();
	    _subRC.write(PDFNumberWriter.doubleOut(ml)+" M");
	}

	_subRC.cr();
	_subRC.write("% -applyStroke\n");
    }


    //----------------------------------------------------------------------------------------------//
    //                                                                                              //
    //                                         C L P                                                //
    //                                                                                              //
    //----------------------------------------------------------------------------------------------//
    public void dispose() { /* do nothing */ }



    //----------------------------------------------------------------------------------------------//
    //                                                                                              //
    //                                          S V G                                               //
    //                                                                                              //
    //----------------------------------------------------------------------------------------------//

    public void setGraphicContext(GraphicContext c) {
	// Replaces the graphic context wholesale; later state queries read from c.
	gc = c;
    }




    /**
     * When textAsShapes is set, the glyph outlines are filled through fill(), so they get the
     * clip, alpha and paint handling. Otherwise text is written with PDF text operators.
     */
    public void drawString(String s,float x,float y) {
	if (super.textAsShapes) {
	    Font font    = super.getFont();
	    FontRenderContext frc = super.getFontRenderContext();
	    GlyphVector gv = font.createGlyphVector(frc, s);
	    Shape glyphOutline = gv.getOutline(x,y);
	    fill(glyphOutline);
	} else {
	    drawStringFromText(s,x,y);
	}

    }

    public void drawString(AttributedCharacterIterator iterator,
			   float x, float y) {
	drawStringFromACI(iterator,x,y);

    }

    public void drawStringFromACI(AttributedCharacterIterator iterator,
				  float x, float y) {

	// software scale
	AffineTransform trans = getTransform();
	// Translating by (x,y) leaves the transformed position of (x,y) in the translation entries
	// vals[4] and vals[5].
	trans.translate( x,y ); 

	double vals[] = new double[6];
	trans.getMatrix(vals);

	// Collects every character from first() until DONE. The attributes are ignored, and only the
	// translation of the matrix reaches drawStringFromText, not its scale or rotation.
	StringBuffer text = new StringBuffer();
	for (char ch = iterator.first();
	     ch != CharacterIterator.DONE;
	     ch = iterator.next() ) {
	    text.append(ch);
	}
	// the colours and the text section are written by drawStringFromText
	drawStringFromText(text.toString(), (float)vals[4], (float)vals[5]);
    }

    /**
     * Sets fill and stroking colours, then opens a text section, selects a font, builds a text
     * object with one letter per character and writes it. It closes the section and records the
     * fonts used in _usedFonts.
     */
    public void drawStringFromText(String text,
				   float x, float y) {
	
	// write out the parameters for this object.
	Color c = getColor();
	applyColor(c,true);

	c = getBackground();
	applyColor(c,false);

	_subRC.space();
	_textState.beginTextIfRequired(_subRC);

	_subRC.space();


	// Font choice order: _fontState, then _overrideFontState, then a new FontState for arial at
	// size 12000.
	FontState toUse = _fontState;
	if ( toUse == null )
	    toUse = _overrideFontState;
	if ( toUse == null ) {
	    toUse = new FontState(_subRC,"arial", "normal", "normal", 12000, 0);
	}


	ILogicalFontRO logicalFont = toUse.getLogicalFont();
	IFont fontObject = _mainRC.getFontObject(logicalFont);
	// The text state font is always set at 12.0, whatever size toUse reports.
	_textState.setFont(_subRC, fontObject, 12.0f);

	int fontSize = toUse.getFontSize();
	ILogicalFont ilog = (ILogicalFont)toUse.getLogicalFont();
	int priority = 1;

	// fontSize is in thousandths and is divided as an int: 12000 gives 12, and 12500 also gives
	// 12.
	TextObject textObject = new TextObject(fontSize/1000,ilog,priority);

	// Initialise Unicode
	PDFRenderingContext pdfrc = ((PDFRenderingContext)_mainRC);
	IFont physicalfont = pdfrc.getFontObject(logicalFont);
	// The physical font is attached only when it implements IUnicodeFont; otherwise the text
	// object keeps its default encoding.
	if (physicalfont != null && physicalfont instanceof IUnicodeFont) {
	    IUnicodeFont unicodeFont = (IUnicodeFont)physicalfont;
	    textObject.setUnicodeFont(unicodeFont);
	}


	// set location
	int iX = (int)(x*1000.0f);
	int iY = (int)(y*1000.0f);

	// Positions are stored in thousandths and truncated, so x=10.2505 gives 10250.
	textObject.setXY(iX,iY);
	
	fillTextObjectFromString(_subRC,textObject,text);

	_subRC.space();

	textObject.writeAsPDF(_subRC,_textState,true,true,null);

	_subRC.space();
	// The text section opened by beginTextIfRequired is closed here, which is why no ET is
	// written.
	_textState.endTextIfRequired(_subRC); /* will terminate any text section, so no need for ET here */

	// add the used font to the collection
	_usedFonts.addFontsUsedByObject(_mainRC, textObject);

    }

    /**
     * writes a quadratic segment from the current point pt[0],pt[1] as a cubic curve.
     **/
    private String quadAsCubic(double[] pt, double[] vals) {
	// Degree elevation: each cubic control point lies two thirds of the way from an end point
	// toward the quadratic control point. From current point (0,0) with control (3,3) and end
	// (6,0), x1=2, y1=2, x2=4, y2=2, giving the operands 2 2 4 2 6 0 c.
	double x1 = pt[0] + 2.0 * (vals[0] - pt[0]) / 3.0;
	double y1 = pt[1] + 2.0 * (vals[1] - pt[1]) / 3.0;
	double x2 = vals[2] + 2.0 * (vals[0] - vals[2]) / 3.0;
	double y2 = vals[3] + 2.0 * (vals[1] - vals[3]) / 3.0;
	return PDFNumberWriter.doubleOut(x1) + " " + PDFNumberWriter.doubleOut(y1) + " " +
	    PDFNumberWriter.doubleOut(x2) + " " + PDFNumberWriter.doubleOut(y2) + " " +
	    PDFNumberWriter.doubleOut(vals[2]) + " " + PDFNumberWriter.doubleOut(vals[3]) + " c";
    }

    /**
     * keeps the current point in pt[0],pt[1] and the subpath start in pt[2],pt[3].
     **/
    private void trackPoint(int type, double[] vals, double[] pt) {
	// The end point of each segment type lies at a different offset in vals: [0],[1] for moves and
	// lines, [2],[3] for quads and [4],[5] for cubics. After a close, the current point returns to
	// the subpath start saved by the last move.
	switch(type) {
	case PathIterator.SEG_MOVETO:
	    pt[2] = vals[0]; pt[3] = vals[1];
	    pt[0] = vals[0]; pt[1] = vals[1];
	    break;
	case PathIterator.SEG_LINETO:
	    pt[0] = vals[0]; pt[1] = vals[1];
	    break;
	case PathIterator.SEG_QUADTO:
	    pt[0] = vals[2]; pt[1] = vals[3];
	    break;
	case PathIterator.SEG_CUBICTO:
	    pt[0] = vals[4]; pt[1] = vals[5];
	    break;
	case PathIterator.SEG_CLOSE:
	    pt[0] = pt[2]; pt[1] = pt[3];
	    break;
	}
    }

    /**
     * Returns the fonts gathered by drawStringFromText, so a caller can embed them once drawing is
     * finished.
     */
    public UsedFontCollection getUsedFontCollection() {
	return _usedFonts;
    }



    /**
     * fills the text object with one letter per character of the text.
     **/
    private void fillTextObjectFromString(RenderingContext rc, TextObject to, String text) {
	// Null or empty text returns at once, leaving the text object with no letters set.
	if ( text == null || text.length() == 0 ) return;

	if ( text != null ) {
	    GenericList letters = new GenericList();
	    for ( int i = 0; i < text.length() ; i++ ) {
		Letter letter = new Letter();
		letter.code = text.charAt(i);
		letters.push_back(letter);
	    }
	    to.setFields(rc,0, false, letters,0, null);
	}
    }




    //----------------------------------------------------------------------------------------------//
    //                                                                                              //
    //                                     P A I N T                                                //
    //                                                                                              //
    //----------------------------------------------------------------------------------------------//
    private void applyPaint_RadialGradient( RadialGradientPaint paint, boolean fill ) {
	// need to apply filter and add to resource
    }

    /**
     * Builds a gradient pattern resource from the paint's colours and stops, then selects it as
     * the current colour. Colour alpha is dropped, since each stop is made from red, green and
     * blue only.
     */
    private void applyPaint_LinearGradient( LinearGradientPaint paint, boolean fill ) {

	LinearGradientPaint gp1 = (LinearGradientPaint) paint;

	// make pdf color array
	Color              []colors  = gp1.getColors(); 

	// make pdf 2 dim array for this
	float              []fractions  = gp1.getFractions(); 

	Point2D             p1      = gp1.getStartPoint();
	Point2D             p2      = gp1.getEndPoint();
	AffineTransform     trans   = new AffineTransform();

	//////////////////////////////////////////////////////////

	// cycle through SVG colours, converting into PDFGraphics2D format 
	// and create the domain bounds array. 

	GenericList coords = new GenericList(4);
	// Gradient axis from the start point to the end point, untransformed.
	coords.add( new Double(p1.getX()) );
	coords.add( new Double(p1.getY()) );
	coords.add( new Double(p2.getX()) );
	coords.add( new Double(p2.getY()) );

	// for pdf
	GenericList     extents = new GenericList(2);
	extents.add( new Boolean(true) );
	extents.add( new Boolean(true) );


	GenericList           theDomain = new GenericList(2);
	theDomain.add(new Double(0));
	theDomain.add(new Double(1));

	// for pdf
	GenericList       theEncode = new GenericList(4);
	theEncode.add(new Double(0));
	theEncode.add(new Double(1));
	theEncode.add(new Double(0));
	theEncode.add(new Double(1));


	GenericList    theBounds = new GenericList();
	GenericList       someColors = new GenericList();

	// Every colour is kept, but only interior fractions become bounds. For example, three colours
	// with fractions 0, 0.3 and 1 give the bounds [0.3].
	for ( int count = 0; count < colors.length; count++ ) {
	    Color c = colors[count];
	    FOColour color = ColorFactory.make(c.getRed(), c.getGreen(), c.getBlue());
	    someColors.add(color);

	    if ((count>0)&&(count<(colors.length-1))) {
		double value = fractions[count];
		theBounds.add(new Double(value));
	    }
	}
    
	// The pattern is registered in _resources by the main context, so its name can be referenced
	// from the content written to _subRC.
	ComplexPattern pattern = _mainRC.createNewGradient( _resources, false, someColors, theBounds, coords );


	//////////////////////////////////////////////////////////


	// now set the graphics colour space to pattern
	// 	 then set the graphics colour to that of our
	// 	 pattern

	_subRC.space();
	// Sets the Pattern colour space and selects the named pattern: cs/scn for filling, or SCN for
	// stroking.
	if ( fill ) {
	    _subRC.write("/Pattern cs "+"/"+pattern.getName() + " scn");

	} else {
	    _subRC.write("/Pattern cs "+"/"+pattern.getName() + " SCN");

	}

    }




    protected void applyPaint_Pattern(PatternPaint paint, boolean fill) {
    }




    /**
     * Dispatches on the concrete paint type. Any other paint, such as a plain Color, writes
     * nothing, leaving the colour from applyColor in effect.
     */
    protected void applyPaint(Paint paint, boolean fill) {	
	if (paint instanceof LinearGradientPaint) {
	    applyPaint_LinearGradient((LinearGradientPaint)paint,fill);
	} else if (paint instanceof RadialGradientPaint) {
	    applyPaint_RadialGradient((RadialGradientPaint)paint,fill);
	} else if (paint instanceof PatternPaint) {
	    applyPaint_Pattern((PatternPaint)paint,fill);
	}
    }

}
