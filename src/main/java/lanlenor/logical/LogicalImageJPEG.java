package lanlenor.logical;

/**
 * Differs from DotNetImage only by always reporting a palette in use.
 */
public class LogicalImageJPEG extends DotNetImage {

    /**
     * Flag that is set to true if the palette is used in this image.
     * @return TRUE if the palette is used in this image.
     */
    public boolean getPaletteUsed() {
        return true;
    }
}
