package xslfo.logical;

import xslfo.renderer.RenderingContext;

/**
 * Base of the objects which carry content: words, inlines, lines and blocks.
 * Content is dynamic when it can only be known once the page is written,
 * like page numbers and page number citations.
 */
public class ObjectWithContent extends ObjectWithAttributes
{
	/**
	 * False until set, so content counts as static unless whoever builds it marks it as dynamic.
	 */
	private boolean _hasDynamicContent;

	public ObjectWithContent(RenderingContext rc)
	{
		super(rc);
	}

	public boolean getHasDynamicContent()
	{
		return _hasDynamicContent;
	}

	public void setHasDynamicContent(boolean hasDynamicContent)
	{
		_hasDynamicContent = hasDynamicContent;
	}
}
