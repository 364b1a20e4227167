/*
 * Collects indirect references, both holder-backed ones and number-only stubs, in insertion order
 * and writes them as one bracketed PDF array.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.interfaces.IWriteable;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public class ListOfIndirectReferences extends Primitive {
	private GenericList data = new GenericList();
	public ListOfIndirectReferences() {
	}
	public void add(final IndirectReference reference) {
		data.add(reference);
	}
	public void add(final IndirectReferenceStub reference) {
		data.add(reference);
	}
	public long size() {
		return data.size();
	}
	public void writeAsPDF(final RenderingContext rc) {
		rc.openSquare();
		for (int i=0; i< data.size(); i++) {
			if (i > 0) { rc.space();
			}
			final IWriteable reference = (IWriteable )data.get(i);
			reference.writeAsPDF(rc);
			// A line break follows each entry whose index is a nonzero multiple of 12, such as 12
			// and 24, so the first line holds 13 entries and each later line starts with a space.
			if (i != 0) {
				if (i % 12 == 0) { //new line after 12 entries
					rc.cr();
				}
			}
		}
		rc.closeSquare();
	}
}
