/*
 * Holds an image's metadata and raw bytes for rendering: names, file, color traits, bit depth,
 * filter, optional clipping area and optional color mask. Size is kept in three independent forms:
 * width and height as set, pixels, and mps. Setting pixels also derives mps from a DPI value. A
 * mask turns off interpolation in getInterpolate. Subclasses add palette and alpha details, and
 * may override isIndexed.
 */
package lanlenor.logical;

import xslfo.formattingobjects.FOWordGraphic;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ClipRect;

public class LogicalImage {

    /**
     * Optional clip region; null until setImageClippingArea is called.
     */
    private ClipRect _clippingArea;

    /**
     * Interpolation is requested by default, but getInterpolate can still report false.
     */
    private boolean _interpolate = true;

    private int _pixelFormat;
    private boolean _colorUsed;
    private String _logicalName;
    private int _width;
    private int _height;
    private int _widthMps;
    private int _heightMps;
    private int _widthPixels;
    private int _heightPixels;
    private int _bitsPerComponent;
    private boolean _indexed;
    private String _name;
    private String _fileName;
    /**
     * Stays 0 until setColorSpace is called.
     */
    private int _colorSpace = 0;
    private boolean _isGrayScale;
    private boolean _isColor;

    /**
     * setData stores the given array itself and getData returns it, with no copy in between.
     */
    private byte [] _data;
    private ImageMaskRGB _mask;

    public void setColorUsed(boolean colorUsed) {
        this._colorUsed = colorUsed;
    }

    public boolean getColorUsed() {
        return this._colorUsed;
    }


    public void setMask( ImageMaskRGB mask) {
        this._mask = mask;
    }

    public boolean hasMask() {
        return (this._mask != null);
    }

    public ImageMaskRGB getMask() {
        return this._mask;
    }

    /**
     * A mask always wins: with any mask set, this returns false even when interpolation was
     * requested.
     */
    public boolean getInterpolate() {
        return this._interpolate && this._mask == null;
    }

    public void setInterpolate(boolean interpolate) {
        this._interpolate = interpolate;
    }

    public void setLogicalName(String logicalName) {
        this._logicalName = logicalName;
    }

    public String getLogicalName() {
        return this._logicalName;
    }

    /**
     * Filter code; 0 until setFilter is called.
     */
    private int filter = 0;

    /**
     * Set the color space for this image
     */
    public void setColorSpace(int colorSpace ) {
        this._colorSpace = colorSpace;
    }

    public int getColorSpace() {
        return this._colorSpace;
    }

    public void setData(byte [] value){
        this._data = value;
    }

    public void setName(String name){
        this._name = name;
    }

    public void setFileName(String fileName){
        this._fileName = fileName;
    }

    public String getFileName(){
        return this._fileName;
    }

    public String getName(){
        return _name;
    }

    /**
     * Computes height and width; does nothing in this base class.
     * @param context the context.
     * @param word the word.
     */
    public void computeDimensions(RenderingContext context, FOWordGraphic word) {
        return;
    }

    public int getWidthMps(){
        return this._widthMps;
    }

    public float getWidthMpsF(){
        return this._widthMps;
    }

    public int getHeightMps(){
        return this._heightMps;
    }

    public float getHeightMpsF(){
        return this._heightMps;
    }

    public int getBitsPerComponent(){
        return this._bitsPerComponent;
    }

    /**
     * Converts pixels to mps as 1000 * pixels * 72 / dpi, truncated to int: 300 pixels give 150000
     * at 144 dpi and 300000 at 72 dpi. A dpi of 0 gives pixels * 1000, the same as 72 dpi, and
     * keeps the division from running with zero.
     */
    public void setHeightPixels(int pixels, float dpi) {
        this._heightPixels = pixels;

        if ( dpi == 0 ) {
            setHeightMps(pixels * 1000);
        }
        else {
            setHeightMps((int) (1000 * pixels * 72F/dpi ));
        }
    }

    /**
     * Same conversion as setHeightPixels, applied to the width.
     */
    public void setWidthPixels(int pixels, float dpi ) {

        this._widthPixels = pixels;

        if ( dpi == 0 ) {
            setWidthMps(pixels * 1000);
        }
        else {
            setWidthMps((int) (1000 * pixels * 72F/dpi ));
        }
    }

    /**
     * Sets mps directly without touching the pixel count, so the two can disagree afterwards.
     */
    public void setHeightMps( int  heightMps ) {
        this._heightMps = heightMps;
    }

    public void setWidthMps( int  widthMps ) {
        this._widthMps = widthMps;
    }

    public int getHeightPixels(){
        return this._heightPixels;
    }

    public int getWidthPixels(){
        return this._widthPixels;
    }

    public byte [] getData(){
        return this._data;
    }

    public void setFilter(int value){
        this.filter = value;
    }

    public int getFilter(){
        return this.filter;
    }

    /**
     * Stored as the value that getBitsPerComponent returns.
     */
    public void setBitsPerSample(int bitsPerSample) {
        this._bitsPerComponent = bitsPerSample;
    }

    public void setIsGrayScale( boolean grayScale ){
        this._isGrayScale = grayScale;
    }

    public void setIsColor( boolean color ) {
        this._isColor = color;
    }

    public boolean isColor(){
        return this._isColor;
    }

    public boolean isGrayScale(){
        return this._isGrayScale;
    }

    /**
     * Independent of the pixel and mps sizes; nothing here derives one from the other.
     */
    public void setWidth(int width) {
        this._width = width;
    }

    public void setHeight(int height) {
        this._height = height;
    }

    public int getWidth() {
        return this._width;
    }

    public int getHeight() {
        return this._height;
    }

    public void setIsIndexed(boolean indexed) {
        this._indexed = indexed;
    }

    /**
     * Returns the flag set by setIsIndexed; subclasses may compute it instead.
     */
    public boolean isIndexed(){
        return this._indexed;
    }


    public void setPixelFormat(int pixelFormat) {
        this._pixelFormat = pixelFormat;
    }

    public int getPixelFormat(){
        return this._pixelFormat;
    }

    /**
     * Width over height in pixels, so 200 by 100 gives 2.0. Returns 0 when the height is not
     * positive, which avoids dividing by zero.
     */
    public float getAspectRatio(){

        float aspect = 0;

        if ( this._heightPixels > 0 ) {
            aspect = (float)this._widthPixels / (float)this._heightPixels;
        }

        return aspect;

    }

    public ClipRect getClippingArea(){
        return this._clippingArea;
    }

    public void setImageClippingArea(ClipRect prop){
        this._clippingArea = prop;
    }
}
