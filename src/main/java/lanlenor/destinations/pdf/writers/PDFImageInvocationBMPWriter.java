/*
 * Writes BMP image placements using the inherited JPEG writer logic unchanged.
 */
package lanlenor.destinations.pdf.writers;

public class PDFImageInvocationBMPWriter extends PDFImageInvocationJPEGWriter 
{

}
