/*
 * Builds one node of the PDF document outline as a dictionary and, recursively, the nodes below
 * it. A caller adds children with addChild, then calls makePDFObjects once, passing this node's
 * parent and its neighbours; the method fills title, links, the subclass's destination and extra
 * fields, plus Count, First and Last when there are children. Each child is then built with its
 * own neighbours before this node is queued into objs.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveFactory;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;
import lanlenor.destinations.pdf.primitives.PrimitiveString;

import xslfo.collections.GenericList;
import xslfo.renderer.RenderingContext;

public abstract class OutlineEntry extends PDFDictionary {
	private String _title;
	private PDFObject _target;
	private float _targetX;
	private float _targetY;
	
	private GenericList _children=new GenericList();
	private boolean _opened;
	
	public OutlineEntry(int number, String title, PDFObject target, float x, float y, boolean open) {
		super(number);
		_title=title;
		_target=target;
		_targetX=x;
		_targetY=y;
		_opened=open;
	}
	
	/**
	 * @param b open = true
	 */
	public void setOpen(boolean b) {
		_opened=b;
	}
	
	public String getTitle() {
		return _title;
	}
	public PDFObject getTarget() {
		return _target;
	}
	
	
	public void makePDFObjects(RenderingContext rc, GenericList objs, PDFObject parent, PDFObject next, PDFObject prev) {
		// A null title becomes empty so a Title entry is still written.
		if(_title==null) {
			_title="";
		}
		PrimitiveString titleString=PrimitiveFactory.makeStringUnicode(_title, rc.getDocument(), this);
		addEntry(Names.TITLE, titleString);
		if(prev!=null) {
			addEntry(Names.PREV, new IndirectReference(prev));
		}
		if(next!=null) {
			addEntry(Names.NEXT, new IndirectReference(next));
		}		
		addEntry(Names.PARENT, new IndirectReference(parent));
		appendDetailsOfDestination();
		appendOtherFields();
		
		// Count covers only direct children, not deeper ones: four children with _opened false
		// give Count -4.
		if(_children.size()>0) {
			// a negative count marks a closed entry
			int factor=1;
			if(!_opened) {
				factor=-1;
			}
			addEntry(Names.NAME_COUNT , new PrimitiveInteger(factor *  _children.size()));
			addEntry(Names.FIRST, new IndirectReference((PDFObject) _children.get(0)));
			addEntry(Names.LAST, new IndirectReference((PDFObject) _children.get(_children.size()-1)));
			PDFObject prevChild=null;
			PDFObject nextChild=null;
			
			// Neighbours come from the array: with three children, child 0 gets prev null and next
			// child 1, and child 2 gets prev child 1 and next null.
			OutlineEntry[] array=new OutlineEntry[_children.size()];
		    array=(OutlineEntry[]) _children.ToArray(array);
					                                              
			for(int i=0;i<array.length;i++) {
				if(i==0) {
					prevChild=null;
				} 
				else {
					prevChild =  array[i-1];
				}
				if(i+1==array.length) {
					nextChild=null;
				}
				else {
					nextChild = array[i+1];
				}
				array[i].makePDFObjects(rc, objs, this, nextChild, prevChild);
			}
			
		}
		// Queued after the recursion, so every descendant lands in objs before this entry.
		objs.add(new RenderedObject(rc, this));
	}
	
	protected abstract void appendDetailsOfDestination();
	protected abstract void appendOtherFields();
	
	public void addChild(OutlineEntry e) {
		if(e==null) {
			return;
		}
		_children.add(e);
	}

	public float getX() {
		return _targetX;
	}
	public float getY() {
		return _targetY;		
	}
}
