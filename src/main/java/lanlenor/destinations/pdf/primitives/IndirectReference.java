/*
 * Holds an object that has a reference and, when written, passes the rendering context to that
 * object's getReference method; a null holder writes nothing.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.interfaces.IHasReference;

import xslfo.renderer.RenderingContext;

public class IndirectReference extends Primitive {
    private IHasReference _contained;

    public IndirectReference(final IHasReference contained) {
        this._contained = contained;
    }

    public void writeAsPDF(final RenderingContext rc) {
        if (this._contained != null) {
            this._contained.getReference(rc);
        }
    }
}
