/*
 * A drawable placeholder that invokes a named XObject at a fixed position, for objects whose
 * content is filled in later. Until a placeholder is attached, it draws by the name given at
 * construction; once setPlaceHolder is called, it uses the placeholder's name instead. It also
 * carries a drawing priority, which defaults to 100 when unset.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.interfaces.IContainsForwardReference;
import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IWriteable2;
import lanlenor.logging.Logger;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class ForwardReferenceObject implements IHasPriority, IWriteable2, IContainsForwardReference {

    private int _priority;
    private XObjectPlaceHolder _target;
    private String _name;
    private ObjectWithAttributes _source;

    private int _x;
    private int _y;

    public ForwardReferenceObject() {
    }

    public ForwardReferenceObject(String name) {
        _name = name;
    }

    public void setX(int mps) {
        _x = mps;
    }

    public void setY(int mps) {
        _y = mps;
    }

    public void writeAsPDF(RenderingContext rc, TextState pts) {
        // The constructor name is only a fallback; with a placeholder set, the placeholder's name
        // wins.
        Name useName = new Name(_name);
        if (_target != null) {
            useName = _target.getName();

        }

        pts.invokeObject(rc, useName, _x, _y);
    }

    public void setAttributeSource(ObjectWithAttributes other) {
        _source = other;
    }

    public String getName() {
        if (_source != null) {
            String s = null;
            if (s != null) {
                return s;
            }
        }

        Logger.getLogger().warning("Forward reference Object has no name");
        return "";

    }

    /**
     * Stays true until setPlaceHolder gives a non-null target.
     */
    public boolean isEmpty() {
        return (_target == null);
    }

    public void setPlaceHolder(XObjectPlaceHolder obj) {
        _target = obj;
    }

    public XObjectPlaceHolder getPlaceHolder() {
        return _target;
    }

    public int getPriority() {
        // Zero means no priority was set, so the default of 100 is used; an explicit 0 cannot be
        // stored.
        if (_priority == 0) {
            return 100;
        }
        return _priority;
    }

    public void setPriority(int pr) {
        _priority = pr;
    }

}
