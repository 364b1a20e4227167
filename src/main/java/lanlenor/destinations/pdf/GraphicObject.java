/*
 * The base for drawable content items: each carries a fixed priority from construction, and
 * subclasses write themselves through the rendering context and text state.
 */
package lanlenor.destinations.pdf;

import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IWriteable2;

import xslfo.renderer.RenderingContext;

public abstract class GraphicObject implements IHasPriority, IWriteable2 {

    protected int _priority;

    public GraphicObject(int priority) {
        _priority = priority;
    }

    // implements IHasPriority
    public int getPriority() {
        return _priority;
    }

    // implements IWriteable2
    public abstract void writeAsPDF(RenderingContext rc, TextState pts);

}
