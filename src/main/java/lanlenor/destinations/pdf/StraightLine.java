/*
 * Graphic object that draws one line segment between two points at a given width, emitting moveTo
 * and then lineTo through the TextState.
 */
package lanlenor.destinations.pdf;

import lanlenor.interfaces.IWriteable2;

import xslfo.color.FOColour;
import xslfo.renderer.RenderingContext;

public class StraightLine extends GraphicObject implements IWriteable2 {

	private int startXMps;
	private int endXMps;
	private int startYMps;
	private int endYMps;
	private int widthMps;
	private FOColour _color;
	
	public StraightLine(int inpriority, int x1, int y1, int x2, int y2, int width) {
		super(inpriority);
		startXMps = x1;
		endXMps = x2;
		startYMps = y1;
		endYMps = y2;
		widthMps = width;
	}
	
	public StraightLine(int ppriority, int x1, int y1, int x2, int y2, int width, FOColour pcolor) {
		super(ppriority);
		startXMps = x1;
		endXMps = x2;
		startYMps = y1;
		endYMps = y2;
		widthMps = width;
		_color = pcolor;
	}
	
	public void writeAsPDF(RenderingContext rc, TextState pts) {
		// Without a colour, whatever stroking colour the text state already has is left in place.
		if (_color != null) pts.setStrokingColor(rc, _color);
		pts.moveTo(rc, startXMps, startYMps);
		pts.lineTo(rc, endXMps, endYMps, widthMps);
	}
}
