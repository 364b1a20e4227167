/*
 * Central dispatch for PDF output. It writes collections of attributed objects by letting each
 * object write itself, and it chooses an image invocation writer from the concrete image type. It
 * also holds shared writer instances for the word kinds.
 */
package xslfo.destinations.pdf.writers;

import java.util.Collection;
import java.util.Iterator;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.writers.PDFImageInvocationGIFWriter;
import lanlenor.destinations.pdf.writers.PDFImageInvocationJPEGWriter;
import lanlenor.destinations.pdf.writers.PDFImageInvocationPNGWriter;
import lanlenor.destinations.pdf.writers.PDFImageInvocationVectorWriter;
import lanlenor.logical.LogicalImage;
import lanlenor.logical.LogicalImageGIF;
import lanlenor.logical.LogicalImageJPEG;
import lanlenor.logical.LogicalImagePNG;
import lanlenor.logical.VectorImage;

import xslfo.interfaces.IPDFImageInvocationWriter;
import xslfo.interfaces.IPDFWriter;
import xslfo.logical.ObjectWithAttributes;

public class PDFWriterFactory {
    /**
     * These writers are created once, when the class loads, and the same instances are shared by
     * every caller on every page.
     */
    public static final IPDFWriter wordWriter = new PDFFOWordWriter();
    public static final IPDFWriter wordBreakWriter = new PDFFOWordBreakWriter();
    public static final IPDFWriter wordBeginIndexRangeWriter = new PDFWordBeginIndexRangeWriter();
    public static final IPDFWriter wordEndIndexRangeWriter = new PDFWordEndIndexRangeWriter();

    private PDFWriterFactory() {
    }

    public static void write( PDFPage page,
                              Collection collection ) {
        // A null or empty collection writes nothing. Elements are written in iteration order, and
        // each must be an ObjectWithAttributes or the cast throws.
        if( collection == null || collection.size() == 0 ) {
            return;
        }

        final Iterator owaitr = collection.iterator();
        while( owaitr.hasNext() ) {
            final ObjectWithAttributes owa = (ObjectWithAttributes) owaitr.next();
            owa.write( page );
        }

    }

    /**
     * Builds a new writer on every call, and the first instanceof check that matches wins. An
     * image that is an instance of two of these types gets the earlier writer, and a null image
     * matches none and reaches the exception.
     */
    public static IPDFImageInvocationWriter getImageInvocationWriter(LogicalImage image )
    {
    	// pick the invocation writer matching the image type
    	if( image instanceof LogicalImageJPEG )
    	{
    		return new PDFImageInvocationJPEGWriter();
    	}
    	else if( image instanceof LogicalImagePNG )
    	{
    		return new PDFImageInvocationPNGWriter();
    	}
		else if( image instanceof LogicalImageGIF )
		{
			return new PDFImageInvocationGIFWriter();
		}
		else if( image instanceof VectorImage )
		{
			return new PDFImageInvocationVectorWriter();
		}
    	
		throw new RuntimeException("Image type is not supported");
    }

}
