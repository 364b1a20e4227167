/*
 * Sets the block-progression size of each line in a block. A line whose largest box is 0 gets the
 * plain line height. Any other line gets that box plus the half leading above and below it.
 */
package xslfo.stackers;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOLine;
import xslfo.renderer.RenderingContext;

public abstract class LineStackerMaxHeight extends LineStacker
{
   public LineStackerMaxHeight(RenderingContext rc, int ori)
   {
      super(rc, ori);
   }

   public void stackImpl(FOBlock block, GenericList lines)
   {
      for (Iterator lineitr = lines.iterator(); lineitr.hasNext(); ) {
         FOLine line = (FOLine) lineitr.next();
         int maxBox = getMaxBox(line);
         if (maxBox == 0) {
            line.area_blockProgressionDimension = _lineHeight;
         } else {
             // For example, a half leading of 3 and a max box of 12 give 3*2+12 = 18.
             line.area_blockProgressionDimension = (_halfLeading * 2 + maxBox);
             // a negative leading can make the result negative; fall back to the line height
             if(line.area_blockProgressionDimension < 0) {
                line.area_blockProgressionDimension = _lineHeight;
             }
         }
      }
   }
}
