/*
 * An image that stores its palette bytes, palette and alpha flags, and PLTE segment length
 * directly, instead of deriving them from a palette object.
 */
package lanlenor.logical;

public class LogicalImagePNG extends LogicalImage {

    private boolean _paletteUsed;
    private boolean _alphaChannelUsed;
    private int _PLTEsegmentLength;
    private byte [] _colorData;

    public void setPaletteUsed(boolean paletteUsed){
        this._paletteUsed = paletteUsed;
    }

    public void setAlphaChannelUsed(boolean alphaChannelUsed){
        this._alphaChannelUsed = alphaChannelUsed;
    }

    public boolean getPaletteUsed() {
        return this._paletteUsed;
    }

    public boolean getAlphaChannelUsed() {
        return this._alphaChannelUsed;
    }

    /**
     * Returned as set; 0 until setPLTESegmentLength is called.
     */
    public int getPLTESegmentLength() {
        return this._PLTEsegmentLength;
    }

    public void setPLTESegmentLength(int length) {
        this._PLTEsegmentLength = length;
    }

    /**
     * Keeps a private copy, so later changes to the caller's array do not affect it. Passing null
     * clears the data.
     */
    public void setColorData(byte [] data) {

        if ( data == null ){
            this._colorData = null;
            return;
        }
        
        this._colorData = new byte[data.length];

        System.arraycopy(data, 0, this._colorData, 0, data.length);
    }


    /**
     * Returns the stored array itself, so a caller who changes it alters this image's data.
     */
    public byte [] getColorData(){
        return this._colorData;
    }
}
