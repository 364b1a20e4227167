/*
 * Moves the already formatted lines of a LineSet so that they sit at the position its
 * display-align attribute asks for. The attribute value is checked first, and then the LineSet's
 * orientation decides which axis is adjusted and in which direction. Each case finds a gap between
 * one reference line and an edge of the container. If the gap is positive, every line and its
 * children are shifted by it, or by half of it for center. The children's expansion and alignment
 * run only after these offsets are applied.
 */
package xslfo.utils;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * A helper class to align a LineSet's formatted lines according to its
 * display-align value.
 */
public class AlignmentHelperForLineSet  {
	
	/** 
	 * Default constructor.
	 */
	public AlignmentHelperForLineSet() {
	
	}
	
	/**
	 * Aligns the formatted lines of the given LineSet according to its
	 * display-align value and its orientation, by offsetting every line and
	 * its children. Afterwards the children are expanded and aligned.
	 * An invalid display-align value leaves the LineSet untouched.
	 * @param rc the rendering context.
	 * @param comp the line set to align.
	 */
	public void align( RenderingContext rc, LineSet comp ) {
		// Id 94 is the attribute that AttributeValidator checks as display-align. A value that
		// fails its auto|before|after|center test logs a warning, and the early return skips even
		// the post-layout expansion of the children.
		String align = comp.get( (short) 94 ).getString( comp );
		boolean did_stuff = false;

		if( !AttributeValidator.isValid(
				94, align ) ) 
		{
			return;
		}
		
		// A null or empty line list applies no offsets, but the children are still expanded and
		// aligned afterwards.
		GenericList lines = comp.getFormattedLines();
		if( lines != null && lines.size() > 0 ) {
			// Orientation 180 handles before/auto, center and after. Orientations 90 and 270
			// handle only after and center, on the x axis. Any other orientation handles after and
			// center on the y axis, and any other value leaves the lines where they are.
			if ( comp.traits_orientation == 180 ) {
				if( "before".equals(align) || "auto".equals(align) ) { 
					did_stuff = displayAlignBeforeOrAuto180( comp, lines );
				} else if( "center".equals(align) ) {
					did_stuff = displayAlignCenter180( comp, lines );
				} else if( "after".equals(align) ) {
					did_stuff = displayAlignAfter180( comp, lines );
				}
			} else if ( 90 == comp.traits_orientation ) {
				if( "after".equals(align) ) {
					displayAlignAfter90( comp, lines );
				} else if( "center".equals(align) ) {
					did_stuff = displayAlignCenter90( comp, lines );
				}
			} else if ( 270 == comp.traits_orientation ) {
				if( "after".equals(align) ) {
					displayAlignAfter270( comp, lines );
				} else if( "center".equals(align) ) {
					did_stuff = displayAlignCenter270( comp, lines );
				}
			} else {
				if( "after".equals(align) || "center".equals(align) ) {
					// Worked example: content_y 500 with content height 400 gives a container
					// bottom of 100. A last line at y 300 with height 20 has its bottom at 280, so
					// diff is 180. Every line then moves by -180, which for after puts the last
					// line's bottom at 100; center halves the shift to 90.
					int diff = 0;
					int block_height = comp.area_blockProgressionDimension;
					ObjectWithAttributes lowestContainedObject = ((ObjectWithAttributes)( lines.last() ));
					int lowestContainedObjectBottom = lowestContainedObject.area_y - lowestContainedObject.area_blockProgressionDimension;
					int containerBottom = comp.area_content_y - comp.area_content_blockProgressionDimension;
					
					diff = lowestContainedObjectBottom - containerBottom;
					// for center in a horizontal block
					if( "center".equals(align) ) {
						diff /= 2;
					}
					// When diff is zero or negative, the lines already reach or pass the container
					// bottom, and nothing is shifted.
					if( diff > 0 ) {
						// offset in the y direction
						Iterator childitr = comp.getFormattedLines().iterator();
						ObjectWithAttributes child = null;
						while (childitr.hasNext()) {
							child = (ObjectWithAttributes )(childitr.next());
							// Each line and its children receive the same offset, so their
							// positions relative to one another stay the same.
							child.offsetObject(0,-diff);
							child.offsetChildren(0,-diff);
						}
						did_stuff = true;
					}
				}
			}
		}
		// Expand and align the children after any offset
		comp.performPostLayoutExpansionAndAlignmentOfChildren( rc );
		
		return;
	}
	
	/**
	 * Compares the bottom of the first line with the container's content bottom and adds a
	 * positive difference to the y of every line. Returns true only when a shift was applied. A
	 * null or empty list, or a difference of zero or less, returns false.
	 */
	private boolean displayAlignBeforeOrAuto180( LineSet comp, GenericList lines ) {
		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes lowestContainedObject = ((ObjectWithAttributes)( lines.first() ));
			int lowestContainedObjectBottom = lowestContainedObject.area_y - lowestContainedObject.area_blockProgressionDimension;
			int containerBottom = comp.area_content_y - comp.area_content_blockProgressionDimension;
			
			int diff = lowestContainedObjectBottom - containerBottom;
			boolean recursed = false;

			if( diff > 0 ) {
				ObjectWithAttributes child = null;
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());

					child.offsetObject(0,diff );
					child.offsetChildren(0,diff);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}
	
