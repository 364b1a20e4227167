package lanlenor.destinations.pdf.fonts;

/**
 * Base of the factories that make the PDF font object
 * for one kind of logical font.
 */
public abstract class FontCreator {
}
