/*
 * Writes GIF image placements using the inherited JPEG writer logic unchanged.
 */
package lanlenor.destinations.pdf.writers;

public class PDFImageInvocationGIFWriter extends PDFImageInvocationJPEGWriter 
{

}
