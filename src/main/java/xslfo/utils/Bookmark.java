/*
 * A bookmark node that extends ObjectWithAttributes with a list of child bookmarks, so addChild
 * builds a tree of bookmarks.
 */
package xslfo.utils;

import xslfo.collections.GenericList;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class Bookmark extends ObjectWithAttributes
{
	private GenericList _children = new GenericList();
	
	public Bookmark(RenderingContext rc)
	{
		super(rc);
	}
	
	public void addChild(Bookmark child)
	{
		_children.add(child);
	}
	
	public GenericList getChildren()
	{
		return _children;
	}
}
