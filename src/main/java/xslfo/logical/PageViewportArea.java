/*
 * Page viewport area that adds nothing to FixedOrientationArea beyond its constructor.
 */
package xslfo.logical;

import xslfo.renderer.RenderingContext;

public class PageViewportArea extends FixedOrientationArea
{
	public PageViewportArea(RenderingContext rc)
	{
		super(rc);
	}
}
