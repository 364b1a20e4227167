/*
 * Collects outline entries keyed by their position path and writes the root outline dictionary
 * followed by the top-level entries. addOutlineEntry takes a stack of path elements: a stack of
 * one adds a top-level entry, a longer stack attaches the entry under the entry already stored for
 * the path minus its last element, and the entry is dropped when that parent is absent or the key
 * already exists. makePDFObjects then writes Count, First and Last and hands each top-level entry
 * its neighbours.
 */
package lanlenor.destinations.pdf;

import lanlenor.destinations.pdf.primitives.IndirectReference;
import lanlenor.destinations.pdf.primitives.PrimitiveInteger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.renderer.RenderingContext;

public class OutlineTree extends PDFDictionary {
	private GenericList _entries=new GenericList();
	private RenderingContext _rc;
	public OutlineTree(RenderingContext rc) {
		super(rc.getNext());
		_rc=rc;
	}
	
	private GenericMap _entriesByKey=new GenericMap();

	public void addOutlineEntry(GenericList stack,String destinationId, String title, boolean open, String color, boolean bold, boolean italic) {
		if(title==null) {
			return;
		}
		// key is the dotted path of the stack; parentKey is the same path without its last element
		system.StringBuilder buff=new system.StringBuilder();
		String parentKey=null;
		// For stack [2,5] the loop leaves parentKey "2." and key "2.5."; an entry gets an object
		// number only once it is actually stored.
		for(int i=0;i<stack.size();i++) {
			parentKey=buff.toString();
			buff.append(stack.get(i)).append(".");
		}
		String key=buff.toString();
		boolean exists=(null!=_entriesByKey.get(key));
		if(exists) {
			return; //we cannot add exactly the same key twice.
		}
		int intlevel=stack.size();
		OutlineEntry entry=new FOOutlineEntry(destinationId, title, open, color, bold, italic);
		if(intlevel==1) {	
			    entry.setNumberIfZero(_rc.getObjectNumberer());
				_entries.add(entry);
				
				_entriesByKey.put(key, entry);
		} 
		else {		
			OutlineEntry parent=(OutlineEntry) _entriesByKey.get(parentKey);
			if(parent!=null) {
				entry.setNumberIfZero(_rc.getObjectNumberer());
				parent.addChild(entry);				
				_entriesByKey.put(key, entry);
			}
		}		
		
	}

	

	
	public void makePDFObjects(RenderingContext rc, GenericList objs, Catalog catalog) {
		if(_entries.size()>0) {
		    // Count here is the number of top-level entries only.
		    addEntry(Names.NAME_COUNT, new PrimitiveInteger(_entries.size()));
		    addEntry(Names.FIRST, new IndirectReference((PDFObject) _entries.get(0)));
		    addEntry(Names.LAST, new IndirectReference((PDFObject) _entries.get(_entries.size()-1)));
		}
		// The root is queued before its entries, unlike OutlineEntry, which queues its children
		// first.
		objs.add(new RenderedObject(rc, this));
		if(_entries.size()>0) {
			PDFObject prev=null;
			PDFObject next=null;
			
			OutlineEntry[] array=new OutlineEntry[_entries.size()];
		    array=(OutlineEntry[]) _entries.ToArray(array);
					                                              
			for(int i=0;i<array.length;i++) {
				if(i==0) {
					prev=null;
				} 
				else {
					prev =  array[i-1];
				}
				if(i+1==array.length) {
					next=null;
				}
				else {
					next = array[i+1];
				}
				array[i].makePDFObjects(rc, objs, this, next, prev);
			}
			

			

		}
	}

	public boolean isEmpty() {
		return _entries.size()==0;
	}
}
