/*
 * Writes PNG image placements using the inherited JPEG writer logic unchanged.
 */
package lanlenor.destinations.pdf.writers;

public class PDFImageInvocationPNGWriter extends PDFImageInvocationJPEGWriter 
{

}
