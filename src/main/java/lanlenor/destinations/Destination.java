package lanlenor.destinations;

import xslfo.logical.LogicalPage;
import xslfo.renderer.RenderingContext;

/** Defines methods that rendering destinations must implement.*/
public abstract class Destination
{	
	private RenderingContext _rc;
	
	/** Creates a new instance of Destination.*/
	public Destination(RenderingContext rc)
	{
		_rc = rc;
	}
	/** returns the rendering context in use with this job.*/
	protected RenderingContext getRC(){ return _rc; }
	public void addLogicalPage(LogicalPage lp)
	{
		_rc.getDocument();
		addLogicalPageImpl(lp);
	}
	/**
	 * Subclasses do the real page output here; addLogicalPage is the entry point callers use.
	 */
	public abstract void addLogicalPageImpl(LogicalPage lp);
	/**
	 * Does nothing by default, so subclasses with no final output need not override it.
	 */
	public void terminate(){}
}
