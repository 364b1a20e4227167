package lanlenor.destinations.pdf.maths.shading;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.functions.AbstractFunction;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

/**
 * Type 2 shading: colour varies along the axis given by Coords.
 */
public class AxialShadingPattern extends AbstractShadingPattern
{
    /**
     * Any of the arguments can be null, even "bbox" and "theCoords".
     *
     * @param background GenericList
     * @param bbox GenericList
     * @param antiAlia boolean
     * @param theCoords GenericList
     * @param domain GenericList
     * @param function AbstractFunction
     * @param extend GenericList
     */
    public AxialShadingPattern(GenericList background, GenericList bbox, boolean antiAlia, GenericList theCoords,
                               GenericList domain, AbstractFunction function, GenericList extend)
    {
        _background = background;
        _bBox = bbox;
        _antiAlia = antiAlia;
        _coords = theCoords;
        _domain = domain;
        _function = function;
        _extend = extend;
    }

    protected void addEntries(RenderingContext rc)
    {
        addEntry(Names.SHADING_TYPE, new PrimitiveInteger(ShadingTypes.AXIAL)); //type 2

        // Coords is left out when null. Domain then falls back to [0 1] and Extend to [true true]
        // through the shared helpers.
        if (_coords != null)
        {
            appendArray(Names.COORDS, _coords);
        }
        appendDomain();
        appendExtend();
        appendFunction();
    }
}
