package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.Annotation;
import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.TextObject;
import lanlenor.interfaces.IFont;
import lanlenor.interfaces.ILogicalFont;
import lanlenor.interfaces.IUnicodeFont;

import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordGraphic;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

public class PDFFOWordWriter extends IDCollector implements IPDFWriter {
	/**
	 * Marks the word as written before building the annotation, then attaches the word's text
	 * objects to it. A cross-reference is used when property 161 is present, a hyperlink
	 * otherwise.
	 */
	public static void writeHyperLink(PDFPage p, FOWord t) {
		if (t == null) {
			return;
		}
		
		t.setHyperlinkWritten(true);
		
		Annotation anno = null;
		
		if (t.hasProperty((short) 161)) {
			String s = t.get((short) 261).getString(t);
			anno = p.getLogical().getOrCreateCrossReference(s);
		}
		else {
			String s = t.get((short) 261).getString(t);
			anno = p.getLogical().getOrCreateHyperlink(s);
		}
		
		anno.setAttributeSource(t);
		
		t.appendTextObjectsToAnnotation(anno);
	}

	/**
	 * Graphic words get full borders at their own coordinates. A visible background is drawn from
	 * a clone, so the word's own area values stay unchanged.
	 */
	protected void writeBorders(PDFPage p, FOWord t) {
		if (t instanceof FOWordGraphic) {
			PDFBorderWriter.write(p, t, false);
		}
		if (t.traits.backgroundColor != null && !t.traits.backgroundColor.isTransparent()) {
			FOWord clone = (FOWord)t.clone();
			
			// If we are the first word in a block, the height should come from the parent
			if (clone.area_blockProgressionDimension == 0) {
				ObjectWithAttributes parent = t.getParent();
				if (parent != null) {
					clone.area_blockProgressionDimension = parent.area_blockProgressionDimension;
				}
			}
			
			//The border should include the half-leading around the word.
			clone.area_y += t.textarea_halfleading;
			
			// Apply the baseline shift as well.
			clone.area_y += t.textarea_baselineShift;
			
			// For example, area_y 10000 with half-leading 1500 and shift -500 gives 11000.
			PDFBorderWriter.write(p, clone, true);
		}
	}

	/**
	 * Ids are collected before any drawing. The text object is added to the page only when
	 * non-empty, but it is always offered to the word.
	 */
	public void write(PDFPage p, Object o) {
		if (o == null) return;
		FOWord t = (FOWord)o;
		collectIds(p, t);
        
		writeBorders(p, t);
        
		// if we keep the string, then create a text object..
        if (t.shouldCreateTextObject()) {
        	TextObject to = createTextObject(p.getRC(), t);
        	if (!to.isEmpty()) {
    			p.addObject(to);
        	}
        	t.addTextObjectIfKeeping(to);
        }
        
        // add to a hyperlink
        appendToHyperlink(p, t);
	}
	
	protected void appendToHyperlink(PDFPage p, FOWord t) {
		if (t.isInsideABasicLink() && ! t.hyperlinkAlreadyWritten()) {
			writeHyperLink(p, t);
		}
	}

	/**
	 * When the word has no font, one is fetched from the font factory and stored on the word. Only
	 * a Unicode font object is set on the text object.
	 */
	public TextObject createTextObject(RenderingContext rc, FOWord t) {
		// Create
		int textPriority = t.getTextPriority();
		TextObject to = new TextObject(t.getCachedFontSize(), t.getFont(), textPriority);
		
		// A simple way to get the font.
		ILogicalFont f = t.getFont();
		if (f == null)
		{
			f = rc.getFontFactory().getFont(t);
			t.setFont(f);
		}

        // Get and set the font.
        PDFRenderingContext r = (PDFRenderingContext)rc;
        IFont font = r.getFontObject(f);
        if (font != null)
        {
			if (font instanceof IUnicodeFont) 
				to.setUnicodeFont((IUnicodeFont)font);
        }
		
		/*
		 * When textarea_controllingBaselineIsX is set, then place the text string using _x as the baseline,
		 * and _y as the offset along the line.  That is used when the text is rotated.
		 * 
		 */
		if (t.textarea_controllingBaselineIsX)
			to.setXY(t.area_baseline, t.area_y);
		else
			to.setXY(t.area_x, t.area_baseline);
		
        to.setFields(rc,
                t.area_inlineProgressionDimension,
                t._justified,
                t.getLetters(),
                t.traits_orientation,
                t);
		return to;
	}

	/**
	 * Like writeBorders, but graphic words first move the clone's origin by orientation. Cases 90
	 * and 180 shift x and y by the area's extents, while 0 and 270 keep them.
	 */
	protected void writeBordersBasedOnWordXY(PDFPage p, FOWord t) {
		if (t instanceof FOWordGraphic) {
			int tmp = 0;
			FOWordGraphic clone = (FOWordGraphic)t.clone();
			switch (t.traits_orientation) {
				case 0:
					// origin lower left
					break;
				case 90:
					// origin lower right
					clone.area_x = clone.area_baseline - clone.area_blockProgressionDimension;
					clone.area_y += clone.area_inlineProgressionDimension;
					break;
				case 180:
					// origin top right
					clone.area_x -= clone.area_inlineProgressionDimension;
					clone.area_y += clone.area_blockProgressionDimension;
					break;
				case 270:
					// origin top left
					tmp = clone.area_content_inlineProgressionDimension;
					tmp = clone.area_inlineProgressionDimension;
					break;
			}
			PDFBorderWriter.write(p, clone, false);
		}
		// Background handling here matches writeBorders.
		if (t.traits.backgroundColor != null && !t.traits.backgroundColor.isTransparent()) {
			FOWord clone = (FOWord)t.clone();
			
			// If we are the first word in a block, the height should come from the parent
			if (clone.area_blockProgressionDimension == 0) {
				ObjectWithAttributes parent = t.getParent();
				if (parent != null) {
					clone.area_blockProgressionDimension = parent.area_blockProgressionDimension;
				}
			}
			
			//The border should include the half-leading around the word.
			clone.area_y += t.textarea_halfleading;
			
			// Apply the baseline shift as well.
			clone.area_y += t.textarea_baselineShift;
			
			PDFBorderWriter.write(p, clone, true);
		}
	}
}
