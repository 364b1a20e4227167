package xslfo.utils;

import xslfo.renderer.RenderingContext;

/**
 * Helper class to track state during recursive walkdown processing.
 */
public class GetAreaContext
{
	/**
	 * Parent block's real context.
	 */
	public RenderingContext rc;
	
	public int mps;
	
	/**
	 * Set when the current block is at the top of the page.
	 */
	public boolean atTopOfPage;
	
	/**
	 * The amount of padding imposed by the current block.
	 */
	public int padding;
	
	public boolean clipping;
	public boolean multiColumn;
	public boolean inColumnRearrange;
	
	public GetAreaContext()
	{
		super();
	}
	
	public GetAreaContext(GetAreaContext other)
	{
		super();
		// rc is copied by reference, so both contexts share the same RenderingContext. The other
		// fields are copied by value.
		this.rc = other.rc;
		this.mps = other.mps;
		this.atTopOfPage = other.atTopOfPage;
		this.padding = other.padding;
		this.clipping = other.clipping;
		this.multiColumn = other.multiColumn;
		this.inColumnRearrange = other.inColumnRearrange;
	}

}
