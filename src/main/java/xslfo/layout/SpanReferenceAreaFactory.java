/*
 * Picks the all-columns or the non-spanning span area class from the block's span-all flag.
 */
package xslfo.layout;

import xslfo.formattingobjects.FOBlock;
import xslfo.renderer.RenderingContext;

public class SpanReferenceAreaFactory
{
    private SpanReferenceAreaFactory ()
    {
    }

    public static SpanReferenceArea make (final RenderingContext rc,
	    final FOBlock block)
    {
	if (block.isSpanAll ())
	{
	    return new SpanReferenceArea_All (rc);
	}
	else
	{
	    return new SpanReferenceArea_None (rc);

	}
    }
}
