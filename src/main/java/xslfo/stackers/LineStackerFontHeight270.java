/*
 * Font-height stacker rotated 270 degrees: the first line takes the far end of the LineSet along x
 * and later lines move toward startX. Words advance in decreasing y, with the baseline held as an
 * x coordinate. Placement delegates to the 270-degree helpers.
 */
package xslfo.stackers;

import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

// +----------------------------------------------------------------------
public class LineStackerFontHeight270 extends LineStackerFontHeight
// +----------------------------------------------------------------------
{
		public LineStackerFontHeight270(RenderingContext rc)
		{ 
			// 270 is the orientation copied onto each word.
			super(rc, 270);
		}
		
  // +----------------------------------------------------------------------
  public void positionLine(LineSet lineSet,
                           FOLine line,
                           int startX,
                           int startY,
                           int cummulativeBlockProgressionDirectionDepth)
  // +----------------------------------------------------------------------
  {
    // The line's x depends on its own block-progression dimension, so stack must have run first.
    positionLine270(lineSet, line, startX, startY,
                    cummulativeBlockProgressionDirectionDepth);
  }

  // +----------------------------------------------------------------------
  protected int positionWord(ObjectWithAttributes lineArea,
                             FOWord word,
                             int cumulativeInlineDimension)
  // +----------------------------------------------------------------------
  {
    return positionWord270(lineArea, word, cumulativeInlineDimension);
  }
}
