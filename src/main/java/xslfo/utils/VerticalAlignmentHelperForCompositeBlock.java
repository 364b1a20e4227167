package xslfo.utils;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.interfaces.AReferenceArea;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * Vertically aligns a block's contents to before, after, or center using display-align.
 */
public class VerticalAlignmentHelperForCompositeBlock
{
    /**
     * Only blocks that are reference areas get aligned. Blocks that are not, an invalid
     * display-align value, or a block with no children are left unchanged. Any orientation other
     * than 90, 180 or 270 takes the default branch, where only 'after' and 'center' move anything.
     */
    public void align(RenderingContext rc, FOCompositeBlock comp) {
		if (! (comp instanceof AReferenceArea)) {
			return;
		}
		// grab the display-align property from this block
		String align = comp.get((short) 94).getString(comp);
		// quick sanity check:
		if (! AttributeValidator.isValid(94, align)) {
			return;
		}
		
		GenericList blocks = comp.getChildren();
		if ((blocks != null) && (blocks.size() > 0)) {
			switch (comp.traits_orientation) {
				default: {
					if ("after".equals(align)
							|| "center".equals(align)) {  // the following works for 'after' and 'center'
						int containerHeight = comp.area_blockProgressionDimension;

						// find the last object in this block
						ObjectWithAttributes lastContainedObject
							= (ObjectWithAttributes)blocks.last();

						// find the position of the last object
						int firstBlockBottom = lastContainedObject.getBottomOfObjectConsideringRotation();

						// subtract the containers bottom position
						int containerBottom = comp.area_content_y - comp.area_content_blockProgressionDimension;

						// Y grows upward here, so a bottom edge is y minus the block-progression
						// dimension. Example: content_y 1000 and content height 800 give a
						// container bottom of 200. A last child ending at 500 gives diff 300.
						int diff = firstBlockBottom
							   - containerBottom;
						if ("center".equals(align)) {
							// Integer division truncates, so an odd gap of 301 shifts by 150.
							diff = diff / 2;  
						}

						// A gap of zero or less means the content already reaches or overflows the
						// bottom, so nothing is pushed upward.
						if (diff > 0) {
							// shift all the blocks down in the container
							Iterator childitr = comp.getChildren().iterator();
							while (childitr.hasNext()) {
								ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
								child.offsetObject(0, -diff);
								child.offsetChildren(0, -diff);
							}
						}
					} // end if statement for 'after' or 'center' on default orientation
					break;
				}
				case 180: {
					if ("before".equals(align) || "auto".equals(align)) {  // these both start from default behavior of bottom up
						// The return value is ignored here, as with the other 180 handlers.
						displayAlignBeforeOrAuto180(comp, blocks);					
					} else if ("center".equals(align)) {
						displayAlignCenter180(comp, blocks);
					} else if ("after".equals(align)) {
						displayAlignAfter180(comp, blocks);
					}
					break;
				}
				case 90: {
					if ("after".equals(align)) {
						displayAlignAfter90(comp, blocks);
					} else if ("center".equals(align)) {
						displayAlignCenter90(comp, blocks);
					}
					break;
				}
				case 270: {
					if ("after".equals(align)) {
						displayAlignAfter270(comp, blocks);
					} else if ("before".equals(align)) {
						displayAlignBefore270(comp, blocks);
					} else if ("center".equals(align)) {
						displayAlignCenter270(comp, blocks);
					}
					break;
				}
			} // switch statement
		} // if we have child areas
		
	} // end of method


