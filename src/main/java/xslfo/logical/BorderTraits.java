/*
 * Holds one border's width, integer style and colour; style 0 means none and 1 means hidden, and
 * the uncollapsed fields keep values from before border collapsing.
 */
package xslfo.logical;

import lanlenor.logging.Logger;

import xslfo.color.FOColour;
import xslfo.formattingobjects.FOTableRow;

/**
* Container for values which set a border
*/
public class BorderTraits implements Cloneable {
    /**
     * Copies only width, style and colour; source and the uncollapsed fields keep their values.
     */
    public void assignFrom(BorderTraits other) {
        this.width = other.width;
        this.style = other.style;
        this.color = other.color;
    }

    public int width;
    public int style;
    public FOColour color;
    public int source;
    /** the style before border collapsing */
    public int uncollapsedStyle; 
    public int uncollapsedWidth;
    // style 1 is hidden, style 0 is none
    public void setStyle(int newStyle) {
        // None and hidden borders take no space, so the width is zeroed here.
        if(newStyle==1 || newStyle==0) width=0;
        style = newStyle;
    }
    public void setUncollapsedStyle(int newStyle) {
        uncollapsedStyle = newStyle;
    }
    public boolean isHidden() { return 1==style; }
    public boolean isNone() { return 0==style; }
    public boolean uncollapsedIsNone() { return 0==uncollapsedStyle; }
    public boolean uncollapsedIsHidden() { return 1==uncollapsedStyle; }
    /**
     * Warns at most once: the caller passes back the returned flag, so false in gives true out
     * after the first clearing and later rows stay silent.
     */
    public boolean clear(FOTableRow row, boolean warningIssued) {
        if(0<width) {
            width=0;
            style=0;
            if(!warningIssued) {
                warningIssued=true;
                Logger.getLogger().warning("fo:table row at "+row.getXMLLocation()+" when border-collapse='separate' table row elements cannot have borders");
            }
        }
        return warningIssued;
    }
    public Object clone() {
        try {
            // Object.clone is shallow, so the clone shares the colour object.
            return super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }
}
