/*
 * Base for PDF pattern dictionaries. writeAsPDF adds the Type entry, lets the subclass add its own
 * entries through addChildEntries, and then passes control to the inherited writer. Each subclass
 * sets the protected fields in its constructor before any write. getInvocationInstruction builds
 * the content-stream operators that select this pattern, by its generated name, as the current
 * fill or stroke colour.
 */
package lanlenor.destinations.pdf.maths.patterns;

import lanlenor.destinations.pdf.Names;
import lanlenor.destinations.pdf.maths.shading.AbstractShadingPattern;
import lanlenor.destinations.pdf.maths.shading.MathObject;
import lanlenor.destinations.pdf.primitives.ResourcesDictionary;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public abstract class ComplexPattern extends MathObject
{
    protected ResourcesDictionary _resources = null;

    protected int _patternType = PatternTypes.SMOOTH_SHADING;

    protected int _paintType = 2;

    protected int _tilingType = 1;

    protected GenericList _bbox;

    protected double _xStep = -1.0,
            _yStep = -1.0;

    //it is for non tiling patterns only
    protected AbstractShadingPattern _shading;

    protected GenericList _xUID;

    protected GenericList _matrix;

    protected system.StringBuilder _patternDataStream;

    public ComplexPattern()
    {
    }

    /**
     * Lowercase cs/scn set the fill colour space and colour, and uppercase CS/SCN set the stroke
     * ones. For a pattern named MO5 with fillNotStroke true, this returns "/Pattern cs /MO5 scn "
     * followed by a newline.
     */
    public String getInvocationInstruction(boolean fillNotStroke)
    {
        if (fillNotStroke)
        {
            return new StringBuffer().append("/Pattern cs /").append(getName()).append(" scn \n").toString();
        }
        return new StringBuffer().append("/Pattern CS /").append(getName()).append(" SCN \n").toString();
    }

    protected abstract void addChildEntries(RenderingContext rc);

    /**
     * The Type entry and the subclass entries are added before the inherited writer runs, so they
     * are in place when that writer is called.
     */
    public void writeAsPDF(RenderingContext rc)
    {
        addEntry(Names.TYPE, Names.PATTERN);
        addChildEntries(rc);
        super.writeAsPDF(rc);
    }


}
