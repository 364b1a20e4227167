/*
 * A palette-derived image that always reports its palette as used and tracks whether an alpha
 * channel is used.
 */
package lanlenor.logical;

public class LogicalImageGIF extends DotNetImage {

    private boolean alphaChannelUsed_;


    public void setAlphaChannelUsed(boolean alphaChannelUsed) {
        this.alphaChannelUsed_  = alphaChannelUsed;
    }

    public boolean getPaletteUsed() {
        return true;
    }

    public boolean getAlphaChannelUsed() {
        return this.alphaChannelUsed_;
    }

    /**
     * Ignores setIsIndexed: pixel formats 0, 1 and 2 count as indexed, and any other format does
     * not.
     */
    public boolean isIndexed() {

        int format = getPixelFormat();

        switch ( format ) {

            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }
}
