package xslfo.svg;

/**
 * Data structure to store image information.
 */
class ImageInfo {

    /**
     * Width of the image.
     */
    public int width;

    /**
     * Height of the image.
     */
    public int height;

    /**
     * XObject number associated with this image.
     */
    public int xObjectNum;

}