    /**
     * When rotated 180 degrees the first child is the lowest one. All children are raised until
     * its bottom meets the container's content bottom. Returns true only when a shift was made.
     */
    private boolean displayAlignBeforeOrAuto180(FOCompositeBlock comp, GenericList blocks) {
		// here we need to check to see if the first area is before the bottom border
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the first object in this block
			ObjectWithAttributes lowestContainedObject
				= (ObjectWithAttributes)blocks.first();

			// find the position of the first object
			int lowestContainedObjectBottom = lowestContainedObject.area_y - lowestContainedObject.area_blockProgressionDimension;

			// get the containers bottom position
			int containerBottom = comp.area_content_y - comp.area_content_blockProgressionDimension;  

			// difference between bottom of first area and bottom of container
			int diff = lowestContainedObjectBottom
				   - containerBottom;


			boolean recursed = false;
			if (diff > 0) {
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(0, diff);
					child.offsetChildren(0, diff);
				}
				recursed = true;
			}
			return recursed;					
		}
		return false;		
	}


	/**
	 * Raises all children until the top of the last child meets the container's content top.
	 * Example: content_y 1000 and last child area_y 700 give a rise of 300.
	 */
	private boolean displayAlignAfter180(FOCompositeBlock comp, GenericList blocks) {
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the last object in this block
			ObjectWithAttributes highestContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the top of the object
			int topOfObject = highestContainedObject.area_y;

			// get the top (hight) of the container
			int containerTop = comp.area_content_y;

			int diff = containerTop
					   - topOfObject;

			boolean recursed = false;
			if (diff > 0) {
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(0, diff);
					child.offsetChildren(0, diff);
				}
				recursed = true;
			}
			return recursed;				
				
		}
		return false;
	}


	private boolean displayAlignCenter180(FOCompositeBlock comp, GenericList blocks) {
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the last object in this block
			ObjectWithAttributes highestContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the top of the object
			int topOfObject = highestContainedObject.area_y;

			// get the top (hight) of the container
			int containerTop = comp.area_content_y;

			int diff = containerTop
					   - topOfObject;

			boolean recursed = false;
			if (diff > 0) {
				// Halving happens after the positive check, so a gap of 1 moves nothing but still
				// returns true.
				diff = diff / 2;
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(0, diff);
					child.offsetChildren(0, diff);
				}
				recursed = true;
			}
			return recursed;				
				
		}
		return false;
	}




	/**
	 * Works on the x axis. The far edge is x plus the block-progression dimension. Example:
	 * content_x 100 and content dimension 500 give 600. A last child at x 200 with dimension 150
	 * ends at 350, so everything moves +250.
	 */
	private boolean displayAlignAfter90(FOCompositeBlock comp, GenericList blocks) {
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the last object in this block
			ObjectWithAttributes lastContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the position of the last object
			int lastContainedObjectBottom = lastContainedObject.area_x + lastContainedObject.area_blockProgressionDimension;

			// get the containers bottom position
			int containerBottom = comp.area_content_x + comp.area_content_blockProgressionDimension;

			int diff = containerBottom
					   - lastContainedObjectBottom;

			boolean recursed = false;
			if (diff > 0) {
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(diff, 0);
					child.offsetChildren(diff, 0);
				}
				recursed = true;
			}
			return recursed;				
				
		}
		return false;
	}


	private boolean displayAlignCenter90(FOCompositeBlock comp, GenericList blocks) {
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the last object in this block
			ObjectWithAttributes lastContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the position of the last object
			int lastContainedObjectBottom = lastContainedObject.area_x + lastContainedObject.area_blockProgressionDimension;

			// get the containers bottom position
			int containerBottom = comp.area_content_x + comp.area_content_blockProgressionDimension;

			int diff = containerBottom
					   - lastContainedObjectBottom;

			boolean recursed = false;
			if (diff > 0) {
				// Half the 'after' gap, so the 250 example moves +125.
				diff = diff / 2;
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(diff, 0);
					child.offsetChildren(diff, 0);
				}
				recursed = true;
			}
			return recursed;				
				
		}
		return false;
	}




	/**
	 * Moves children toward smaller x until the last child's x meets the container's content_x.
	 * Example: 250 against 100 gives a shift of -150.
	 */
	private boolean displayAlignAfter270(FOCompositeBlock comp, GenericList blocks) {
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the last object in this block
			ObjectWithAttributes lastContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the position of the last object
			int lastContainedObjectBottom = lastContainedObject.area_x;

			// get the containers bottom position
			int containerBottom = comp.area_content_x;

			int diff = lastContainedObjectBottom - containerBottom;

			boolean recursed = false;
			if (diff > 0) {
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(-diff, 0);
					child.offsetChildren(-diff, 0);
				}
				recursed = true;
			}
			return recursed;				
				
		}
		return false;
	}


	private void displayAlignBefore270(FOCompositeBlock comp, GenericList blocks) {
		// A block whose block-progression dimension is locked is never realigned for 'before'.
		if (comp.area_bpdLocked) {
			return;
		}
		if ((blocks != null) && (blocks.size() >= 1)) {

			// get the containers right edge
			int containerRightEdge = comp.area_content_x + comp.area_content_blockProgressionDimension;

			// find the last object in this block
			ObjectWithAttributes lastContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the position at the right edge of the last object
			int lastContainedRightEdge = lastContainedObject.area_x + lastContainedObject.area_blockProgressionDimension;



			// Unlike the other handlers, this one returns nothing. It aligns the last child's
			// right edge with the container's right edge by moving along +x.
			int diff = containerRightEdge - lastContainedRightEdge;


			if (diff > 0) {
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(diff, 0);
					child.offsetChildren(diff, 0);
				}
			}
			return;				
				
		}
		return;
	}


	private boolean displayAlignCenter270(FOCompositeBlock comp, GenericList blocks) {
		if ((blocks != null) && (blocks.size() >= 1)) {
			// find the last object in this block
			ObjectWithAttributes lastContainedObject
				= (ObjectWithAttributes)blocks.last();

			// find the position of the last object
			int lastContainedObjectBottom = lastContainedObject.area_x;

			// get the containers bottom position
			int containerBottom = comp.area_content_x;

			int diff = lastContainedObjectBottom - containerBottom;

			boolean recursed = false;
			if (diff > 0) {
				// Half of the 270 'after' gap, so the -150 example moves -75.
				diff = diff / 2;
				// shift all the blocks up in the container
				Iterator childitr = comp.getChildren().iterator();
				while (childitr.hasNext()) {
					ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
					child.offsetObject(-diff, 0);
					child.offsetChildren(-diff, 0);
				}
				recursed = true;
			}
			return recursed;				
		}
		return false;
	}


}
