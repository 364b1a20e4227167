/*
 * Font-height stacker rotated 180 degrees: lines are placed back from the far end of the LineSet
 * so the last one ends at startY. Words run in decreasing x from the end of the content width.
 * Placement delegates to the 180-degree helpers.
 */
package xslfo.stackers;

import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

// +----------------------------------------------------------------------
public class LineStackerFontHeight180 extends LineStackerFontHeight
// +----------------------------------------------------------------------
{
		public LineStackerFontHeight180(RenderingContext rc)
		{ 
			// 180 is the orientation copied onto each word.
			super(rc, 180);
		}
		
  // +----------------------------------------------------------------------
  public void positionLine(LineSet lineSet,
                           FOLine line,
                           int startX,
                           int startY,
                           int cummulativeBlockProgressionDirectionDepth)
  // +----------------------------------------------------------------------
  {
    positionLine180(lineSet, line, startX, startY,
                    cummulativeBlockProgressionDirectionDepth);
  }

  // +----------------------------------------------------------------------
  protected int positionWord(ObjectWithAttributes lineArea,
                             FOWord word,
                             int cumulativeInlineDimension)
  // +----------------------------------------------------------------------
  {
    // The returned offset grows with each word while the helper subtracts it from x.
    return positionWord180(lineArea, word, cumulativeInlineDimension);
  }
}
