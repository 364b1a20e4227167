/*
 * Sizes each line from its content: the larger of getMaxBox and the block font size, plus leading
 * on both sides. Positioning is left to orientation subclasses.
 */
package xslfo.stackers;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOLine;
import xslfo.renderer.RenderingContext;

// +----------------------------------------------------------------------
public abstract class LineStackerLineHeight extends LineStacker
// +----------------------------------------------------------------------
{
	public LineStackerLineHeight(RenderingContext rc, int ori)
	{ 
		super(rc, ori);
	}
		
	// +----------------------------------------------------------------------
	public void stackImpl(FOBlock block, GenericList lines)
	// +----------------------------------------------------------------------
				{
				Iterator lineitr = lines.iterator();
				while (lineitr.hasNext()) {
						FOLine line = (FOLine) lineitr.next();
						int maxBox = getMaxBox(line);
						maxBox = Math.max(_blockFontSize, maxBox);
						// Example: _halfLeading 1200 and a maxBox of 11000 under a 12000 font size
						// give 2400 + 12000 = 14400.
						line.area_blockProgressionDimension = _halfLeading * 2 + maxBox;
				}
		}
}
