/*
 * Draws an XObject by a fixed name at the position set through setX and setY, with no placeholder
 * lookup.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.interfaces.IWriteable2;

import xslfo.renderer.RenderingContext;

public class ForwardReferenceToName implements IWriteable2 {

	private String _name;

	private int _x;
	private int _y;

	public ForwardReferenceToName(String name) {
		_name = name;
	}

	public void setX(int mps) {
		_x = mps;
	}

	public void setY(int mps) {
		_y = mps;
	}

	public void writeAsPDF(RenderingContext rc, TextState pts) {

		pts.invokeObject(rc, new Name(_name), _x, _y);
	}

	public String getName() {
		return _name;
	}

}
