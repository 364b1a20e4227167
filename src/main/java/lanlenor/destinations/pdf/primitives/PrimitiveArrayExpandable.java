/*
 * Growable PDF array whose entries are added one at a time and written in insertion order,
 * separated by spaces.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.interfaces.IWriteable;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class PrimitiveArrayExpandable extends Primitive {
	private GenericList values_ = new GenericList();

	public PrimitiveArrayExpandable() {
	}

	public void writeAsPDF(final RenderingContext rc) {
		// An empty list writes nothing at all, not even an empty pair of brackets.
		if (values_.size() == 0) return;
		rc.openSquare();
		for (int i = 0; i < values_.size(); i++) {
			if (values_.get(i) instanceof IWriteable) {
				((IWriteable) values_.get(i)).writeAsPDF(rc);
				// The space depends on position rather than on whether later entries are
				// writeable, so a null last entry leaves a trailing space before the closing
				// bracket.
				if (i + 1 < values_.size()) {
					rc.space();
				}
			}
		}
		rc.closeSquare();
	}

	public void add(final IWriteable w) {
		values_.add(w);
	}

	public boolean isEmpty() {
		return (values_.size() == 0);
	}

	public int size() {
		if (values_ == null) {
			return 0;
		} else {
			return values_.size();
		}
	}
}
