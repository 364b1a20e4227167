/*
 * Shifts the laid-out children of a composite block toward the before, center or after edge of its
 * content area, or toward the end or center of its parent's inline extent. Once past its early
 * return, align reads a string property and hands it, with the parent, to alignThisElement, which
 * picks a helper from the block's orientation. Each helper measures the gap between one edge child
 * and the container edge. When that gap is positive, it moves every child, and through
 * offsetChildren its descendants, by the whole gap or half of it.
 */
package xslfo.utils;

import java.util.Iterator;

import xslfo.collections.GenericList;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class HorizontalAlignmentHelperForCompositeBlock {

    // alignment is currently disabled
    public void align(final RenderingContext rc, final FOCompositeBlock comp) {
        boolean disabled = true;
        if (disabled)
            return;

        // Property 116 is read as a string in the block's own context. Only before, auto, center,
        // after, right and end are acted on, and any other value leaves the children where they
        // are.
        final String align = comp.get((short) 116).getString(comp);

        // A block with no parent is left untouched, even in the rotated orientations whose helpers
        // never look at the parent.
        ObjectWithAttributes parent = comp.getParent();
        if (parent != null)
            alignThisElement(align, rc, comp, parent);
    }

    private void alignThisElement(final String align, final RenderingContext rc, final FOCompositeBlock comp,
            final ObjectWithAttributes parent) {
        // align children of comp
        GenericList blocks = null;

        blocks = comp.getChildren();
        if (blocks != null && blocks.size() > 0) {
            // Orientation picks the axis and direction: 90 and 270 shift along x, 180 along y, and
            // every other value, 0 included, shifts along x by the parent's spare inline width. At
            // 90 and 270 only after and center have any effect.
            switch (comp.traits_orientation) {
            case 270:
                if ("after".equals(align)) {
                    displayAlignAfter270(comp, blocks);
                } else if ("center".equals(align)) {
                    displayAlignCenter270(comp, blocks);
                }
                break;
            case 90:
                if ("after".equals(align)) {
                    displayAlignAfter90(comp, blocks);
                } else if ("center".equals(align)) {
                    displayAlignCenter90(comp, blocks);
                }
                break;
            case 180:
                if ("before".equals(align) || "auto".equals(align)) {
                    displayAlignBeforeOrAuto180(comp, blocks);
                } else if ("center".equals(align)) {
                    displayAlignCenter180(comp, blocks);
                } else if ("after".equals(align)) {
                    displayAlignAfter180(comp, blocks);
                }
                break;
            default:
                // shift the children by the space left in the parent's inline dimension
                final int containerInline = parent.area_inlineProgressionDimension;
                // Example: parent inline 1000 and block inline 600 give diff 400, so right or end
                // moves each child by 400 and center moves it by 200. A block as wide as its
                // parent or wider gives diff <= 0 and no shift.
                final int diff = containerInline - comp.area_inlineProgressionDimension;
                if ("right".equals(align) || "end".equals(align)) {
                    if (diff > 0) {
                        Iterator childitr = comp.getChildren().iterator();
                        while (childitr.hasNext()) {
                            ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                            child.offsetObject(diff, 0);
                            child.offsetChildren(diff, 0);
                        }
                    }
                } else if ("center".equals(align) && diff > 0) {
                    // Integer division rounds down, so diff 401 gives a move of 200.
                    final int move = diff / 2;
                    Iterator childitr = comp.getChildren().iterator();
                    while (childitr.hasNext()) {
                        ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                        child.offsetObject(move, 0);
                        child.offsetChildren(move, 0);
                    }
                }
                break;
            }
        }
    }

    /**
     * Used at 180 degrees for before or auto. The first child is treated as the lowest, and its
     * bottom is area_y minus its block-progression size; the content-area bottom is found the same
     * way. Example: child y 500 and size 100 give bottom 400; content y 800 and size 600 give
     * bottom 200; diff 200 moves every child by +200 in y. Returns true only when a shift was
     * made.
     */
    private boolean displayAlignBeforeOrAuto180(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes lowestContainedObject = (ObjectWithAttributes) blocks.first();
        final int lowestContainedObjectBottom = lowestContainedObject.area_y
                - lowestContainedObject.area_blockProgressionDimension;
        final int containerBottom = comp.area_content_y - comp.area_content_blockProgressionDimension;

        final int diff = lowestContainedObjectBottom - containerBottom;
        boolean recursed = false;
        if (diff > 0) {
            // shift all children vertically by diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(0, diff);
                child.offsetChildren(0, diff);
            }
            recursed = true;
        }
        return recursed;
    }

    /**
     * Used at 180 degrees for after. It compares the last child's top with the content area's top,
     * and when the content top is greater by diff it moves all children by +diff in y. Example:
     * content_y 800 and child area_y 650 give a shift of 150.
     */
    private boolean displayAlignAfter180(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes highestContainedObject = (ObjectWithAttributes) blocks.last();
        final int topOfObject = highestContainedObject.area_y;
        final int containerTop = comp.area_content_y;

        final int diff = containerTop - topOfObject;
        boolean recursed = false;
        if (diff > 0) {
            // shift all children vertically by diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(0, diff);
                child.offsetChildren(0, diff);
            }
            recursed = true;
        }
        return recursed;
    }

    private boolean displayAlignCenter180(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes highestContainedObject = (ObjectWithAttributes) blocks.last();
        final int topOfObject = highestContainedObject.area_y;
        final int containerTop = comp.area_content_y;

        final int diff = containerTop - topOfObject;
        boolean recursed = false;
        if (diff > 0) {
            // Half the gap, rounded down: diff 150 moves each child by 75, and diff 151 also moves
            // it by 75.
            final int move = diff / 2;
            // shift all children vertically by half of diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(0, move);
                child.offsetChildren(0, move);
            }
            recursed = true;
        }
        return recursed;
    }

    /**
     * Used at 90 degrees for after. The far edge is x plus block-progression size, for both the
     * last child and the content area, and a positive difference moves every child by +diff in x.
     * Example: content x 100 and size 500 give 600; child x 300 and size 200 give 500; the shift
     * is 100.
     */
    private boolean displayAlignAfter90(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes lastContainedObject = (ObjectWithAttributes) blocks.last();
        final int lastContainedObjectBottom = lastContainedObject.area_x
                + lastContainedObject.area_blockProgressionDimension;
        final int containerBottom = comp.area_content_x + comp.area_content_blockProgressionDimension;

        final int diff = containerBottom - lastContainedObjectBottom;
        boolean recursed = false;
        if (diff > 0) {
            // shift all children right by diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(diff, 0);
                child.offsetChildren(diff, 0);
            }
            recursed = true;
        }
        return recursed;
    }

    /**
     * Same measurement as displayAlignAfter90, but children move by half the gap, rounded down.
     */
    private boolean displayAlignCenter90(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes lastContainedObject = (ObjectWithAttributes) blocks.last();
        final int lastContainedObjectBottom = lastContainedObject.area_x
                + lastContainedObject.area_blockProgressionDimension;
        final int containerBottom = comp.area_content_x + comp.area_content_blockProgressionDimension;

        final int diff = containerBottom - lastContainedObjectBottom;
        boolean recursed = false;
        if (diff > 0) {
            final int move = diff / 2;
            // shift all children right by half of diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(move, 0);
                child.offsetChildren(move, 0);
            }
            recursed = true;
        }
        return recursed;
    }

    /**
     * Used at 270 degrees for after. It compares the last child's x with the content area's x, and
     * when the child lies diff beyond it every child moves by -diff. Example: child x 340 and
     * content x 300 shift each child by -40.
     */
    private boolean displayAlignAfter270(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes lastContainedObject = (ObjectWithAttributes) blocks.last();
        final int lastContainedObjectBottom = lastContainedObject.area_x;
        final int containerBottom = comp.area_content_x;

        final int diff = lastContainedObjectBottom - containerBottom;
        boolean recursed = false;
        if (diff > 0) {
            // shift all children left by diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(-diff, 0);
                child.offsetChildren(-diff, 0);
            }
            recursed = true;
        }
        return recursed;
    }

    /**
     * Same measurement as displayAlignAfter270, moving by minus half the gap, rounded down, so
     * diff 41 gives -20.
     */
    private boolean displayAlignCenter270(final FOCompositeBlock comp, final GenericList blocks) {
        if (blocks == null || blocks.size() < 1)
            return false;

        final ObjectWithAttributes lastContainedObject = (ObjectWithAttributes) blocks.last();
        final int lastContainedObjectBottom = lastContainedObject.area_x;
        final int containerBottom = comp.area_content_x;

        final int diff = lastContainedObjectBottom - containerBottom;
        boolean recursed = false;
        if (diff > 0) {
            final int move = diff / 2;
            // shift all children left by half of diff
            Iterator childitr = comp.getChildren().iterator();
            while (childitr.hasNext()) {
                ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();
                child.offsetObject(-move, 0);
                child.offsetChildren(-move, 0);
            }
            recursed = true;
        }
        return recursed;
    }
}
