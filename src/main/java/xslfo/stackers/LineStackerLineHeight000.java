/*
 * Line stacker for orientation 0. The constructor passes 0 to the line-height base stacker. Both
 * positioning hooks forward their arguments unchanged to the base class's 000 helpers, so only the
 * choice of orientation is made here.
 */
package xslfo.stackers;

import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class LineStackerLineHeight000 extends LineStackerLineHeight
{
   public LineStackerLineHeight000(RenderingContext rc)
   {
      super(rc, 0);
   }

   public void positionLine(LineSet lineSet, FOLine line, int startX, int startY, int cummulativeBlockProgressionDirectionDepth) {
      positionLine000(lineSet, line, startX, startY, cummulativeBlockProgressionDirectionDepth);
   }

   protected int positionWord(ObjectWithAttributes lineArea, FOWord word, int cumulativeInlineDimension) {
      return positionWord000(lineArea, word, cumulativeInlineDimension);
   }
}
