package xslfo.svg;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.text.AttributedCharacterIterator;
import java.util.Iterator;
import java.util.List;

import org.apache.batik.gvt.TextNode;
import org.apache.batik.gvt.font.GVTFontFamily;
import org.apache.batik.gvt.renderer.StrokingTextPainter;
import org.apache.batik.gvt.text.GVTAttributedCharacterIterator;
import org.apache.batik.gvt.text.TextPaintInfo;
import org.apache.batik.gvt.text.TextSpanLayout;

import xslfo.renderer.RenderingContext;

/**
 * Paints SVG text with the fonts of the PDF: Batik lays the text out in
 * runs (positions, anchors, tspans), and each run is written as a PDF
 * text object in the font named by its attributes, at the place Batik
 * gave it. Text that a PDF text object cannot show as laid out (on a
 * path, vertical, rotated or skewed, stroked, or filled with a gradient
 * or pattern) is drawn as shapes.
 */
class IbexTextPainter extends TextPainterAdapter {

    private static final String DEFAULT_FAMILY = "arial";

    private RenderingContext _rc;

    /** font of the graphics, if any: its family is used when the text names none */
    private FontState _defaultFontState;

    public IbexTextPainter(RenderingContext rc, FontState fontState) {
	_rc = rc;
	_defaultFontState = fontState;
    }

    public void paint(TextNode node, Graphics2D g2d) {
	// Only PDF graphics get PDF text objects; any other Graphics2D is painted by the proxy painter
	// as Batik would paint it.
	if (!(g2d instanceof PDFGraphics2D)) {
	    PROXY_PAINTER.paint(node, g2d);
	    return;
	}
	PDFGraphics2D pdf = (PDFGraphics2D)g2d;

	AttributedCharacterIterator aci = node.getAttributedCharacterIterator();
	if (aci == null) {
	    return;
	}
	// The cast requires PROXY_PAINTER to be a StrokingTextPainter. The runs carry Batik's own
	// layout, so positions match what the proxy would draw.
	List runs = ((StrokingTextPainter)PROXY_PAINTER).getTextRuns(node, aci);
	if (runs == null) {
	    return;
	}

	Iterator runitr = runs.iterator();
	while (runitr.hasNext()) {
	    StrokingTextPainter.TextRun run = (StrokingTextPainter.TextRun)runitr.next();
	    paintRun(pdf, run);
	}
    }

    private void paintRun(PDFGraphics2D pdf, StrokingTextPainter.TextRun run) {
	AttributedCharacterIterator runaci = run.getACI();
	TextSpanLayout layout = run.getLayout();

	runaci.first();
	// The paint info of the first character stands for the whole run.
	TextPaintInfo tpi = (TextPaintInfo)runaci.getAttribute(GVTAttributedCharacterIterator.TextAttribute.PAINT_INFO);
	if (tpi != null && !tpi.visible) {
	    return;
	}

	AffineTransform t = pdf.getTransform();
	// Only translation and uniform scale qualify. The text is drawn under an identity matrix at a
	// transformed point, so rotation, flip, shear or unequal scale would be lost.
	boolean plainTransform = (t.getType() & (AffineTransform.TYPE_GENERAL_ROTATION
						  | AffineTransform.TYPE_QUADRANT_ROTATION
						  | AffineTransform.TYPE_FLIP
						  | AffineTransform.TYPE_GENERAL_TRANSFORM)) == 0
	    && Math.abs(t.getScaleX() - t.getScaleY()) < 1e-9;
	// A stroke, or a fill that is not a Color (gradient, pattern), cannot be set as a plain text
	// colour.
	boolean plainPaint = tpi == null || (tpi.strokePaint == null && tpi.fillPaint instanceof Color);

	if (!plainTransform || !plainPaint || layout.isOnATextPath() || layout.isVertical()) {
	    layout.draw(pdf);
	    return;
	}

	StringBuffer text = new StringBuffer();
	for (char ch = runaci.first(); ch != AttributedCharacterIterator.DONE; ch = runaci.next()) {
	    text.append(ch);
	}
	if (text.length() == 0) {
	    return;
	}

	// With equal x and y scale, scaleX alone converts the font size to device space; for example,
	// 12 at scale 2 becomes 24.
	double scale = t.getScaleX();
	Point2D location = t.transform(layout.getOffset(), null);

	runaci.first();
	FontState fontState = makeFontState(runaci, scale);

	// The state is saved and restored afterwards, because the same graphics draws the following
	// runs and shapes.
	Paint oldPaint = pdf.getPaint();
	AffineTransform oldTransform = pdf.getTransform();
	FontState oldFontState = pdf._overrideFontState;
	FontState oldMainFontState = pdf._fontState;

	if (tpi != null) {
	    pdf.setPaint(tpi.fillPaint);
	}
	// _fontState is cleared so that the run's own font, set as the override, is the one used.
	pdf._fontState = null;
	pdf._overrideFontState = fontState;
	// The location is already in device space, so drawString must run under the identity
	// transform.
	pdf.setTransform(new AffineTransform());

	pdf.drawString(text.toString(), (float)location.getX(), (float)location.getY());

	pdf.setTransform(oldTransform);
	pdf._overrideFontState = oldFontState;
	pdf._fontState = oldMainFontState;
	pdf.setPaint(oldPaint);
    }

    /**
     * the font of the run: first family, size (scaled to the device), weight and posture
     */
    private FontState makeFontState(AttributedCharacterIterator aci, double scale) {
	String family = null;
	List families = (List)aci.getAttribute(GVTAttributedCharacterIterator.TextAttribute.GVT_FONT_FAMILIES);
	if (families != null && families.size() > 0) {
	    family = ((GVTFontFamily)families.get(0)).getFamilyName();
	}
	// Fallback order: the GVT families, then the AWT family, then the graphics' font, then arial.
	if (family == null) {
	    family = (String)aci.getAttribute(TextAttribute.FAMILY);
	}
	if (family == null && _defaultFontState != null) {
	    family = _defaultFontState.getFontFamily();
	}
	if (family == null) {
	    family = DEFAULT_FAMILY;
	}

	float size = 12f;
	Float sizeAttr = (Float)aci.getAttribute(TextAttribute.SIZE);
	if (sizeAttr != null) {
	    size = sizeAttr.floatValue();
	}

	String weight = "normal";
	Float weightAttr = (Float)aci.getAttribute(TextAttribute.WEIGHT);
	// Any weight of at least WEIGHT_BOLD counts as bold; everything lighter becomes normal.
	if (weightAttr != null && weightAttr.floatValue() >= TextAttribute.WEIGHT_BOLD.floatValue()) {
	    weight = "bold";
	}

	String style = "normal";
	Float postureAttr = (Float)aci.getAttribute(TextAttribute.POSTURE);
	// Any posture of at least POSTURE_OBLIQUE becomes italic; a smaller slant stays normal.
	if (postureAttr != null && postureAttr.floatValue() >= TextAttribute.POSTURE_OBLIQUE.floatValue()) {
	    style = "italic";
	}

	// The size is passed times 1000 and rounded: 12 at scale 1.5 gives 18000.
	return new FontState(_rc, family, style, weight, (int)Math.round(size * scale * 1000), 0);
    }
}
