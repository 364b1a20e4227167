/*
 * Describes a PDF tiling pattern. The constructor records the paint type, tiling type, bounding
 * box, steps, matrix, XUID list and content stream. addChildEntries then writes them as dictionary
 * entries and appends the content bytes last.
 */
package lanlenor.destinations.pdf.maths.patterns;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.primitives.PrimitiveFloat;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.ResourcesDictionary;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

public class TilingPattern extends ComplexPattern
{
    /**
     * The pattern type is always fixed to tiling here. The lists and the builder are kept as
     * passed, not copied.
     */
    public TilingPattern(int paintType, int tilingType, GenericList bbox, double xstep, double ystep, GenericList matrix, GenericList xuid, system.StringBuilder patternDataStream)
    {
        _patternType = PatternTypes.TILING;
        _paintType = paintType;
        _tilingType = tilingType;
        _bbox = bbox;
        _xStep = xstep;
        _yStep = ystep;
        _matrix = matrix;
        _xUID = xuid;
        _patternDataStream = patternDataStream;
    }

    protected void addChildEntries(RenderingContext rc)
    {
        addEntry(Names.PATTERN_TYPE, new PrimitiveInteger(PatternTypes.TILING));
        addEntry(Names.PAINT_TYPE, new PrimitiveInteger(_paintType));
        addEntry(Names.TILING_TYPE, new PrimitiveInteger(_tilingType));
        // The bounding box, matrix and XUID arrays are optional: a null list leaves its key out
        // entirely.
        if (_bbox != null)
        {
            appendArray(Names.BBOX, _bbox);
        }
        addEntry(Names.XSTEP, new PrimitiveFloat(_xStep));
        addEntry(Names.YSTEP, new PrimitiveFloat(_yStep));
        if (_matrix != null)
        {
            appendArray(Names.MATRIX, _matrix);
        }
        if (_xUID != null)
        {
            appendArray(Names.XUID, _xUID);
        }
        // A Resources entry is always written, falling back to an empty dictionary when none was
        // set.
        addEntry(Names.RESOURCES, _resources != null ? _resources : new ResourcesDictionary());
        // Content bytes follow every dictionary entry and are added only when a stream was given.
        if (_patternDataStream != null)
        {
            append(ByteHelper.getBytes(_patternDataStream));
        }
    }
}
