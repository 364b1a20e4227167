package xslfo.logical;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOStaticContent;
import xslfo.masters.AbstractPageMaster;
import xslfo.masters.PageSequenceMaster;
import xslfo.renderer.RenderingContext;

/**
 * The sequence of pages linked to a PageSequence formatting object
 * and matched with a certain numbering and ordering.
 */

public class PageSequence extends ObjectWithAttributes 
{
	private int _pageCountInSequence;
	private AbstractPageMaster _creatingPageMaster; // IFF a sequence Progressor - used for faster resolution of current positions
	private int _flowElementCount;
	private AbstractPageMaster _master;
	private GenericList _staticContents = new GenericList();
	private boolean _initialPageNumberAssigned;
	private boolean _anyFlowsOutput;

	public PageSequence(RenderingContext rc)
	{
		super(rc);
	}
	
	public void setAnyFlowsOutput(boolean anyFlows) 
	{
		_anyFlowsOutput = anyFlows;
	}
	
	public boolean getAnyFlowsOutput() 
	{
		return _anyFlowsOutput;
	}
	
	public boolean hasInitialPageNumberBeenAssigned() 
	{
		return _initialPageNumberAssigned;
	}

	public void setInitialPageNumberAssigned(boolean assigned) 
	{
		_initialPageNumberAssigned = assigned;

	}
	public boolean hasStaticContent() 
	{
		return _staticContents.size() > 0;
	}

	public int getFlowElementCount() 
	{
		return _flowElementCount;
	}
	
	public void incrementFlowElementCount() 
	{
		_flowElementCount++;
	}

	public GenericList getStaticContents() 
	{
		return _staticContents; 
	}

	public void add(FOStaticContent fo) 
	{
		_staticContents.add(fo);
	}
	
	public void setPageMaster(AbstractPageMaster p)
	{
		_master = p;
	}

	public AbstractPageMaster getPageMaster()
	{
		return _master;
	}

	public void setCreatingPageMaster(AbstractPageMaster master) 
	{
		_creatingPageMaster = master;
	}

	/**
	 * IFF a sequence progressor determine the name of the page position
	 * 
	 * @param nowOnFirstPage Is the caller asking about the initial page slot for this sequence?
	 */
	public String NameOfPagePositionLastLayout(boolean nowOnFirstPage) 
	{
		// Only a page sequence master can name a page position, so with no creating master or any
		// other master type the answer is null.
		if(_creatingPageMaster == null)
			return null;
		
		if (!(_creatingPageMaster instanceof PageSequenceMaster))
			return null;
		
		PageSequenceMaster psm = (PageSequenceMaster) _creatingPageMaster;
		return psm.NameOfPagePositionLastLayout(nowOnFirstPage); 
	}

	/**
	 * Get the FOStaticContent for the flowName mentioned
	 */
	public FOStaticContent getStaticContent(String name)
	{
		// A null name yields null rather than matching a static content whose name is null.
		if ((_staticContents == null) || (name == null))
			return null;
		Iterator scitr = _staticContents.iterator();
		// The scan runs in insertion order, so when two static contents share a name the first one
		// added is returned.
		while (scitr.hasNext())
		{
			FOStaticContent sc = (FOStaticContent) scitr.next();
			String scFlowName = sc.get((short) 182).getString(sc);
			if (name.equals(scFlowName))
				return sc;
		}
		return null;
	}

	public int getPageCountInSequence() 
	{
		return _pageCountInSequence;
	}
	
	/**
	 * The page and flow counters only ever go up; nothing in this class resets them.
	 */
	public void incPageCountInSequence() 
	{
		_pageCountInSequence++;
	}

}
