package xslfo.logical.blocks;

import system.Trace;

import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithContent;
import xslfo.renderer.RenderingContext;

/**
 * A Block holds a direct link back to the FO that caused its creation
 * and a link forward to the logical representation of the contents (the collection of word/line/image objects)
 */
public abstract class Block extends ObjectWithContent implements Cloneable
{
	private boolean _pending = false;
	/**
	 * Ids are issued in construction order starting at 1 and are never reused.
	 */
	private static long _uniqueIdSource = 1;
	private long _uniqueId;

	public void dumpPosition()
	{
		Trace.WriteLine(getClass().getName() + " (" + area_x + "," + area_y + ") ");
		Trace.Indent();
		Trace.Unindent();
	}

	/** when set, the element can never be cleared */
	private boolean multiUse = false;

	/**
	 * The static UNFORMATTED is initialised before any instance field, so its later declaration is
	 * fine.
	 */
	protected int formattedToWidth = UNFORMATTED;

	/**
	 * The value -1 marks a block not yet formatted to any width.
	 */
	protected static int UNFORMATTED = -1; 
	
	public Block(RenderingContext rc)
	{
		super(rc);
		setHasDynamicContent(false);
		_uniqueId = _uniqueIdSource++;
	}
	
	public long getUniqueId()
	{
		return _uniqueId;
	}
		
	/**
	 * A block marked multi-use or pending must not be cleared.
	 */
	public boolean canBeCleared()
	{
		return !multiUse && !_pending;
	}

	public int getFormattedToWidth()
	{
		return formattedToWidth;
	}
	
	public void forceFormatToWidthToBeCalled()
	{
		formattedToWidth = UNFORMATTED;
	}

	public void reset()
	{
	}

	/** 
	 * Assign positions as to be printed on the page
	 */
	public abstract void positionObjectsOnPage(LogicalPage page);

	public abstract boolean willAnyContentFitInWithoutForcingImpl(int maxBlockProgression);
	
	public boolean setParentToDocument() 
	{
		return true;
	}

}
