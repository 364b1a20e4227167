package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.PrimitiveFloat;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

/**
 * A named graphics state that sets opacity.
 */
public class GStateForSettingAlpha extends NamedGState {

    private int _alpha;

    /**
     * alpha runs 0 to 255 and is scaled to 0 to 1, so 128 gives about 0.502. CA sets stroking
     * opacity, ca non-stroking.
     */
    public GStateForSettingAlpha(int sequenceForName, int alpha, boolean stroking) {
        super(sequenceForName);
        _alpha = alpha;
        if (stroking == true) {
            addEntry(Names.CA, new PrimitiveFloat(_alpha / 255f));
        } else {
            addEntry(Names.ca, new PrimitiveFloat(_alpha / 255f));
        }
    }

    public void makePDFObjects(RenderingContext rc, GenericList objs) {
        objs.add(new RenderedObject(rc, this));
    }

}
