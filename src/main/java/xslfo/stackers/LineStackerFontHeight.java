/*
 * Stacks lines at a fixed height: every line takes the block's _lineHeight regardless of its
 * content. Each word starts with the block font's ascender and descender, on a baseline
 * half-leading plus block ascender below the line top. Only words whose height comes from their
 * own dimension (height source 2) are resized. getMaxBox is not called, so baseline shifts and
 * sibling sizes are not computed here; orientation subclasses supply the positioning.
 */
package xslfo.stackers;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOBlock;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.renderer.RenderingContext;

// +----------------------------------------------------------------------
public abstract class LineStackerFontHeight extends LineStacker
// +----------------------------------------------------------------------
{
		public LineStackerFontHeight(RenderingContext rc, int ori)
		{ 
			super(rc, ori);
		}

		// +----------------------------------------------------------------------
		public void stackImpl(FOBlock block, GenericList lines)
		// +----------------------------------------------------------------------
		{
				int heightOfWord = 0;
				String alignmentBaseline = null;
				Iterator lineitr = lines.iterator();
				while (lineitr.hasNext()) {
						FOLine line = (FOLine) lineitr.next();
			
						// Fixed height: a line holding a large graphic is still _lineHeight deep.
						line.area_blockProgressionDimension = _lineHeight;
						GenericList words = line.getWords();
						for (int i = 0; i < words.size(); ++i) {
								FOWord word = (FOWord) words.get(i);
								word.textarea_ascender = _blockAscender;
								word.textarea_descender = _blockDescender;
								word.textarea_offsetOfBottomDownFromLineAreaY = _halfLeading + _blockAscender;
				
								switch(word.getHeightSource()) {
								// Example: an object 10000 high aligned middle gets ascender 5000;
								// any other alignment gives ascender 10000 and descender 0.
								case 2:
										// The rest of the algorithm takes this value and puts it
										// in 'ascender' whatever the alignmentBaseline, so 'middle'
										// has to be applied here.
										heightOfWord = word.recalculateBlockProgressionDimension();
										alignmentBaseline = word.get((short) 92).getString(word);
										if ("middle".equals(alignmentBaseline)) {
												word.textarea_ascender	 = heightOfWord / 2;
												word.textarea_descender	= -heightOfWord / 2;
										} else {
												word.textarea_ascender	 = heightOfWord;
												word.textarea_descender	= 0;
										}
										break;
								default:
										// nothing; we stay with our size
										break;
									}
						}
				}
		}

}
