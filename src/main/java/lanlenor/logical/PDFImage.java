/*
 * Holds an image as it will be written to PDF: data, filter and color space name as PDF names, bit
 * depth, size in pixels and mps, and a dictionary for extra entries. Setting the name also builds
 * the matching PDF Name that getPDFName returns. Setting a pixel size always derives mps as pixels
 * times 1000, with no DPI scaling.
 */
package lanlenor.logical;

import lanlenor.destinations.pdf.PDFDictionary;
import lanlenor.destinations.pdf.primitives.Name;

public class PDFImage {

    private int _bitsPerComponent;
    private int colorSpace;
    private String name;
    private String fileName;

    /**
     * Built from name by setName; null until then.
     */
    private Name pdfName;

    /**
     * Kept apart from the integer colorSpace; neither is derived from the other.
     */
    private Name colorSpaceName;

    /**
     * A fresh dictionary per instance for image-specific entries.
     */
    public PDFDictionary specificDictionary = new PDFDictionary();


    private byte [] data;
    private Name filter;

    public void setColorSpaceName(Name name){
        this.colorSpaceName = name;
    }

    public Name getColorSpaceName(){
        return this.colorSpaceName;
    }

    public void setData(byte [] value){
        this.data = value;
    }

    public void setName(String value){
        this.name = value;
        this.pdfName = new Name( this.name );
    }

    public void setFileName(String value){
        this.fileName = value;
    }

    public String getName(){
        return name;
    }

    private int _widthMps;

    public int getWidthMps(){
        return _widthMps;
    }

    private int _heightMps;

    public int getHeightMps(){
        return _heightMps;
    }

    public int getBitsPerComponent(){
        return this._bitsPerComponent;
    }

    private int _heightPixels;

    /**
     * 100 pixels give 100000 mps; unlike LogicalImage, no DPI is applied.
     */
    public void setHeightPixels( int height ) {
        this._heightPixels = height;

        this.setHeightMps( height * 1000);
    }

    private int _widthPixels;

    public void setWidthPixels( int width ) {

        this._widthPixels = width;
        this.setWidthMps( width * 1000);
    }

    /**
     * Overrides the derived mps without changing the pixel count.
     */
    public void setHeightMps( int  height) {
        this._heightMps = height;
    }


    public void setWidthMps( int  width ) {
        this._widthMps = width;
    }

    public int getHeightPixels(){
        return this._heightPixels;
    }

    public int getWidthPixels(){
        return this._widthPixels;
    }

    public byte [] getData(){
        return this.data;
    }

    public void setFilter(Name value){
        this.filter = value;
    }

    public Name getFilter(){
        return this.filter;
    }

    public void setColorSpace(int value){
        this.colorSpace = value;
    }

    public int getColorSpace(){
        return this.colorSpace;
    }

    /**
     * Stored as the value that getBitsPerComponent returns.
     */
    public void setBitsPerSample(int bitsPerSample){
        this._bitsPerComponent = bitsPerSample;
    }

    public Name getPDFName(){
        return this.pdfName;
    }
}
