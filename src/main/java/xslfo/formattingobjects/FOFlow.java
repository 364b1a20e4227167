/*
 * Flow object that creates no areas itself, accepts visitors and holds a flag saying whether any
 * children were found.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.AnObjectWhichDoesNotCreateAreas;
import xslfo.interfaces.IContainChildren;
import xslfo.interfaces.IUpdateContainedMarkers;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.renderer.RenderingContext;

public class FOFlow
    extends FlowOrStaticContent
    implements IContainChildren, 
    		AnObjectWhichDoesNotCreateAreas, 
    		IVisitable, 
    		IUpdateContainedMarkers
{

    /**
     * Set only through setChildrenFound and false until then; it is not computed from the actual
     * child list.
     */
    private boolean _anyChildren;

    public FOFlow(RenderingContext rc)
    {
        super(rc);
    }

    public void setChildrenFound(boolean b)
    {
        _anyChildren = b;
    }
    public boolean hasAnyChildren()
    {
        return _anyChildren;
    }

	/**
	 * Passes this as an FOFlow, so overload resolution picks the visitor's most specific visit
	 * method.
	 */
	public void accept( IVisitor visitor )
	{
		visitor.visit( this );
	}
}