	/**
	 * Uses the gap between the container's content top and the last line's area_y. For example,
	 * content_y 500 and line y 440 give a diff of 60, and every line's y grows by 60.
	 */
	private boolean displayAlignAfter180( LineSet comp, GenericList lines ) {
		
		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes highestContainedObject = ((ObjectWithAttributes)( lines.last() ));
			int topOfObject = highestContainedObject.area_y;
			int containerTop = comp.area_content_y;

			// y is from bottom, remember?
			int diff = containerTop - topOfObject;
		
			boolean recursed = false;


			if( diff > 0 ) {
				ObjectWithAttributes child = null;
	
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());

					child.offsetObject(0,diff);
					child.offsetChildren(0,diff);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}
		
	/**
	 * Uses the same gap as the after case, but halves it with integer division, which truncates: a
	 * gap of 61 moves the lines by 30.
	 */
	private boolean displayAlignCenter180( LineSet comp, GenericList lines ) {
		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes highestContainedObject = ((ObjectWithAttributes)( lines.last() ));
			int topOfObject = highestContainedObject.area_y;
			int containerTop = comp.area_content_y;

			// y is from bottom, remember?
			int diff = containerTop - topOfObject;
	
			boolean recursed = false;

			if( diff > 0 ) {
				ObjectWithAttributes child = null;
				diff /= 2;
								
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());

					child.offsetObject(0,diff );
					child.offsetChildren(0,diff);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}
	
	/**
	 * Works on x. The last line's far edge, area_x plus its block dimension, is compared with
	 * content_x plus the content block dimension. For example, a container at 100 with size 300
	 * ends at 400, and a line at 200 with size 50 ends at 250, so every line moves +150 in x.
	 */
	private boolean displayAlignAfter90( LineSet comp, GenericList lines ) {
		
		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes lastContainedObject = ((ObjectWithAttributes)( lines.last() ));
			int lastContainedObjectBottom = lastContainedObject.area_x + lastContainedObject.area_blockProgressionDimension;
			int containerBottom = comp.area_content_x + comp.area_content_blockProgressionDimension;
			
			int diff = containerBottom - lastContainedObjectBottom;
	
			boolean recursed = false;

			if( diff > 0 ) {
				ObjectWithAttributes child = null;
	
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());
					child.offsetObject(diff,0);
					child.offsetChildren(diff,0);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}
		
	/**
	 * Uses the same x gap as the after case for orientation 90, halved and truncated, so a gap of
	 * 150 moves the lines by 75.
	 */
	private boolean displayAlignCenter90( LineSet comp, GenericList lines ) {

		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes lastContainedObject = ((ObjectWithAttributes)( lines.last() ));
			int lastContainedObjectBottom = lastContainedObject.area_x + lastContainedObject.area_blockProgressionDimension;
			int containerBottom = comp.area_content_x + comp.area_content_blockProgressionDimension;
			
			int diff = containerBottom - lastContainedObjectBottom;
	
			boolean recursed = false;

			if( diff > 0 ) {
				ObjectWithAttributes child = null;
				diff /= 2;
								
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());

					child.offsetObject(diff,0);
					child.offsetChildren(diff,0);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}
	
	/**
	 * Compares the last line's area_x with the container's content_x and moves every line by the
	 * negative of a positive difference. This brings that line's x onto content_x.
	 */
	private boolean displayAlignAfter270( LineSet comp, GenericList lines ) {
		
		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes lastContainedObject = ((ObjectWithAttributes)( lines.last() ));
			int lastContainedObjectBottom = lastContainedObject.area_x;
			int containerBottom = comp.area_content_x;
			
			int diff = lastContainedObjectBottom - containerBottom;
	
			boolean recursed = false;

			if( diff > 0 ) {
				ObjectWithAttributes child = null;
	
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());

					child.offsetObject(-diff,0);
					child.offsetChildren(-diff,0);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}
		
	/**
	 * Uses the same x gap as the after case for orientation 270, halved and truncated before the
	 * negative offset is applied.
	 */
	private boolean displayAlignCenter270( LineSet comp, GenericList lines ) {

		if (lines != null && lines.size() >= 1) {
			ObjectWithAttributes lastContainedObject = ((ObjectWithAttributes)( lines.last() ));
			int lastContainedObjectBottom = lastContainedObject.area_x;
			int containerBottom = comp.area_content_x;
			
			int diff = lastContainedObjectBottom - containerBottom;
	
			boolean recursed = false;

			if( diff > 0 ) {
				ObjectWithAttributes child = null;
				diff /= 2;
								
				Iterator childitr = comp.getFormattedLines().iterator();
				while (childitr.hasNext()) {
					child = (ObjectWithAttributes )(childitr.next());

					child.offsetObject(-diff,0);
					child.offsetChildren(-diff,0);
				}
				recursed = true;
			}
			return recursed;
		}
		return false;
	}

}
