package xslfo.utils;

/**
 * Enum for the various resources
 *
 */
public class ResourceClass
{
    /**
     * ExtGState
     */
	public static final String EXTGSTATE = "ExtGState";
	
	/**
	 * PDFFont
	 */
    public static final String FONT = "Font";
    
    /**
     * PDFShading
     */
    public static final String SHADING = "Shading";
    
    /**
     * PDFPattern
     */
    public static final String PATTERN = "Pattern";
	
	/**
	 * Do not create
	 */
	private ResourceClass()
	{
		// Only the constants are used. They serve as the resource class keys passed to
		// ResourceUsage.add.
		super();
	}
}
