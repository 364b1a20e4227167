/*
 * Reports the layout as already fixed when the space below the last content block, measured down
 * to the region's bottom (top y minus height), holds the footnotes and separator.
 */
package xslfo.layout.footnotes;

public class FNL_AlreadyRoomOnPage extends FootnoteLayoutImplementation {
    public boolean layout(FootnoteLayoutContext context) {
        int bottomOfRegion = context.region.area_y-context.region.area_blockProgressionDimension;
        int bottomOfLastContentBlock = context.region.getYPositionOfBottomOfLastContentBlock();
        int availableInBody = bottomOfLastContentBlock - bottomOfRegion;
        if(availableInBody < 0) return false;
        if(availableInBody<context.heightOfFootnotes+context.heightOfSeparator) return false;

        // there's room on the page for all of this
        return true;
    }
}
