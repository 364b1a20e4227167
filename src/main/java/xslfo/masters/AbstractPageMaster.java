/*
 * Declares the common base for page masters: a named attributed object that reports which simple
 * page master to use for a logical page number, plus an optional reset hook.
 */
package xslfo.masters;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public abstract class AbstractPageMaster extends ObjectWithAttributes 
{
    private String _name;

	public AbstractPageMaster(RenderingContext rc, String name) 
	{
		super(rc);
		_name = name;
	}

	public String getName() 
	{
		return _name;
	}

    public void setName(String name) 
    {
        _name = name;
    }

    /**
     * Implementations return a simple page master name, which for a plain master is its own name.
     */
    public abstract String getCurrentSimplePageMasterName(int logicalPageNumber);

    /**
     * Does nothing by default; masters that keep per-sequence state override it.
     */
    public void reset()
    {
    }
}
