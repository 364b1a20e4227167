/*
 * Line stacker for orientation 90. The constructor passes 90 to the line-height base stacker. Both
 * positioning hooks forward their arguments unchanged to the base class's 090 helpers, so only the
 * choice of orientation is made here.
 */
package xslfo.stackers;

import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class LineStackerLineHeight090 extends LineStackerLineHeight
{
   public LineStackerLineHeight090(RenderingContext rc)
   {
      super(rc, 90);
   }

   public void positionLine(LineSet lineSet, FOLine line, int startX, int startY, int cummulativeBlockProgressionDirectionDepth) {
      positionLine090(lineSet, line, startX, startY, cummulativeBlockProgressionDirectionDepth);
   }

   protected int positionWord(ObjectWithAttributes lineArea, FOWord word, int cumulativeInlineDimension) {
      return positionWord090(lineArea, word, cumulativeInlineDimension);
   }
}
