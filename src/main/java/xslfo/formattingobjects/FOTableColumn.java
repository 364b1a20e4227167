/*
 * Represents a table column that holds attributes, a zero-based column number and a proportion,
 * all set from outside. It never changes its own block-progression size and reports itself as a
 * reference area. When borders are requested, a transparent value of attribute 27 is replaced by
 * the parent table's value if that one is opaque. The rendering context's border and background
 * creators then write segments into the caller's holder.
 */
package xslfo.formattingobjects;

import system.Trace;

import xslfo.collections.GenericList;
import xslfo.color.FOColour;
import xslfo.interfaces.AnObjectWithBorders;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.SegmentListHolder;
import xslfo.utils.creators.BackgroundCreator;
import xslfo.utils.creators.BorderCreator;

public class FOTableColumn extends ObjectWithAttributes implements Cloneable, AnObjectWithBorders {
	private float _proportion;
	private int _correctColumnNumber; 
	
	public FOTableColumn
	(RenderingContext rc) { 
		super(rc); 
	}

	public Object clone() { 
		return super.clone();
	}

	public int getCorrectColumnNumberZeroBased() { return _correctColumnNumber; }
	public void setCorrectColumnNumberZeroBased(int correctColumnNumber) { _correctColumnNumber = correctColumnNumber; }
	
    /**
     * Deliberately a no-op, so the block-progression dimension is never recalculated for a column.
     */
    public void recalcOwnBPDAfterLockCheck
    (RenderingContext rc){ 
    	return; // we always have a null size
    }
	public boolean isReferenceArea() { return true; }
		
	public void getBorders
	(RenderingContext rc, SegmentListHolder append, GenericList putBackgroundImagesHere, boolean backgroundOnly) {
		// a transparent column takes the table's background colour
		FOColour col = get((short) 27).getColor(this); 
		if (col.isTransparent()) {
			Object obj = getParent(); 
			if (obj instanceof FOTable) {
				FOTable table = (FOTable) obj; 
				col = table.get((short) 27).getColor(table); 
				// The table's value is stored on the column itself, so later reads of attribute 27
				// here see it directly. A transparent table value is not copied.
				if (! col.isTransparent()) 
					setAttribute((short) 27, col); 
			}
		}
		BorderCreator cr = rc.getBorderCreator(this, this, traits, append); 
		BackgroundCreator bc = rc.getBackgroundCreator(this, this, traits, append, putBackgroundImagesHere); 
		// Borders are created before the background. Both write into the same append holder, and
		// the background creator also receives the list for background images.
		cr.createBorders(rc, this, true); 
		bc.createBackground(rc, this, backgroundOnly); 
	}

	public void dumpPosition() { 
		Trace.WriteLine("<" + getClass().getName() + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'" + " x='" + area_x + "'" + " y='" + area_y + "'" + " height='" + area_blockProgressionDimension + "'" +">");
		// Indent and Unindent have nothing between them, so only the opening tag and the closing
		// tag are written.
		Trace.Indent();
		Trace.Unindent();
		Trace.WriteLine("</" + getClass().getName() + ">");
	}

	public void setProportion(float value) { _proportion = value; }
	public float getProportion() { return _proportion; }
}
